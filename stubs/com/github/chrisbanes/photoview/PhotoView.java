package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stands in for PhotoView (com.github.chrisbanes:PhotoView, not served here): the app only shows
 * images in it, so a plain image view, without pinch zoom.
 */
public class PhotoView extends AppCompatImageView {

    /**
     * Only this constructor is given here, while the library's PhotoView can also be built from a
     * Context alone or with a style attribute.
     */
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
