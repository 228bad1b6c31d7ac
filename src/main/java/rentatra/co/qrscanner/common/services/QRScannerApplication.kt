/*
 * Android Application singleton that prepares the app's shared services on start: a storage
 * folder, crash reporting, two Retrofit services, plain and encrypted shared preferences, the ads
 * SDK, Google sign-in options with Drive scopes, the theme and a piracy check. It also holds the
 * ad state that screens share: one banner AdView per screen and size, plus ready flags and fail
 * counters. Banner listeners, resetScreenAdCounter, resetAllAdFlags and refreshExpiredAds read and
 * write that state. As its own activity lifecycle listener it records the screen width and banner
 * height each time an activity is created, and it tracks the current MainActivity. Other code
 * reaches it through getInstance or instanceHolder, which work only after onCreate has set
 * instance.
 */
package rentatra.co.qrscanner.common.services

import android.accounts.Account
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.Bundle
import android.security.keystore.KeyGenParameterSpec
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.util.DeviceUtils
import androidx.appcompat.app.AppCompatActivity
import base.BaseApplication
import base.DexInstaller
import app.ads.AdsInitializationListener
import app.ads.PiracyCheckerSetup
import app.ads.ProVersionButtonListener
import app.ads.ProVersionMenuListener
import com.github.javiersantos.piracychecker.PiracyChecker
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.Scopes
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.Preconditions
import com.google.crypto.tink.Aead
import com.google.crypto.tink.DeterministicAead
import com.google.crypto.tink.aead.AeadConfig
import com.google.crypto.tink.daead.DeterministicAeadConfig
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.drive.PreferenceHelper
import app.drive.ServiceManager
import display.DisplayHelper
import storage.PrefsHolder
import java.io.File
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.ProviderException
import java.util.Arrays
import javax.crypto.KeyGenerator
import app.util.ViewInflater
import metrics.SizeConverter
import app.prefs.PrefsWriter as PrefsBuilder
import security.EncryptedPreferences
import rentatra.co.qrscanner.common.api.RetrofitBuilder
import rentatra.co.qrscanner.common.api.RootAPI
import rentatra.co.qrscanner.common.view.CircleImageView
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.helper.ThemeHelper
import rentatra.co.qrscanner.model.EnumScreens
import rentatra.co.qrscanner.model.EnumThemeMode
import rentatra.co.qrscanner.model.EnumTypeServices
import rentatra.co.qrscanner.ui.main.MainActivity
import app.auth.AppUtils

/**
 * Registers itself as the ActivityLifecycleCallbacks in onCreate. Its public JvmFields are read
 * and written directly by callers, with no locking in this class.
 */
class QRScannerApplication : BaseApplication(), Application.ActivityLifecycleCallbacks {
    /**
     * Set by loadInterstitialAd when secondary is false, and cleared by every callback that
     * showInterstitialAd installs, so a non-null value means a loaded ad that has not been shown
     * yet.
     */
    @JvmField var interstitialAd: InterstitialAd? = null
    /**
     * Set only by loadInterstitialAd(context, true); nothing in this class shows or clears it.
     */
    @JvmField var interstitialAdSecondary: InterstitialAd? = null
    @JvmField var interstitialFlag = false
    @JvmField var piracyCheckAllowed = false
    @JvmField var clearCache = false
    /**
     * Built once in onCreate and reused by buildSignInOptions, so an account name set by one call
     * stays on the builder for later calls that pass null.
     */
    @JvmField var signInOptionsBuilder: GoogleSignInOptions.Builder? = null
    @JvmField var driveScopes: HashSet<Scope>? = null
    @JvmField var driveScopeUrls: ArrayList<String>? = null

    // Keep ads
    @JvmField var createSmallFailCount = 0
    /**
     * Each failed banner load increments its counter, and a failure turns the ready flag back to
     * true only while the count before it is at most 3. Example: failures at counts 0, 1, 2 and 3
     * each set ready true; the fifth failure, at count 4, sets it false until a reset. Only the
     * create counters are incremented in this class; the others are only reset here.
     */
    @JvmField var createLargeFailCount = 0
    @JvmField var reviewSmallFailCount = 0
    @JvmField var reviewLargeFailCount = 0
    @JvmField var scannerResultSmallFailCount = 0
    @JvmField var scannerResultLargeFailCount = 0
    @JvmField var helpFeedbackSmallFailCount = 0
    @JvmField var helpFeedbackLargeFailCount = 0
    @JvmField var changeColorSmallFailCount = 0
    @JvmField var changeColorLargeFailCount = 0
    @JvmField var backupSmallFailCount = 0
    @JvmField var backupLargeFailCount = 0

