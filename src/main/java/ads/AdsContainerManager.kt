package ads

import android.app.Activity
import android.widget.LinearLayout

/**
 * The ad slots of a screen: a small and a large container that the screen places in its layout
 * and the ad code fills with a banner or the offline "go Pro" block.
 */
class AdsContainerManager(activity: Activity) {
    val smallAds = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
    val largeAds = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }

    fun getRootSmallAds(): LinearLayout = smallAds

    fun getRootLargeAds(): LinearLayout = largeAds
}
