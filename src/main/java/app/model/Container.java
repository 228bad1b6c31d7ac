package app.model;

import net.jalvovia.params.c_2;

/**
 * Not synchronized: concurrent first calls to getDelegate may each create a delegate.
 */
public abstract class Container {
    public  ItemList items = new ItemList();

    @Deprecated
    public c_2 delegate = null;

    /**
     * Returns the delegate, creating it on first use.
     */
    @Deprecated
    public final c_2 getDelegate() {
        if (delegate == null)
            delegate = new d8.b_2();
        return this.delegate;
    }
}