    @JvmField var storagePath: String? = null
    @JvmField var currentMainActivity: MainActivity? = null
    /**
     * Width of the current display in dp, written on each activity creation; createAdSize uses it
     * as the banner width, so it is 0 until the first activity exists.
     */
    @JvmField var screenWidthDp = 0
    /**
     * Banner slot height in pixels, computed in onActivityCreated from the smallest screen width
     * and the hiddenRemoveSmallAds flag.
     */
    @JvmField var adBannerHeight = 0

    @JvmField var adsFlag = false
    @JvmField var scannerResultSmallBanner: AdView? = null
    @JvmField var scannerResultLargeBanner: AdView? = null
    @JvmField var reviewSmallBanner: AdView? = null
    @JvmField var reviewLargeBanner: AdView? = null

    /**
     * loadCreateSmallBanner and loadCreateLargeBanner replace these on every call; the inflate
     * methods move them between layouts.
     */
    @JvmField var createSmallBanner: AdView? = null
    @JvmField var createLargeBanner: AdView? = null
    @JvmField var helpFeedbackSmallBanner: AdView? = null
    @JvmField var helpFeedbackLargeBanner: AdView? = null
    @JvmField var changeColorSmallBanner: AdView? = null
    @JvmField var changeColorLargeBanner: AdView? = null
    @JvmField var backupSmallBanner: AdView? = null
    @JvmField var backupLargeBanner: AdView? = null
    /**
     * Ready flags start true; locale flags hold the DeviceUtils.isLandscape value recorded at the
     * last successful load.
     */
    @JvmField var interstitialReady = true
    @JvmField var scannerAdReady = true
    @JvmField var scannerResultSmallReady = true
    @JvmField var scannerResultLargeReady = true
    @JvmField var reviewSmallReady = true
    @JvmField var reviewLargeReady = true
    @JvmField var createSmallReady = true
    @JvmField var createLargeReady = true
    @JvmField var helpFeedbackSmallReady = true
    @JvmField var helpFeedbackLargeReady = true
    @JvmField var changeColorSmallReady = true
    @JvmField var changeColorLargeReady = true
    @JvmField var backupSmallReady = true
    @JvmField var backupLargeReady = true
    @JvmField var scannerResultLocale = true
    @JvmField var reviewLocale = true
    @JvmField var createLocale = true
    @JvmField var helpFeedbackLocale = true
    @JvmField var changeColorLocale = true
    @JvmField var backupLocale = true

