package rentatra.co.qrscanner.ui.create

import app.activity.BaseActivity2

/** The create screen of a Message code. */
class MessageActivity : BaseActivity2()
