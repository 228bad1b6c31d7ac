/*
 * Serializable holder for one category title; the constructor rejects a null title, but the public
 * field can still be reassigned afterwards.
 */
package app.garravia;

import java.io.Serializable;

import checks.NullChecks;

public final class CategoryItem implements Serializable {
    public String title;

    public CategoryItem(String title) {
        super();
        NullChecks.checkNotNullParameter("title", (Object)title);
        this.title = title;
    }
}
