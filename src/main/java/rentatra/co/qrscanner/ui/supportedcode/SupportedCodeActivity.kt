package rentatra.co.qrscanner.ui.supportedcode

import adapter.BaseRecyclerAdapter
import app.activity.BaseActivity2

/** The supported code formats. */
class SupportedCodeActivity : BaseActivity2() {
    @JvmField var adapter: BaseRecyclerAdapter<*, *>? = null
}
