package app.utils

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Build
import android.os.Process
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import appops.appOpsManager
import appops.checkOp
import appops.checkOpNoThrow
import appops.opPackageName
import appops.permissionToOp
import appops.systemServiceOf
import codes.contactType
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout
import core.HistoryFragment
import core.SentinelResult
import formats.isFormat
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import support.handleCoroutineExceptionImpl
import rentatra.co.qrscanner.model.GeneralModel
import rentatra.co.qrscanner.model.HistoryModel
import rentatra.co.qrscanner.model.SaveModel
import util.objectsEqual
import views.isVisible

fun View.setBorderlessBackground() {
    val outValue = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
    setBackgroundResource(outValue.resourceId)
}

fun LinearLayout.setSelectableBackground() {
    val outValue = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
    setBackgroundResource(outValue.resourceId)
}

fun Context.checkAppPermission(permission: String): Int {
    val pid: Int = Process.myPid()
    val uid: Int = Process.myUid()
    var packageName: String? = packageName
    if (checkPermission(permission, pid, uid) === PackageManager.PERMISSION_DENIED) {
        return PackageManager.PERMISSION_DENIED
    }
    // A permission with no app op rests on the runtime check alone, which has already passed here.
    val op = permissionToOp(permission) ?: return PackageManager.PERMISSION_GRANTED
    if (packageName == null) {
        val packages = packageManager.getPackagesForUid(uid)
        if (packages == null || packages.isEmpty()) {
            return PackageManager.PERMISSION_DENIED
        }
        packageName = packages[0]
    }

    val currentUid: Int = Process.myUid()
    val myPackageName = this.packageName
    // Both the app op check and the fallback need a package name, so a missing one is taken from
    // the first package of this uid, and a uid with no packages counts as denied.
    val mode = if (currentUid == uid && objectsEqual(myPackageName, packageName)) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val manager = appOpsManager(this)
            // On Q and later the op must be allowed both for the calling uid with this package and
            // for this uid with the op package name; the second check runs only if the first
            // passes.
            var result = checkOpNoThrow(manager, op, Binder.getCallingUid(), packageName)
            if (result == AppOpsManager.MODE_ALLOWED) {
                result = checkOpNoThrow(manager, op, uid, opPackageName(this))
            }
            result
        } else {
            checkOp(systemServiceOf(this, AppOpsManager::class.java), op, packageName)
        }
    } else {
        checkOp(systemServiceOf(this, AppOpsManager::class.java), op, packageName)
    }

    // -2 means the permission is held but denied by its app op
    return if (mode == AppOpsManager.MODE_ALLOWED) {
        PackageManager.PERMISSION_GRANTED
    } else -2
}

/**
 * The fractional part is dropped, so 1.5dp at density 2.625 is 3.9375px and becomes 3.
 */
fun dpToPx(f: Float, layout: LinearLayout): Int {
    return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, f,
            layout.context.resources.displayMetrics
    ).toInt()
}

/**
 * Nothing is set unless the params carry margins, and a null argument leaves that margin as it
 * was.
 */
fun LinearLayout.setMargins(leftDp: Float? = null, topDp: Float? = null, bottomDp: Float? = null) {
    if(layoutParams is ViewGroup.MarginLayoutParams) {
        val params = layoutParams as ViewGroup.MarginLayoutParams
        leftDp?.let {
            params.leftMargin = dpToPx(it, this)
        }

        topDp?.let {
            params.topMargin = dpToPx(it, this)
        }

        bottomDp?.let {
            params.bottomMargin = dpToPx(it, this)
        }
    }
}

@JvmField
val hexDigits = charArrayOf(
    '0', '1', '2', '3', '4', '5', '6', '7',
    '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
)

// Marker values
@JvmField
val nullSymbol = SentinelResult("NULL")

@JvmField
val doneSymbol = SentinelResult("DONE")

fun checkNotNegative(value: Int, name: String) {
    require(value >= 0) { "$name may not be negative" }
}

fun checkNotNull(name: String, value: Any?) {
    require(value != null) { "$name may not be null" }
}

fun checkPositive(value: Int, name: String) {
    require(value > 0) { "$name may not be negative or zero" }
}


/**
 * Either case is accepted, so 'c' and 'C' both give 12; any other character throws.
 */
internal fun Char.hexCharToInt(): Int {
    return when (this) {
        in 'A'..'F' -> this - 'A' + 10
        in 'a'..'f' -> this - 'a' + 10
        in '0'..'9' -> this - '0'
        else -> throw IllegalArgumentException("Unexpected hex digit: $this")
    }
}

internal fun HistoryModel.copyGeneralToHistory(mGeneral: GeneralModel){
    address = mGeneral.address
    fullName = mGeneral.fullName
    email = mGeneral.email
    phone = mGeneral.phone
}

internal fun SaveModel.copyGeneralToSave(mGeneral: GeneralModel){
    // Contact-type codes take the first address's addressValue, others its address; a null contact
    // leaves every field null.
    if(contactType.isFormat(code)){
        address = mGeneral.contact?.addresses?.values?.firstOrNull()?.addressValue
    }else{
        address = mGeneral.contact?.addresses?.values?.firstOrNull()?.address
    }
    fullName = mGeneral.contact?.fullName
    email = mGeneral.contact?.emails?.values?.firstOrNull()
    phone = mGeneral.contact?.phones?.values?.firstOrNull()
}

fun checkArgument(message: String, condition: Boolean) {
    if (!condition) {
        throw IllegalArgumentException(message)
    }
}


// The accumulator holds a single element directly, or an ArrayList once there are more
fun appendToAccumulator(accumulator: Any?, value: HistoryFragment): Any? {
    return when {
        accumulator == null -> value

        accumulator is ArrayList<*> -> {
            @Suppress("UNCHECKED_CAST")
            val result = accumulator as ArrayList<HistoryFragment>
            result.add(value)
            result
        }

        else -> ArrayList<Any>(4).apply {
            add(accumulator)
            add(value)
        }
    }
}

@JvmField
val nameIdTagAttrs = intArrayOf(android.R.attr.name, android.R.attr.id, android.R.attr.tag)

@JvmField
val nameTagAttrs = intArrayOf(android.R.attr.name, android.R.attr.tag)

fun ArrayList<(MaterialDialog) -> Unit>.invokeAll(dialog: MaterialDialog) {
    forEach { it.invoke(dialog) }
}

/**
 * A handler installed in the context takes the exception; without one it goes to the fallback.
 */
fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    try {
        context[CoroutineExceptionHandler]?.let {
            it.handleException(context, exception)
            return
        }
    } catch (t: Throwable) {
        // If the handler itself throws, that failure is reported, and the original exception is
        // kept as suppressed unless the handler rethrew it unchanged.
        handleCoroutineExceptionImpl(
                context,
                if (exception === t) exception else RuntimeException(
                        "Exception while trying to handle coroutine exception",
                        t
                ).apply { addSuppressed(exception) }
        )
        return
    }
    handleCoroutineExceptionImpl(context, exception)
}

fun View.inflateLayout(resource: Int): View {
    val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val layout: View =
        mInflater.inflate(resource, null)
    return layout
}

fun DialogActionButtonLayout?.hasButtonsOrPrompt(): Boolean {
    // A null layout counts as having neither buttons nor a prompt.
    if (this == null) {
        return false
    }
    val hasButtons: Boolean = visibleButtons.isNotEmpty()
    return hasButtons || isVisible(checkBoxPrompt)
}
