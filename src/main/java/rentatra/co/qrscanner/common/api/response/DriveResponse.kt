package rentatra.co.qrscanner.common.api.response

/**
 * A file listed in the Drive app folder.
 */
class DriveResponse(var id: String? = null)
