package rentatra.co.qrscanner.common.api.response

/** What every Drive answer holds: its kind. */
open class BaseResponseDrive(var kind: String? = null)
