package v5;

/**
 * The result of a function that gives nothing back, as the Kotlin runtime's Unit.
 */
public final class UnitHolder {
    public static final UnitHolder INSTANCE = new UnitHolder();

    private UnitHolder() {
    }
}
