package results;

/**
 * The Kotlin runtime's Unit, the value of a function that returns nothing.
 */
public final class UnitHolder {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private UnitHolder() {}
}
