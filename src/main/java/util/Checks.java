package util;

/**
 * Null and equality checks for the model classes, made the way Kotlin's Intrinsics makes them.
 */
public final class Checks {

    private Checks() {
    }

    public static void requireNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
