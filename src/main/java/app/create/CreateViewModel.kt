package app.create

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import rentatra.co.qrscanner.model.GeneralModel

/**
 * The create screens' state: the code handed in to be edited (none for a new code).
 */
open class CreateViewModel : ViewModel() {
    val model = MutableLiveData<GeneralModel?>()
}
