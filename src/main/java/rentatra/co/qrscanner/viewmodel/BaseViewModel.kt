package rentatra.co.qrscanner.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Base of the screens' view models; T is the type of the items a screen lists.
 */
abstract class BaseViewModel<T> : ViewModel()
