// Stand-in for CameraX (not served): what a bound camera is used for.
package androidx.camera.core

abstract class UseCase
