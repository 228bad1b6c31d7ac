package rentatra.co.qrscanner.common.api

/**
 * The app's HTTP API, one Retrofit service per base URL.
 */
interface RootAPI
