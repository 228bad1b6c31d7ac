/*
 * Abstract base holding its own ItemList and a deprecated HTTP parameters delegate that is built
 * lazily.
 */
package app.model;

import net.jalvovia.params.BasicHttpParams;
import net.jalvovia.params.HttpParams;

public abstract class Container {
    public  ItemList items = new ItemList();

    @Deprecated
    public HttpParams delegate = null;

    /**
     * Returns the delegate, creating it on first use.
     */
    @Deprecated
    public final HttpParams getDelegate() {
        // Later calls return the same BasicHttpParams instance until the field is reassigned.
        if (delegate == null)
            delegate = new BasicHttpParams();
        return this.delegate;
    }
}
