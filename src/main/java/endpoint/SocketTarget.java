package endpoint;

/**
 * A target reached over a plain socket; Endpoint wraps it in a RefreshTokenSingleton.
 */
@Deprecated
public interface SocketTarget {}
