/*
 * Splash screen that starts the ad SDK, fetches a remote ad configuration into MyApplication, and
 * loads an interstitial when a network is up. After 4500 ms it opens the main or permission
 * screen, shows the interstitial if one is loaded and the screen is still in front, then finishes.
 * MyApplication.appOpenManager.isAdShow is set true for the splash and is updated by the ad
 * callbacks. mIsActivityLeft follows the lifecycle so that an ad is never shown once the screen
 * has been left. init must run before HomeScreen, because the delayed launch is posted on the
 * handler it creates.
 */
package video.downloader.hdvideodownloader.storysaver.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import app.handlers.AdInitListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import video.downloader.hdvideodownloader.storysaver.MyApplication;
import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.admodels.AdsAPIInterFace;
import video.downloader.hdvideodownloader.storysaver.admodels.Model_ApiAds;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public class Activity_SplashScreen extends AppCompatActivity {

    /**
     * Holds the single delayed launch; onDestroy clears all its callbacks so the launch cannot run
     * after destruction.
     */
    public Handler handler;
    public AppUpdateManager mAppUpdateManager;
    /**
     * True after onPause, onStop or onDestroy and false again on onResume; it is read just before
     * the interstitial would be shown.
     */
    public boolean mIsActivityLeft;
    public final String[] mPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Non-null only between a successful load and the ad being shown or dismissed; a failed load
     * also sets it to null.
     */
    private InterstitialAd mInterstitialAd;

    private boolean hasPermission(String permission) {
        if (isAboveLollipop()) {
            return PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, permission);
        }
        return true;
    }

    private boolean isAboveLollipop() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    /**
     * A null active network counts as offline; this result only decides whether an interstitial
     * load is attempted.
     */
    private boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private void setUpAnimation() {
        RelativeLayout relativeLayout = new RelativeLayout(this);
        ProgressBar progressBar = new ProgressBar(this);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#DF846F"), PorterDuff.Mode.MULTIPLY);
        // These sizes are raw pixels, not dp, so the spinner's physical size changes with screen
        // density.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(100, 100);
        // The 100x100 spinner sits bottom-centre, 50 px above the edge.
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.setMargins(0, 0, 0, 50);
        relativeLayout.addView(progressBar, layoutParams);
        setContentView(relativeLayout);
    }

    /**
     * The launch always finishes the splash, whichever branch is taken and whether or not an ad is
     * shown.
     */
    public void HomeScreen() {

        handler.postDelayed(() -> {
            // The labelled block works as an if/else: the break skips starting the permission
            // screen once the main screen has been started.
            launch:
            {
                if (hasPermission(mPermissions[0]) && hasPermission(mPermissions[1])) {
                    startActivity(new Intent(this, Activity_Main.class));
                    break launch;
                }
                startActivity(new Intent(this, Activity_Permission.class));
            }
            // The next screen is started first and the interstitial is shown over it. Any
            // exception is swallowed so that finish still runs.
            try {
                if (mInterstitialAd != null) {
                    if (!mIsActivityLeft) {
                        mInterstitialAd.show(this);
                    }
                }
                // Set true whether or not an ad was actually shown here.
                MyApplication.appOpenManager.isAdShow = true;
            } catch (Exception e) {

            }
            finish();

        }, 4500);
    }

    /**
     * Asynchronous: the id used is whatever MyApplication holds at this moment. GetAdsApi stores
     * fetched ids later, from its own callback.
     */
    public void LoadAds() {

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, MyApplication.get_Admob_interstitial_Id(), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {

                        mInterstitialAd = interstitialAd;

                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                MyApplication.appOpenManager.isAdShow = false;
                                mInterstitialAd = null;
                                // These Utils flags change only after a user dismisses this
                                // interstitial, not on failure or on load.
                                Utils.first_time_ad = false;
                                Utils.isdoubleadCheck = true;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                MyApplication.appOpenManager.isAdShow = false;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // The reference is dropped as soon as the ad appears, so the same
                                // ad cannot be shown twice.
                                mInterstitialAd = null;
                                MyApplication.appOpenManager.isAdShow = true;
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                        MyApplication.appOpenManager.isAdShow = false;
                    }
                }
        );

    }

    /**
     * Resets the left flag and creates the handler that HomeScreen posts to.
     */
    public void init() {
        this.mIsActivityLeft = false;
        this.handler = new Handler();


        mAppUpdateManager = AppUpdateManagerFactory.create(this);

    }

    /**
     * A failure is only printed, so the splash and its launch go ahead without ads.
     */
    public void initialize() {

        try {
            MobileAds.initialize(this, AdInitListener.instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Left empty so back does nothing during the splash.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Order matters: isAdShow is set before anything else, the config fetch and the SDK start run
     * early, and init must precede HomeScreen, which uses the handler.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.appOpenManager.isAdShow = true;
        initialize();
        new GetAdsApi().execute();
        // Already on the main thread here, so the spinner is set up immediately, before init.
        runOnUiThread(() -> setUpAnimation());

        init();

        try {
            if (isNetworkAvailable()) {
                LoadAds();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        HomeScreen();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mIsActivityLeft = true;
        try {
            this.handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.mIsActivityLeft = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.mIsActivityLeft = false;
    }

    /**
     * The flag is set before super.onStop so that a launch running afterwards sees the screen as
     * left.
     */
    @Override
    public void onStop() {
        this.mIsActivityLeft = true;
        // Stop keeping the screen on
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
    }

    /**
     * doInBackground only enqueues a Retrofit call, which runs on its own; results arrive in the
     * callbacks below, and the task itself returns null.
     */
    public class GetAdsApi extends AsyncTask<String, Integer, String> {

        @Override
        public String doInBackground(String... params) {

            new Retrofit.Builder().baseUrl("https://ads-management.example/api/").addConverterFactory(GsonConverterFactory.create()).build().create(AdsAPIInterFace.class).getads(34).enqueue(new Callback<Model_ApiAds>() {
                @Override
                public void onResponse(Call<Model_ApiAds> call, Response<Model_ApiAds> response) {
                    // Remote values are used only with HTTP 200, a body, a true status and
                    // non-null data; anything else falls through to the resource defaults below.
                    if (response.code() == 200 && response.body() != null && response.body().isStatus() && response.body().getData() != null) {
                        MyApplication.set_AdsInt(response.body().getData().getPublisher_id());
                        MyApplication.set_Admob_ad_back(response.body().getData().isBack_press_ads());
                        MyApplication.set_Admob_ad_count(response.body().getData().getUser_click_counter());
                        // Example: publisher_id 2, or a missing publishers block, clears all four
                        // ids to empty strings and sets the Utils flag to "false".
                        if (response.body().getData().getPublishers() == null || MyApplication.get_AdsInt() != 1) {
                            MyApplication.set_Admob_open_Id("");
                            MyApplication.set_Admob_native_Id("");
                            MyApplication.set_Admob_interstitial_Id("");
                            MyApplication.set_Admob_banner_Id("");
                            Utils.qureka_check = "false";
                            return;
                        }
                        // Each id is taken from its own sub-object when present, else from a
                        // string resource. Example: with admob_banner null, the banner id comes
                        // from R.string.banner_id while the other three can still be remote.
                        if (response.body().getData().getPublishers().getAdmob() != null) {
                            if (response.body().getData().getPublishers().getAdmob().getQureka() != null) {
                                Utils.qureka_check = response.body().getData().getPublishers().getAdmob().getQureka().getAdmob_qureka_id();
                            }
                            MyApplication.set_Admob_interstitial_Id(response.body().getData().getPublishers().getAdmob().getAdmob_interstitial() != null ? response.body().getData().getPublishers().getAdmob().getAdmob_interstitial().getAdmob_interstitial_id() : getResources().getString(R.string.admob_interstitial_ad));
                            MyApplication.set_Admob_native_Id(response.body().getData().getPublishers().getAdmob().getAdmob_native() != null ? response.body().getData().getPublishers().getAdmob().getAdmob_native().getAdmob_Native_id() : getResources().getString(R.string.native_ad));
                            MyApplication.set_Admob_open_Id(response.body().getData().getPublishers().getAdmob().getAdmob_open() != null ? response.body().getData().getPublishers().getAdmob().getAdmob_open().getAdmob_OpenAd_id() : getResources().getString(R.string.open_app_ad_id));
                            MyApplication.set_Admob_banner_Id(response.body().getData().getPublishers().getAdmob().getAdmob_banner() != null ? response.body().getData().getPublishers().getAdmob().getAdmob_banner().getAdmob_banner_id() : getResources().getString(R.string.banner_id));
                            return;
                        }
                    }
                    // Reached on a non-200 or empty or false-status response, and when publisher
                    // id 1 comes with no admob block: all four ids come from resources and the
                    // flag is set to "true".
                    MyApplication.set_Admob_open_Id(getResources().getString(R.string.open_app_ad_id));
                    MyApplication.set_Admob_native_Id(getResources().getString(R.string.native_ad));
                    MyApplication.set_Admob_interstitial_Id(getResources().getString(R.string.admob_interstitial_ad));
                    MyApplication.set_Admob_banner_Id(getResources().getString(R.string.banner_id));
                    Utils.qureka_check = "true";
                }

                @Override
                public void onFailure(Call<Model_ApiAds> call, Throwable t) {
                    MyApplication.set_Admob_open_Id(getResources().getString(R.string.open_app_ad_id));
                    MyApplication.set_Admob_native_Id(getResources().getString(R.string.native_ad));
                    MyApplication.set_Admob_interstitial_Id(getResources().getString(R.string.admob_interstitial_ad));
                    MyApplication.set_Admob_banner_Id(getResources().getString(R.string.banner_id));
                    Utils.qureka_check = "true";
                }
            });
            return null;
        }
    }
}
