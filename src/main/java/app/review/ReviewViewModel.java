/*
 * Keeps the GeneralModel shown on the review screen and fills in its history fields from the
 * database by UUID.
 */
package app.review;

import rentatra.co.qrscanner.helper.SQLiteHelper;
import rentatra.co.qrscanner.model.EnumFragmentType;
import rentatra.co.qrscanner.model.GeneralModel;
import rentatra.co.qrscanner.model.HistoryModel;
import rentatra.co.qrscanner.model.ItemNavigation;
import rentatra.co.qrscanner.viewmodel.BaseViewModel;

public final class ReviewViewModel extends BaseViewModel<ItemNavigation> {
    public GeneralModel model = new GeneralModel();

    /**
     * Acts only while the model's id is 0, so it does nothing once an id is set. It marks the
     * model as a history item, clears its note and copies the history row's id. When no row or id
     * is found the id stays 0, so a later call queries the database again.
     */
    public final void loadHistoryItem(String str) {
        if (this.model.getId() == 0) {
            HistoryModel itemByUUIdOfHistory = SQLiteHelper.INSTANCE.getItemByUUIdOfHistory(str);
            this.model.setFragmentType(EnumFragmentType.HISTORY);
            this.model.setNoted("");
            GeneralModel generalModel = this.model;
            int historyId = 0;
            if (itemByUUIdOfHistory != null) {
                Integer id = itemByUUIdOfHistory.getId();
                if (id != null) {
                    historyId = id;
                }
            }
            generalModel.setId(historyId);
        }
    }

    public final GeneralModel getModel() {
        return this.model;
    }
}
