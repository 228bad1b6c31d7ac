package rentatra.co.qrscanner.ui.garravia

import app.activity.BaseActivity

/** The design editor. */
class NewGarraViaActivity : BaseActivity()
