/*
 * Marker Target that Endpoint marks tunneled without wrapping it.
 */
package endpoint;

@Deprecated
public interface TunnelTarget extends Target {}
