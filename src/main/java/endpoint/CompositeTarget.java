/*
 * Marker class combining SocketTarget and Target, with no state or behaviour.
 */
package endpoint;

@Deprecated
public final class CompositeTarget implements SocketTarget, Target {}
