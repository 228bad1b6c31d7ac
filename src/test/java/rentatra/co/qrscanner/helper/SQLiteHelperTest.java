/*
 * Drives SQLiteHelper's static and INSTANCE methods against the Room database for history items,
 * saved items and QR designs. The tests cover insert, read-back, filtered lists and delete.
 * onInsert is used both to add a row and to update it: a model read back with its id is inserted
 * again, and the list sizes show that no second row appears. The last test closes the shared
 * database and opens the same file through a new Room builder to check the stored schema and data.
 */
package rentatra.co.qrscanner.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import rentatra.co.qrscanner.AppTest;
import rentatra.co.qrscanner.common.entities.InstanceGenerator;
import rentatra.co.qrscanner.model.DesignQRModel;
import rentatra.co.qrscanner.model.HistoryModel;
import rentatra.co.qrscanner.model.SaveModel;

/**
 * The store as the app calls it.
 */
public class SQLiteHelperTest extends AppTest {
    @Test
    public void historyItemIsWrittenReadBackUpdatedListedAndDeleted() {
        HistoryModel scan = new HistoryModel();
        scan.setCode("https://example.com");
        scan.setUrl("https://example.com");
        scan.setCreateType("URI");
        scan.setTextProductIdISNB("text column");
        scan.setLat(null);
        scan.setFavorite(null);
        SQLiteHelper.onInsert(scan);

        HistoryModel stored = SQLiteHelper.INSTANCE.getItemByUUIdOfHistory(scan.getUuId());
        assertNotNull(stored);
        // A positive id shows that the database assigned the row id, and the update time must come
        // back unchanged.
        assertTrue(stored.getId() > 0);
        assertEquals("https://example.com", stored.getCode());
        assertEquals("URI", stored.getCreateType());
        assertEquals("text column", stored.getTextProductIdISNB());
        assertEquals(scan.getUpdatedDateTime(), stored.getUpdatedDateTime());
        // Nulls in NOT NULL columns are stored as 0 and false.
        assertEquals(0.0, stored.getLat(), 0.0);
        assertFalse(stored.getFavorite());

        stored.setNoted("a note");
        stored.setSynced(true);
        // The read-back row carries its id, so inserting it again updates it in place: there is
        // still one entry, and it shows the new note.
        SQLiteHelper.onInsert(stored);
        assertEquals(1, SQLiteHelper.getHistoryList().size());
        assertEquals("a note", SQLiteHelper.getHistoryList().get(0).getNoted());
        // The boolean argument filters on the synced flag; once synced is true the row is listed
        // under true and not under false.
        assertEquals(1, SQLiteHelper.INSTANCE.getHistoryList(true).size());
        assertEquals(0, SQLiteHelper.INSTANCE.getHistoryList(false).size());

        SQLiteHelper.onDelete(stored);
        assertNull(SQLiteHelper.INSTANCE.getItemByUUIdOfHistory(scan.getUuId()));
    }

    @Test
    public void savedItemsAreListedNewestFirstByFavouriteAndSyncStateAndDeleted() {
        SaveModel older = new SaveModel();
        older.setCode("first");
        // The explicit update times decide the order: the list is newest first, so the later item
        // is at index 0 and the older one at index 1.
        older.setUpdatedDateTime("2024-01-01 10:00:00");
        SaveModel newer = new SaveModel();
        newer.setCode("second");
        newer.setFavorite(true);
        newer.setUpdatedDateTime("2024-01-02 10:00:00");
        SQLiteHelper.onInsert(older);
        SQLiteHelper.onInsert(newer);

        List<SaveModel> all = SQLiteHelper.INSTANCE.getSaveList();
        assertEquals(2, all.size());
        assertEquals("second", all.get(0).getCode());
        assertEquals(newer.getUuId(), all.get(0).getUuId());
        // Only the newer item is a favourite, so the favourite filter returns just that item.
        List<SaveModel> favourites = SQLiteHelper.INSTANCE.getSaveFavoriteItemList(true);
        assertEquals(1, favourites.size());
        assertEquals("second", favourites.get(0).getCode());

        SaveModel first = all.get(1);
        first.setSynced(true);
        // Marking the older item synced and inserting it again puts it in the synced list of one,
        // while the full list still holds two.
        SQLiteHelper.onInsert(first);
        assertEquals(1, SQLiteHelper.INSTANCE.getSaveList(true).size());
        assertEquals(2, SQLiteHelper.INSTANCE.getSaveList().size());

        SQLiteHelper.onDelete(first);
        assertEquals(1, SQLiteHelper.INSTANCE.getSaveList().size());
        assertEquals("second", SQLiteHelper.INSTANCE.getSaveList().get(0).getCode());
    }

    @Test
    public void aCodeHasOneDesignFoundByItsUuid() {
        DesignQRModel design = new DesignQRModel();
        design.setUuIdQR("code-uuid");
        design.setCodeDesign("{\"color\":1}");
        SQLiteHelper.onInsert(design);
        DesignQRModel again = new DesignQRModel();
        again.setUuIdQR("code-uuid");
        again.setCodeDesign("{\"color\":2}");
        // Both designs share a uuIdQR, and the lookup must return the content of the later insert.
        SQLiteHelper.onInsert(again);

        DesignQRModel stored = SQLiteHelper.INSTANCE.getDesignQR("code-uuid");
        assertEquals("{\"color\":2}", stored.getCodeDesign());
        // An unknown uuid gives null rather than an exception.
        assertNull(SQLiteHelper.INSTANCE.getDesignQR("other"));
        // Designs live in their own table, not among the saved codes.
        assertEquals(0, SQLiteHelper.INSTANCE.getSaveList().size());

        SQLiteHelper.onDelete(stored);
        assertNull(SQLiteHelper.INSTANCE.getDesignQR("code-uuid"));
        // The cast selects the DesignQRModel overload of onDelete, and deleting null must return
        // without throwing.
        SQLiteHelper.onDelete((DesignQRModel) null);
    }

    @Test
    public void theSchemaCheckPassesWhenTheFileIsOpenedAgain() {
        SaveModel saved = new SaveModel();
        saved.setCode("kept");
        SQLiteHelper.onInsert(saved);
        // Closing the shared instance first means the row counted below is read from the file
        // saved under InstanceGenerator.NAME by a separate connection.
        InstanceGenerator.getInstance(RuntimeEnvironment.getApplication()).close();

        // allowMainThreadQueries is required because the DAO is called on the test's main thread,
        // where Room otherwise throws IllegalStateException.
        InstanceGenerator reopened = Room.databaseBuilder(RuntimeEnvironment.getApplication(), InstanceGenerator.class, InstanceGenerator.NAME)
                .allowMainThreadQueries().build();
        // Opening validates all three tables against the expected schema, or throws.
        assertEquals(1, reopened.saveDao().getAll().size());
        reopened.close();
    }
}