    override fun onCreate()
    {
        super.onCreate()
        // Must be set before anything below calls getInstance(), including the
        // encrypted-preferences setup that reads getInstance().applicationContext.
        instance = this@QRScannerApplication
        storagePath = getExternalFilesDir(null)?.absolutePath + "/QRScanner/"
        storagePath?.let {
            // mkdirs also creates missing parent folders; its result is not checked.
            if (!File(it).exists()) {
                File(it).mkdirs()
            }
        }

        val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
        // Turns collection on at runtime, whatever default the manifest sets.
        crashlytics.setCrashlyticsCollectionEnabled(true)

        // Stored in companion lateinit properties, so reading either service before onCreate
        // reaches this point throws UninitializedPropertyAccessException.
        systemService = RetrofitBuilder.getService(
            typeService = EnumTypeServices.SYSTEM
        )
        googleDriveService = RetrofitBuilder.getService(
            getString(R.string.url_google),
            typeService = EnumTypeServices.GOOGLE_DRIVE
        )

        // Init super class Prefs
        val prefsContext: Context? = applicationContext
        val prefsName: String? = packageName
        if (prefsContext == null) {
            throw RuntimeException("Context not set, please set context before building the Prefs instance.")
        }
        // The file name falls back to the context's package name when prefsName is empty, then
        // PreferenceHelper.DEFAULT_SUFFIX is appended, so every PreferenceHelper read and write
        // later in onCreate goes to this one private file.
        PreferenceHelper.preferences = prefsContext.getSharedPreferences(
            (if (TextUtils.isEmpty(prefsName)) prefsContext.packageName else prefsName) + PreferenceHelper.DEFAULT_SUFFIX,
            Context.MODE_PRIVATE
        )

        // Init encrypted prefs
        val context: Context = getInstance().applicationContext
        // Purposes 3 is encrypt plus decrypt; the spec asks for an AES-256 GCM key with no padding
        // under a fixed alias.
        val keyGenParameterSpec: KeyGenParameterSpec? =
            KeyGenParameterSpec.Builder("_androidx_security_master_key_rentatra.co", 3)
                .setBlockModes("GCM")
                .setEncryptionPaddings("NoPadding")
                .setKeySize(256)
                .build()
        // These checks validate the spec just built; any mismatch throws before a key is
        // generated, so onCreate fails rather than running with a different key shape.
        if (keyGenParameterSpec == null) {
            throw NullPointerException("KeyGenParameterSpec was null after build() check")
        }
        if (keyGenParameterSpec.keySize != 256) {
            throw IllegalArgumentException("invalid key size, want 256 bits got ${keyGenParameterSpec.keySize} bits")
        }
        if (!Arrays.equals(keyGenParameterSpec.blockModes, arrayOf("GCM"))) {
            throw IllegalArgumentException("invalid block mode, want GCM got ${Arrays.toString(keyGenParameterSpec.blockModes)}")
        }
        if (keyGenParameterSpec.purposes != 3) {
            throw IllegalArgumentException("invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got ${keyGenParameterSpec.purposes}")
        }
        if (!Arrays.equals(keyGenParameterSpec.encryptionPaddings, arrayOf("NoPadding"))) {
            throw IllegalArgumentException("invalid padding mode, want NoPadding got ${Arrays.toString(keyGenParameterSpec.encryptionPaddings)}")
        }
        // The builder never asks for user authentication here, so this check passes; it would
        // reject a spec that requires authentication on every use.
        if (keyGenParameterSpec.isUserAuthenticationRequired && keyGenParameterSpec.userAuthenticationValidityDurationSeconds < 1) {
            throw IllegalArgumentException("per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)")
        }
        val keystoreAlias = keyGenParameterSpec.keystoreAlias
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        // The key is generated only when the alias is missing, so later launches reuse the same
        // Keystore key and can still decrypt the keysets stored under it.
        if (!keyStore.containsAlias(keystoreAlias)) {
            try {
                val keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
                keyGenerator.init(keyGenParameterSpec)
                keyGenerator.generateKey()
            } catch (e: ProviderException) {
                // Wraps the provider failure in GeneralSecurityException, keeping the original as
                // the cause; it is not caught, so application start fails.
                throw GeneralSecurityException(e.message, e)
            }
        }
        val masterKeyAlias = keyGenParameterSpec.keystoreAlias
        // The encrypted data and both Tink keysets live in this single preferences file, under
        // different entry names.
        val encryptedPrefsName = context.packageName + "_ENCRYPTED_PREFS"
        val keyScheme = EncryptedPreferences.KeyScheme.AES256_SIV
        val valueScheme = EncryptedPreferences.ValueScheme.AES256_GCM
        val encryptedPrefsBuilder = PrefsBuilder(context, encryptedPrefsName)
        encryptedPrefsBuilder.alias = "__androidx_security_crypto_encrypted_prefs_key_keyset__"
        // Tink primitives can be obtained only after their configs are registered, so both
        // registrations must come before the getPrimitive calls below.
        DeterministicAeadConfig.register()
        AeadConfig.register()
        val keysetContext: Context = context.applicationContext
        // Each keyset is created on first use, stored in the shared file and encrypted with the
        // Keystore master key named in the URI. The SIV keyset encrypts preference names
        // deterministically, so the same name always maps to the same stored key and can be looked
        // up. The GCM keyset encrypts the values.
        val daeadKeysetHandle = AndroidKeysetManager.Builder()
            .withKeyTemplate(keyScheme.keyTemplate)
            .withSharedPref(keysetContext, "__androidx_security_crypto_encrypted_prefs_key_keyset__", encryptedPrefsName)
            .withMasterKeyUri("android-keystore://$masterKeyAlias")
            .build()
            .keysetHandle
        val aeadKeysetHandle = AndroidKeysetManager.Builder()
            .withKeyTemplate(valueScheme.keyTemplate)
            .withSharedPref(keysetContext, "__androidx_security_crypto_encrypted_prefs_value_keyset__", encryptedPrefsName)
            .withMasterKeyUri("android-keystore://$masterKeyAlias")
            .build()
            .keysetHandle
        val deterministicAead = daeadKeysetHandle.getPrimitive(DeterministicAead::class.java)
        val aead = aeadKeysetHandle.getPrimitive(Aead::class.java)
        // Wraps the same file that holds the keysets, using aead for values and deterministicAead
        // for names, and is handed to PrefsHolder so other code can reach it.
        encryptedPrefsBuilder.prefs = EncryptedPreferences(
            encryptedPrefsName,
            keysetContext.getSharedPreferences(encryptedPrefsName, Context.MODE_PRIVATE),
            aead,
            deterministicAead
        )
        PrefsHolder.encryptedPrefs = encryptedPrefsBuilder

        // Init prefs
        PrefsBuilder(context, "${context.packageName}_PREFS")

        // Init ads
        MobileAds.initialize(this, AdsInitializationListener())
        ServiceManager.getInstance().context = this

        // Init preferences
        val FIRST_RUNNING_KEY: Boolean = PreferenceHelper.getBoolean(
            getString(R.string.key_not_first_running),
            false
        )
        if (!FIRST_RUNNING_KEY) PreferenceHelper.putBoolean(getString(R.string.key_not_first_running), true)
        // Registering here means onActivityCreated runs for every activity, including the first,
        // so screenWidthDp and adBannerHeight are set before any screen loads a banner.
        registerActivityLifecycleCallbacks(this)

        // Configure sign-in with the server client id and the Google Drive scopes
        val builder = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        val mServerClientId = getString(R.string.server_client_id)
        builder.idTokenRequested = true
        Preconditions.checkNotEmpty(mServerClientId)
        val str: String? = builder.serverClientId
        Preconditions.checkArgument(str == null || str == mServerClientId, "two different server client ids provided")
        builder.serverClientId = mServerClientId
        builder.requestScopes(Scope(Scopes.DRIVE_FILE))
        builder.requestScopes(Scope(Scopes.DRIVE_APPFOLDER))
        signInOptionsBuilder = builder

        // Set-up the Google Drive Scopes
        driveScopes = HashSet<Scope>(2)
        driveScopes?.add(Scope(Scopes.DRIVE_FILE))
        driveScopes?.add(Scope(Scopes.DRIVE_APPFOLDER))
        driveScopeUrls = ArrayList<String>()
        driveScopeUrls?.add("https://www.googleapis.com/auth/drive.appdata")
        driveScopeUrls?.add("https://www.googleapis.com/auth/drive.file")

        // Setup Theme
        val mode: EnumThemeMode? = EnumThemeMode.byPosition(AppUtils.getThemePosition())
        if (mode != null) {
            ThemeHelper.applyTheme(mode)
        }

        // Setup Piracy Checker
        val piracyCheckerSetup = PiracyCheckerSetup(this)
        val piracyChecker = PiracyChecker(this)
        piracyCheckerSetup.invoke(piracyChecker)
        piracyChecker.start()
    }

