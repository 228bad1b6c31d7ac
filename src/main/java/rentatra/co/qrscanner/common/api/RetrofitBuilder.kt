package rentatra.co.qrscanner.common.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import rentatra.co.qrscanner.common.services.QRScannerApplication
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.model.EnumTypeServices

object RetrofitBuilder {
    /** A service on [url]; without one, the app's own backend (string resource url_system). */
    fun getService(
        url: String = QRScannerApplication.getInstance().getString(R.string.url_system),
        typeService: EnumTypeServices
    ): RootAPI = Retrofit.Builder()
        .baseUrl(url)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(RootAPI::class.java)
}
