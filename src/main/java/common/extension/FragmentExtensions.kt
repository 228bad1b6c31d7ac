/*
 * Tells whether the fragment's current resources configuration is in landscape orientation.
 */
package common.extension

import android.content.res.Configuration
import androidx.fragment.app.Fragment

fun Fragment.isLandscape(): Boolean = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
