package net.jalvovia.params;

/**
 * Interface for an HTTP parameter collection.
 */
@Deprecated
public interface HttpParams {


    /**
     * Returns null when the name has no value.
     */
    Object getParameter(String name);


    /**
     * Returns the collection itself so calls can be chained.
     */
    HttpParams setParameter(String name, Object value);


    /**
     * Returns AbstractHttpParams rather than HttpParams.
     */
    AbstractHttpParams setBooleanParameter(String name, boolean value);
}
