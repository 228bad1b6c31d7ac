/*
 * Gathers app-wide helpers: attribute-id arrays and channel marker symbols exposed as static
 * fields, an accumulator for undelivered-element failures, and scanner-fragment extensions that
 * toggle permission views and write a blank preview image before handing it to a UI-thread
 * runnable. It also holds a matrix rotation about the unit square's center, a Flow of edit-text
 * changes, a view-model factory and debug-string helpers for continuations. The scanner extensions
 * read the application singleton, the fragment's binding and the scanner rectangle stored in
 * Utils. The file-level suppression lets the file use kotlinx internal types such as Symbol and
 * DispatchedContinuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")

package app.support

import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.opengl.Matrix
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.backup.BackupViewModel
import app.garravia.GarraViaNavViewModel
import app.garravia.GarraViaViewModel
import app.create.CreateViewModel
import app.designoptions.DesignOptionsViewModel
import app.help.HelpViewModel
import app.savelist.SaveListViewModel
import app.review.ReviewViewModel
import app.ui.filecolor.ChangeFileColorViewModel
import com.github.javiersantos.piracychecker.callbacks.OnErrorCallback
import com.jaychang.srv.R
import common.extension.isLandscape
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.UndeliveredElementException
import scanner.ScanPreviewRunnable
import scanner.ScannerFragment
import scanner.ScannerViewModel
import scannerresult.ScannerResultViewModel
import drabenia.DrabeNiaViewModel
import rentatra.co.qrscanner.common.services.QRScannerApplication
import rentatra.co.qrscanner.viewmodel.GenerateViewModel
import rentatra.co.qrscanner.viewmodel.MainViewModel
import rentatra.co.qrscanner.viewmodel.SettingViewModel
import ui.ScanListViewModel
import ui.changedesigntext.GarraViaTextViewModel
import utils.Utils

/**
 * If one of these arrays is passed to obtainStyledAttributes, each attribute's value is read back
 * at the index of its position in the array, so reordering entries shifts every index a reader
 * relies on.
 */
@JvmField
val visibilityAttrs: IntArray = intArrayOf(android.R.attr.dither, android.R.attr.visible, android.R.attr.variablePadding, android.R.attr.constantSize, android.R.attr.enterFadeDuration, android.R.attr.exitFadeDuration)

@JvmField
val idDrawableAttrs: IntArray = intArrayOf(android.R.attr.id, android.R.attr.drawable)

@JvmField
val transitionAttrs: IntArray = intArrayOf(android.R.attr.drawable, android.R.attr.toId, android.R.attr.fromId, android.R.attr.reversible)

@JvmField
val selectableBackgroundAttrs: IntArray = intArrayOf(android.R.attr.selectableItemBackground, R.attr.selectableItemBackground)

@JvmField
val switchPreferenceSummaryAttrs: IntArray = intArrayOf(android.R.attr.summaryOn, android.R.attr.summaryOff, android.R.attr.disableDependentsState, rentatra.co.qrscanner.free.innovation.R.attr.disableDependentsState, rentatra.co.qrscanner.free.innovation.R.attr.summaryOff, rentatra.co.qrscanner.free.innovation.R.attr.summaryOn)

@JvmField
val dialogPreferenceAttrs: IntArray = intArrayOf(android.R.attr.dialogTitle, android.R.attr.dialogMessage, android.R.attr.dialogIcon, android.R.attr.positiveButtonText, android.R.attr.negativeButtonText, android.R.attr.dialogLayout, rentatra.co.qrscanner.free.innovation.R.attr.dialogIcon, rentatra.co.qrscanner.free.innovation.R.attr.dialogLayout, rentatra.co.qrscanner.free.innovation.R.attr.dialogMessage, rentatra.co.qrscanner.free.innovation.R.attr.dialogTitle, rentatra.co.qrscanner.free.innovation.R.attr.negativeButtonText, rentatra.co.qrscanner.free.innovation.R.attr.positiveButtonText)

@JvmField
val simpleSummaryAttrs: IntArray = intArrayOf(rentatra.co.qrscanner.free.innovation.R.attr.useSimpleSummaryProvider)

@JvmField
val listPreferenceAttrs: IntArray = intArrayOf(android.R.attr.entries, android.R.attr.entryValues, rentatra.co.qrscanner.free.innovation.R.attr.entries, rentatra.co.qrscanner.free.innovation.R.attr.entryValues, rentatra.co.qrscanner.free.innovation.R.attr.useSimpleSummaryProvider)

@JvmField
val listPreferenceEntryAttrs: IntArray = intArrayOf(android.R.attr.entries, android.R.attr.entryValues, rentatra.co.qrscanner.free.innovation.R.attr.entries, rentatra.co.qrscanner.free.innovation.R.attr.entryValues)

