package com.google.mlkit.vision.common;

import android.graphics.Bitmap;

import java.awt.image.BufferedImage;

/**
 * Stands in for ML Kit's InputImage (vision-common): a bitmap and the rotation that turns it
 * upright.
 */
public class InputImage {

    private final Bitmap bitmap;
    private final int rotationDegrees;

    private InputImage(Bitmap bitmap, int rotationDegrees) {
        this.bitmap = bitmap;
        this.rotationDegrees = rotationDegrees;
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        // Any angle is accepted here: -90 becomes 270, while 45 stays 45 and is then left unturned
        // by toUprightImage. ML Kit accepts only 0, 90, 180 and 270.
        return new InputImage(bitmap, ((rotationDegrees % 360) + 360) % 360);
    }

    /** Not in ML Kit's API: the pixels turned upright, as the tools (tesseract, ZXing) read them. */
    public BufferedImage toUprightImage() {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        boolean sideways = rotationDegrees == 90 || rotationDegrees == 270;
        BufferedImage image = new BufferedImage(sideways ? h : w, sideways ? w : h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = overWhite(pixels[y * w + x]);
                // Clockwise rotation by rotationDegrees.
                switch (rotationDegrees) {
                    case 90: image.setRGB(h - 1 - y, x, p); break;
                    case 180: image.setRGB(w - 1 - x, h - 1 - y, p); break;
                    case 270: image.setRGB(y, w - 1 - x, p); break;
                    default: image.setRGB(x, y, p);
                }
            }
        }
        return image;
    }

    // Transparent pixels read as the white of a page, not as black.
    private static int overWhite(int argb) {
        int a = argb >>> 24;
        int r = ((argb >> 16 & 0xff) * a + 255 * (255 - a)) / 255;
        int g = ((argb >> 8 & 0xff) * a + 255 * (255 - a)) / 255;
        int b = ((argb & 0xff) * a + 255 * (255 - a)) / 255;
        return r << 16 | g << 8 | b;
    }
}
