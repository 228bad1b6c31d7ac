/*
 * Holds an HttpTarget so it can be used wherever a TunnelTarget is expected.
 */
package endpoint;

@Deprecated
public final class TunnelTargetWrapper implements TunnelTarget {
	public final HttpTarget httpTarget;

	public TunnelTargetWrapper(HttpTarget httpTarget) {
		this.httpTarget = httpTarget;
	}
}
