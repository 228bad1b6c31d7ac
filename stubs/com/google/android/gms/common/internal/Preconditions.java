// Stand-in for Google sign-in: f checks a string is not empty, b checks an argument.
package com.google.android.gms.common.internal;

public final class Preconditions {
    private Preconditions() {}

    public static String f(String value) {
        if (value == null || value.isEmpty()) throw new IllegalArgumentException("Given String is empty or null");
        return value;
    }

    public static void b(boolean condition, Object message) {
        if (!condition) throw new IllegalArgumentException(String.valueOf(message));
    }
}
