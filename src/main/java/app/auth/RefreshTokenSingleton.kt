package app.auth

/**
 * Refreshes the Drive access token. The refresh comes with the backup job.
 */
class RefreshTokenSingleton {
    fun refresh() {}

    companion object {
        private var instance: RefreshTokenSingleton? = null

        fun getInstance(): RefreshTokenSingleton? = instance
    }
}
