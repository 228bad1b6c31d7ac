/*
 * Loads saved codes from SQLiteHelper and arranges them into one flat list grouped into sections
 * for the list screen. Categories come from the distinct createType values, and the first stored
 * item's type becomes the default section. The result lists favorites first, then non-favorite
 * items of the default type, then non-favorite items of the other types, each tagged with the
 * TypeCategories that forms its section. loadItems both returns this list and replaces saveList,
 * which countChecked reads, so counts reflect the last load.
 */
package app.savelist;

import storage.StorageUtils;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rentatra.co.qrscanner.helper.SQLiteHelper;
import rentatra.co.qrscanner.model.DesignQRModel;
import rentatra.co.qrscanner.model.EnumImage;
import rentatra.co.qrscanner.model.SaveModel;
import rentatra.co.qrscanner.model.TypeCategories;
import rentatra.co.qrscanner.viewmodel.BaseViewModel;

import app.auth.AppUtils;

import checks.NullChecks;

import crop.CropImageHelper;

import kotlin.collections.CollectionsKt;

public final class SaveListViewModel extends BaseViewModel<TypeCategories> {

    public final String tag = SaveListViewModel.class.getName();
    /**
     * Next id to hand to a category; it is reset to 1 on each load because ids 0 and -1 are taken
     * by the default and favorite sections.
     */
    public int categoryCount;
    public ArrayList categories = new ArrayList();

    public ArrayList<SaveModel> saveList = new ArrayList<>();

    /**
     * Section given to every favorite item; its id of -1 keeps it apart from the default section
     * (0) and from built categories (1 and up).
     */
    public TypeCategories favoriteCategory;

    /**
     * First item from the last non-empty load; its createType defines the default section. Before
     * any load it is a blank SaveModel.
     */
    public SaveModel defaultSave;

    public SaveListViewModel() {
        this.defaultSave = new SaveModel();
        this.favoriteCategory = new TypeCategories(-1, "Favorite");
    }

    /**
     * Counts items in the last loaded list whose checked flag is set; it returns 0 before the
     * first load.
     */
    public final int countChecked() {
        int result = 0;
        for (Object element : this.saveList) {
            if (((SaveModel) element).isChecked()) result++;
        }
        return result;
    }

