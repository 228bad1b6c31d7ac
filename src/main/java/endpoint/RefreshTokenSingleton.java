package endpoint;

/**
 * Holds a SocketTarget so that an Endpoint can keep it as its Target.
 */
@Deprecated
public class RefreshTokenSingleton implements Target {
	public final SocketTarget socketTarget;

	public RefreshTokenSingleton(SocketTarget socketTarget) {
		this.socketTarget = socketTarget;
	}
}
