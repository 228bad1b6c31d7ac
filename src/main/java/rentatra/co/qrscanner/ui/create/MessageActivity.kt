/*
 * Shows an edited text message code in the number and message fields and builds an SMS code from
 * them. The number must match Android's phone pattern, and the message must not be blank.
 */
package rentatra.co.qrscanner.ui.create

import android.os.Bundle
import android.util.Patterns
import android.widget.EditText
import com.google.zxing.client.result.ParsedResultType
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.model.GeneralModel

/** The create screen of a text message code: number and message. */
class MessageActivity : app.create.CreateScreen() {
    override val layout = R.layout.activity_message

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setTitle(R.string.category_message)
        edited?.let {
            findViewById<EditText>(R.id.phoneInput)!!.setText(it.phone)
            findViewById<EditText>(R.id.messageInput)!!.setText(it.message)
        }
    }

    override fun addRules() {
        // Both rules are on separate fields, so each field shows its own error.
        validation.addValidation(this, R.id.phoneInput, Patterns.PHONE.pattern(), R.string.err_phone)
        validation.addValidation(this, R.id.messageInput, NOT_BLANK, R.string.err_message)
    }

    override fun buildModel() = GeneralModel().apply {
        createType = ParsedResultType.SMS
        phone = text(R.id.phoneInput)
        message = text(R.id.messageInput)
    }
}
