package codes

/** How the text of a contact code begins: a vCard or a MeCard. */
@JvmField
val contactType = arrayOf("BEGIN:VCARD", "MECARD:")
