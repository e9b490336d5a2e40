package com.google.mlkit.vision.barcode;

import com.google.mlkit.common.sdkinternal.MLTaskExecutor;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stands in for ML Kit's BarcodeScanning (barcode-scanning, which decodes in Android-native
 * code): the decoding is handed on to ZXing, every format it reads, several codes per image.
 */
public class BarcodeScanning {

    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient() {
        return image -> MLTaskExecutor.scheduleCallable(() -> scan(image));
    }

    private static List<Barcode> scan(InputImage image) {
        BufferedImage upright = image.toUprightImage();
        int w = upright.getWidth();
        int h = upright.getHeight();
        int[] pixels = upright.getRGB(0, 0, w, h, null, 0, w);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
        List<Barcode> barcodes = new ArrayList<>();
        try {
            for (Result result : new GenericMultipleBarcodeReader(new MultiFormatReader())
                    .decodeMultiple(bitmap, Map.of(DecodeHintType.TRY_HARDER, Boolean.TRUE))) {
                barcodes.add(new Barcode(result));
            }
        } catch (NotFoundException none) {
            // No code in the image: an empty list, as ML Kit gives.
        }
        return barcodes;
    }
}
