package app.event

import com.afollestad.materialdialogs.MaterialDialog

/** The dialog whose texts and colours the view helpers set. */
typealias ActivityEvent = MaterialDialog
