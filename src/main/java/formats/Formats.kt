package formats

/** Whether the code's text begins as one of these formats does. */
fun Array<String>.isFormat(code: String?): Boolean = code != null && any { code.startsWith(it, ignoreCase = true) }
