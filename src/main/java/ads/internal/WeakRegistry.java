/*
 * Shares one static WeakHashMap; entries drop once their keys are garbage collected.
 */
package ads.internal;

import java.util.WeakHashMap;

public abstract class WeakRegistry {
    public static final WeakHashMap observers = new WeakHashMap();
}
