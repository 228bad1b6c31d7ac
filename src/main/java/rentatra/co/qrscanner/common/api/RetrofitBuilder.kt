package rentatra.co.qrscanner.common.api

import android.content.Context
import app.drive.PreferenceHelper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import rentatra.co.qrscanner.common.services.QRScannerApplication
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.model.EnumTypeServices

object RetrofitBuilder {
    /** The app's own backend: the setting key_url_system, else the string resource url_system. */
    fun systemUrl(): String = setting(R.string.key_url_system, R.string.url_system)

    /** Drive: the setting key_url_google, else the string resource url_google. */
    fun driveUrl(): String = setting(R.string.key_url_google, R.string.url_google)

    private fun setting(key: Int, default: Int): String = QRScannerApplication.getInstance().let {
        it.getSharedPreferences(it.packageName + PreferenceHelper.DEFAULT_SUFFIX, Context.MODE_PRIVATE)
            .getString(it.getString(key), it.getString(default))!!
    }

    /** A service on [url]; without one, the app's own backend. */
    fun getService(
        url: String = systemUrl(),
        typeService: EnumTypeServices
    ): RootAPI = Retrofit.Builder()
        .baseUrl(url)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(RootAPI::class.java)
}