    companion object {
        /**
         * Volatile so that a value written on the main thread is seen by getInstance on other
         * threads.
         */
        @Volatile private var instance: QRScannerApplication? = null

        /** The application instance, as the screens reach it. */
        @JvmField val instanceHolder = InstanceHolder()

        lateinit var systemService: RootAPI
        lateinit var googleDriveService: RootAPI

        /**
         * Casts the stored instance, so calling this before onCreate has set it throws instead of
         * returning null.
         */
        @Synchronized
        fun getInstance(): QRScannerApplication {
            return instance as QRScannerApplication
        }

    }

    fun checkScreen(enum: EnumScreens) {}
    fun assertScreen(enum: EnumScreens) {}

    /**
     * Every property read calls getInstance(), so the holder keeps no reference of its own and
     * follows whatever instance is current.
     */
    class InstanceHolder {
        val instance: QRScannerApplication get() = getInstance()
        val context: Context get() = getInstance()
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // attachBaseContext runs before onCreate, so DexInstaller.install completes before any of
        // the setup in onCreate.
        DexInstaller.install(this)
    }

    /**
     * Online users without the pro version get the preloaded large create banner. A view can have
     * only one parent, so it is first removed from its previous layout before being added here.
     * When that banner was never loaded, nothing is added at all. Offline or pro users get an
     * inflated offline card whose pro-version row opens ProVersionMenuListener.
     */
    fun inflateProVersionBanner(linearLayout: LinearLayout?)
    {
        val isOnline: Boolean = DeviceUtils.isOnline(this)
        if (isOnline && !AppUtils.isProVersion()) {
            if (createLargeBanner == null) {
                return
            }
            if (createLargeBanner!!.parent != null) {
                (createLargeBanner!!.parent as ViewGroup).removeView(createLargeBanner)
            }
            linearLayout?.addView(createLargeBanner)
            return
        }
        val view: View? = linearLayout?.let { ViewInflater.inflate(it, R.layout.layout_content_large_offline) }
        linearLayout?.addView(view)

        val proVersionLayout = view?.findViewById<LinearLayout>(R.id.rlProVersion)
        proVersionLayout?.setOnClickListener(ProVersionMenuListener(this))
    }

