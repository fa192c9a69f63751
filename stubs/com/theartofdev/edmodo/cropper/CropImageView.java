// Stand-in for the image cropper library's CropImageView (com.theartofdev.edmodo.cropper): shows a
// bitmap fitted to the view with a crop window (move by dragging inside, resize by a corner) and
// cuts that window out of the bitmap. Also holds the Guidelines and CropResult types callers use.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {

    /** When the rule-of-thirds lines are drawn inside the crop window. */
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    /** Outcome of a crop: the file the cropped image was written to, or the error. */
    public static class CropResult {
        private final Uri uri;
        private final Exception error;

        public CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private CropImageOptions options = new CropImageOptions();
    private Bitmap bitmap;
    /** Crop window in bitmap pixels. */
    private final RectF crop = new RectF();
    /** Bitmap bounds as drawn in the view. */
    private final RectF shown = new RectF();
    private float scale = 1f;
    private boolean touching;
    private int dragCorner = -1; // -1 none, 0..3 = left-top, right-top, right-bottom, left-bottom, 4 = move
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        super(context);
    }

    public void setOptions(CropImageOptions options) {
        this.options = options;
        resetCropWindow();
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetCropWindow();
    }

    /** The part of the bitmap inside the crop window. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        int left = Math.max(0, Math.round(crop.left));
        int top = Math.max(0, Math.round(crop.top));
        int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(crop.width())));
        int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(crop.height())));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    /** Largest window of the wanted aspect ratio, centred on the bitmap. */
    private void resetCropWindow() {
        if (bitmap == null) {
            return;
        }
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        if (options.fixAspectRatio) {
            float ratio = (float) options.aspectRatioX / options.aspectRatioY;
            if (w / h > ratio) {
                w = h * ratio;
            } else {
                h = w / ratio;
            }
        }
        float left = (bitmap.getWidth() - w) / 2f;
        float top = (bitmap.getHeight() - h) / 2f;
        crop.set(left, top, left + w, top + h);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float dx = (getWidth() - bitmap.getWidth() * scale) / 2f;
        float dy = (getHeight() - bitmap.getHeight() * scale) / 2f;
        shown.set(dx, dy, dx + bitmap.getWidth() * scale, dy + bitmap.getHeight() * scale);
        canvas.drawBitmap(bitmap, null, shown, bitmapPaint);
        if (!options.showCropOverlay) {
            return;
        }
        RectF window = toView(crop);
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(shown, Path.Direction.CW);
        outside.addRect(window, Path.Direction.CW);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawPath(outside, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        canvas.drawRect(window, paint);
        if (options.guidelines == Guidelines.ON || (options.guidelines == Guidelines.ON_TOUCH && touching)) {
            paint.setStrokeWidth(1);
            for (int i = 1; i < 3; i++) {
                float x = window.left + window.width() * i / 3f;
                float y = window.top + window.height() * i / 3f;
                canvas.drawLine(x, window.top, x, window.bottom, paint);
                canvas.drawLine(window.left, y, window.right, y, paint);
            }
        }
    }

    private RectF toView(RectF r) {
        return new RectF(shown.left + r.left * scale, shown.top + r.top * scale,
                shown.left + r.right * scale, shown.top + r.bottom * scale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || !options.showCropOverlay || scale <= 0) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragCorner = pick(x, y);
                touching = dragCorner >= 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragCorner == 4) {
                    move((x - lastX) / scale, (y - lastY) / scale);
                } else if (dragCorner >= 0) {
                    resize((x - shown.left) / scale, (y - shown.top) / scale);
                }
                break;
            default:
                dragCorner = -1;
                touching = false;
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return touching || event.getActionMasked() != MotionEvent.ACTION_DOWN;
    }

    /** Which corner (0..3) is under the finger, 4 inside the window, -1 outside. */
    private int pick(float x, float y) {
        RectF w = toView(crop);
        float slop = 24 * getResources().getDisplayMetrics().density;
        float[][] corners = {{w.left, w.top}, {w.right, w.top}, {w.right, w.bottom}, {w.left, w.bottom}};
        for (int i = 0; i < 4; i++) {
            if (Math.abs(x - corners[i][0]) < slop && Math.abs(y - corners[i][1]) < slop) {
                return i;
            }
        }
        return w.contains(x, y) ? 4 : -1;
    }

    private void move(float dx, float dy) {
        dx = Math.max(-crop.left, Math.min(bitmap.getWidth() - crop.right, dx));
        dy = Math.max(-crop.top, Math.min(bitmap.getHeight() - crop.bottom, dy));
        crop.offset(dx, dy);
    }

    /** Moves the dragged corner to (bx, by) in bitmap pixels; the opposite corner stays put. */
    private void resize(float bx, float by) {
        boolean right = dragCorner == 1 || dragCorner == 2;
        boolean bottom = dragCorner == 2 || dragCorner == 3;
        float anchorX = right ? crop.left : crop.right;
        float anchorY = bottom ? crop.top : crop.bottom;
        float maxW = right ? bitmap.getWidth() - anchorX : anchorX;
        float maxH = bottom ? bitmap.getHeight() - anchorY : anchorY;
        float density = getResources().getDisplayMetrics().density;
        float minW = Math.min(maxW, options.minCropWindowWidth * density / scale);
        float minH = Math.min(maxH, options.minCropWindowHeight * density / scale);
        float w = Math.max(minW, Math.min(maxW, Math.abs(bx - anchorX)));
        float h = Math.max(minH, Math.min(maxH, Math.abs(by - anchorY)));
        if (options.fixAspectRatio) {
            float ratio = (float) options.aspectRatioX / options.aspectRatioY;
            if (w / h > ratio) {
                w = h * ratio;
            } else {
                h = w / ratio;
            }
        }
        crop.set(right ? anchorX : anchorX - w, bottom ? anchorY : anchorY - h,
                right ? anchorX + w : anchorX, bottom ? anchorY + h : anchorY);
    }
}
