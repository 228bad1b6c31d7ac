// Stand-in for CameraX (not served): the live picture, drawn on the surface it is given.
package androidx.camera.core

import android.graphics.Bitmap

class Preview private constructor() : UseCase() {
    fun interface SurfaceProvider {
        fun show(frame: Bitmap)
    }

    var surfaceProvider: SurfaceProvider? = null
        private set

    fun setSurfaceProvider(provider: SurfaceProvider?) {
        surfaceProvider = provider
    }

    class Builder {
        fun build() = Preview()
    }
}
