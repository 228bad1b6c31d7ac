/*
 * Passes an HttpsTarget to its superclass and also keeps it as secureTarget, typed as a
 * TunnelTarget.
 */
package endpoint;

@Deprecated
public final class TunnelSocketTarget extends RefreshTokenSingleton implements TunnelTarget {
	public final HttpsTarget secureTarget;

	public TunnelSocketTarget(HttpsTarget target) {
		super(target);
		this.secureTarget = target;
	}
}
