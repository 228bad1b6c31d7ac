/*
 * Supplies section headers for the history list. Consecutive items with the same category id form
 * one section, and each section begins with an inflated header view that shows the category name.
 * Headers scroll away with the list instead of staying pinned at the top.
 */
package app.historylist;

import rentatra.co.qrscanner.ui.history.HistoryFragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jaychang.srv.decoration.SimpleSectionHeaderProvider;

import checks.NullChecks;

import rentatra.co.qrscanner.free.innovation.R;
import rentatra.co.qrscanner.model.HistoryModel;

public final class HistorySectionHeader extends SimpleSectionHeaderProvider {
    public final HistoryFragment owner;

    public HistorySectionHeader(HistoryFragment historyFragment) {
        this.owner = historyFragment;
    }

    @Override
    public final View getSectionHeaderView(Object obj, int position) {
        HistoryModel history = (HistoryModel) obj;
        NullChecks.checkNotNullParameter("history", history);
        // Inflating with a null parent and attachToRoot false returns the header's own root view,
        // which the list library then places itself.
        View view = LayoutInflater.from(this.owner.getActivity()).inflate(R.layout.history_item_header, null, false);
        NullChecks.checkNotNullExpressionValue("from(context).inflate(R.\u2026item_header, null, false)", view);
        View headerView = view.findViewById(R.id.tvHeader);
        NullChecks.checkNotNullExpressionValue("view.findViewById<TextView?>(R.id.tvHeader)", headerView);
        ((TextView) headerView).setText(history.getCategoryName());
        return view;
    }

    @Override
    public final boolean isSameSection(Object obj, Object other) {
        HistoryModel history = (HistoryModel) obj;
        HistoryModel nextHistory = (HistoryModel) other;
        NullChecks.checkNotNullParameter("history", history);
        NullChecks.checkNotNullParameter("nextHistory", nextHistory);
        // Categories are compared by id, so two items with the same category name but different
        // ids start separate sections.
        return history.getCategoryId() == nextHistory.getCategoryId();
    }

    @Override
    public final boolean isSticky() {
        return false;
    }
}
