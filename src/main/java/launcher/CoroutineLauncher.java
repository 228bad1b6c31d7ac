package launcher;

/**
 * The start of a suspend lambda's body, as the Kotlin runtime's throwOnFailure: a failed result
 * is thrown.
 */
public final class CoroutineLauncher {
    private CoroutineLauncher() {
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
