package rentatra.co.qrscanner.model

/**
 * A backup as kept in Drive: the created codes, the scanned codes and their designs, and when it
 * was made.
 */
class SyncDataModel(
    var updatedDateTime: String? = null,
    var saveList: List<SaveModel>? = null,
    var historyList: List<HistoryModel>? = null,
    var designList: List<DesignQRModel>? = null
)
