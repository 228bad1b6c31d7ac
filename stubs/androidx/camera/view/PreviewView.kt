// Stand-in for CameraX (not served): the view that shows the camera's picture.
package androidx.camera.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.camera.core.Preview

class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    val surfaceProvider = Preview.SurfaceProvider { frame -> post { setImageBitmap(frame) } }

    init {
        scaleType = ScaleType.CENTER_CROP
    }
}
