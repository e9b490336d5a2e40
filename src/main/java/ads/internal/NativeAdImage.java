/*
 * Abstract image description whose subclasses supply a drawable, scale, Uri, width and height.
 */
package ads.internal;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public abstract class NativeAdImage {
    public abstract Drawable getDrawable();
    public abstract double getScale();
    public abstract Uri getUri();
    public abstract int getWidth();
    public abstract int getHeight();
}
