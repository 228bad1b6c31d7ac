// Stand-in for CameraX (not served): a camera bound to a lifecycle.
package androidx.camera.core

interface Camera
