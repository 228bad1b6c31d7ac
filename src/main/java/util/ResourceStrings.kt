/*
 * Reads string resources by id through the running application's instance.
 */
package util

import rentatra.co.qrscanner.common.services.QRScannerApplication

object ResourceStrings {
    @JvmStatic
    fun getString(id: Int): String = QRScannerApplication.getInstance().getString(id)
}
