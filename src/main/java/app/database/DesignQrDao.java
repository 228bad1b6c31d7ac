package app.database;

import rentatra.co.qrscanner.model.DesignQREntityModel;

/**
 * Data access for the design_qr table; a design is found by the uuId of its code (uuIdQR).
 */
public interface DesignQrDao {
    void insert(DesignQREntityModel... designs);

    void update(DesignQREntityModel... designs);

    void delete(DesignQREntityModel... designs);

    DesignQREntityModel getByUuIdQR(String uuIdQR);
}
