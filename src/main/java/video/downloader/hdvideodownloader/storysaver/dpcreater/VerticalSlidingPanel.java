/*
 * Lays out and drags a bottom sheet built from the first two children. onMeasure sizes the panel
 * to the whole layout and gives the content what is left above the drag view's height. onLayout
 * turns slideOffset into the panel's top as offset × slideRange. Touches that start on the drag
 * view go to ViewDragHelper, whose callback keeps slideOffset in step with the panel's top and
 * reports each slide. settleRunnable steps the helper frame by frame after a release or a
 * programmatic slide. The listener hears expanded or collapsed only once the panel rests at an
 * end.
 */
package video.downloader.hdvideodownloader.storysaver.dpcreater;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Holds two children: the main content and, above it, a panel that slides up from the bottom.
 * Collapsed, only the panel's drag view (its header) shows under the content; expanded, the panel
 * fills the layout. The panel is dragged by its drag view, and a tap on the drag view toggles it.
 * Slide offsets run from 0 (expanded) to 1 (collapsed).
 */
public class VerticalSlidingPanel extends ViewGroup {

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelCollapsed(View panel);

        void onPanelExpanded(View panel);

        void onPanelAnchored(View panel);

        void onPanelShown(View panel);
    }

    /**
     * Collapsed height in dp, used when no drag view is set or the drag view measures 0 px.
     */
    private static final int DEFAULT_PANEL_HEIGHT_DP = 68;

    private final ViewDragHelper dragHelper;
    private final int touchSlop;
    private final int defaultPanelHeight;
    private View dragView;
    private boolean dragViewTouchEvents;
    private PanelSlideListener panelSlideListener;
    /**
     * Starts collapsed. Only the drag callback and smoothSlideTo change it.
     */
    private float slideOffset = 1.0f;
    private int panelHeight;
    /**
     * Distance the panel top travels: layout height minus panelHeight, set in onLayout. It is 0
     * before the first layout.
     */
    private int slideRange;
    /**
     * Where the current gesture went down, in this layout's coordinates; the tap test uses it.
     */
    private float downX, downY;

    public VerticalSlidingPanel(Context context) {
        this(context, null);
    }

    public VerticalSlidingPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalSlidingPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Converts dp to px with rounding: 68 × 3.0 + 0.5 = 204.5, so 204 px at density 3.
        defaultPanelHeight = (int) (DEFAULT_PANEL_HEIGHT_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragHelperCallback());
    }

    /**
     * When true, the drag view's own children keep their touches (clicks) and the panel moves only
     * once a vertical drag starts; when false, every touch on the drag view drags the panel.
     */
    public void setEnableDragViewTouchEvents(boolean enabled) {
        dragViewTouchEvents = enabled;
    }

    public void setDragView(View view) {
        dragView = view;
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        panelSlideListener = listener;
    }

    public boolean isExpanded() {
        // True only when the panel rests exactly at the top, because slideOffset is 0 only for a
        // top of 0.
        return slideOffset == 0.0f;
    }

    public boolean collapsePane() {
        return smoothSlideTo(1.0f);
    }

    public boolean expandPane() {
        return smoothSlideTo(0.0f);
    }

    private View getSlideableView() {
        // The panel is the second child. With fewer than two children the slide methods do
        // nothing.
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private boolean smoothSlideTo(float offset) {
        View panel = getSlideableView();
        if (panel == null) {
            return false;
        }
        if (slideRange <= 0 || !ViewCompat.isLaidOut(this)) {
            // Not laid out yet: the next layout places the panel there.
            slideOffset = offset;
            requestLayout();
            dispatchStateChange(panel);
            return true;
        }
        // The target top is offset × slideRange, e.g. 1 × 1716 = 1716 when collapsing. False means
        // the helper has nowhere to move the panel, and no state change is dispatched.
        if (dragHelper.smoothSlideViewTo(panel, panel.getLeft(), (int) (offset * slideRange))) {
            // The helper only computes positions. This runnable steps it each frame, and the
            // helper's idle state then fires the expanded or collapsed callback.
            ViewCompat.postOnAnimation(this, settleRunnable);
            return true;
        }
        return false;
    }

    private boolean isDragViewUnder(int x, int y) {
        View view = dragView != null ? dragView : getSlideableView();
        if (view == null) {
            return false;
        }
        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        int[] parentLocation = new int[2];
        getLocationOnScreen(parentLocation);
        // Both rectangles are compared in screen coordinates, so a drag view nested anywhere in
        // the panel still works. With this layout at screen y 200, a touch at y 50 is screen y
        // 250, inside a drag view spanning 240 to 308.
        int screenX = parentLocation[0] + x;
        int screenY = parentLocation[1] + y;
        return screenX >= viewLocation[0] && screenX < viewLocation[0] + view.getWidth()
                && screenY >= viewLocation[1] && screenY < viewLocation[1] + view.getHeight();
    }

    private void dispatchStateChange(View panel) {
        if (panelSlideListener == null) {
            return;
        }
        // Exact comparisons, so offsets between the two ends produce no call.
        if (slideOffset == 0.0f) {
            panelSlideListener.onPanelExpanded(panel);
        } else if (slideOffset == 1.0f) {
            panelSlideListener.onPanelCollapsed(panel);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        View panel = getSlideableView();
        if (panel != null) {
            // Measured before panelHeight is read, so the drag view inside the panel has a fresh
            // measured height.
            panel.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        panelHeight = dragView != null && dragView.getMeasuredHeight() > 0 ? dragView.getMeasuredHeight() : defaultPanelHeight;
        // A missing or gone panel gives the content the whole height.
        if (panel == null || panel.getVisibility() == GONE) {
            panelHeight = 0;
        }
        if (getChildCount() > 0) {
            // The content ends where the collapsed panel starts, e.g. 1920 - 204 = 1716 px high.
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height - panelHeight), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        slideRange = Math.max(0, height - panelHeight);
        if (getChildCount() > 0) {
            View main = getChildAt(0);
            main.layout(0, 0, width, main.getMeasuredHeight());
        }
        View panel = getSlideableView();
        if (panel != null) {
            // Collapsed (1.0) puts the top at slideRange, so only the drag view shows; the rest of
            // the full-height panel runs past the bottom edge and is clipped.
            int top = (int) (slideOffset * slideRange);
            panel.layout(0, top, width, top + panel.getMeasuredHeight());
        }
    }

    /**
     * Moves the panel one animation frame further until it settles.
     */
    private final Runnable settleRunnable = new Runnable() {
        @Override
        public void run() {
            // continueSettling(true) returns true while the panel is still moving, so the runnable
            // reposts itself until the panel stops.
            if (dragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(VerticalSlidingPanel.this, this);
            }
        }
    };

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            // The down is outside the drag view: drop any helper state and leave the gesture to
            // the children.
            if (!isDragViewUnder((int) downX, (int) downY)) {
                dragHelper.cancel();
                return false;
            }
            if (!dragViewTouchEvents) {
                // onTouchEvent receives this down and drives the drag from here on.
                return true;
            }
        }
        // With dragViewTouchEvents the helper sees the down and intercepts only once a drag passes
        // its slop, so children still receive taps.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            // Refusing the down here lets touches on the body of the expanded panel reach other
            // handlers.
            if (!isDragViewUnder((int) downX, (int) downY)) {
                return false;
            }
        }
        // The helper handles every event first, so a release is processed before the tap check
        // below may start a new slide.
        dragHelper.processTouchEvent(ev);
        if (action == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            float dy = ev.getY() - downY;
            // A tap on the drag view opens a collapsed panel and closes an open one.
            if (dx * dx + dy * dy < touchSlop * touchSlop && isDragViewUnder((int) ev.getX(), (int) ev.getY())) {
                // An offset above half counts as collapsed, so the tap expands; 0.5 or less
                // collapses.
                if (slideOffset > 0.5f) {
                    expandPane();
                } else {
                    collapsePane();
                }
            }
        }
        // Consumes the rest of the gesture so that moves and the up keep arriving here.
        return true;
    }

    private class DragHelperCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the panel can be captured; the content child never moves.
            return child == getSlideableView();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // A top of 858 with a slideRange of 1716 gives 0.5. With no range yet, the panel
            // counts as collapsed.
            slideOffset = slideRange > 0 ? (float) top / slideRange : 1.0f;
            if (panelSlideListener != null) {
                panelSlideListener.onPanelSlide(changedView, slideOffset);
            }
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // Idle means a drag or a settle has ended, so the resting state is reported now.
            if (state == ViewDragHelper.STATE_IDLE && getSlideableView() != null) {
                dispatchStateChange(getSlideableView());
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // A fling decides the direction; otherwise the nearer end wins.
            int top = yvel > 0 || (yvel == 0 && slideOffset > 0.5f) ? slideRange : 0;
            // yvel > 0 is downward, toward collapsed. At rest with offset 0.6 the target is
            // slideRange; at exactly 0.5 it is 0. The runnable is posted only if the helper
            // started a settle.
            if (dragHelper.settleCapturedViewAt(releasedChild.getLeft(), top)) {
                ViewCompat.postOnAnimation(VerticalSlidingPanel.this, settleRunnable);
            }
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // A nonzero range lets the helper treat vertical moves past its slop as a drag. A
            // range of 0 before layout disables dragging.
            return slideRange;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Keeps the top between expanded (0) and collapsed (slideRange).
            return Math.min(Math.max(top, 0), slideRange);
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Returns the current left, so horizontal motion is ignored.
            return child.getLeft();
        }
    }
}
