/*
 * Wraps a Class in a ClassRef whose initialize runs the class's static initialisers through
 * Class.forName with initialize set to true and the class's own loader.
 */
package app.garravia;

/**
 * Class references of the Kotlin runtime.
 */
public final class ReflectionHelper {
    private ReflectionHelper() {}

    public static ClassRef kotlinClass(Class<?> type) {
        return new ClassRef(type);
    }

    public static final class ClassRef {
        public final Class<?> type;

        ClassRef(Class<?> type) {
            this.type = type;
        }

        /** Makes sure the class is initialised. */
        public void initialize() {
            try {
                Class.forName(type.getName(), true, type.getClassLoader());
            } catch (ClassNotFoundException e) {
                // The checked exception leaves as an unchecked IllegalStateException.
                throw new IllegalStateException(e);
            }
        }
    }
}
