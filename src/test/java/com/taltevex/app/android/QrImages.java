/*
 * Decodes the QR code in an image file into its text: the file becomes a Bitmap, its ARGB pixels
 * feed a ZXing luminance source binarized by HybridBinarizer, and a QRCodeReader tries each decode
 * hint in turn, returning the first text it reads.
 */
package com.taltevex.app.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.util.Map;

/**
 * Reads the QR code in an image file, as a phone's scanner would. The file must have been drawn in
 * Robolectric's NATIVE graphics mode: the LEGACY mode's canvas draws no pixels.
 */
public final class QrImages {

    public static String read(File image) {
        Bitmap b = BitmapFactory.decodeFile(image.getPath());
        // One int per pixel, row after row; getPixels with a stride equal to the width fills the
        // array with no gaps.
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)));
        // a QR code found in a larger picture, or a file that is just the code (its centre logo can defeat the finder)
        for (DecodeHintType hint : new DecodeHintType[]{DecodeHintType.TRY_HARDER, DecodeHintType.PURE_BARCODE}) {
            try {
                // Each attempt uses a fresh reader and a one-hint map, so PURE_BARCODE runs only
                // after TRY_HARDER has failed.
                return new QRCodeReader().decode(binary, Map.of(hint, true)).getText();
            } catch (ReaderException e) {
                // try the next way
            }
        }
        throw new AssertionError("no QR code in " + image.getName());
    }
}
