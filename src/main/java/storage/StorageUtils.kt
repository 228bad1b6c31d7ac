package storage

import android.graphics.Color
import java.io.Closeable
import java.io.File
import rentatra.co.qrscanner.common.services.QRScannerApplication
import rentatra.co.qrscanner.model.EnumImage

object StorageUtils {
    /** Where the image of [type] for the code [uuId] is written; null without a storage folder. */
    @JvmStatic
    fun imagePath(uuId: String, type: EnumImage): File? {
        val folder = QRScannerApplication.getInstance().storagePath ?: return null
        return File(folder, "${type.name.lowercase()}_$uuId.png")
    }

    /** The image of [type] kept for the code [uuId], null when there is none. */
    @JvmStatic
    fun getImageFile(uuId: String, type: EnumImage): File? = imagePath(uuId, type)?.takeIf { it.isFile }

    /** The drawable of a design option: a logo's icon by its name, a body or marker as body_… or marker_…. */
    @JvmStatic
    fun getIconRes(icon: Enum<*>): Int {
        val app = QRScannerApplication.getInstance()
        val name = when (icon) {
            is rentatra.co.qrscanner.model.EnumBody -> "body_" + icon.name.lowercase()
            is rentatra.co.qrscanner.model.EnumPositionMarker -> "marker_" + icon.name.lowercase()
            else -> icon.name
        }
        return app.resources.getIdentifier(name, "drawable", app.packageName)
    }

    @JvmStatic
    fun toColorInt(hex: String): Int = Color.parseColor(hex)

    /** Closes [closeable]; a failure to close is added to [cause] when the block failed. */
    @JvmStatic
    fun closeFinally(closeable: Closeable?, cause: Throwable?) {
        if (cause == null) closeable?.close()
        else try { closeable?.close() } catch (e: Throwable) { cause.addSuppressed(e) }
    }
}
