/*
 * Shows an edited web address code in its single field and builds a URI code from it. The address
 * must match Android's web URL pattern, the only rule on this screen.
 */
package rentatra.co.qrscanner.ui.create

import android.os.Bundle
import android.util.Patterns
import android.widget.EditText
import com.google.zxing.client.result.ParsedResultType
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.model.GeneralModel

/** The create screen of a web address code. */
class UrlActivity : app.create.CreateScreen() {
    override val layout = R.layout.activity_url

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setTitle(R.string.category_url)
        edited?.let { findViewById<EditText>(R.id.urlInput)!!.setText(it.url) }
    }

    override fun addRules() {
        validation.addValidation(this, R.id.urlInput, Patterns.WEB_URL.pattern(), R.string.err_url)
    }

    override fun buildModel() = GeneralModel().apply {
        createType = ParsedResultType.URI
        url = text(R.id.urlInput)
    }
}
