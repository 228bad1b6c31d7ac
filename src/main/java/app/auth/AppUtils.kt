package app.auth

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import app.drive.PreferenceHelper
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import rentatra.co.qrscanner.common.services.QRScannerApplication
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.model.EnumScreens
import rentatra.co.qrscanner.model.HistoryModel
import rentatra.co.qrscanner.model.Author
import com.google.gson.Gson
import rentatra.co.qrscanner.model.EnumThemeMode
import util.ResourceStrings

/**
 * App-wide state kept in the plain preferences.
 */
object AppUtils {
    @JvmField
    val instance: AppUtils = this

    private const val DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss"

    /** True once the pro version is bought; nothing else sets it. */
    @JvmStatic
    fun isProVersion(): Boolean = PreferenceHelper.getBoolean(ResourceStrings.getString(R.string.key_pro_version), false)

    /** The innovation flavour takes its own ad units. */
    @JvmStatic
    fun isInnovation(): Boolean =
        QRScannerApplication.getInstance().packageName == ResourceStrings.getString(R.string.qrscanner_free_innovation)

    /** Position of the chosen theme in EnumThemeMode; the system default until one is chosen. */
    @JvmStatic
    fun getThemePosition(): Int = PreferenceHelper.getInt(ResourceStrings.getString(R.string.key_dark_mode), EnumThemeMode.DEFAULT.ordinal)

    @JvmStatic
    fun setNewUsersForCurrentTime(time: Long) {
        PreferenceHelper.putLong(ResourceStrings.getString(R.string.key_new_users_for_current_time), time)
    }

    @JvmStatic
    fun isSignedIn(): Boolean = Utils.isSignedIn()

    /** The e-mail of the stored author: the account the backup was signed in with. */
    @JvmStatic
    fun getUserId(): String? = Author.getInstance().getAuthorInfo().email

    @JvmStatic
    fun saveAuthor(author: Author) {
        PreferenceHelper.putString(ResourceStrings.getString(R.string.key_author), Gson().toJson(author))
    }

    /** The stored author is no longer connected to Drive, until a sign-in or token refresh. */
    @JvmStatic
    fun disconnectAuthor() = saveAuthor(Author.getInstance().getAuthorInfo().apply { isConnectedToGoogleDrive = false })

    @JvmStatic
    fun generateUuid(): String = UUID.randomUUID().toString()

    /** True when the device can reach the internet. */
    @JvmStatic
    fun isOnline(): Boolean = app.util.DeviceUtils.isOnline(QRScannerApplication.getInstance())

    /** A file name from the current time, after the prefix (QR when none). */
    @JvmStatic
    fun createFileName(prefix: String?): String = (prefix ?: "QR") + "_" + SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(Date())

    /** Now, as the rows store their times. */
    @JvmStatic
    fun getCurrentDateTime(): String = SimpleDateFormat(DATE_TIME_FORMAT, Locale.US).format(Date())

    /** A stored time in milliseconds; 0 for none or one that does not parse. */
    @JvmStatic
    fun toMillis(dateTime: String?): Long = try {
        dateTime?.let { SimpleDateFormat(DATE_TIME_FORMAT, Locale.US).parse(it)?.time } ?: 0L
    } catch (e: ParseException) {
        0L
    }
    /** A screen's ad slot is hidden for a pro user. */
    @JvmStatic
    fun isHiddenAds(screen: EnumScreens): Boolean = isProVersion()

    @JvmStatic
    fun showMessage(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** A time in milliseconds as the rows store times; "" for none. */
    /** A stored time as the lists show it, "16 Dec 2026 04:10"; as it is when it does not parse. */
    @JvmStatic
    fun formatDateTime(dateTime: String?): String {
        val millis = toMillis(dateTime)
        return if (millis == 0L) dateTime ?: "" else SimpleDateFormat("d MMM yyyy HH:mm", Locale.US).format(Date(millis))
    }

    @JvmStatic
    fun formatDateTime(millis: Long?): String = millis?.let { SimpleDateFormat(DATE_TIME_FORMAT, Locale.US).format(Date(it)) } ?: ""

    @JvmStatic
    fun log(source: Any, message: String) {
        Log.d(source.javaClass.simpleName, message)
    }

    /** The result screen opens by itself once an imported picture's code is read. */
    @JvmStatic
    fun isAutoOpenResult(): Boolean = true

    @JvmStatic
    fun logD(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun logD(message: String) {
        Log.d("QRScanner", message)
    }

    /** [text] on the clipboard, and a word that it is there. */
    @JvmStatic
    fun copyToClipboard(text: String) {
        val context = QRScannerApplication.getInstance()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.app_name), text))
        showMessage(context, context.getString(R.string.copied))
    }

    @JvmStatic
    fun openBrowser(activity: Activity, url: String?) {
        if (url.isNullOrEmpty()) return
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** A scan was stored in the history. */
    @JvmStatic
    fun onHistorySaved(model: HistoryModel) {
        logD("History saved: " + model.uuId)
    }

    fun writeLog(message: String?) {
        Log.d("QRScanner", message ?: "")
    }

    /** A mail to the support address about [subject]. */
    @JvmStatic
    fun supportMail(context: Context, subject: String): Intent =
        Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.support_email)))
            .putExtra(Intent.EXTRA_SUBJECT, subject)

    /** The help screen's mail to support. */
    @JvmStatic
    fun handleEvent(activity: Activity) {
        try {
            activity.startActivity(supportMail(activity, activity.getString(R.string.help_feedback)))
        } catch (e: android.content.ActivityNotFoundException) {
            showMessage(activity, activity.getString(R.string.no_mail_app))
        }
    }
}
