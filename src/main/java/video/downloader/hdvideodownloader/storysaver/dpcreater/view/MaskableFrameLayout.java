/*
 * Clips everything a frame layout draws to the alpha of a mask drawable. It draws into an
 * offscreen layer, then blends a cached bitmap of the mask over it with DST_IN. setMask and
 * onSizeChanged drop the cached bitmap, and draw rebuilds it lazily at the current size on the
 * next pass, so the mask always matches the view's bounds.
 */
package video.downloader.hdvideodownloader.storysaver.dpcreater.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

/**
 * FrameLayout that shows (background and children) only where the mask drawable is opaque: the
 * mask's alpha is applied to everything it draws. With no mask it draws normally.
 */
public class MaskableFrameLayout extends FrameLayout {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Drawable mask;
    /**
     * The mask drawn at the current size; rebuilt when the size or the mask changes.
     */
    private Bitmap maskBitmap;

    public MaskableFrameLayout(Context context) {
        this(context, null);
    }

    public MaskableFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaskableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // DST_IN keeps each destination pixel scaled by the mask's alpha at that spot, so
        // transparent mask areas erase the layer's content.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // Without this, a ViewGroup with no background skips draw and goes straight to
        // dispatchDraw, so the override below would never run.
        setWillNotDraw(false);
    }

    public void setMask(int drawableRes) {
        // Resource id 0 is never valid, so it is taken to mean "remove the mask".
        setMask(drawableRes == 0 ? null : ContextCompat.getDrawable(getContext(), drawableRes));
    }

    public void setMask(Drawable drawable) {
        mask = drawable;
        // Dropping the bitmap makes the next draw render the new mask instead of the old one.
        maskBitmap = null;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The cached bitmap has the old dimensions, so it must be rebuilt at the new size.
        maskBitmap = null;
    }

    @Override
    public void draw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // A zero width or height would make Bitmap.createBitmap throw, so such a pass draws
        // unmasked.
        if (mask == null || width <= 0 || height <= 0) {
            super.draw(canvas);
            return;
        }
        // The offscreen layer confines DST_IN to this view's own pixels; without it the mask would
        // also erase what the parent drew underneath.
        int count = canvas.saveLayer(0, 0, width, height, null);
        super.draw(canvas);
        if (maskBitmap == null) {
            maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Bounds stretch the mask to the whole view: a 100x100 mask on a 300x200 view is
            // scaled to 300x200.
            mask.setBounds(0, 0, width, height);
            mask.draw(new Canvas(maskBitmap));
        }
        canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
        // Restoring merges the masked layer back onto the parent canvas.
        canvas.restoreToCount(count);
    }
}
