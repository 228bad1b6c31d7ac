package pool;

/**
 * The connection limits of a pool; it declares no method, so an empty body implements it.
 */
@Deprecated
public interface PoolLimits {}
