package endpoint;

/**
 * The kind of target an Endpoint reaches; the marker types of this package extend it.
 */
@Deprecated
public interface Target {}
