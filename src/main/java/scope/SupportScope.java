package scope;

/**
 * The scope a suspend lambda runs in, as kotlinx.coroutines' CoroutineScope.
 */
public interface SupportScope {
}
