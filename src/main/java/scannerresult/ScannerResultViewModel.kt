package scannerresult

import androidx.lifecycle.ViewModel

/**
 * The result screen's view model.
 */
class ScannerResultViewModel : ViewModel()
