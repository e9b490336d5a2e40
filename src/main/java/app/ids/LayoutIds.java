/*
 * Holds two int ids assigned in a static block, so they aren't compile-time constants.
 */
package app.ids;

public abstract class LayoutIds {

    static {
        primaryLayoutId = 2131427330;
        secondaryLayoutId = 2131427381;
    }

    public static final int primaryLayoutId;

    public static final int secondaryLayoutId;

}
