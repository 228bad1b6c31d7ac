package ui.changedesigntext

import androidx.lifecycle.ViewModel
import app.garravia.GarraViaViewModel
import rentatra.co.qrscanner.model.TextModel

/**
 * The design text screen's view model, over the design being edited: its texts by part name.
 */
class GarraViaTextViewModel(val designModel: GarraViaViewModel) : ViewModel() {
    val textModels = HashMap<String, TextModel>()
}
