/*
 * Shows an edited e-mail code in the address, subject and message fields and builds one from them.
 * Only the address is validated, against Android's e-mail pattern, so the subject and message may
 * be left empty.
 */
package rentatra.co.qrscanner.ui.create

import android.os.Bundle
import android.util.Patterns
import android.widget.EditText
import com.google.zxing.client.result.ParsedResultType
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.model.GeneralModel

/** The create screen of an e-mail code: address, subject and message. */
class EmailActivity : app.create.CreateScreen() {
    override val layout = R.layout.activity_email

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setTitle(R.string.category_email)
        edited?.let {
            findViewById<EditText>(R.id.emailInput)!!.setText(it.email)
            findViewById<EditText>(R.id.subjectInput)!!.setText(it.subject)
            findViewById<EditText>(R.id.messageInput)!!.setText(it.message)
        }
    }

    override fun addRules() {
        validation.addValidation(this, R.id.emailInput, Patterns.EMAIL_ADDRESS.pattern(), R.string.err_email)
    }

    override fun buildModel() = GeneralModel().apply {
        createType = ParsedResultType.EMAIL_ADDRESS
        email = text(R.id.emailInput)
        subject = text(R.id.subjectInput)
        message = text(R.id.messageInput)
    }
}
