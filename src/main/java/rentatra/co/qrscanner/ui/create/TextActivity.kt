/*
 * Builds a plain text code from one field. An edited code is set as the value of the view model's
 * model, and TextModelObserver, attached just before, receives it. showAds passes true to
 * TextAdsToggleHandler.
 */
package rentatra.co.qrscanner.ui.create

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import app.create.CreateScreen
import app.create.CreateViewModel
import app.support.AppHelpers
import com.google.zxing.client.result.ParsedResultType
import createscreen.callbacks.TextAdsToggleHandler
import createscreen.callbacks.TextModelObserver
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.model.GeneralModel

/** The create screen of a text code. */
class TextActivity : CreateScreen() {
    class Binding(view: View) {
        @JvmField val textInput: EditText = view.findViewById(R.id.textInput)!!
    }

    private lateinit var binding: Binding
    @JvmField var model: GeneralModel? = null
    override val layout = R.layout.activity_text

    fun getBinding() = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setTitle(R.string.category_text)
        binding = Binding(findViewById(android.R.id.content)!!)
        val viewModel = ViewModelProvider(this, AppHelpers())[CreateViewModel::class.java]
        // The observer is attached before the value is set, so it receives the edited code.
        viewModel.model.observe(this, TextModelObserver(this))
        viewModel.model.value = edited
    }

    override fun showAds() {
        TextAdsToggleHandler(this).invoke(true)
    }

    override fun addRules() {
        validation.addValidation(this, R.id.textInput, NOT_BLANK, R.string.err_text)
    }

    override fun buildModel() = GeneralModel().apply {
        createType = ParsedResultType.TEXT
        // The text is stored unchanged; NOT_BLANK has already rejected blank input.
        textProductIdISNB = binding.textInput.text.toString()
    }
}
