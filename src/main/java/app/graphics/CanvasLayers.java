/*
 * Declares a canvas painter callback and a helper that opens an offscreen layer with the given
 * alpha, returning the save count.
 */
package app.graphics;

import android.graphics.Canvas;

/** Canvas layer helpers implemented in Java. */
public abstract class CanvasLayers {

  public interface CanvasPainter {
    void draw(Canvas canvas);
  }

  public static int saveLayer(
      Canvas canvas, float left, float top, float right, float bottom, int alpha) {
    return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
  }
}
