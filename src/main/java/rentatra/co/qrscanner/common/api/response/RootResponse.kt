package rentatra.co.qrscanner.common.api.response

/** The backend's answer: whether it accepted, and why not. */
data class RootResponse(val status: Boolean = false, val message: String? = null)
