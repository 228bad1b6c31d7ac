package launcher

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import android.net.Uri
import android.widget.ImageView
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.model.EnumImage
import storage.StorageUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts the screens' coroutines, as kotlinx.coroutines' launch on a lifecycle's scope; and the
 * start of a suspend lambda's body written as a class, as the Kotlin runtime's throwOnFailure.
 */
object CoroutineLauncher {
    /** A failed result is thrown. */
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        if (result is Throwable) throw result
    }

    /** The scope that ends with [owner]'s lifecycle. */
    @JvmStatic
    fun scopeOf(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope

    @JvmStatic
    fun getLifecycleScope(owner: LifecycleOwner) = owner.lifecycleScope

    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext? = null, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = block)

    /** launch with its default arguments: bit 1 of [mask] leaves out the context. */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        launch(scope, if (mask and 1 != 0) null else context, block)

    /** A list row's picture of the code [uuId]: its saved image, else a plain QR or barcode sign. */
    @JvmStatic
    fun loadImage(imageView: ImageView, uuId: String?, barcodeFormat: String?) {
        val file = uuId?.let { StorageUtils.getImageFile(it, EnumImage.QR_CODE) }
        if (file != null && file.isFile) imageView.setImageURI(Uri.fromFile(file))
        else imageView.setImageResource(if (barcodeFormat == null || barcodeFormat == "QR_CODE") R.drawable.ic_qr_code else R.drawable.ic_barcode)
    }
}