    /**
     * Works the same way as inflateProVersionBanner but with createSmallBanner. The offline
     * fallback is the small offline layout with an accent-coloured circle image and a row wired to
     * ProVersionButtonListener.
     */
    fun inflateSmallAdBanner(linearLayout: LinearLayout?)
    {
        val isOnline: Boolean = DeviceUtils.isOnline(this)
        if (isOnline && !AppUtils.isProVersion()) // Non purchase
        {
            if (createSmallBanner == null) {
                return
            }
            if (createSmallBanner!!.parent != null) {
                (createSmallBanner!!.parent as ViewGroup).removeView(createSmallBanner)
            }
            linearLayout?.addView(createSmallBanner)
            return
        }
        val view: View? = linearLayout?.let { ViewInflater.inflate(it, R.layout.layout_content_small_offline) }
        linearLayout?.addView(view)

        val imgCicleAds = view?.findViewById<CircleImageView>(R.id.imgCircleAds)
        imgCicleAds?.setImageResource(R.color.colorAccent)

        val relativeLayout = view?.findViewById<RelativeLayout>(R.id.rlNext)
        relativeLayout?.setOnClickListener(ProVersionButtonListener(this))
    }

    /**
     * Every callback drops the ad so each loaded interstitial is shown at most once;
     * onAdDismissedFullScreenContent() also finishes the passed activity.
     */
    fun showInterstitialAd(context: AppCompatActivity)
    {
        if (interstitialAd != null)
        {
            // The callback is attached before show() so that dismissal, impression and failure all
            // reach it; only dismissal also finishes the calling activity.
            interstitialAd?.setFullScreenContentCallback(object: FullScreenContentCallback()
            {
                override fun onAdShowedFullScreenContent() {
                    interstitialAd = null
                    interstitialReady = true
                }

                override fun onAdImpression()
                {
                    interstitialAd = null
                    interstitialReady = true
                }

                override fun onAdFailedToShowFullScreenContent(p0: AdError)
                {
                    interstitialAd = null
                    interstitialReady = true
                }

                override fun onAdDismissedFullScreenContent()
                {
                    interstitialAd = null
                    interstitialReady = true
                    context.finish()
                }
            })
            interstitialAd?.show(context)
            interstitialReady = true
        }
    }

