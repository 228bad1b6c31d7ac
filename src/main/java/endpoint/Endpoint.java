package endpoint;

import java.util.Locale;

import app.utils.HistoryMapper;

import app.view.util.ViewHelper;

/**
 * An object representing a target address. An {@link Endpoint} is made of an host name,
 * a port number and a {@link Target}.
 */
@Deprecated
public final class Endpoint {
	public final String host;
	public final int port;

	public final boolean tunneled;
	public final Target target;

	/**
	 * Creates a new endpoint.
	 *
	 * @param host   The host name
	 * @param target The remote {@link SocketTarget}
	 * @param port   The port number
	 */
	@Deprecated
	public Endpoint(String host, SocketTarget target, int port) {
		// Ports must be 1 through 65535 (0xFFFF); zero and negative values are rejected.
		HistoryMapper.checkArgument("Port is invalid", port > 0 && port <= 0xFFFF);
		// A fixed locale makes lower-casing independent of the device setting, so equal hosts
		// compare and hash alike.
		this.host = host.toLowerCase(Locale.ENGLISH);
		// An HttpsTarget becomes a tunneled TunnelSocketTarget; any other socket target is wrapped
		// untunneled.
		if (target instanceof HttpsTarget) {
			this.target = new TunnelSocketTarget((HttpsTarget) target);
			this.tunneled = true;
		} else {
			this.target = new RefreshTokenSingleton(target);
			this.tunneled = false;
		}
		this.port = port;
	}

	public Endpoint(String host, int port, Target target) {
		HistoryMapper.checkArgument("Port is invalid", port > 0 && port <= 0xFFFF);
		this.host = host.toLowerCase(Locale.ENGLISH);
		this.port = port;

		// A TunnelTarget is kept as given, an HttpTarget is wrapped and tunneled, and anything
		// else stays untunneled.
		if (target instanceof TunnelTarget) {
			tunneled = true;
			this.target = target;
		} else if (target instanceof HttpTarget) {
			tunneled = true;
			this.target = new TunnelTargetWrapper((HttpTarget) target);
		} else {
			tunneled = false;
			this.target = target;
		}
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Endpoint)) return false;

		final Endpoint that = (Endpoint) o;
		// Target is not compared, so endpoints that differ only in target are equal.
		return host.equals(that.host) && port == that.port && tunneled == that.tunneled;
	}

	@Override
	public int hashCode() {
		return 37 * ViewHelper.combineHash(629 + port, host) + (tunneled ? 1 : 0);
	}

	/**
	 * Filled by toString on first use and returned from then on.
	 */
	public String label;
	/**
	 * Returns a string representation of this endpoint as host:port.
	 */
	@Override
	public String toString() {
		if (label == null)
			label = host + ":" + Integer.toString(port);

		return label;
	}
}
