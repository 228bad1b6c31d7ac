/*
 * Builds a Wi-Fi code from network name, password, encryption choice and hidden flag. As on the
 * text screen, an edited code is set as the view model's model value, and a TaggedObserver
 * attached just before receives it. Only the network name is required, so an open network can have
 * an empty password.
 */
package rentatra.co.qrscanner.ui.create

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.create.CreateViewModel
import app.support.AppHelpers
import com.google.zxing.client.result.ParsedResultType
import createscreen.callbacks.TaggedObserver
import createscreen.callbacks.WifiAdsToggleHandler
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.model.GeneralModel

/** The create screen of a Wi-Fi code: network name, password, encryption and hidden. */
class WifiActivity : app.create.CreateScreen() {
    class Binding(view: View) {
        @JvmField val ssidInput: EditText = view.findViewById(R.id.ssidInput)!!
        @JvmField val passwordInput: TextView = view.findViewById(R.id.passwordInput)!!
        @JvmField val wpaRadio: RadioButton = view.findViewById(R.id.wpaRadio)!!
        @JvmField val wepRadio: RadioButton = view.findViewById(R.id.wepRadio)!!
        @JvmField val noneRadio: RadioButton = view.findViewById(R.id.noneRadio)!!
        @JvmField val hiddenCheck: CheckBox = view.findViewById(R.id.hiddenCheck)!!
    }

    private lateinit var binding: Binding
    @JvmField var model: GeneralModel? = null
    override val layout = R.layout.activity_wifi

    fun getBinding() = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setTitle(R.string.category_wifi)
        binding = Binding(findViewById(android.R.id.content)!!)
        val viewModel = ViewModelProvider(this, AppHelpers())[CreateViewModel::class.java]
        // The observer is attached before the value is set, so it receives the edited code.
        viewModel.model.observe(this, TaggedObserver(this, 0))
        viewModel.model.value = edited
    }

    override fun showAds() {
        WifiAdsToggleHandler(this).invoke(true)
    }

    override fun addRules() {
        validation.addValidation(this, R.id.ssidInput, NOT_BLANK, R.string.err_ssid)
    }

    override fun buildModel() = GeneralModel().apply {
        createType = ParsedResultType.WIFI
        ssId = binding.ssidInput.text.toString()
        password = binding.passwordInput.text.toString()
        // WPA wins over WEP if both are checked, and with neither checked the value is "nopass",
        // the value a Wi-Fi code's type field uses for an open network.
        networkEncryption = when {
            binding.wpaRadio.isChecked -> "WPA"
            binding.wepRadio.isChecked -> "WEP"
            else -> "nopass"
        }
        // Taken from the checkbox, so the code's hidden flag is true only when the box is ticked.
        hidden = binding.hiddenCheck.isChecked
    }
}
