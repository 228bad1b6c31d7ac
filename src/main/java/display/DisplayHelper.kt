/*
 * Pairs a context with a display lookup; the companion map's weak keys let an entry go once its
 * context is no longer held elsewhere.
 */
package display

import android.content.Context
import android.hardware.display.DisplayManager
import android.view.Display
import java.util.WeakHashMap

/**
 * One helper per context, kept in [instances].
 */
class DisplayHelper(val context: Context) {
    object Compat {
        /**
         * Returns null when no display has that id.
         */
        fun getDisplay(displayManager: DisplayManager, displayId: Int): Display? = displayManager.getDisplay(displayId)
    }

    companion object {
        @JvmField
        val instances = WeakHashMap<Context, DisplayHelper>()
    }
}
