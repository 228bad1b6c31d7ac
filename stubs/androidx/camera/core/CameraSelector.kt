// Stand-in for CameraX (not served): which camera to use; the device has one.
package androidx.camera.core

class CameraSelector private constructor() {
    companion object {
        @JvmField val DEFAULT_BACK_CAMERA = CameraSelector()
    }
}
