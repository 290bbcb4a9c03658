// Stand-in for zxingscanner's QRDecode (com.mylhyl:zxingscanner, not served): reads a code in the given image with ZXing (com.google.zxing:core).
package com.mylhyl.zxing.scanner.decode;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.HybridBinarizer;
import com.mylhyl.zxing.scanner.OnScannerCompletionListener;

import java.util.Collections;

public final class QRDecode {
    private QRDecode() {
    }

    /** Decodes off the main thread and tells the listener on it: the result, its parsed form and the image, or three nulls when no code is found. */
    public static void decodeQR(Bitmap bitmap, OnScannerCompletionListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Result result = decode(bitmap);
            main.post(() -> listener.onScannerCompletion(result,
                    result == null ? null : ResultParser.parseResult(result), result == null ? null : bitmap));
        }, "QRDecode").start();
    }

    private static Result decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return new MultiFormatReader().decode(image, Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE));
        } catch (NotFoundException e) {
            return null;
        }
    }
}
