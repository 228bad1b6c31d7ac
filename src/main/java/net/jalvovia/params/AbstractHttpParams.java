/*
 * Adds typed int and boolean accessors on top of the untyped getParameter and setParameter that
 * subclasses supply; the setters return this so calls can be chained.
 */
package net.jalvovia.params;

/**
 * Base implementation permitting easy access to primitive-value parameters.
 */
@Deprecated
public abstract class AbstractHttpParams implements HttpParams {

    /**
     * A missing value gives defaultValue. A stored value must be an Integer, or the cast throws
     * ClassCastException. The arguments come as (default, name), unlike setParameter's (name,
     * value).
     */
    public final int getIntParameter(int defaultValue, String name) {
        Object param = getParameter(name);
        return (param == null) ? defaultValue : (Integer) param;
    }


    public final AbstractHttpParams setIntParameter(int value, String name) {
        setParameter(name, Integer.valueOf(value));
        return this;
    }


    @Override
    public final AbstractHttpParams setBooleanParameter(String name, boolean value) {
        setParameter(name, value ? Boolean.TRUE : Boolean.FALSE);
        return this;
    }
}
