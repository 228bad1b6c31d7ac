package rentatra.co.qrscanner.ui.help

import adapter.BaseRecyclerAdapter
import app.activity.BaseActivity2

/** Help and feedback. */
class HelpActivity : BaseActivity2() {
    @JvmField var adapter: BaseRecyclerAdapter<*, *>? = null
}