@JvmField
val preferenceAttrs: IntArray = intArrayOf(android.R.attr.icon, android.R.attr.persistent, android.R.attr.enabled, android.R.attr.layout, android.R.attr.title, android.R.attr.selectable, android.R.attr.key, android.R.attr.summary, android.R.attr.order, android.R.attr.widgetLayout, android.R.attr.dependency, android.R.attr.defaultValue, android.R.attr.shouldDisableView, android.R.attr.fragment, android.R.attr.singleLineTitle, android.R.attr.iconSpaceReserved, rentatra.co.qrscanner.free.innovation.R.attr.allowDividerAbove, rentatra.co.qrscanner.free.innovation.R.attr.allowDividerBelow, rentatra.co.qrscanner.free.innovation.R.attr.defaultValue, rentatra.co.qrscanner.free.innovation.R.attr.dependency, rentatra.co.qrscanner.free.innovation.R.attr.enableCopying, rentatra.co.qrscanner.free.innovation.R.attr.enabled, rentatra.co.qrscanner.free.innovation.R.attr.fragment, R.attr.icon, rentatra.co.qrscanner.free.innovation.R.attr.iconSpaceReserved, rentatra.co.qrscanner.free.innovation.R.attr.isPreferenceVisible, rentatra.co.qrscanner.free.innovation.R.attr.key, R.attr.layout, rentatra.co.qrscanner.free.innovation.R.attr.order, rentatra.co.qrscanner.free.innovation.R.attr.persistent, rentatra.co.qrscanner.free.innovation.R.attr.selectable, rentatra.co.qrscanner.free.innovation.R.attr.shouldDisableView, rentatra.co.qrscanner.free.innovation.R.attr.singleLineTitle, rentatra.co.qrscanner.free.innovation.R.attr.summary, R.attr.title, rentatra.co.qrscanner.free.innovation.R.attr.widgetLayout)

@JvmField
val preferenceCategoryAttrs: IntArray = intArrayOf(android.R.attr.layout, android.R.attr.divider, android.R.attr.dividerHeight, rentatra.co.qrscanner.free.innovation.R.attr.allowDividerAfterLastItem)

@JvmField
val preferenceGroupAttrs: IntArray = intArrayOf(android.R.attr.orderingFromXml, rentatra.co.qrscanner.free.innovation.R.attr.initialExpandedChildrenCount, rentatra.co.qrscanner.free.innovation.R.attr.orderingFromXml)

@JvmField
val maxSizeAttrs: IntArray = intArrayOf(android.R.attr.maxWidth, android.R.attr.maxHeight, com.github.appintro.R.attr.maxHeight, com.github.appintro.R.attr.maxWidth)

@JvmField
val seekBarAttrs: IntArray = intArrayOf(android.R.attr.layout, android.R.attr.max, rentatra.co.qrscanner.free.innovation.R.attr.adjustable, rentatra.co.qrscanner.free.innovation.R.attr.min, rentatra.co.qrscanner.free.innovation.R.attr.seekBarIncrement, rentatra.co.qrscanner.free.innovation.R.attr.showSeekBarValue, rentatra.co.qrscanner.free.innovation.R.attr.updatesContinuously)

@JvmField
val twoStatePreferenceAttrs: IntArray = intArrayOf(android.R.attr.summaryOn, android.R.attr.summaryOff, android.R.attr.disableDependentsState, android.R.attr.switchTextOn, android.R.attr.switchTextOff, rentatra.co.qrscanner.free.innovation.R.attr.disableDependentsState, rentatra.co.qrscanner.free.innovation.R.attr.summaryOff, rentatra.co.qrscanner.free.innovation.R.attr.summaryOn, rentatra.co.qrscanner.free.innovation.R.attr.switchTextOff, rentatra.co.qrscanner.free.innovation.R.attr.switchTextOn)

@JvmField
val switchPreferenceCompatAttrs: IntArray = intArrayOf(android.R.attr.summaryOn, android.R.attr.summaryOff, android.R.attr.disableDependentsState, android.R.attr.switchTextOn, android.R.attr.switchTextOff, rentatra.co.qrscanner.free.innovation.R.attr.disableDependentsState, rentatra.co.qrscanner.free.innovation.R.attr.summaryOff, rentatra.co.qrscanner.free.innovation.R.attr.summaryOn, rentatra.co.qrscanner.free.innovation.R.attr.switchTextOff, rentatra.co.qrscanner.free.innovation.R.attr.switchTextOn)

/**
 * Each Symbol is a distinct object that marks a state by its identity; the string only appears in
 * its toString output.
 */
@JvmField
val emptyToken: Symbol = Symbol("EMPTY")

@JvmField
val offerSuccessToken: Symbol = Symbol("OFFER_SUCCESS")

@JvmField
val offerFailedToken: Symbol = Symbol("OFFER_FAILED")

