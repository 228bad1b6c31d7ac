package v5;

/**
 * The Kotlin runtime's Unit under its other name.
 */
public final class m_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private m_2() {
    }
}
