// Stand-in for CameraX (not served): the device's camera. Its picture is the image file that the
// run names in the system property "camera"; without one the camera sees nothing. Bound to a
// lifecycle, it shows the picture in the preview and hands it, once, to the analysis when the
// lifecycle is resumed.
package androidx.camera.lifecycle

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

class ProcessCameraProvider private constructor() {
    private val bindings = ArrayList<Pair<LifecycleOwner, DefaultLifecycleObserver>>()

    fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: UseCase): Camera {
        val observer = object : DefaultLifecycleObserver {
            private var delivered = false

            override fun onResume(owner: LifecycleOwner) {
                val frame = frame() ?: return
                useCases.filterIsInstance<Preview>().forEach { it.surfaceProvider?.show(frame) }
                if (delivered) return
                delivered = true
                for (analysis in useCases.filterIsInstance<ImageAnalysis>()) {
                    val analyzer = analysis.analyzer ?: continue
                    analysis.executor!!.execute { analyzer.analyze(Frame(frame)) }
                }
            }
        }
        bindings.add(owner to observer)
        owner.lifecycle.addObserver(observer)
        return object : Camera {}
    }

    fun unbindAll() {
        bindings.forEach { (owner, observer) -> owner.lifecycle.removeObserver(observer) }
        bindings.clear()
    }

    private class Frame(private val bitmap: Bitmap) : ImageProxy {
        override val width get() = bitmap.width
        override val height get() = bitmap.height

        override fun toBitmap() = bitmap

        override fun close() {}
    }

    companion object {
        private val instance = ProcessCameraProvider()

        /** What the camera sees: the image the run names, or nothing. */
        private fun frame(): Bitmap? = System.getProperty("camera")?.takeIf { it.isNotEmpty() }?.let { BitmapFactory.decodeFile(it) }

        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> = object : ListenableFuture<ProcessCameraProvider> {
            override fun addListener(listener: Runnable, executor: Executor) = executor.execute(listener)

            override fun cancel(mayInterruptIfRunning: Boolean) = false

            override fun isCancelled() = false

            override fun isDone() = true

            override fun get() = instance

            override fun get(timeout: Long, unit: TimeUnit) = instance
        }
    }
}