@JvmField
val pollFailedToken: Symbol = Symbol("POLL_FAILED")

@JvmField
val enqueueFailedToken: Symbol = Symbol("ENQUEUE_FAILED")

@JvmField
val onCloseHandlerInvokedToken: Symbol = Symbol("ON_CLOSE_HANDLER_INVOKED")

/**
 * Runs function1 on value and folds any failure into the exception so far. It returns exception
 * unchanged when nothing is thrown, so it may return null. For example, a first failure with null
 * input yields a new exception, and a second, different failure is attached to it as suppressed.
 */
fun call(function1: (Any?) -> Any?, value: Any?, exception: UndeliveredElementException?): UndeliveredElementException? {
    try {
        function1(value)
    } catch (e: Throwable) {
        // A throwable that is already the existing exception's cause is not added to itself as
        // suppressed; a new wrapper is returned instead.
        if (exception == null || exception.cause === e) {
            return UndeliveredElementException("Exception in undelivered element handler for $value", e)
        }
        // The existing exception stays the one returned, and the new failure rides along as
        // suppressed.
        exception.addSuppressed(e)
    }
    return exception
}

/**
 * Shows exactly one of the permission layout and the scanner layout, based on whether the camera
 * permission is currently granted.
 */
fun ScannerFragment.updateCameraPermissionViews() {
    // Checks against the application context, so the result does not depend on the fragment being
    // attached.
    if (ContextCompat.checkSelfPermission(QRScannerApplication.getInstance(), "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
        // INVISIBLE rather than GONE keeps the hidden layout's space, so the visible one is not
        // re-laid out.
        binding.permissionLayout.visibility = View.INVISIBLE
        binding.scannerLayout.visibility = View.VISIBLE
    } else {
        binding.permissionLayout.visibility = View.VISIBLE
        binding.scannerLayout.visibility = View.INVISIBLE
    }
}

/**
 * Writes a blank PNG the size of rect to the cache, gets a content Uri for it, picks the rectangle
 * to show, and then posts ScanPreviewRunnable with these values on the activity's UI thread.
 */
fun ScannerFragment.saveScannerPreview(scanRect: RectF, rect: Rect) {
    // rect must have a positive width and height: createBitmap throws for zero or negative sizes,
    // and this call is outside the try.
    val bitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888)
    // Color 0 is fully transparent in ARGB_8888, so the image holds no pixels from the camera.
    bitmap.eraseColor(0)
    val file = File(QRScannerApplication.getInstance().cacheDir, "images")
    var bitmapUri: Uri? = null
    try {
        file.mkdirs()
        val bitmapFile = File(file, "scanner.png")
        // The file is overwritten on every call. use closes the stream even if compress throws.
        // For PNG the quality value 80 is ignored, since the format is lossless.
        FileOutputStream(bitmapFile).use { stream ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, stream)
            stream.flush()
        }
        bitmap.recycle()
        // The authority is the package name plus ".provider" and must match a FileProvider
        // declared under that name. If any step in the try fails, bitmapUri stays null and the
        // runnable receives null.
        bitmapUri = FileProvider.getUriForFile(QRScannerApplication.getInstance(), QRScannerApplication.getInstance().packageName + ".provider", bitmapFile)
    } catch (e: Exception) {
    }

    // holder starts as the caller's rectangle and is only replaced in portrait when no scanner
    // rectangle has been stored yet.
    var holder = scanRect
    var scannerRect: RectF? = null
    // In landscape, scannerRect stays null and holder stays scanRect.
    if (!isLandscape()) {
        // The frame's left, top, right and bottom are positions relative to its parent view.
        val cameraRect = binding.scannerFrame
        scannerRect = RectF(cameraRect.left.toFloat(), cameraRect.top.toFloat(), cameraRect.right.toFloat(), cameraRect.bottom.toFloat())
        // Only the first portrait call stores the rectangle. Later calls still build scannerRect
        // and pass it, but keep scanRect as holder.
        if (Utils.getScannerRect() == null) {
            Utils.setScannerRect(scannerRect)
            holder = scannerRect
        }
    }

    // The cast throws if the fragment's context is null or not an Activity.
    val activity = context as Activity
    // runOnUiThread runs the runnable at once when already on the UI thread, and posts it
    // otherwise.
    activity.runOnUiThread(ScanPreviewRunnable(this, bitmapUri, holder, scannerRect))
}

/**
 * Rotate the [Matrix] around the center of the unit square by the specified [angle]
 */
fun FloatArray.rotateMatrixAroundCenter(angle: Float) {
    // rotateM takes degrees. The array must hold a column-major 4x4 matrix, that is at least 16
    // floats. Each call post-multiplies, so a point is shifted by -0.5, rotated about z, then
    // shifted back. For example, rotating by 90 moves (1, 0.5) to (0.5, 1).
    Matrix.translateM(this, 0, 0.5f, 0.5f, 0f)
    Matrix.rotateM(this, 0, angle, 0f, 0f, 1f)
    Matrix.translateM(this, 0, -0.5f, -0.5f, 0f)
}

