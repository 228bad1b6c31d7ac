package rentatra.co.qrscanner.model

/**
 * A backup as kept in Drive.
 */
class SyncDataModel(var updatedDateTime: String? = null)
