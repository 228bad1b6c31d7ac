/*
 * Holds one shared PoolLimits instance that overrides nothing from the interface.
 */
package pool;

@Deprecated
public final class Defaults {

    public static final PoolLimits DEFAULT_INSTANCE = new PoolLimits() {
    };

}
