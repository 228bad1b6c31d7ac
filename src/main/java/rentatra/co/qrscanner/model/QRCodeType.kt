package rentatra.co.qrscanner.model

/** A kind of code the create tab makes: its id (the screen it opens), its name and icon. */
class QRCodeType(val type: Int, val name: String, val icon: Int)
