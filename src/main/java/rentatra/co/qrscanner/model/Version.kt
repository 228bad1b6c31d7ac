package rentatra.co.qrscanner.model

/**
 * The backend's settings for one flavour of the app.
 */
data class Version(var hiddenRemoveSmallAds: Boolean = false)
