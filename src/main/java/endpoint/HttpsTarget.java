/*
 * Marker SocketTarget subtype that Endpoint wraps in TunnelSocketTarget.
 */
package endpoint;

@Deprecated
public interface HttpsTarget extends SocketTarget {}