    public final ArrayList<SaveModel> loadItems() {
        List items = SQLiteHelper.INSTANCE.getSaveList();
        AppUtils app = AppUtils.INSTANCE;
        new Gson().toJson(items);
        app.getClass();
        new Gson().toJson(items);

        // Keyed by createType, so items of the same type collapse into one entry; only the keys
        // are used, and the map's iteration order decides the category ids.
        HashMap<String, SaveModel> hashMap1 = new HashMap<>();
        for (Object element : items) {
            SaveModel save = (SaveModel) element;
            hashMap1.put(save.getCreateType(), save);
        }

        this.categories.clear();
        // For example, types A, B and C get ids 1, 2 and 3 in map iteration order.
        this.categoryCount = 1;
        for (Map.Entry entry : hashMap1.entrySet()) {
            String key = (String) entry.getKey();
            this.categories.add(new TypeCategories(this.categoryCount, key));
            this.categoryCount++;
        }

        // The list is read from the database again; the sections are built from this second read,
        // not from items.
        List rawItems = SQLiteHelper.INSTANCE.getSaveList();
        ArrayList defaultList = new ArrayList();
        ArrayList newArray = new ArrayList();
        // An empty store leaves defaultSave unchanged and the default section empty.
        if (rawItems.size() > 0) {
            this.defaultSave = (SaveModel) rawItems.get(0);
            for (Object element : rawItems) {
                SaveModel accounts = (SaveModel) element;
                String a_key = accounts.getCreateType();
                SaveModel defItem = this.defaultSave;
                String b_key = defItem != null ? defItem.getCreateType() : null;
                if (NullChecks.areEqual(a_key, b_key)) {
                    // Favorites are left out here because they are added through the favorite
                    // query below; an item whose favorite flag is null also fails this check, and
                    // the later loop skips it the same way.
                    if (NullChecks.areEqual(accounts.getFavorite(), Boolean.FALSE)) {
                        accounts.setTypeCategories(new TypeCategories(0, this.defaultSave != null ? this.defaultSave.getCreateType() : null));
                        defaultList.add(accounts);
                    }
                }
            }
        }

        // Sorting ascending and then reversing gives newest first; for example, update times 10,
        // 30 and 20 become 30, 20 and 10.
        if (defaultList.size() > 1) {
            CollectionsKt.sortWith(defaultList, new UpdatedTimeAscComparator());
        }
        Collections.reverse(defaultList);
        ArrayList newList = new ArrayList();
        List saveFavoriteAuth = SQLiteHelper.INSTANCE.getSaveFavoriteItemList(true);
        for (Object element : saveFavoriteAuth) {
            SaveModel item = (SaveModel) element;
            item.setTypeCategories(this.favoriteCategory);
            newList.add(item);
        }
        if (newList.size() > 1) {
            CollectionsKt.sortWith(newList, new UpdatedTimeComparator());
        }
        Collections.reverse(newList);

        AppUtils appUtils = AppUtils.INSTANCE;
        new Gson().toJson(newList);
        appUtils.getClass();
        new Gson().toJson(defaultList);
        new Gson().toJson(this.defaultSave);

        // Items of the default type are skipped because they were already placed in the default
        // section; the remaining items are added in category order, then database order.
        for (Object element2 : this.categories) {
            TypeCategories metadata = (TypeCategories) element2;
            for (Object element3 : rawItems) {
                SaveModel icon = (SaveModel) element3;
                if (NullChecks.areEqual(metadata.getType(), icon.getCreateType())) {
                    String type = metadata.getType();
                    SaveModel defItem2 = this.defaultSave;
                    String defaultType = defItem2 != null ? defItem2.getCreateType() : null;
                    if (!NullChecks.areEqual(type, defaultType)) {
                        if (NullChecks.areEqual(icon.getFavorite(), Boolean.FALSE)) {
                            icon.setTypeCategories(metadata);
                            newArray.add(icon);
                        }
                    }
                }
            }
        }
        // Items of one section must sit next to each other, because the header provider starts a
        // new header whenever adjacent items' category ids differ.
        newList.addAll(defaultList);
        newList.addAll(newArray);
        this.saveList.clear();
        this.saveList.addAll(newList);
        AppUtils appUtils2 = AppUtils.INSTANCE;
        new Gson().toJson(this.saveList);
        appUtils2.getClass();
        return newList;
    }

    /**
     * Deletes the item's QR and logo image files, clears cached design data when a design record
     * exists, and then deletes the design record. A null item or uuid skips the file steps, but
     * getDesignQR and onDelete still run with a null id.
     */
    public static final void deleteSaveItem(SaveListViewModel viewModel, SaveModel item) {
        viewModel.getClass();
        String uid = item != null ? item.getUuId() : null;
        if (uid != null) {
            File f = StorageUtils.getImageFile(uid, EnumImage.QR_CODE);
            if (f != null) {
                f.delete();
            }
        }
        String uid2 = item != null ? item.getUuId() : null;
        if (uid2 != null) {
            File f2 = StorageUtils.getImageFile(uid2, EnumImage.LOGO);
            if (f2 != null) {
                f2.delete();
            }
        }
        SQLiteHelper instance = SQLiteHelper.INSTANCE;
        String uid3 = item != null ? item.getUuId() : null;
        DesignQRModel designQR = instance.getDesignQR(uid3);

        AppUtils app = AppUtils.INSTANCE;
        if (designQR != null) {
            CropImageHelper.removeDesignCache(designQR);
        }
        app.getClass();
        instance.onDelete(designQR);
    }
}
