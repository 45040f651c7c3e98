// Stand-in for SpinKit's SpinKitView (com.github.ybq.android.spinkit), which no registry serves: an
// indeterminate spinner usable from layouts (the app only shows and hides it).
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyle);
        setIndeterminate(true);
    }
}
