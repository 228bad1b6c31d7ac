package rentatra.co.qrscanner.helper

import app.database.History
import app.database.SaveEntity
import rentatra.co.qrscanner.common.entities.InstanceGenerator
import rentatra.co.qrscanner.common.services.QRScannerApplication
import rentatra.co.qrscanner.model.DesignQREntityModel
import rentatra.co.qrscanner.model.DesignQRModel
import rentatra.co.qrscanner.model.HistoryModel
import rentatra.co.qrscanner.model.SaveModel

/**
 * The app's store: scanned codes (history), created codes (save) and their designs (design_qr).
 * A model with a row id is written over its row; one without is added. Where a model holds null
 * for a column that cannot be null, the row stores 0 or false.
 */
object SQLiteHelper {
    private val database: InstanceGenerator
        get() = InstanceGenerator.getInstance(QRScannerApplication.getInstance())

    /** Every scanned code, newest first. */
    @JvmStatic
    val historyList: ArrayList<HistoryModel>
        get() = database.historyDao().all.mapTo(ArrayList()) { HistoryModel(it as History) }

    /** The scanned codes that are, or are not yet, backed up; newest first. */
    fun getHistoryList(synced: Boolean): ArrayList<HistoryModel> =
        database.historyDao().getBySyncState(synced).mapTo(ArrayList()) { HistoryModel(it as History) }

    fun getItemByUUIdOfHistory(uuId: String?): HistoryModel? =
        database.historyDao().getByUuid(uuId)?.let { HistoryModel(it) }

    /** Every created code, newest first. */
    fun getSaveList(): ArrayList<SaveModel> = database.saveDao().all.mapTo(ArrayList()) { toModel(it as SaveEntity) }

    /** The created codes that are, or are not yet, backed up; newest first. */
    fun getSaveList(synced: Boolean): ArrayList<SaveModel> =
        database.saveDao().getBySynced(synced).mapTo(ArrayList()) { toModel(it as SaveEntity) }

    fun getSaveFavoriteItemList(favorite: Boolean): ArrayList<SaveModel> =
        database.saveDao().getFavorites(favorite).mapTo(ArrayList()) { toModel(it as SaveEntity) }

    /** The design of the code with this uuId, or null. */
    fun getDesignQR(uuId: String?): DesignQRModel? = database.designQrDao().getByUuIdQR(uuId)?.let { DesignQRModel(it) }

    @JvmStatic
    fun onInsert(model: HistoryModel) {
        val row = toEntity(model, History())
        if (row.id != 0) database.historyDao().update(row) else database.historyDao().insert(row)
    }

    @JvmStatic
    fun onInsert(model: SaveModel) = onInsertSave(HistoryModel(model))

    /** A created code's record, in the save table. */
    @JvmStatic
    fun onInsertSave(model: HistoryModel) {
        val row = toEntity(model, SaveEntity())
        if (row.id != 0) database.saveDao().update(row) else database.saveDao().insert(row)
    }

    /** A code has one design: saving another replaces it. */
    @JvmStatic
    fun onInsert(model: DesignQRModel) {
        val dao = database.designQrDao()
        val existing = dao.getByUuIdQR(model.uuIdQR)
        val row = DesignQREntityModel().apply {
            id = existing?.id ?: 0
            uuId = model.uuId
            uuIdQR = model.uuIdQR
            codeDesign = model.codeDesign
            createDatetime = existing?.createDatetime ?: model.createDatetime
            updatedDateTime = model.updatedDateTime
        }
        if (existing != null) dao.update(row) else dao.insert(row)
    }

    @JvmStatic
    fun onDelete(model: HistoryModel) = database.historyDao().deleteByUuid(model.uuId)

    @JvmStatic
    fun onDelete(model: SaveModel) = database.saveDao().deleteByUuid(model.uuId)

    @JvmStatic
    fun onDelete(model: DesignQRModel?) {
        val row = database.designQrDao().getByUuIdQR(model?.uuIdQR ?: return) ?: return
        database.designQrDao().delete(row)
    }

    /** [model]'s fields in [row]; the save table has the history table's columns. */
    private fun <T : History> toEntity(model: HistoryModel, row: T): T = row.apply {
        id = model.id ?: 0
        email = model.email
        subject = model.subject
        message = model.message
        phone = model.phone
        lat = model.lat ?: 0.0
        lon = model.lon ?: 0.0
        query = model.query
        title = model.title
        location = model.location
        description = model.description
        startEvent = model.startEvent
        endEvent = model.endEvent
        startEventMilliseconds = model.startEventMilliseconds ?: 0L
        endEventMilliseconds = model.endEventMilliseconds ?: 0L
        fullName = model.fullName
        address = model.address
        text = model.textProductIdISNB
        ssId = model.ssId
        hidden = model.hidden ?: false
        password = model.password
        url = model.url
        createType = model.createType
        networkEncryption = model.networkEncryption
        createDatetime = model.createDatetime
        barcodeFormat = model.barcodeFormat
        favorite = model.favorite ?: false
        updatedDateTime = model.updatedDateTime
        contentUnique = model.contentUnique
        isSynced = model.isSynced ?: false
        uuId = model.uuId
        noted = model.noted
        code = model.code
        hiddenDatetime = model.hiddenDatetime
    }

    private fun toModel(row: SaveEntity) = SaveModel().apply {
        id = row.id
        email = row.email
        subject = row.subject
        message = row.message
        phone = row.phone
        lat = row.lat
        lon = row.lon
        query = row.query
        title = row.title
        location = row.location
        description = row.description
        startEvent = row.startEvent
        endEvent = row.endEvent
        startEventMilliseconds = row.startEventMilliseconds
        endEventMilliseconds = row.endEventMilliseconds
        fullName = row.fullName
        address = row.address
        textProductIdISNB = row.text
        ssId = row.ssId
        hidden = row.hidden
        password = row.password
        url = row.url
        createType = row.createType
        networkEncryption = row.networkEncryption
        createDatetime = row.createDatetime
        barcodeFormat = row.barcodeFormat
        favorite = row.favorite
        updatedDateTime = row.updatedDateTime
        contentUnique = row.contentUnique
        setSynced(row.isSynced)
        uuId = row.uuId
        noted = row.noted
        code = row.code
        hiddenDatetime = row.hiddenDatetime
    }
}
