package app.history2;

import android.database.Cursor;

import androidx.appcompat.widget.l_2;

import d0.c_2;
import o2.d_2;
import o2.e_2;
import o2.n_2;
import o2.p_2;
import rentatra.co.qrscanner.model.DesignQREntityModel;
import t2.f_2;

/**
 * Reads and writes design_qr rows, in the shape of HistoryDaoImpl.
 */
public final class DesignQrDaoImpl implements DesignQrDao {
    public final n_2 db;
    public final e_2 insertionAdapter;
    public final d_2 updateAdapter;
    public final d_2 deletionAdapter;

    public DesignQrDaoImpl(n_2 database) {
        this.db = database;
        this.insertionAdapter = new e_2(database) {
            @Override
            public String b() {
                return "INSERT OR ABORT INTO `design_qr` (`id`,`uuId`,`uuIdQR`,`codeDesign`,`createDatetime`,`updatedDateTime`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void d(f_2 statement, Object entity) {
                bindAll(statement, (DesignQREntityModel) entity);
            }
        };
        this.updateAdapter = new d_2(database) {
            @Override
            public String b() {
                return "UPDATE OR ABORT `design_qr` SET `id` = ?,`uuId` = ?,`uuIdQR` = ?,`codeDesign` = ?,`createDatetime` = ?,`updatedDateTime` = ? WHERE `id` = ?";
            }

            @Override
            public void d(f_2 statement, Object entity) {
                DesignQREntityModel design = (DesignQREntityModel) entity;
                bindAll(statement, design);
                statement.X(7, design.id);
            }
        };
        this.deletionAdapter = new d_2(database) {
            @Override
            public String b() {
                return "DELETE FROM `design_qr` WHERE `id` = ?";
            }

            @Override
            public void d(f_2 statement, Object entity) {
                statement.X(1, ((DesignQREntityModel) entity).id);
            }
        };
    }

    private static void bindText(f_2 statement, int index, String value) {
        if (value == null) {
            statement.G0(index);
        } else {
            statement.w(index, value);
        }
    }

    private static void bindAll(f_2 statement, DesignQREntityModel design) {
        statement.X(1, design.id);
        bindText(statement, 2, design.uuId);
        bindText(statement, 3, design.uuIdQR);
        bindText(statement, 4, design.codeDesign);
        bindText(statement, 5, design.createDatetime);
        bindText(statement, 6, design.updatedDateTime);
    }

    /** Runs one write in a transaction, as the other DAOs do. */
    private void write(Runnable write) {
        this.db.b();
        this.db.c();
        try {
            write.run();
            this.db.m();
        } finally {
            this.db.j();
        }
    }

    @Override
    public void insert(DesignQREntityModel... designs) {
        write(() -> this.insertionAdapter.f(designs));
    }

    @Override
    public void update(DesignQREntityModel... designs) {
        write(() -> this.updateAdapter.e(designs));
    }

    @Override
    public void delete(DesignQREntityModel... designs) {
        write(() -> this.deletionAdapter.e(designs));
    }

    @Override
    public DesignQREntityModel getByUuIdQR(String uuIdQR) {
        p_2 statement = p_2.e(1, "Select * FROM design_qr WHERE uuIdQR = ?");
        if (uuIdQR == null) {
            statement.G0(1);
        } else {
            statement.w(1, uuIdQR);
        }
        this.db.b();
        Cursor cursor = l_2.p(this.db, statement);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            DesignQREntityModel design = new DesignQREntityModel();
            design.id = cursor.getInt(c_2.j(cursor, "id"));
            design.uuId = cursor.getString(c_2.j(cursor, "uuId"));
            design.uuIdQR = cursor.getString(c_2.j(cursor, "uuIdQR"));
            design.codeDesign = cursor.getString(c_2.j(cursor, "codeDesign"));
            design.createDatetime = cursor.getString(c_2.j(cursor, "createDatetime"));
            design.updatedDateTime = cursor.getString(c_2.j(cursor, "updatedDateTime"));
            return design;
        } finally {
            cursor.close();
            statement.g();
        }
    }
}
