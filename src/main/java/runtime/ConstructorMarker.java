package runtime;

/**
 * The last parameter of a constructor that fills in defaults, as the Kotlin runtime's
 * DefaultConstructorMarker: never passed a value.
 */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
