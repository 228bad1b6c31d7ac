package util

import rentatra.co.qrscanner.common.services.QRScannerApplication

object ResourceStrings {
    fun getString(id: Int): String = QRScannerApplication.getInstance().getString(id)
}
