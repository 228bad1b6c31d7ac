package app.auth

/** The location screen while it shows, told to close or to find the device again. */
class ListenerHolder {
    interface LocationCallback {
        fun exitScreen()

        fun resetLocationState()
    }

    var listener: LocationCallback? = null
        private set

    fun setListener(listener: LocationCallback?) {
        this.listener = listener
    }

    companion object {
        private val instance = ListenerHolder()

        @JvmStatic
        fun getInstance(): ListenerHolder = instance
    }
}
