package drabenia

import androidx.lifecycle.ViewModel
import rentatra.co.qrscanner.model.DrabeNiaModel

/**
 * The scan tips' view model: the tips shown.
 */
class DrabeNiaViewModel : ViewModel() {
    val list = ArrayList<DrabeNiaModel>()
}
