/*
 * Builds QR code bitmaps with ZXing: a fixed 200x200 code, a code cropped to its dark area, a code
 * re-framed with a fixed white border, and a logo-stamped code written straight to a JPEG file.
 * The hinted paths encode to a BitMatrix with UTF-8 and a one-module margin, optionally reshape
 * the matrix, then copy it row by row into an int pixel array, opaque black for set and opaque
 * white for clear, which becomes an ARGB_8888 bitmap. Encoding failures return null, or false for
 * the file writer, instead of propagating.
 */
package com.taltevex.app.android.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.io.FileOutputStream;
import java.util.Hashtable;

public class QrCodeUtils {
    private QrCodeUtils() {
    }

    public static Bitmap createQrBitmap(String content) {
        Bitmap bitmap = null;
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            // No hints are passed, so library defaults apply; empty content makes encode throw
            // IllegalArgumentException, which is swallowed and leaves bitmap null.
            BitMatrix bitMatrix = multiFormatWriter.encode(content, BarcodeFormat.QR_CODE, 200, 200);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            bitmap = barcodeEncoder.createBitmap(bitMatrix);
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
        }
        return bitmap;
    }


    public static Bitmap createQrBitmapSized(String content, int width, int height) {
        Bitmap bitmap;
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            // UTF-8 makes non-Latin content encode as UTF-8 bytes rather than in the library's
            // default charset.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level L: these codes are shown small in the share cards, where the denser H code
            // no longer scans.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
            // MARGIN is the quiet zone in modules; ZXing still fills the requested size, scaling
            // modules by a whole factor and centring the remainder as extra white.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix rawMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Cropping drops the quiet zone and that leftover white, so the bitmap is usually
            // smaller than requested: a 25-module code at 200x200 gets 7-pixel modules and crops
            // to 175x175.
            BitMatrix matrix = cropBitMatrix(rawMatrix);
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            // 二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    if (matrix.get(x, y)) {
                        // Index y*w+x is the row-major order setPixels reads with stride w.
                        pixels[y * w + x] = 0xff000000;
                    } else {
                        pixels[y * w + x] = 0xffffffff;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        } catch (Exception e) {
            return null;
        }
        return bitmap;
    }

    public static Bitmap createPaddedQrBitmap(String content, int width, int height) {
        Bitmap bitmap;
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H lets about 30% of the modules be damaged or covered and still decode.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix rawMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // padBitMatrix crops to the dark area and adds 10 white pixels per side, so each
            // dimension is the code's extent plus 20.
            BitMatrix matrix = padBitMatrix(rawMatrix);
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            // 二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * w + x] = 0xff000000;
                    } else {
                        pixels[y * w + x] = 0xffffffff;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        } catch (Exception e) {
            return null;
        }
        return bitmap;
    }

    /**
     * Writes a width x height QR code of content to filePath, with logo (may be null) drawn at
     * the centre at a fifth of the width. Returns whether the file was written.
     */
    public static boolean createQrImage(String content, int width, int height, Bitmap logo, String filePath) {
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            // ZXing returns a matrix at least width x height, so the loops below read only the
            // requested area.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            // A logo with a zero dimension is skipped, which also keeps the scale below from
            // dividing by zero.
            if (logo != null && logo.getWidth() > 0 && logo.getHeight() > 0) {
                // Width 500 and a 200-pixel-wide logo give scale 0.5, so the logo is drawn 100
                // pixels wide.
                float scale = width / 5f / logo.getWidth();
                Canvas canvas = new Canvas(bitmap);
                canvas.save();
                // Scaling about the centre keeps the centred logo centred; save and restore
                // confine the transform to the logo.
                canvas.scale(scale, scale, width / 2f, height / 2f);
                canvas.drawBitmap(logo, (width - logo.getWidth()) / 2f, (height - logo.getHeight()) / 2f, null);
                canvas.restore();
            }
            FileOutputStream out = new FileOutputStream(filePath);
            // The file is JPEG whatever filePath's extension; compress reports whether encoding
            // succeeded.
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            return written;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * getEnclosingRectangle gives left, top, width and height of the set bits, or null for an
     * all-white matrix, which ends in the caller's catch.
     */
    private static BitMatrix padBitMatrix(BitMatrix matrix) {
        int[] bounds = matrix.getEnclosingRectangle(); // 获得有效值

        //计算新的二维矩阵的宽高
        int newWidth = bounds[2] + 20;
        int newHeight = bounds[3] + 20;

        BitMatrix newBitMatrix = new BitMatrix(newWidth, newHeight);
        newBitMatrix.clear();
        // Only the enclosing rectangle is read, so a narrow quiet zone is never overrun.
        for (int i = 0; i < bounds[2]; i++) {
            for (int j = 0; j < bounds[3]; j++) {
                if (matrix.get(bounds[0] + i, bounds[1] + j)) {
                    newBitMatrix.set(i + 10, j + 10);
                }
            }
        }
        return newBitMatrix;
    }


    /**
     * Same bounds as padBitMatrix with no border, so the outermost modules touch the edges.
     */
    private static BitMatrix cropBitMatrix(BitMatrix matrix) {
        int[] bounds = matrix.getEnclosingRectangle(); // 获得有效值

        //计算新的二维矩阵的宽高
        int newWidth = bounds[2] ;
        int newHeight = bounds[3] ;

        BitMatrix newBitMatrix = new BitMatrix(newWidth, newHeight);
        newBitMatrix.clear();
        for (int i = 0; i < newWidth; i++) {
            for (int j = 0; j < newHeight; j++) {
                if (matrix.get(bounds[0] + i, bounds[1] + j)) {
                    newBitMatrix.set(i , j );
                }
            }
        }
        return newBitMatrix;
    }
}
