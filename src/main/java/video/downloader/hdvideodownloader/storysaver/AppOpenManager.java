/*
 * Loads an app-open ad and shows it when the app process comes to the foreground. The constructor
 * registers for activity callbacks, which keep currentActivity pointing at the last started or
 * resumed activity, and for process lifecycle events, whose ON_START calls showAdIfAvailable. At
 * most one loaded ad is held in appOpenAd. When none is held, or one is already on screen, a load
 * is requested instead. A dismissed ad, or one that fails to show, is cleared and replaced by a
 * new load.
 */
package video.downloader.hdvideodownloader.storysaver;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Static so it describes the one ad on screen for the whole process. It is set when the ad
     * appears and cleared on dismissal.
     */
    private static boolean isShowingAd = false;
    private final MyApplication myApplication;
    public Activity currentActivity;
    public AppOpenAd appOpenAd = null;
    private long loadTime = 0;
    /**
     * When true, foreground starts show no ad.
     */
    public Boolean isAdShow = false;

    public AppOpenManager(MyApplication myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    public void fetchAd() {
        try {
            // Skips the load while an ad is held, so at most one is kept.
            if (isAdAvailable()) {
                return;
            }
            AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
               
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                   
                }
                @Override
                public void onAdLoaded(AppOpenAd ad) {
                   
                    super.onAdLoaded(ad);
                    // The load finishes asynchronously. Until then isAdAvailable stays false, and
                    // further fetchAd calls start more loads.
                    AppOpenManager.this.appOpenAd = ad;
                    AppOpenManager.this.loadTime = new Date().getTime();
                }
            };
            AdRequest request = getAdRequest();
            // The ad unit id comes from MyApplication's preferences, so MyApplication.onCreate
            // must have run first.
            AppOpenAd.load(this.myApplication,  MyApplication.get_Admob_open_Id(), request, 1, loadCallback);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public boolean isAdAvailable() {
        return this.appOpenAd != null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, even one that is not the current activity.
        this.currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (!this.isAdShow) {
            showAdIfAvailable();
        }
    }

    public void showAdIfAvailable() {
        // A missing ad, or one already on screen, triggers a load instead, so a later foreground
        // start can show it.
        if (isShowingAd || !isAdAvailable()) {
            fetchAd();
            return;
        }
        FullScreenContentCallback contentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                try {
                    // Must be cleared before fetchAd; otherwise isAdAvailable would still be true
                    // and the fetch would return at once.
                    AppOpenManager.this.appOpenAd = null;
                    AppOpenManager.isShowingAd = false;
                    fetchAd();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
            }
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // An ad that cannot show is dropped, so fetchAd loads a new one.
                AppOpenManager.this.appOpenAd = null;
                fetchAd();
            }
            @Override
            public void onAdShowedFullScreenContent() {
                AppOpenManager.isShowingAd = true;
            }
        };
        this.appOpenAd.setFullScreenContentCallback(contentCallback);
        // Shown over the last started or resumed activity, which is null after any destroy until
        // another activity starts.
        this.appOpenAd.show(this.currentActivity);
    }
}
