package rentatra.co.qrscanner.common.api.response

import rentatra.co.qrscanner.model.Version

/**
 * The backend's version settings, one entry per flavour.
 */
class BaseResponse(
    var qrscannerFreeRelease: Version? = null,
    var qrscannerFreeInnovation: Version? = null,
    var superQRScannerFreeInnovation: Version? = null
)