/**
 * The flow is cold: each collector registers its own watcher and removes it when its collection
 * ends. The first value arrives only after the first edit, not when collection starts.
 */
fun AppCompatEditText.textChangesFlow(): Flow<String> = callbackFlow<String> {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // trySend does not suspend. If the buffer is full, the value is dropped and the failed
            // result is ignored. A null s is sent as the text "null".
            trySend(s.toString())
        }

        override fun afterTextChanged(s: Editable?) {

        }
    }
    addTextChangedListener(watcher)

    // Suspends until the collector cancels or the channel closes, then detaches the watcher so the
    // view no longer refers to this flow.
    awaitClose { removeTextChangedListener(watcher) }
}

/**
 * Builds view models for ViewModelProvider, creating a new instance on each call. Caching is left
 * to the provider's store.
 */
class AppHelpers : ViewModelProvider.Factory, OnErrorCallback {
    /**
     * isAssignableFrom is true when the listed class is modelClass or a subclass of it. If a
     * supertype is requested, the first matching branch wins, so reordering branches can change
     * which class is built. The unchecked casts depend on that match.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SettingViewModel::class.java)) {
            return SettingViewModel() as T
        } else if (modelClass.isAssignableFrom(ScannerResultViewModel::class.java)) {
            return ScannerResultViewModel() as T
        } else if (modelClass.isAssignableFrom(ScannerViewModel::class.java)) {
            return ScannerViewModel() as T
        } else if (modelClass.isAssignableFrom(SaveListViewModel::class.java)) {
            return SaveListViewModel() as T
        } else if (modelClass.isAssignableFrom(ReviewViewModel::class.java)) {
            return ReviewViewModel() as T
        } else if (modelClass.isAssignableFrom(MainViewModel::class.java)) {
            return MainViewModel() as T
        } else if (modelClass.isAssignableFrom(CreateViewModel::class.java)) {
            return CreateViewModel() as T
        } else if (modelClass.isAssignableFrom(ChangeFileColorViewModel::class.java)) {
            return ChangeFileColorViewModel() as T
        } else if (modelClass.isAssignableFrom(GenerateViewModel::class.java)) {
            return GenerateViewModel() as T
        } else if (modelClass.isAssignableFrom(HelpViewModel::class.java)) {
            return HelpViewModel() as T
        } else if (modelClass.isAssignableFrom(ScanListViewModel::class.java)) {
            return ScanListViewModel() as T
        } else if (modelClass.isAssignableFrom(DrabeNiaViewModel::class.java)) {
            return DrabeNiaViewModel() as T
        } else if (modelClass.isAssignableFrom(BackupViewModel::class.java)) {
            return BackupViewModel() as T
        } else if (modelClass.isAssignableFrom(GarraViaViewModel::class.java)) {
            return GarraViaViewModel() as T
        } else if (modelClass.isAssignableFrom(GarraViaNavViewModel::class.java)) {
            // This and the next two view models each get a new GarraViaViewModel. It is not
            // shared with one created by the branch above or with each other.
            return GarraViaNavViewModel(GarraViaViewModel()) as T
        } else if (modelClass.isAssignableFrom(DesignOptionsViewModel::class.java)) {
            return DesignOptionsViewModel(GarraViaViewModel()) as T
        } else if (modelClass.isAssignableFrom(GarraViaTextViewModel::class.java)) {
            return GarraViaTextViewModel(GarraViaViewModel()) as T
        }
        // Any class not matched above, including unrelated ViewModel subclasses, ends here.
        throw IllegalArgumentException("Unknown class name")
    }

    /**
     * The creation extras are ignored, so both overloads build the same objects.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return create(modelClass)
    }

    /**
     * The application argument is neither stored nor used; instances from either constructor
     * behave the same.
     */
    constructor(application: QRScannerApplication)

    constructor()
}

/**
 * A DispatchedContinuation uses its own toString. Any other continuation gets its toString plus
 * "@" and its identity hash. If that toString throws, the class name is used instead.
 */
fun Continuation<*>.toDebugString(): String = when (this) {
    is DispatchedContinuation<*> -> toString()
    else -> try {
        "$this@$hexAddress"
    } catch (e: Throwable) {
        "${this::class.java.name}@$hexAddress"
    }
}

/**
 * Uses the identity hash, so an overridden hashCode does not affect it. For example, an identity
 * hash of 255 gives "ff". Two live objects can share a value, so it is not a unique id.
 */
val Any.hexAddress: String
    get() = Integer.toHexString(System.identityHashCode(this))
