package flow;

/**
 * A marker subtype: it adds nothing beyond collect from ReadonlyFlow.
 */
public interface StateFlow<T> extends ReadonlyFlow<T> {
    // StateFlow does not have additional methods
}
