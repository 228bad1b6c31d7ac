package scanner

import androidx.lifecycle.ViewModel
import rentatra.co.qrscanner.model.GeneralModel

/**
 * The scanner tab's state: the code the camera read last, waiting for the result screen.
 */
class ScannerViewModel : ViewModel() {
    var result: GeneralModel? = null
}
