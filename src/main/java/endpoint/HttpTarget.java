/*
 * Marker Target subtype that Endpoint wraps in TunnelTargetWrapper.
 */
package endpoint;

@Deprecated
public interface HttpTarget extends Target {}
