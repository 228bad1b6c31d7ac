package app.garravia

import androidx.lifecycle.ViewModel

/**
 * The design editor's view model.
 */
class GarraViaViewModel : ViewModel()
