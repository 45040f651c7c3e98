package video.downloader.hdvideodownloader.storysaver.dpcreater.dragImage;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger, and scales and rotates it with two. Positions are taken
 * in the parent's coordinates, which do not change while the view moves.
 */
public class ListenerMultiTouchDP implements View.OnTouchListener {

    private static final float MIN_SCALE = 0.3f;
    private static final float MAX_SCALE = 10.0f;

    /**
     * False until the first move after a finger goes down or up, so a change in the number of
     * fingers never makes the view jump.
     */
    private boolean anchored = false;
    private int pointers;
    private float prevX, prevY, prevSpan, prevAngle;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_MOVE) {
            anchored = false;
            return true;
        }
        float[] first = toParent(view, event, 0);
        int count = Math.min(event.getPointerCount(), 2);
        if (count == 2) {
            float[] second = toParent(view, event, 1);
            float span = (float) Math.hypot(second[0] - first[0], second[1] - first[1]);
            float angle = (float) Math.toDegrees(Math.atan2(second[1] - first[1], second[0] - first[0]));
            if (anchored && pointers == 2 && prevSpan > 0) {
                float scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, view.getScaleX() * span / prevSpan));
                view.setScaleX(scale);
                view.setScaleY(scale);
                view.setRotation(view.getRotation() + angle - prevAngle);
            }
            prevSpan = span;
            prevAngle = angle;
        } else {
            if (anchored && pointers == 1) {
                view.setTranslationX(view.getTranslationX() + first[0] - prevX);
                view.setTranslationY(view.getTranslationY() + first[1] - prevY);
            }
            // The finger's parent position stays put while the view follows it.
            prevX = first[0];
            prevY = first[1];
        }
        pointers = count;
        anchored = true;
        return true;
    }

    /**
     * Maps a pointer from the view's own coordinates (as the event gives it) to its parent's.
     */
    private static float[] toParent(View view, MotionEvent event, int index) {
        float[] point = {event.getX(index), event.getY(index)};
        view.getMatrix().mapPoints(point);
        point[0] += view.getLeft();
        point[1] += view.getTop();
        return point;
    }
}
