/*
 * Makes get, set and clone lock on the instance, so the typed accessors inherited from
 * AbstractHttpParams, which call these methods, are serialized as well.
 */
package net.jalvovia.params;

@Deprecated
public final class SynchronizedHttpParams extends BasicHttpParams {


    @Override
    public final synchronized HttpParams setParameter(String name, Object param) {
        super.setParameter(name, param);
        return this;
    }


    @Override
    public final synchronized Object getParameter(String name) {
        return super.getParameter(name);
    }


    @Override
    public final synchronized Object clone() throws CloneNotSupportedException {
        // The copy is also a SynchronizedHttpParams, so filling it through setParameter takes the
        // copy's own lock.
        return super.clone();
    }
}
