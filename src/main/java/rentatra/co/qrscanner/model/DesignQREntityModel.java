package rentatra.co.qrscanner.model;

/**
 * A row of the design_qr table: the design of the code whose uuId is uuIdQR.
 */
public class DesignQREntityModel {
    public int id;
    public String uuId;
    public String uuIdQR;
    public String codeDesign;
    public String createDatetime;
    public String updatedDateTime;

    public int getId() {
        return id;
    }

    public String getUuId() {
        return uuId;
    }

    public String getUuIdQR() {
        return uuIdQR;
    }

    public String getCodeDesign() {
        return codeDesign;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public String getUpdatedDateTime() {
        return updatedDateTime;
    }
}
