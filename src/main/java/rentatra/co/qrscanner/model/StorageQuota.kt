package rentatra.co.qrscanner.model

/** The Drive storage of the signed-in account: bytes used and the limit. */
class StorageQuota(var usage: String? = null, var limit: String? = null)
