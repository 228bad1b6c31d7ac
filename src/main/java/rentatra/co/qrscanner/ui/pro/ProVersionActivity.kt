package rentatra.co.qrscanner.ui.pro

import androidx.appcompat.app.AppCompatActivity

/**
 * The pro version screen; its content comes with the pro job.
 */
class ProVersionActivity : AppCompatActivity()
