/*
 * Hosts a PreferencesFragment inside a plain frame. The preference screen loads its XML and gives
 * one SettingsListener, built with that fragment, as the click listener of the ten listed
 * preferences.
 */
package settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.activity.SettingsListener
import app.auth.AppUtils
import rentatra.co.qrscanner.free.innovation.R

/** The settings tab: the preference screen. */
class SettingsScreen : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The container gets a fixed id so the child transaction can target it.
        val frame = FrameLayout(inflater.context).apply { id = R.id.settingsContainer }
        // This runs only on first creation. After recreation the child fragment manager restores
        // the existing PreferencesFragment, and replacing it would swap in a fresh instance.
        if (savedInstanceState == null) childFragmentManager.beginTransaction().replace(R.id.settingsContainer, PreferencesFragment()).commit()
        return frame
    }

    class PreferencesFragment : PreferenceFragmentCompat() {
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.preferences, rootKey)
            val listener = SettingsListener(this)
            listOf(R.string.key_app_permissions, R.string.key_share, R.string.key_support, R.string.key_help, R.string.key_color_code,
                R.string.key_rate, R.string.key_supersafe, R.string.key_save_your_voicemails, R.string.key_dark_mode, R.string.key_pro_version)
                .forEach { findPreference<Preference>(getString(it))?.onPreferenceClickListener = listener }
        }

        /** The share sheet with [text], the app's store page. */
        fun shareApp(text: String) {
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
            // createChooser shows the share sheet, titled with the share string, even when the
            // user has set a default app.
            startActivity(Intent.createChooser(send, getString(R.string.share)))
        }

        /** A mail to the support address; without a mail app it throws ActivityNotFoundException. */
        fun openSupport() {
            startActivity(AppUtils.supportMail(requireContext(), getString(R.string.app_name)))
        }

        companion object {
            const val REQUEST_CODE = 1005
        }
    }

    companion object {
        /** The help screen's request code. */
        @JvmField val helpCode = 1006
    }
}
