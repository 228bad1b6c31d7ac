// Stand-in for SimpleRecyclerView (not served): the section headers of a list, a header above
// the first cell and above each cell that starts a new section.
package com.jaychang.srv.decoration;

import android.view.View;

public abstract class SimpleSectionHeaderProvider<T> {
    public abstract View getSectionHeaderView(T item, int position);

    public abstract boolean isSameSection(T item, T nextItem);

    public boolean isSticky() {
        return false;
    }
}
