package rentatra.co.qrscanner.model

/**
 * A colour theme of the code files.
 */
class Theme
