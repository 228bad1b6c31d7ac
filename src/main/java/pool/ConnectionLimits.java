package pool;

import java.util.concurrent.ConcurrentHashMap;

@Deprecated
public final class ConnectionLimits implements PoolLimits {
    public final ConcurrentHashMap<Object, Integer> routes = new ConcurrentHashMap<>();

    /**
     * @param defaultMax default maximum per route; it is checked but not kept
     */
    public ConnectionLimits(int defaultMax) {
        super();
        Args.positive(defaultMax, "Default max per route");
    }

    @Override
    public final String toString() {
        // routes starts empty, so this prints {} until entries are added.
        return routes.toString();
    }
}
