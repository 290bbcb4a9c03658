// Stand-in for zxingscanner's OnScannerCompletionListener (com.mylhyl:zxingscanner, not served): hears a scan's result, or null when no code was read.
package com.mylhyl.zxing.scanner;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

public interface OnScannerCompletionListener {
    void onScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode);
}
