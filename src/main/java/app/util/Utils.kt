/*
 * Builds intents from a scanned result's fields and starts them from the given activity. Each
 * public method forms one Intent and hands it to start, which catches ActivityNotFoundException,
 * so a device with no app for the action only logs a stack trace and the call returns normally. A
 * null model or field becomes an empty part of the URI rather than an error.
 */
package app.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import rentatra.co.qrscanner.model.GeneralModel

/** The intents that a result's rows start: dialler, mail, browser, maps. */
object Utils {
    fun dial(activity: Activity, model: GeneralModel?) {
        // A null model or a null phone gives the bare URI tel: with no number after it.
        start(activity, Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (model?.phone ?: ""))))
    }

    fun sendEmail(activity: Activity, model: GeneralModel?) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (model?.email ?: "")))
        intent.putExtra(Intent.EXTRA_SUBJECT, model?.subject)
        intent.putExtra(Intent.EXTRA_TEXT, model?.message)
        start(activity, intent)
    }

    /** A web address, with http:// put before one that has no scheme. */
    fun openUrlAddressBook(activity: Activity, url: String?) {
        if (url.isNullOrEmpty()) return
        openLink(activity, if (Uri.parse(url).scheme == null) "http://$url" else url)
    }

    fun searchWeb(activity: Activity, query: String?) {
        start(activity, Intent(Intent.ACTION_WEB_SEARCH).putExtra("query", query))
    }

    fun openLink(activity: Activity, link: String) {
        start(activity, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    fun openMap(activity: Activity, link: String) {
        start(activity, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    private fun start(activity: Activity, intent: Intent) {
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
