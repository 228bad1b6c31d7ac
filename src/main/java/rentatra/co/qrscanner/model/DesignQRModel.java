/*
 * Holds one QR design record: an int id, the uuId and uuIdQR strings, the codeDesign text and two
 * date-time strings. A record is either started fresh with values from AppUtils or copied field by
 * field from a DesignQREntityModel. Setters can change any field afterwards. Every field is an int
 * or a String, so default Java serialization covers the whole object.
 */
package rentatra.co.qrscanner.model;

import java.io.Serializable;

import app.auth.AppUtils;

public final class DesignQRModel implements Serializable {

    /**
     * Starts a new record. The id keeps the int default 0, and uuId comes from
     * AppUtils.generateUuid. The two date-time fields each come from their own call to
     * AppUtils.getCurrentDateTime. The uuIdQR and codeDesign fields start as empty strings, not
     * null.
     */
    public DesignQRModel(){
        this.uuId = AppUtils.generateUuid();
        this.uuIdQR = "";
        this.codeDesign = "";
        this.createDatetime = AppUtils.getCurrentDateTime();
        this.updatedDateTime = AppUtils.getCurrentDateTime();
    }

    /**
     * Copies each field from the entity. A null entity gives id 0 and null for all five strings,
     * not the empty strings the no-argument constructor uses, so readers must check for null.
     */
    public DesignQRModel(DesignQREntityModel designQREntityModel){
        this.id = designQREntityModel != null ? designQREntityModel.getId() : 0;
        this.uuId = designQREntityModel != null ? designQREntityModel.getUuId() : null;
        this.uuIdQR = designQREntityModel != null ? designQREntityModel.getUuIdQR() : null;
        this.codeDesign = designQREntityModel != null ? designQREntityModel.getCodeDesign() : null;
        this.createDatetime = designQREntityModel != null ? designQREntityModel.getCreateDatetime() : null;
        this.updatedDateTime = designQREntityModel != null ? designQREntityModel.getUpdatedDateTime() : null;
    }

    private int id;
    private String uuId;
    private String uuIdQR;
    private String codeDesign;
    private String createDatetime = "";
    private String updatedDateTime = "";
    public final int getId() {
        return id;
    }
    public final String getUuId() {
        return uuId;
    }
    public final String getUuIdQR() {
        return uuIdQR;
    }
    public final String getCodeDesign() {
        return codeDesign;
    }
    public final String getCreateDatetime() {
        return createDatetime;
    }
    public final String getUpdatedDateTime() {
        return updatedDateTime;
    }
    public final void setId(int id) {
        this.id = id;
    }
    public final void setUuId(String uuId) {
        this.uuId = uuId;
    }
    public final void setUuIdQR(String uuIdQR) {
        this.uuIdQR = uuIdQR;
    }
    public final void setCodeDesign(String codeDesign) {
        this.codeDesign = codeDesign;
    }
    public final void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }
    public final void setUpdatedDateTime(String updatedDateTime) {
        this.updatedDateTime = updatedDateTime;
    }

}
