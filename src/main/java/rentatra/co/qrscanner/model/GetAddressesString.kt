/*
 * Maps an AddressModel to its address, or to an empty string when the address is null.
 */
package rentatra.co.qrscanner.model

internal object GetAddressesString : Function1<AddressModel, CharSequence> {
    override fun invoke(it: AddressModel): CharSequence {
        return it.address?:""
    }
}
