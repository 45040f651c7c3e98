// Stand-in for the auto image slider's SliderView (com.smarteist.autoimageslider), which no registry
// serves: a FrameLayout hosting a ViewPager that shows the pages of a SliderViewAdapter, with a dot
// indicator at the bottom. While attached to a window it advances a page every 2 seconds in the
// auto-cycle direction; detaching stops it.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * Unlike the library's SliderView, the page interval is fixed at 2 seconds (the library sets it
 * with setScrollTimeInSec), and there are no calls to start or stop auto-cycling: it simply runs
 * whenever the view is attached to a window.
 */
public class SliderView extends FrameLayout {
    public static final int AUTO_CYCLE_DIRECTION_RIGHT = 0;
    public static final int AUTO_CYCLE_DIRECTION_BACK_AND_FORTH = 2;
    private static final long SCROLL_TIME_MS = 2000;

    private final ViewPager viewPager;
    private final Indicator indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int autoCycleDirection = AUTO_CYCLE_DIRECTION_RIGHT;
    private boolean cyclingForward = true;
    private final Runnable autoCycle = new Runnable() {
        @Override
        public void run() {
            slideToNextPage();
            handler.postDelayed(this, SCROLL_TIME_MS);
        }
    };

    /**
     * The library reads its own slider XML attributes from attrs. Here they reach only
     * FrameLayout, so slider options set in a layout file have no effect.
     */
    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new Indicator(context, viewPager);
        float density = getResources().getDisplayMetrics().density;
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, Math.round(24 * density), Gravity.BOTTOM));
        viewPager.addOnPageChangeListener(indicator);
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        viewPager.setAdapter(adapter);
        indicator.invalidate();
    }

    public void setSliderTransformAnimation(SliderAnimations animation) {
        viewPager.setPageTransformer(true, animation == SliderAnimations.DEPTHTRANSFORMATION ? new DepthTransformer() : null);
    }

    /** Makes every page change scroll for the given number of milliseconds. */
    public void setSliderAnimationDuration(int duration) {
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(viewPager, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (ReflectiveOperationException e) {
            // ViewPager without that field: its own duration stays.
        }
    }

    public void setAutoCycleDirection(int direction) {
        this.autoCycleDirection = direction;
    }

    public void setIndicatorAnimation(IndicatorAnimations animation) {
        indicator.animation = animation;
        indicator.invalidate();
    }

    private void slideToNextPage() {
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count < 2) {
            return;
        }
        int current = viewPager.getCurrentItem();
        int next;
        if (autoCycleDirection == AUTO_CYCLE_DIRECTION_BACK_AND_FORTH) {
            if (current >= count - 1) {
                cyclingForward = false;
            } else if (current == 0) {
                cyclingForward = true;
            }
            next = cyclingForward ? current + 1 : current - 1;
        } else {
            next = (current + 1) % count;
        }
        viewPager.setCurrentItem(next, true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(autoCycle);
        handler.postDelayed(autoCycle, SCROLL_TIME_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(autoCycle);
        super.onDetachedFromWindow();
    }

    /** Pages entering from the right grow and fade in behind the page leaving to the left. */
    private static final class DepthTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.75f;

        @Override
        public void transformPage(View page, float position) {
            if (position < -1 || position > 1) {
                page.setAlpha(0f);
            } else if (position <= 0) {
                page.setAlpha(1f);
                page.setTranslationX(0f);
                page.setScaleX(1f);
                page.setScaleY(1f);
            } else {
                page.setAlpha(1 - position);
                page.setTranslationX(page.getWidth() * -position);
                float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        }
    }

    /** One dot per page; the selected one is white and follows the scroll position. */
    private static final class Indicator extends View implements ViewPager.OnPageChangeListener {
        private final ViewPager viewPager;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float radius;
        private final float spacing;
        private float position;
        IndicatorAnimations animation;

        Indicator(Context context, ViewPager viewPager) {
            super(context);
            this.viewPager = viewPager;
            float density = context.getResources().getDisplayMetrics().density;
            radius = 3 * density;
            spacing = 12 * density;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            PagerAdapter adapter = viewPager.getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            if (count == 0) {
                return;
            }
            float startX = (getWidth() - (count - 1) * spacing) / 2f;
            float cy = getHeight() / 2f;
            paint.setColor(Color.argb(128, 200, 200, 200));
            for (int i = 0; i < count; i++) {
                canvas.drawCircle(startX + i * spacing, cy, radius, paint);
            }
            paint.setColor(Color.WHITE);
            if (animation == IndicatorAnimations.WORM) {
                int page = (int) Math.floor(position);
                float offset = position - page;
                float left = startX + page * spacing + Math.max(0f, offset * 2 - 1) * spacing - radius;
                float right = startX + page * spacing + Math.min(1f, offset * 2) * spacing + radius;
                canvas.drawRoundRect(left, cy - radius, right, cy + radius, radius, radius, paint);
            } else {
                canvas.drawCircle(startX + Math.round(position) * spacing, cy, radius, paint);
            }
        }

        @Override
        public void onPageScrolled(int page, float offset, int offsetPixels) {
            position = page + offset;
            invalidate();
        }

        @Override
        public void onPageSelected(int page) {
            // A pager that is not laid out reports no scrolling, so the selection moves the dot.
            if (viewPager.getWidth() == 0) {
                position = page;
                invalidate();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
