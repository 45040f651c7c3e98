/*
 * Draws a stroked three-point chevron whose shape follows fraction. setFraction sets fraction
 * directly or animates it, and onDraw rebuilds the path from fraction and the padded size on every
 * frame.
 */
package video.downloader.hdvideodownloader.storysaver.dpcreater;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A chevron that turns from pointing down (fraction 0) through a flat line (0.5) to pointing up
 * (fraction 1).
 */
public class ViewExpandIcon extends View {

    /**
     * In ms. Every animated change takes this long, however far the chevron turns.
     */
    private static final long ANIMATION_DURATION = 150L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Starts pointing up, as for a collapsed panel.
     */
    private float fraction = 1.0f;
    private ValueAnimator animator;

    public ViewExpandIcon(Context context) {
        this(context, null);
    }

    public ViewExpandIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewExpandIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.DKGRAY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * fraction is clamped to 0..1; with animate the chevron turns there in a short animation.
     */
    public void setFraction(float fraction, boolean animate) {
        float target = Math.max(0.0f, Math.min(1.0f, fraction));
        if (animator != null) {
            // Any running animation is stopped first, so two animators never write fraction at the
            // same time.
            animator.cancel();
            animator = null;
        }
        if (!animate) {
            this.fraction = target;
            invalidate();
            return;
        }
        // Starts from the current fraction, even mid-animation, so a reversed change turns back
        // smoothly.
        animator = ValueAnimator.ofFloat(this.fraction, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(animation -> {
            this.fraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Nothing is drawn until the view has room inside its padding.
        if (width <= 0 || height <= 0) {
            return;
        }
        float size = Math.min(width, height);
        // Uses the smaller side so the chevron fits. A 40 px box gives a 5 px stroke and a 16 px
        // half width.
        paint.setStrokeWidth(size / 8);
        float centerX = getPaddingLeft() + width / 2;
        float centerY = getPaddingTop() + height / 2;
        float halfWidth = size * 0.4f;
        // Positive when pointing up: the middle point rises and the ends drop.
        float offset = (fraction * 2 - 1) * size * 0.2f;
        path.reset();
        // With size 40, fraction 1 gives an offset of 8: the ends sit 8 px below the centre and
        // the middle 8 px above. Fraction 0 gives -8 and the reverse shape; 0.5 gives a flat line.
        path.moveTo(centerX - halfWidth, centerY + offset);
        path.lineTo(centerX, centerY - offset);
        path.lineTo(centerX + halfWidth, centerY + offset);
        canvas.drawPath(path, paint);
    }
}
