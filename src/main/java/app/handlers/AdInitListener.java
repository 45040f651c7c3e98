package app.handlers;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitListener implements OnInitializationCompleteListener {
    /**
     * The listener holds no state, so one shared instance serves every initialisation.
     */
    public static final AdInitListener instance = new AdInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        // Ads are loaded by each screen on its own; completion is only logged.
        Log.d("AdInitListener", "Mobile Ads initialized: " + initializationStatus);
    }
}
