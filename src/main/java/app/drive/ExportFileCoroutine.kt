package app.drive

import android.content.Context
import java.io.File
import rentatra.co.qrscanner.common.services.QRScannerApplication
import rentatra.co.qrscanner.helper.SQLiteHelper
import rentatra.co.qrscanner.model.EnumFragmentType
import rentatra.co.qrscanner.model.HistoryModel
import resource.Resource
import resource.Status

/**
 * Writes the scanned (HISTORY) or saved codes as a CSV file in the app's storage folder: a header,
 * then one line a code with its type, format, content, note, favourite state and time. Gives the
 * file's path.
 */
fun ExportFileCoroutine(context: Context, type: EnumFragmentType, serviceManager: ServiceManager): Resource<String> {
    val rows: List<HistoryModel> = if (type == EnumFragmentType.HISTORY) SQLiteHelper.historyList else SQLiteHelper.getSaveList().map { HistoryModel(it) }
    val folder = File(QRScannerApplication.getInstance().storagePath ?: context.filesDir.path)
    return try {
        folder.mkdirs()
        val file = File(folder, "qrscanner_" + type.name.lowercase() + "_" + System.currentTimeMillis() + ".csv")
        file.bufferedWriter().use { out ->
            out.write("type,format,content,note,favorite,created\n")
            for (row in rows) {
                out.write(listOf(row.createType, row.barcodeFormat, row.code, row.noted, row.favorite?.toString(), row.createDatetime).joinToString(",") { csv(it) })
                out.write("\n")
            }
        }
        Resource(Status.SUCCESS, file.path, null, null)
    } catch (e: Exception) {
        Resource(Status.ERROR, null, e.message, null)
    }
}

/** A CSV field: quoted, with its quotes doubled. */
private fun csv(value: String?): String = "\"" + (value ?: "").replace("\"", "\"\"") + "\""
