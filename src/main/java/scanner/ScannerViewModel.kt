package scanner

import androidx.lifecycle.ViewModel

/**
 * The scanner tab's view model.
 */
class ScannerViewModel : ViewModel()
