package app.auth

/**
 * Tells the backup screen that the sync state changed. Set while that screen shows.
 */
class SyncManagerHolder(private val onChanged: () -> Unit) {
    fun notifyChanged() = onChanged()

    companion object {
        private var instance: SyncManagerHolder? = null

        fun getInstance(): SyncManagerHolder? = instance

        /** Set by the backup screen while it shows; null after. */
        fun setInstance(holder: SyncManagerHolder?) {
            instance = holder
        }
    }
}
