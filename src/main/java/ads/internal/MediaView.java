/*
 * FrameLayout subclass built from a Context alone, which it hands to FrameLayout; it also accepts
 * a scale type and media data.
 */
package ads.internal;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import media.MediaData;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
    }

    public void setMediaContent(MediaData media) {
    }
}
