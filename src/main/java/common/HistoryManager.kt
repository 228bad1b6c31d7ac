package common

import androidx.lifecycle.MutableLiveData

/** Tells the history list that a scan was added to it. */
class HistoryManager {
    /** How many scans were added while the app runs. */
    val added = MutableLiveData(0)

    fun addHistory() {
        added.postValue((added.value ?: 0) + 1)
    }

    companion object {
        private val instance = HistoryManager()

        @JvmStatic
        fun getInstance(): HistoryManager? = instance
    }
}