    /**
     * Loads the interstitial that showInterstitialAd shows, or with secondary the one the review
     * screen shows on back; while one waits to be shown its ready flag is false. None loads for a
     * pro user or offline.
     */
    fun loadInterstitialAd(context: Context, secondary: Boolean)
    {
        // A failed load has no override here, so it leaves both ads and both ready flags as they
        // were; a successful load replaces any earlier ad that was never shown.
        if (AppUtils.isProVersion() || !DeviceUtils.isOnline(context)) return
        InterstitialAd.load(context, getString(R.string.interstitial_full_screen), AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                if (secondary) {
                    interstitialAdSecondary = ad
                    scannerAdReady = false
                } else {
                    interstitialAd = ad
                    interstitialReady = false
                }
            }
        })
    }

    /**
     * Counters reset only when DeviceUtils.isLandscape(context) differs from the value stored at
     * the last successful load of that screen. Small and large banners of one screen share a locale
     * flag. Unlisted screens are ignored.
     */
    fun resetScreenAdCounter(enum: EnumScreens, context: Context)
    {
        // Example: the create screen loaded in portrait, so createLocale is false. After rotating
        // to landscape, isLandscape returns true, which differs, so the ready flag becomes true
        // and the counter 0. In the same orientation nothing changes.
        when (enum)
        {
            EnumScreens.SCANNER_RESULT_SMALL -> {
                if (DeviceUtils.isLandscape(context) != scannerResultLocale) {
                    scannerResultSmallReady = true
                    scannerResultSmallFailCount = 0
                }
            }
            EnumScreens.SCANNER_RESULT_LARGE -> {
                if (DeviceUtils.isLandscape(context) != scannerResultLocale) {
                    scannerResultLargeReady = true
                    scannerResultLargeFailCount = 0
                }
            }
            EnumScreens.REVIEW_SMALL -> {
                if (DeviceUtils.isLandscape(context) != reviewLocale) {
                    reviewSmallReady = true
                    reviewSmallFailCount = 0
                }
            }
            EnumScreens.REVIEW_LARGE -> {
                if (DeviceUtils.isLandscape(context) != reviewLocale) {
                    reviewLargeReady = true
                    reviewLargeFailCount = 0
                }
            }
            EnumScreens.CREATE_SMALL -> {
                if (DeviceUtils.isLandscape(context) != createLocale) {
                    createSmallReady = true
                    createSmallFailCount = 0
                }
            }
            EnumScreens.CREATE_LARGE -> {
                if (DeviceUtils.isLandscape(context) != createLocale) {
                    createLargeReady = true
                    createLargeFailCount = 0
                }
            }
            EnumScreens.HELP_FEEDBACK_SMALL -> {
                if (DeviceUtils.isLandscape(context) != helpFeedbackLocale) {
                    helpFeedbackSmallReady = true
                    helpFeedbackSmallFailCount = 0
                }
            }
            EnumScreens.HELP_FEEDBACK_LARGE -> {
                if (DeviceUtils.isLandscape(context) != helpFeedbackLocale) {
                    helpFeedbackLargeReady = true
                    helpFeedbackLargeFailCount = 0
                }
            }
            EnumScreens.CHANGE_COLOR_SMALL -> {
                if (DeviceUtils.isLandscape(context) != changeColorLocale) {
                    changeColorSmallReady = true
                    changeColorSmallFailCount = 0
                }
            }
            EnumScreens.CHANGE_COLOR_LARGE -> {
                if (DeviceUtils.isLandscape(context) != changeColorLocale) {
                    changeColorLargeReady = true
                    changeColorLargeFailCount = 0
                }
            }
            EnumScreens.BACKUP_SMALL -> {
                if (DeviceUtils.isLandscape(context) != backupLocale) {
                    backupSmallReady = true
                    backupSmallFailCount = 0
                }
            }
            EnumScreens.BACKUP_LARGE -> {
                if (DeviceUtils.isLandscape(context) != backupLocale) {
                    backupLargeReady = true
                    backupLargeFailCount = 0
                }
            }
            else -> {
            }
        }
    }

    /**
     * Resets the twelve banner ready flags and the twelve fail counters. It leaves
     * interstitialReady, scannerAdReady and the locale flags unchanged.
     */
    fun resetAllAdFlags() {
        scannerResultSmallReady = true
        scannerResultLargeReady = true
        reviewSmallReady = true
        reviewLargeReady = true
        createSmallReady = true
        createLargeReady = true
        helpFeedbackSmallReady = true
        helpFeedbackLargeReady = true
        changeColorSmallReady = true
        changeColorLargeReady = true
        backupSmallReady = true
        backupLargeReady = true
        createSmallFailCount = 0
        createLargeFailCount = 0
        reviewSmallFailCount = 0
        reviewLargeFailCount = 0
        scannerResultSmallFailCount = 0
        scannerResultLargeFailCount = 0
        helpFeedbackSmallFailCount = 0
        helpFeedbackLargeFailCount = 0
        changeColorSmallFailCount = 0
        changeColorLargeFailCount = 0
        backupSmallFailCount = 0
        backupLargeFailCount = 0
    }

    /**
     * The stored time is written only when a reset happens. Example: after a reset at time T, a
     * call at T plus 1,199,999 ms does nothing, and a call at T plus 1,200,001 ms resets every
     * banner flag and stores the new time.
     */
    fun refreshExpiredAds() {
        val latestRefreshTime: Long = getInstance().getString(R.string.key_keep_ads_refresh_latest_time).let {
            PreferenceHelper.getLong(it)
        }
        val nowRefreshTime: Long = System.currentTimeMillis()
        if (nowRefreshTime > (latestRefreshTime + (20 * 60 * 1000))) // The ads will expire after 20 minutes
        {
            resetAllAdFlags()
            PreferenceHelper.putLong(getInstance().getString(R.string.key_keep_ads_refresh_latest_time), nowRefreshTime)
        }
    }

    /**
     * The width comes from screenWidthDp; the height is derived from the width in steps, capped at
     * 90 dp or 15 percent of the screen height, and never less than 50 dp. Example: width 360 and
     * height 800 give round(56.25) = 56, within the cap of 90, so 360 by 56. Width 700 and height
     * 500 give 87, capped at 75. At height 300 the cap of 45 is raised to 50. Width 0 gives 0 by
     * 50.
     */
    fun createAdSize(): AdSize
    {
        val adWidth = screenWidthDp
        val windowContext: Context = applicationContext ?: this
        val resources: Resources? = windowContext.resources
        val displayMetrics: DisplayMetrics? = resources?.displayMetrics
        // Screen height in dp, or -1 when it cannot be read
        val screenHeightDp: Int = if (resources != null && displayMetrics != null && resources.configuration != null) {
            Math.round(displayMetrics.heightPixels / displayMetrics.density)
        } else {
            -1
        }
        val adSize: AdSize
        if (screenHeightDp == -1) {
            adSize = AdSize.INVALID
        } else {
            val maxAdHeight = Math.min(90, Math.round(screenHeightDp * 0.15f))
            val widthBasedHeight = if (adWidth > 655) {
                Math.round(adWidth / 728.0f * 90.0f)
            } else if (adWidth > 632) {
                81
            } else if (adWidth > 526) {
                Math.round(adWidth / 468.0f * 60.0f)
            } else if (adWidth > 432) {
                68
            } else {
                Math.round(adWidth / 320.0f * 50.0f)
            }
            val adHeight = Math.max(Math.min(widthBasedHeight, maxAdHeight), 50)
            adSize = AdSize(adWidth, adHeight)
        }
        // Set in both branches, so it is also set when the size is INVALID.
        adSize.anchoredAdaptive = true
        return adSize
    }

    /**
     * Returns null only when onCreate has not yet created the builder; an account's name is
     * written into the shared builder before building.
     */
    fun buildSignInOptions(account: Account?): GoogleSignInOptions? {
        var gso: GoogleSignInOptions? = null
        if (signInOptionsBuilder != null) {
            if (account != null) {
                signInOptionsBuilder!!.setAccountName(account.name)
            }
        }
        if (signInOptionsBuilder != null) gso = signInOptionsBuilder!!.build()
        return gso
    }

    /**
     * Every call creates a new AdView and replaces the reference, so a layout holding the previous
     * banner keeps it until inflateSmallAdBanner moves in the new one. The unit id depends on
     * AppUtils.isInnovation(), and the size comes from createAdSize.
     */
    fun loadCreateSmallBanner(context: Context)
    {
        createSmallBanner = AdView(context)
        val adSize = createAdSize()
        createSmallBanner?.setAdSize(adSize)
        if (AppUtils.isInnovation()) {
            createSmallBanner?.setAdUnitId(getString(R.string.innovation_banner_create_small))
        } else {
            createSmallBanner?.setAdUnitId(getString(R.string.banner_create_small))
        }
        val adRequest = AdRequest.Builder().build()
        createSmallBanner?.setAdListener(object : AdListener() {
            override fun onAdFailedToLoad(errorCode: LoadAdError) {
                createSmallReady = createSmallFailCount <= 3
                createSmallFailCount++
            }

            // Clearing ready and recording DeviceUtils.isLandscape(context) into createLocale is
            // what resetScreenAdCounter later compares against; both banners of the create screen
            // share that one locale flag.
            override fun onAdLoaded() {
                createSmallReady = false
                createLocale = DeviceUtils.isLandscape(context)
            }

            override fun onAdClicked() {
            }

            override fun onAdClosed() {
            }

            override fun onAdOpened() {
            }
        })
        createSmallBanner?.loadAd(adRequest)
    }

    /**
     * Same flow as loadCreateSmallBanner, but with the fixed medium rectangle size and the large
     * unit ids; it writes the same createLocale flag.
     */
    fun loadCreateLargeBanner(context: Context)
    {
        createLargeBanner = AdView(context)
        createLargeBanner?.setAdSize(AdSize.MEDIUM_RECTANGLE)
        if (AppUtils.isInnovation()) {
            createLargeBanner?.setAdUnitId(getString(R.string.innovation_banner_create_large))
        } else {
            createLargeBanner?.setAdUnitId(getString(R.string.banner_create_large))
        }
        val adRequest = AdRequest.Builder().build()
        createLargeBanner?.setAdListener(object : AdListener() {
            override fun onAdFailedToLoad(errorCode: LoadAdError) {
                createLargeReady = createLargeFailCount <= 3
                createLargeFailCount++
            }

            override fun onAdLoaded() {
                createLargeReady = false
                createLocale = DeviceUtils.isLandscape(context)
            }

            override fun onAdClicked() {
            }

            override fun onAdClosed() {
            }

            override fun onAdOpened() {
            }
        })
        createLargeBanner?.loadAd(adRequest)
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?)
    {
        // From Android R, metrics come from a display context for display 0, the default display,
        // rather than the activity's window manager. The DisplayHelper for this application is
        // created once and cached in the shared map under its lock.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val displayHelperInstances = DisplayHelper.instances
            val displayHelper: DisplayHelper = synchronized(displayHelperInstances) {
                displayHelperInstances[this] ?: DisplayHelper(this).also { displayHelperInstances[this] = it }
            }
            val display: Display = DisplayHelper.Compat.getDisplay(
                displayHelper.context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager,
                0
            )!!
            val displayMetrics = createDisplayContext(display).resources.displayMetrics
            // Pixels divided by density, truncated toward zero. Example: 1080 px at density 2.75
            // is 392.7, stored as 392.
            screenWidthDp = (displayMetrics.widthPixels / displayMetrics.density).toInt()

            val systemDensity: Float = Resources.getSystem().displayMetrics.density
            // Devices whose smallest width is at least 600 dp get a 105 dp slot, others 90 dp,
            // both converted to pixels by SizeConverter.dpToPx. When the latest version info sets
            // hiddenRemoveSmallAds, 25 dp is subtracted, so a phone gets 65 dp.
            if (getInstance().resources.configuration.smallestScreenWidthDp >= 600) {
                adBannerHeight = SizeConverter.dpToPx(105f)
            } else {
                adBannerHeight = SizeConverter.dpToPx(90f)
            }
            if (ServiceManager.getInstance().latestVersion?.hiddenRemoveSmallAds == true) {
                adBannerHeight -= SizeConverter.dpToPx(25f)
            }
        } else {
            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            screenWidthDp = (displayMetrics.widthPixels / displayMetrics.density).toInt()

            val systemDensity: Float = Resources.getSystem().displayMetrics.density
            if (getInstance().resources.configuration.smallestScreenWidthDp >= 600) {
                adBannerHeight = SizeConverter.dpToPx(105f)
            } else {
                adBannerHeight = SizeConverter.dpToPx(90f)
            }

            // On this older path the reduction is 30 dp instead of 25, so a phone slot becomes 60
            // dp.
            if (ServiceManager.getInstance().latestVersion?.hiddenRemoveSmallAds == true) {
                adBannerHeight -= SizeConverter.dpToPx(30f)
            }
        }

        // Looks like the new users are coming
        if (PreferenceHelper.getBoolean(getString(R.string.key_intro), false))
        {
            // Once the intro flag is set, the new-users time is written only when the stored value
            // is not positive, so it is kept after the first write.
            if (PreferenceHelper.getLong(getString(R.string.key_new_users_for_current_time)) <= 0L) {
                AppUtils.setNewUsersForCurrentTime(System.currentTimeMillis())
            }
        }
        else
        {
            // Before the intro flag is set, this runs on every activity creation and overwrites
            // the time: with now once the current time passes the fixed cutoff, or with now plus
            // 180,000 ms before it.
            val currentTime: Long = System.currentTimeMillis()
            val expiredTime = 1677720720404L
            if (currentTime > expiredTime) {
                AppUtils.setNewUsersForCurrentTime(System.currentTimeMillis())
            } else {
                AppUtils.setNewUsersForCurrentTime(System.currentTimeMillis() + (3 * 60 * 1000)) // 3 minutes later
            }
        }

        // currentMainActivity follows the latest MainActivity seen on create, start or resume; it
        // is cleared when that one is destroyed.
        if (activity is MainActivity) currentMainActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        if (activity is MainActivity) {currentMainActivity = activity}
    }

    override fun onActivityResumed(activity: Activity)
    {
        if (activity is MainActivity) currentMainActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    /**
     * Compared by identity, so destroying an older MainActivity after a newer one became current
     * leaves the newer reference in place.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (currentMainActivity === activity) currentMainActivity = null
    }
}
