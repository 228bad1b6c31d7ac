package ui.changedesigntext

import androidx.lifecycle.ViewModel
import app.garravia.GarraViaViewModel

/**
 * The design text screen's view model, over the design being edited.
 */
class GarraViaTextViewModel(val designViewModel: GarraViaViewModel) : ViewModel()
