// Stand-in for CameraX (not served): one camera frame, held until it is closed.
package androidx.camera.core

import android.graphics.Bitmap

interface ImageProxy : AutoCloseable {
    val width: Int
    val height: Int

    fun toBitmap(): Bitmap
}
