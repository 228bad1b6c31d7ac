/*
 * Looks up the crop screen's views once, when the binding is built, and keeps them as fields.
 * Every lookup ends in !!, so a layout missing any of these ids throws NullPointerException at
 * construction. inflate builds the view tree with no parent, so the caller must attach root, for
 * example with setContentView.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.isseiaoki.simplecropview.CropImageView
import rentatra.co.qrscanner.free.innovation.R

/** The views of the crop screen (crop_image.xml). */
class CropImageBinding(val root: View) {
    /** The bar under the picture: cancel, then done. */
    class DoneCancelBar(view: View) {
        /**
         * These frames are searched under the bar view, not under root.
         */
        @JvmField val firstFrame: FrameLayout = view.findViewById(R.id.firstFrame)!!
        @JvmField val secondFrame: FrameLayout = view.findViewById(R.id.secondFrame)!!
    }

    @JvmField val doneCancelBar = DoneCancelBar(root.findViewById(R.id.doneCancelBar)!!)
    @JvmField val tvGuide: TextView = root.findViewById(R.id.tvGuide)!!
    @JvmField val tvFormatType: TextView = root.findViewById(R.id.tvFormatType)!!
    @JvmField val cropImageView: CropImageView = root.findViewById(R.id.cropImageView)!!

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = CropImageBinding(inflater.inflate(R.layout.crop_image, null))
    }
}
