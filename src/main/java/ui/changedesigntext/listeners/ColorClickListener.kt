/*
 * Handles a tap on a color swatch: it saves the position under key_color, makes the tapped entry
 * the only selected one, and stores its hex color on the activity. It then starts an update task
 * on the IO dispatcher and posts a runnable to the UI thread.
 */
package ui.changedesigntext.listeners

import android.view.View
import app.auth.AppUtils
import app.camera.IndexedRunnable
import kotlinx.coroutines.Dispatchers
import launcher.CoroutineLauncher
import rentatra.co.qrscanner.ui.changedesigntext.GarraViaTextActivity

class ColorClickListener(val activity: GarraViaTextActivity, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        AppUtils.log(activity.TAG, "Get position " + v?.tag)
        // The view's tag, not position, indexes mColorList, so it must be a non-null Int or the
        // cast throws.
        AppUtils.log(activity.TAG, "Hex color " + activity.mColorList[v?.tag as Int].hexColor)
        activity.mSelectedPositions["key_color"] = position
        val data = activity.mColorList[v.tag as Int]
        // The tapped entry alone is marked selected.
        activity.mColorList.forEach { it.isSelected = it === data }
        activity.mHexColor = data.hexColor
        // Start the color update task with the default start mode
        CoroutineLauncher.launch(CoroutineLauncher.scopeOf(activity), Dispatchers.IO, GarraViaTextActivity.UpdateColorTask(activity, null), 2)
        activity.runOnUiThread(IndexedRunnable(3, activity))
    }
}
