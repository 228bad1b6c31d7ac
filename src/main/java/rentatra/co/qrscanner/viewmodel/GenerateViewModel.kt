package rentatra.co.qrscanner.viewmodel

import androidx.lifecycle.ViewModel

/**
 * The create tab's view model.
 */
class GenerateViewModel : ViewModel()
