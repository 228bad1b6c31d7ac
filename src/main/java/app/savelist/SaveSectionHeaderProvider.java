/*
 * Supplies non-sticky section headers for the save list. Two adjacent items share a section when
 * their category ids match, and the header for each section is inflated from the item passed in
 * and shows that item's category name. Headers are inflated through the fragment's activity, so
 * the fragment must be attached while headers are built.
 */
package app.savelist;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jaychang.srv.decoration.SimpleSectionHeaderProvider;

import rentatra.co.qrscanner.free.innovation.R;
import rentatra.co.qrscanner.model.SaveModel;

import checks.NullChecks;

public final class SaveSectionHeaderProvider extends SimpleSectionHeaderProvider {
    public final SaveListFragment fragment;

    public SaveSectionHeaderProvider(SaveListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final boolean isSameSection(Object obj, Object obj2) {
        SaveModel save = (SaveModel) obj;
        SaveModel nextSave = (SaveModel) obj2;
        NullChecks.checkNotNullParameter("save", save);
        NullChecks.checkNotNullParameter("nextSave", nextSave);
        // Only the ids are compared, so two categories with the same id but different names fall
        // under one header.
        return save.getCategoryId() == nextSave.getCategoryId();
    }

    @Override
    public final View getSectionHeaderView(Object obj, int position) {
        SaveModel item = (SaveModel) obj;
        NullChecks.checkNotNullParameter("save", item);
        SaveListFragment fragment = this.fragment;
        // With a null root and attachToRoot false, the layout parameters of the header's XML root
        // are not applied.
        View header = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.save_item_header, null, false);
        NullChecks.checkNotNullExpressionValue("from(context).inflate(R.\u2026item_header, null, false)", header);
        View tvHeader = header.findViewById(R.id.tvHeader);
        NullChecks.checkNotNullExpressionValue("view.findViewById(R.id.tvHeader)", tvHeader);
        TextView headerText = (TextView) tvHeader;
        headerText.setText(item.getCategoryName());
        return header;
    }

    @Override
    public final boolean isSticky() {
        return false;
    }
}
