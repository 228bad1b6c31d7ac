package strings

object StringUtils {
    /** True when [text] holds a character outside printable ASCII, which Code 39, Code 93 and PDF417 content here may not. */
    @JvmStatic
    fun containsInvalidCharacters(text: String): Boolean = text.any { it.code < 0x20 || it.code > 0x7E }
}
