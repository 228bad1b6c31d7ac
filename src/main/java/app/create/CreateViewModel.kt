package app.create

import androidx.lifecycle.ViewModel

/**
 * The create screens' view model.
 */
class CreateViewModel : ViewModel()
