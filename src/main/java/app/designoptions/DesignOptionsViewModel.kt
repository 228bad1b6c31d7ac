package app.designoptions

import androidx.lifecycle.ViewModel
import app.garravia.GarraViaViewModel

/**
 * The design options' view model, over the design being edited.
 */
class DesignOptionsViewModel(val designViewModel: GarraViaViewModel) : ViewModel()
