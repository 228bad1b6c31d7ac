/*
 * Base activity whose subclasses share a log-style tag, a home-button handler that closes the
 * screen and a helper that hides the soft keyboard.
 */
package app.activity

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity

open class BaseActivity2 : AppCompatActivity() {

    /**
     * Defaults to the simple name of the runtime subclass, so each subclass gets its own name
     * unless setTag replaces it.
     */
    @JvmField var tag: String = javaClass.simpleName

    fun setTag(tag: String) {
        this.tag = tag
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar
        // Only on releases before Android O is the requested orientation reset to unspecified.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Trigger garbage collection in low-memory situations
        System.gc()
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action-bar home item finishes the activity and consumes the event; other items go to
        // the superclass.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Does nothing unless the input method is accepting text, and takes the window token from the
     * currently focused view.
     */
    fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        if (imm.isAcceptingText) {
            imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
        }
    }

}
