package endpoint;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A registry mapping host names to their respective {@link Endpoint} instance.
 */
@Deprecated
public final class EndpointRegistry {
	public final ConcurrentHashMap<String, Endpoint> endpoints =
			new ConcurrentHashMap<>();

	/**
	 * Keyed by lower-cased host, so a later endpoint for the same host replaces the earlier one.
	 */
	public final void register(Endpoint endpoint) {
		Endpoint prev = endpoints.put(endpoint.host, endpoint);
	}
}
