/*
 * Gathers view, theme-resource, purchase-signature, reflection and coroutine helpers on one
 * object, which also implements ViewCallbacks with empty handlers. The theme helpers share one
 * pattern: obtain a one-entry TypedArray from a context theme, read index 0, and recycle it in a
 * finally block. createColorStateList and setTextColors build their colors on resolveColor.
 * setupHelpAds writes ad fields on a HelpActivity and on the QRScannerApplication instance, then
 * hands control to the activity's view model. The file-level suppression lets the code reach
 * members the compiler would otherwise treat as inaccessible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.view.util

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import java.lang.reflect.InvocationTargetException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import app.auth.AppUtils
import rentatra.co.qrscanner.common.services.QRScannerApplication
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.model.EnumScreens
import rentatra.co.qrscanner.ui.help.HelpActivity
import app.ads.AdaptiveBannerListener
import app.ads.AppOpenAdListener
import ads.AdsContainerManager

/**
 * As a Kotlin object there is exactly one instance, reached as ViewHelper.
 */
object ViewHelper : ViewCallbacks {
    var sInstance: ViewHelper? = null

    /**
     * Updates the padding of the given [View] when it differs from the current one.
     *
     * Any side that is not set explicitly keeps the view's current padding.
     *
     *  @param left @see android.view.View#getPaddingLeft
     *  @param top @see android.view.View#getPaddingTop
     *  @param right @see android.view.View#getPaddingRight
     *  @param bottom @see android.view.View#getPaddingBottom
     */
    fun updatePadding(
        view: View?,
        left: Int = view?.paddingLeft ?: 0,
        top: Int = view?.paddingTop ?: 0,
        right: Int = view?.paddingRight ?: 0,
        bottom: Int = view?.paddingBottom ?: 0
    ) {
        // The defaults are read from the view before the body runs, so omitted sides compare equal
        // and setPadding is skipped when nothing changed. A null view makes every default 0 and
        // the call does nothing.
        if (view != null && (left != view.paddingLeft ||
                top != view.paddingTop ||
                right != view.paddingRight ||
                bottom != view.paddingBottom)
        ) {
            view.setPadding(left, top, right, bottom)
        }
    }

    /**
     * Verifies that the data was signed with the given signature.
     * When any of the data is missing, only the test product ids pass.
     * @param sku the product id of the purchase
     * @param base64PublicKey the base64-encoded public key to use for verifying.
     * @param signedData the signed string (signed, not encrypted)
     * @param signature the signature for the data, signed with the private key
     */
    fun verifyPurchase(
        sku: String,
        base64PublicKey: String?,
        signedData: String?,
        signature: String?
    ): Boolean {
        // TextUtils.isEmpty treats null and "" alike, so a missing value in any of the three
        // inputs takes this branch.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey)
            || TextUtils.isEmpty(signature)
        ) {
            // For example, sku "android.test.purchased" with a null signature returns true, while
            // any other sku with missing data logs and returns false.
            when (sku) {
                "android.test.purchased",
                "android.test.canceled",
                "android.test.refunded",
                "android.test.item_unavailable" -> return true
            }
            Log.e("IABUtil/Security", "Purchase verification failed: missing data.")
            return false
        }
        val key: PublicKey
        try {
            // The key must be base64 of an X.509 SubjectPublicKeyInfo encoding. Failures while
            // parsing the key propagate as exceptions instead of returning false, unlike failures
            // in the verification block below.
            val decodedKey: ByteArray = Base64.decode(base64PublicKey, Base64.DEFAULT)
            val keyFactory: KeyFactory = KeyFactory.getInstance("RSA")
            key = keyFactory.generatePublic(X509EncodedKeySpec(decodedKey))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        } catch (e: InvalidKeySpecException) {
            Log.e("IABUtil/Security", "Invalid key specification.")
            throw IllegalArgumentException(e)
        } catch (e: IllegalArgumentException) {
            Log.e("IABUtil/Security", "Base64 decoding failed.")
            throw e
        }

