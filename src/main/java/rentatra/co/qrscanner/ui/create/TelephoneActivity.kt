/*
 * Shows an edited phone code in the single number field and builds a TEL code from it. The number
 * must match Android's phone pattern, the only rule on this screen.
 */
package rentatra.co.qrscanner.ui.create

import android.os.Bundle
import android.util.Patterns
import android.widget.EditText
import com.google.zxing.client.result.ParsedResultType
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.model.GeneralModel

/** The create screen of a phone number code. */
class TelephoneActivity : app.create.CreateScreen() {
    override val layout = R.layout.activity_telephone

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setTitle(R.string.category_telephone)
        edited?.let { findViewById<EditText>(R.id.phoneInput)!!.setText(it.phone) }
    }

    override fun addRules() {
        validation.addValidation(this, R.id.phoneInput, Patterns.PHONE.pattern(), R.string.err_phone)
    }

    override fun buildModel() = GeneralModel().apply {
        createType = ParsedResultType.TEL
        phone = text(R.id.phoneInput)
    }
}
