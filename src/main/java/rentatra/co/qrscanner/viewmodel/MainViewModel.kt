package rentatra.co.qrscanner.viewmodel

import androidx.lifecycle.ViewModel

/**
 * The launcher's view model.
 */
class MainViewModel : ViewModel()
