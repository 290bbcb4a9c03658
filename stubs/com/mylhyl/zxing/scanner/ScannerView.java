// Stand-in for zxingscanner's camera ScannerView (com.mylhyl:zxingscanner, not served): a plain stand-in with no camera, so it reads no code; it draws its dark preview, the scan frame, laser line and hint text.
package com.mylhyl.zxing.scanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ScannerView extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int frameColor = Color.WHITE;
    private Drawable laserLine;
    private String text;
    private int textColor = Color.WHITE;
    private boolean hideFrame;

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setWillNotDraw(false);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** No code is ever read, so the listener is not called. */
    public void setOnScannerCompletionListener(OnScannerCompletionListener listener) {
    }

    /** The sound of a read code; none is read. */
    public void setMediaResId(int resId) {
    }

    /** The hint under the scan frame (the flag is taken as given). */
    public void setDrawText(String text, boolean flag) {
        this.text = text;
        invalidate();
    }

    public void setDrawTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setScanMode(String mode) {
    }

    public void isShowResThumbnail(boolean show) {
    }

    public void isScanFullScreen(boolean fullScreen) {
    }

    public void isHideLaserFrame(boolean hide) {
        hideFrame = hide;
        invalidate();
    }

    public void setLaserFrameBoundColor(int color) {
        frameColor = color;
        invalidate();
    }

    public void setLaserLineResId(int resId) {
        laserLine = getContext().getDrawable(resId);
        invalidate();
    }

    /**
     * Empty in this stub; the library's ScannerView opens the camera and starts scanning in
     * onResume and releases it in onPause.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void restartPreviewAfterDelay(long delayMillis) {
    }

    /** No camera, no torch. */
    public void toggleLight(boolean on) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int side = Math.min(getWidth(), getHeight()) * 3 / 5;
        Rect frame = new Rect((getWidth() - side) / 2, (getHeight() - side) / 2, (getWidth() + side) / 2, (getHeight() + side) / 2);
        if (!hideFrame) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
            paint.setColor(frameColor);
            canvas.drawRect(frame, paint);
            if (laserLine != null) {
                int half = Math.max(laserLine.getIntrinsicHeight(), 4) / 2;
                laserLine.setBounds(frame.left, frame.centerY() - half, frame.right, frame.centerY() + half);
                laserLine.draw(canvas);
            }
        }
        if (text != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(textColor);
            canvas.drawText(text, frame.centerX(), frame.bottom + 2 * paint.getTextSize(), paint);
        }
    }
}
