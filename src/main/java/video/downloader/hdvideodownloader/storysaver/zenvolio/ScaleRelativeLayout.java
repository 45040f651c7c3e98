/*
 * Sizes a RelativeLayout to a width-to-height ratio taken from the aspectRatioWidth and
 * aspectRatioHeight XML attributes. These default to 640 by 640 when absent. The one-argument
 * constructor skips Init, so the field defaults of 640 by 360 stay in force. onMeasure first fits
 * the height to the available width, then shrinks both sides if that height exceeds the space
 * offered. It finally measures with exact specs.
 */
package video.downloader.hdvideodownloader.storysaver.zenvolio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import video.downloader.hdvideodownloader.storysaver.R;

public class ScaleRelativeLayout extends RelativeLayout {

    /**
     * Field defaults apply only when Init is not run.
     */
    public int mAspectRatioWidth = 640;
    public int mAspectRatioHeight = 360;
    public static final int mWidth = 640;
    public static final int mHeight = 640;

    /**
     * Index 0 is the height attribute and index 1 the width; Init reads them by these positions.
     */
    public static final int[] ResizedImageView = new int[]{
            R.attr.aspectRatioHeight,
            R.attr.aspectRatioWidth,
    };

    public ScaleRelativeLayout(Context context, AttributeSet paramAttributeSet, int paramInt1, int paramInt2) {
        super(context, paramAttributeSet, paramInt1, paramInt2);
        Init(context, paramAttributeSet);
    }

    public ScaleRelativeLayout(Context paramContext) {
        super(paramContext);
    }

    public ScaleRelativeLayout(Context context, AttributeSet paramAttributeSet, int paramInt) {
        super(context, paramAttributeSet, paramInt);
        Init(context, paramAttributeSet);
    }

    public ScaleRelativeLayout(Context context, AttributeSet paramAttributeSet) {
        super(context, paramAttributeSet);
        Init(context, paramAttributeSet);
    }

    private void Init(Context context, AttributeSet paramAttributeSet) {
        TypedArray localTypedArray = context.obtainStyledAttributes(paramAttributeSet, ResizedImageView);
        // getInt falls back to 640 when the attribute is not set in XML.
        mAspectRatioWidth = localTypedArray.getInt(1, mWidth);
        mAspectRatioHeight = localTypedArray.getInt(0, mHeight);
        localTypedArray.recycle();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With equal ratio values, the height is measured from the width spec, but the general
        // calculation below still runs and its final super.onMeasure decides the size.
        if (mAspectRatioHeight == mAspectRatioWidth) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int maxHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        // For a 1080 width at 640:360, height is 360*1080/640 = 607.5, truncated to 607.
        int height = (int) ((float) (mAspectRatioHeight * width) / mAspectRatioWidth);
        // If only 500 is available, height becomes 500 and width 640*500/360 = 888. A height spec
        // of size 0 clamps both sides to 0.
        if (height > maxHeight) {
            height = maxHeight;
            width = (int) ((float) (mAspectRatioWidth * height) / mAspectRatioHeight);
        }
        // Both specs are EXACTLY, so the layout takes exactly the computed size.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }
}
