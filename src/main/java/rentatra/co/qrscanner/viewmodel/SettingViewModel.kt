package rentatra.co.qrscanner.viewmodel

import androidx.lifecycle.ViewModel

/**
 * The settings tab's view model.
 */
class SettingViewModel : ViewModel()