        try {
            val sig = Signature.getInstance("SHA1withRSA")
            sig.initVerify(key)
            // signedData cannot be null here because the empty check above returned early.
            // Kotlin's toByteArray encodes it as UTF-8.
            sig.update(signedData!!.toByteArray())
            // A malformed base64 signature throws IllegalArgumentException, which is caught below
            // and yields false.
            if (!sig.verify(Base64.decode(signature, Base64.DEFAULT))) {
                Log.e("IABUtil/Security", "Signature verification failed.")
                return false
            }
            return true
        } catch (e: NoSuchAlgorithmException) {
            Log.e("IABUtil/Security", "NoSuchAlgorithmException.")
        } catch (e: InvalidKeyException) {
            Log.e("IABUtil/Security", "Invalid key specification.")
        } catch (e: SignatureException) {
            Log.e("IABUtil/Security", "Signature exception.")
        } catch (e: IllegalArgumentException) {
            Log.e("IABUtil/Security", "Base64 decoding failed.")
        }
        // Every caught exception from the verification step falls through to this false.
        return false
    }

    /**
     * Returns an array of nulls of the given size. Zero gives an empty array, and a negative
     * capacity throws IllegalArgumentException from require.
     */
    fun arrayOfUninitializedElements(capacity: Int): Array<Any?> {
        require(capacity >= 0) { "capacity must be non-negative." }
        return arrayOfNulls<Any>(capacity)
    }

    /**
     * Passes when either argument is non-null; for example, value null with resourceId 5 passes.
     * Only both being null throws, with name prefixed to the message.
     */
    fun checkResourceOrValue(name: String, value: Any?, resourceId: Int?) {
        if (resourceId == null && value == null) {
            throw IllegalArgumentException(name + ": You must specify a resource ID or literal value")
        }
    }

    /**
     * Object.clone is protected, so the public clone() is called by reflection. Only objects that
     * implement Cloneable and expose a public clone() succeed; null returns null.
     */
    @Throws(CloneNotSupportedException::class)
    fun cloneObject(`object`: Any?): Any? {
        if (`object` == null) {
            return null
        }
        if (`object` !is Cloneable) {
            throw CloneNotSupportedException()
        }
        return try {
            val cloneClass: Class<out Any> = `object`.javaClass
            // getMethod finds only public methods, so a Cloneable class that keeps clone protected
            // raises NoSuchMethodException, rethrown here as NoSuchMethodError.
            val cloneMethod = cloneClass.getMethod("clone")
            cloneMethod.invoke(`object`)
        } catch (e: NoSuchMethodException) {
            throw NoSuchMethodError(e.message)
        } catch (e: InvocationTargetException) {
            // Exceptions thrown inside clone arrive wrapped. A CloneNotSupportedException is
            // unwrapped and rethrown as declared, and any other cause becomes an Error.
            val cause = e.cause
            if (cause is CloneNotSupportedException) {
                throw cause
            } else {
                throw Error("Unexpected exception", cause)
            }
        } catch (e: IllegalAccessException) {
            throw IllegalAccessError(e.message)
        }

    }

    /**
     * fontRes is treated as a theme attribute: it is looked up in the dialog's window theme, and
     * the resource id found there is loaded with ResourcesCompat.getFont. A null fontRes throws
     * from checkResourceOrValue. An attribute not set in the theme gives id 0 and a null result,
     * as does any failure while loading the font.
     */
    fun resolveFont(dialog: MaterialDialog, fontRes: Int?): Typeface? {
        checkResourceOrValue("font", null, fontRes)
        var typeface: Typeface? = null
        val typedArray = dialog.windowContext.theme.obtainStyledAttributes(intArrayOf(requireNotNull(fontRes)))
        try {
            val fontId = typedArray.getResourceId(0, 0)
            if (fontId != 0) {
                try {
                    typeface = ResourcesCompat.getFont(dialog.windowContext, fontId)
                } catch (ex: Throwable) {
                    ex.printStackTrace()
                }
            }
        } finally {
            typedArray.recycle()
        }
        return typeface
    }

    fun isPortrait(fragment:Fragment):Boolean{
        // Treated as portrait when the configuration can't be read
        var isportrait = true
        try{
            // Fragment.resources throws for a fragment not attached to a context, and the catch
            // turns that into the portrait default.
            isportrait = fragment.resources!!.configuration!!.orientation == Configuration.ORIENTATION_PORTRAIT
        }catch (ex: Exception){
            ex.printStackTrace()
        }
        return isportrait
    }

    /**
     * A Button counts as visible only if it is VISIBLE and its text has a non-whitespace
     * character, so a VISIBLE button with text "  " gives false. Any other view only needs
     * VISIBLE; INVISIBLE and GONE both count as hidden.
     */
    fun isVisible(view:View): Boolean{
        return if(view is Button){
            (view.visibility==View.VISIBLE && view.text.trim().isNotBlank())
        }else{
            view.visibility==View.VISIBLE
        }
    }

    /**
     * Runs against the activity's own members through apply. It creates the ads container for the
     * free build and shows or hides the two slots by their screen flags. It then builds and loads
     * a banner for each slot whose ready flag is set on the application.
     */
    fun setupHelpAds(activity: HelpActivity) {
        activity.apply {
            if(!AppUtils.isProVersion()) {
                // Only the free build creates the container. The slot code below reaches
                // adsContainer through safe calls.
                adsContainer = AdsContainerManager(activity)
            }
            if(AppUtils.isHiddenAds(EnumScreens.HELP_FEEDBACK_SMALL)){
                binding.rootSmallContent.isVisible = false
            }else{
                binding.rootSmallContent.addView(adsContainer?.getRootSmallAds())
            }
            if(AppUtils.isHiddenAds(EnumScreens.HELP_FEEDBACK_LARGE)){
                binding.rootLargeContent.isVisible = false
            }else{
                binding.rootLargeContent.addView(adsContainer?.getRootLargeAds())
            }
            // The nested apply and run blocks all use the same QRScannerApplication instance, so
            // the banner fields, createAdSize and getString resolve on the application.
            QRScannerApplication.getInstance().apply {
                if(QRScannerApplication.getInstance().helpFeedbackSmallReady){
                    QRScannerApplication.getInstance().run {
                        if(!AppUtils.isHiddenAds(EnumScreens.HELP_FEEDBACK_SMALL)) {
                            if(!AppUtils.isProVersion()) {
                                // Each call replaces any earlier small banner with a new AdView,
                                // sized by the application's createAdSize and reporting to an
                                // AdaptiveBannerListener.
                                helpFeedbackSmallBanner = AdView(activity)
                                QRScannerApplication.getInstance().apply {
                                    helpFeedbackSmallBanner?.apply {
                                        adSize = createAdSize()
                                    }
                                    // Innovation builds take their ad unit id from a separate
                                    // string resource, for this slot and the large one below.
                                    if (AppUtils.isInnovation()) {
                                        helpFeedbackSmallBanner?.adUnitId =
                                            getString(R.string.innovation_banner_help_feedback_small)
                                    } else {
                                        helpFeedbackSmallBanner?.adUnitId =
                                            getString(R.string.banner_help_feedback_small)
                                    }
                                    val adRequest = AdRequest.Builder().build()
                                    helpFeedbackSmallBanner?.adListener = AdaptiveBannerListener(this, activity)
                                    helpFeedbackSmallBanner?.loadAd(adRequest)
                                }
                            }
                        }
                    }
                }
                if(QRScannerApplication.getInstance().helpFeedbackLargeReady){
                    QRScannerApplication.getInstance().run {
                        if(!AppUtils.isHiddenAds(EnumScreens.HELP_FEEDBACK_LARGE)) {
                            if(!AppUtils.isProVersion()) {
                                // The large slot uses the fixed 300x250 MEDIUM_RECTANGLE size and
                                // reports to an AppOpenAdListener.
                                helpFeedbackLargeBanner = AdView(activity).apply { adSize = AdSize.MEDIUM_RECTANGLE }
                                if (AppUtils.isInnovation()) {
                                    helpFeedbackLargeBanner?.adUnitId =
                                        getString(R.string.innovation_banner_help_feedback_large)
                                } else {
                                    helpFeedbackLargeBanner?.adUnitId =
                                        getString(R.string.banner_help_feedback_large)
                                }
                                val adRequest = AdRequest.Builder().build()
                                helpFeedbackLargeBanner?.adListener = AppOpenAdListener(this, activity)
                                helpFeedbackLargeBanner?.loadAd(adRequest)
                            }
                        }
                    }
                }
            }
            // Runs after the slot setup; the view model's doLoad callback passes its flag on to
            // the activity's doShowAds.
            viewModel.doLoad { isShown -> doShowAds(isShown) }
        }
    }

    /**
     * When themeAttrId is given, the theme attribute is read and colorResId is ignored; otherwise
     * the color resource is read. A resolved 0 (attribute unset, or transparent black) is replaced
     * by default when one is supplied. For example, an unset attribute with default {
     * 0xFF000000.toInt() } returns opaque black.
     */
    fun resolveColor(
        context: Context,
        colorResId: Int? = null,
        themeAttrId: Int? = null,
        default: (() -> Int)? = null
    ): Int {
        if(themeAttrId!=null){
            val typedArray: TypedArray = context.theme.obtainStyledAttributes(intArrayOf(themeAttrId))
            try {
                val color: Int = typedArray.getColor(0, 0)
                if(color==0 && default!= null){
                    return default.invoke()
                }
                return color
            } finally {
                typedArray.recycle()
            }
        }else{
            return ContextCompat.getColor(context, colorResId ?: 0)
        }
    }

    /**
     * Returns null when themeAttrId is null or when the attribute holds no drawable.
     */
    fun resolveDrawable(context: Context, themeAttrId: Int?): Drawable? {
        var drawable: Drawable? = null
        if(themeAttrId!=null){
            val typedArray: TypedArray = context.theme.obtainStyledAttributes(intArrayOf(themeAttrId))
            try {
                drawable = typedArray.getDrawable(0)
            } finally {
                typedArray.recycle()
            }
        }
        return drawable
    }

    fun resolveText(materialDialog: MaterialDialog, textResId: Int? = null, fallbackResId: Int? = null): CharSequence? {
        var text: CharSequence? = null
        // The text id wins over the fallback; for example, (null, 7) reads 7. When both are null,
        // resId is 0 and null is returned without touching resources.
        val resId = textResId ?: fallbackResId ?: 0
        if (resId != 0) {
            text = materialDialog.windowContext.resources.getText(resId)
        }
        return text
    }


    /**
     * Starts block on value in the calling thread without a dispatcher. A suspending block returns
     * COROUTINE_SUSPENDED and resumes receiver itself later. An immediate result or a thrown
     * exception is delivered to receiver here.
     */
    fun <R, T> resumeSafely(value: R, receiver: Continuation<T>, block: suspend R.() -> T) {
        val result = runCatching { block.startCoroutineUninterceptedOrReturn(value, receiver) }
        result.onFailure { receiver.resumeWithException(it) }
            .onSuccess {
                // startCoroutineUninterceptedOrReturn returns Any?, so the non-suspended result is
                // cast back to T.
                @Suppress("UNCHECKED_CAST")
                if (it !== COROUTINE_SUSPENDED) receiver.resume(it as T)
            }
    }

    /**
     * A 0 for either color means use the theme: enabled falls back to colorControlActivated and
     * disabled to colorControlNormal, both attributes from com.jaychang.srv.R.
     */
    fun createColorStateList(context: Context, disabled: Int, enabled: Int): ColorStateList {
        val activated = if (enabled == 0)
            resolveColor(context, null, com.jaychang.srv.R.attr.colorControlActivated, null)
        else {
            enabled
        }
        // State sets are matched in order. Unchecked and unfocused maps to the disabled color, and
        // checked or focused maps to the activated color. A view that is both checked and focused
        // matches the second entry.
        return ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked, -android.R.attr.state_focused),
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_focused)
            ), intArrayOf(
            if (disabled == 0)
                resolveColor(context, null, com.jaychang.srv.R.attr.colorControlNormal, null)
            else {
                disabled
            },
            activated,
            activated
        )
        )
    }

    fun setTextColors(
        textView: TextView?,
        context: Context,
        textColorAttr: Int?,
        hintTextColorAttr: Int?
    ) {
        // Each color is applied only when its attribute is given and resolves to nonzero. A
        // missing attribute, or one that resolves to 0, leaves the view's current color.
        if (textView != null) {
            if (textColorAttr != null || hintTextColorAttr != null) {
                if (textColorAttr != null) {
                    val color: Int =
                        resolveColor(context, null, textColorAttr, null)
                    if (color != 0) {
                        textView.setTextColor(color)
                    }
                }
                if (hintTextColorAttr != null) {
                    val color: Int =
                        resolveColor(context, null, hintTextColorAttr, null)
                    if (color != 0) {
                        textView.setHintTextColor(color)
                    }
                }
            }
        }
    }

    /**
     * getDimensionPixelSize rounds to whole pixels and keeps at least 1 pixel for a nonzero size.
     */
    fun dimenPx(view: View, res: Int): Int {
        val context = view.context
        return context.resources.getDimensionPixelSize(res)
    }

    /**
     * Combine hash of previous and current objects for int type.
     */
    @JvmStatic
    fun combineHash(hash: Int, `object`: Any?): Int {
        // For example, hash 1 with an object whose hashCode is 5 gives 1*37+5 = 42. A null object
        // contributes 0, and Int overflow wraps.
        return hash * 37 + if (`object` == null) 0 else `object`.hashCode()
    }

    /**
     * viewGroup supplies only the context. The ViewGroup passed as attachToRoot serves as
     * inflate's root for layout params, and the false flag keeps the new view unattached.
     */
    fun inflate2(viewGroup: ViewGroup, resource: Int, attachToRoot: ViewGroup?): View {
        return LayoutInflater.from(viewGroup.context).inflate(resource, attachToRoot, false)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> inflateView(viewGroup: ViewGroup, context: Context, resource: Int): T {
        // The cast to T is unchecked, so a wrong T fails with ClassCastException where the caller
        // uses the result, not here. viewGroup supplies layout params without attaching the view.
        return LayoutInflater.from(context).inflate(resource, viewGroup, false) as T
    }

    fun isRtl(view: View): Boolean {
        // Reads the resources configuration rather than the view's own resolved layoutDirection.
        return view.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    fun Array<Any?>.fillNulls(
        fromIndex: Int,
        toIndex: Int
    ) {
        // Clears a half-open range; for example, (2, 5) nulls indices 2, 3 and 4. fromIndex >=
        // toIndex does nothing, and indices outside the array throw.
        for (i in fromIndex until toIndex) this[i] = null
    }

    /**
     * Appends to [builder] the simple class name of [obj], a '{' and the
     * identity hash code of [obj] in hex.
     *
     * When [obj] is `null`, appends `"null"`.
     */
    fun appendObjectIdentity(obj: Any?, builder: StringBuilder) {
        if (obj == null) {
            builder.append("null")
        } else {
            val className = obj.javaClass.simpleName
            // simpleName is empty for anonymous classes, so the binary name after the last dot is
            // used instead; for example, a.b.Outer$1 yields Outer$1.
            val safeName = if (className.isNotEmpty()) {
                className
            } else {

                val name = obj.javaClass.name
                val separator = name.lastIndexOf('.')
                if (separator > 0) name.substring(separator + 1) else name
            }

            builder.append(safeName)
                .append('{')
                .append(Integer.toHexString(System.identityHashCode(obj)))
        }
    }

    /**
     * The ViewCallbacks hooks here and below are empty, so calling onStart, onComplete or onCancel
     * on this object has no effect.
     */
    override fun onStart() {}

    override fun onComplete() {}

    override fun onCancel() {}
}
