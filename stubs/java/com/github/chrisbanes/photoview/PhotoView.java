// Stand-in for PhotoView (com.github.chrisbanes.photoview), which no registry serves: an image view
// usable from layouts (the app only sets its image, through Picasso).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
