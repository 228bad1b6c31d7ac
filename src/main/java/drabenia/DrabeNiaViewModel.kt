package drabenia

import androidx.lifecycle.ViewModel

/**
 * The scan tips' view model.
 */
class DrabeNiaViewModel : ViewModel()
