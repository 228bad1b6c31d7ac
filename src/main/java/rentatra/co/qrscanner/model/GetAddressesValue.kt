/*
 * Maps an AddressModel to its addressValue as a CharSequence.
 */
package rentatra.co.qrscanner.model

internal object GetAddressesValue : Function1<AddressModel, CharSequence> {
    override fun invoke(it: AddressModel): CharSequence {
        return it.addressValue
    }
}
