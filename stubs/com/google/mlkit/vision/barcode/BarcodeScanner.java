package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;

/** Stands in for ML Kit's BarcodeScanner (barcode-scanning): finds the codes in an image. */
public interface BarcodeScanner {

    /** The codes found, none when the image holds none. */
    Task<List<Barcode>> process(InputImage image);
}
