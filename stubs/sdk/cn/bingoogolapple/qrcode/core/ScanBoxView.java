// Stand-in for cn.bingoogolapple.qrcode.core.ScanBoxView (BGAQRCode), which no registry serves.
// Draws the scan box: a square with coloured corners and a scan line.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class ScanBoxView extends View {
    private final Paint corner = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean boxShown = true;

    public ScanBoxView(Context context) {
        super(context);
        corner.setColor(Color.WHITE);
        corner.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
        line.setColor(Color.WHITE);
        line.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setCornerColor(int color) {
        corner.setColor(color);
        invalidate();
    }

    public void setScanLineColor(int color) {
        line.setColor(color);
        invalidate();
    }

    void setBoxShown(boolean shown) {
        boxShown = shown;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The library draws a dimming mask outside the box and moves its scan line across the box;
        // this stub draws no mask and keeps the line fixed across the middle.
        if (!boxShown) {
            return;
        }
        float size = Math.min(getWidth(), getHeight()) * 0.65f;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        float arm = size / 8f;
        float right = left + size;
        float bottom = top + size;
        canvas.drawLine(left, top, left + arm, top, corner);
        canvas.drawLine(left, top, left, top + arm, corner);
        canvas.drawLine(right, top, right - arm, top, corner);
        canvas.drawLine(right, top, right, top + arm, corner);
        canvas.drawLine(left, bottom, left + arm, bottom, corner);
        canvas.drawLine(left, bottom, left, bottom - arm, corner);
        canvas.drawLine(right, bottom, right - arm, bottom, corner);
        canvas.drawLine(right, bottom, right, bottom - arm, corner);
        canvas.drawLine(left, top + size / 2f, right, top + size / 2f, line);
    }
}
