package app.auth

/** The landing page that opened a result, told when the result screen closes. */
class ResultCallbackHolder {
    interface Listener {
        fun onResultClosed()
    }

    var listener: Listener? = null

    companion object {
        private val instance = ResultCallbackHolder()

        @JvmStatic
        fun getInstance(): ResultCallbackHolder? = instance
    }
}
