/*
 * Holds a text string with a Paint, an angle and four corner points, and gives value-style
 * equality, hashing and a text form over all seven fields. Nothing here checks that the corners
 * form a rectangle or agree with the angle. Unlike the two model classes beside it, it is not
 * Serializable.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Paint;
import android.graphics.PointF;

public final class TextOverlayData {
    private final float angle;
    private final PointF bottomLeft;
    private final PointF bottomRight;
    private final Paint paint;
    private final String text;
    private final PointF topLeft;
    private final PointF topRight;

    /**
     * Each object argument goes through checkNotNullParameter, which throws on null; the primitive
     * angle does not. The Paint and PointF objects are kept by reference, so later changes made to
     * them elsewhere show through the getters.
     */
    public TextOverlayData(float angle, String text, Paint paint, PointF topLeft, PointF topRight, PointF bottomLeft, PointF bottomRight) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(paint, "paint");
        Intrinsics.checkNotNullParameter(topLeft, "topLeft");
        Intrinsics.checkNotNullParameter(topRight, "topRight");
        Intrinsics.checkNotNullParameter(bottomLeft, "bottomLeft");
        Intrinsics.checkNotNullParameter(bottomRight, "bottomRight");
        this.angle = angle;
        this.text = text;
        this.paint = paint;
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }

    public final float getAngle() {
        return this.angle;
    }

    public final PointF getBottomLeft() {
        return this.bottomLeft;
    }

    public final PointF getBottomRight() {
        return this.bottomRight;
    }

    public final Paint getPaint() {
        return this.paint;
    }

    public final String getText() {
        return this.text;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextOverlayData)) {
            return false;
        }
        TextOverlayData that = (TextOverlayData) other;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which agrees
        // with Float.hashCode, so equal objects hash equally.
        if (Float.compare(this.angle, that.angle) != 0) {
            return false;
        }
        // The remaining fields compare through Intrinsics.areEqual in constructor parameter order.
        if (!Intrinsics.areEqual(this.text, that.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.paint, that.paint)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.topLeft, that.topLeft)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.topRight, that.topRight)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bottomLeft, that.bottomLeft)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bottomRight, that.bottomRight)) {
            return false;
        }
        return true;
    }

    public final PointF getTopLeft() {
        return this.topLeft;
    }

    public final PointF getTopRight() {
        return this.topRight;
    }

    @Override
    public int hashCode() {
        // Folds each field in constructor order, multiplying by 31 before adding the next hash.
        // For example, angle 0.0f has Float.hashCode 0, so the first step gives just the text
        // hash.
        int result = Float.hashCode(this.angle);
        return (((((((((((result * 31) + this.text.hashCode()) * 31) + this.paint.hashCode()) * 31) + this.topLeft.hashCode()) * 31) + this.topRight.hashCode()) * 31) + this.bottomLeft.hashCode()) * 31) + this.bottomRight.hashCode();
    }

    @Override
    public String toString() {
        return "TextOverlayData(angle=" + this.angle + ", text=" + this.text + ", paint=" + this.paint + ", topLeft=" + this.topLeft + ", topRight=" + this.topRight + ", bottomLeft=" + this.bottomLeft + ", bottomRight=" + this.bottomRight + ")";
    }
}
