/*
 * Home screen that starts ad loading, wires the download tiles and handles shared text. onCreate
 * sets up the window and analytics, loads the interstitial, banner, native ad and optional remote
 * tile only when a network is up, then reads the launch intent and attaches click handlers. Tile
 * taps raise Utils.ad_count and pass a request code (101, 102, 104 or 105) to checkPermissions.
 * When permissions are missing, onRequestPermissionsResult picks up the same code later. The
 * call*Activity methods open a target screen and decide whether to show the static interstitial,
 * which LoadAds refills after each dismissal. The static Utils flags and counter hold the
 * interstitial state between calls.
 */
package video.downloader.hdvideodownloader.storysaver.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.Iterator;

import app.handlers.DialogSettingsListener;
import app.handlers.SettingsDialogCancelListener;
import app.handlers.DialogDismissClickListener;
import app.handlers.TwitterTileClickListener;
import app.handlers.DpTabsAdClickListener;
import app.handlers.InstagramStoriesClickListener;
import app.handlers.RateUsClickListener;
import app.handlers.OpenCustomTabClickListener;
import app.handlers.HashtagTileClickListener;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import video.downloader.hdvideodownloader.storysaver.MyApplication;
import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.dp_download.UtilsDp;
import video.downloader.hdvideodownloader.storysaver.dp_download.activities.Activity_Loading;
import video.downloader.hdvideodownloader.storysaver.dp_download.utils.UtilsConstants;
import video.downloader.hdvideodownloader.storysaver.fragment.Fragment_Setting;
import video.downloader.hdvideodownloader.storysaver.game.Game_Interface;
import video.downloader.hdvideodownloader.storysaver.game.Game_Model;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public class Activity_Main extends AppCompatActivity {

    /**
     * Static handle to the live instance, set in init and again in onResume. checkPermissions and
     * the call*Activity methods use it as their Context.
     */
    public static Activity_Main activity_main;
    /**
     * Static and shared by every instance. It holds the ad loaded by LoadAds and is set back to
     * null when loading fails or when the ad is shown or dismissed, so a given ad is shown at most
     * once.
     */
    public static InterstitialAd mInterstitialAd;
    public LinearLayout cv_rvWhatsApp;
    public EditText et_text;
    public FrameLayout frm_fragment;
    /**
     * False while the screen is in the foreground (init, onResume) and true after onPause, onStop
     * or onDestroy. The delayed back-press runnable reads it so no interstitial is shown over a
     * screen that has been left.
     */
    public boolean isActivityLeft;
    public RelativeLayout ll_game;
    /**
     * Display height in pixels, captured in init. Banner reads it.
     */
    public int mHeight;
    public SharedPreferences mSharedPreferences;
    /**
     * Index 0 is the write permission and index 1 the read permission. onRequestPermissionsResult
     * requires both and checks the rationale on index 0 only.
     */
    public final String[] mPermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    private SharedPreferences.Editor mEditor;
    /**
     * Text last read from the clipboard by the paste button.
     */
    private String mTextToPaste = "";
    private Dialog dialog;
    private AdView adView;
    private Dialog adsDialog;
    private ClipboardManager clipboardManager;
    private Fragment settingFragment;
    /**
     * Key of the last launch-intent extra that initViews visited.
     */
    public String str_CopyKey = "";
    /**
     * Shared text handed to the Instagram and Facebook screens as the "CopyIntent" extra. It is
     * reset to "" right after, so a later tile tap opens them without it.
     */
    public String str_CopyValue = "";
    /**
     * URL taken from the game-data response when its flag is set. It stays "" otherwise.
     */
    public String qurekalink = "";
    private NativeAd mNativeAd;
    /**
     * Search text after search has trimmed it around the marker and replaced characters.
     */
    private String mStrUrlReplace;

    /**
     * Turns on vector drawables from resources and creates the analytics and crash-reporting
     * instances. It then initialises push messaging with the app id from string resources.
     * onCreate calls it before init.
     */
    public void Analyctics() {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        FirebaseAnalytics.getInstance(this);
        FirebaseCrashlytics.getInstance();
        OneSignal.initWithContext(this);
        OneSignal.setAppId(getResources().getString(R.string.one_signal_id));
    }

    /**
     * Shows the overlay container and puts a new settings fragment into it. The transaction is
     * added to the back stack so onBackPressed and finish_fragment can pop it.
     * commitAllowingStateLoss lets the commit go through even after state has been saved, in which
     * case the change may be lost on restore.
     */
    public void showSettingFragment(View view) {
        frm_fragment.setVisibility(View.VISIBLE);
        settingFragment = new Fragment_Setting();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.fragment, settingFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Precondition: showSettingFragment ran first, because settingFragment is assigned only there.
     */
    public void finish_fragment() {
        // Removes the fragment and queues the pop of the entry pushed by showSettingFragment.
        // popBackStack is asynchronous here, unlike the immediate pop in onBackPressed. The
        // container is hidden afterwards.
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.remove(settingFragment);
        transaction.commit();
        getSupportFragmentManager().popBackStack();
        frm_fragment.setVisibility(View.GONE);
    }

    /**
     * Cases are checked in order. A visible settings overlay is closed and nothing else happens.
     * If ads are off, the exit screen opens. If Utils.isdoubleadCheck is set, it is cleared and
     * the exit screen opens. With a network, a loading dialog shows for 2000 ms, then the exit
     * screen and the interstitial follow. Offline, the exit screen opens directly.
     */
    @Override
    public void onBackPressed() {
        Intent intent;
        // The container's visibility stands in for "settings fragment shown". Both
        // showSettingFragment and the close paths keep it in step.
        if (frm_fragment.getVisibility() == View.VISIBLE) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.remove(settingFragment);
            transaction.commit();
            // Pops synchronously, so the back stack is already empty when the container is hidden.
            getSupportFragmentManager().popBackStackImmediate();
            frm_fragment.setVisibility(View.GONE);
            return;
        }
        if (MyApplication.get_Admob_ad_check()) {
            // LoadAds sets this flag when an interstitial is dismissed. Checking it here skips a
            // second ad right after one was just closed.
            if (Utils.isdoubleadCheck) {
                Utils.isdoubleadCheck = false;
                intent = new Intent(Activity_Main.this, Activity_Exit.class);
            } else if (isNetworkAvailable()) {
                showAdsLoadingDialog();
                // The exit screen starts before the ad. The dialog is dismissed only if this
                // activity is not finishing. The ad is shown only if one is loaded and the screen
                // was not paused or stopped during the wait. Any exception ends the runnable
                // silently.
                new Handler().postDelayed(() -> {
                    Activity_Main.this.startActivity(new Intent(Activity_Main.this, Activity_Exit.class));
                    try {
                        if (!Activity_Main.this.isFinishing() && Activity_Main.this.adsDialog != null && Activity_Main.this.adsDialog.isShowing()) {
                            Activity_Main.this.adsDialog.dismiss();
                        }
                        if (Activity_Main.mInterstitialAd != null) {
                            if (!Activity_Main.this.isActivityLeft) {
                                Activity_Main.mInterstitialAd.show(Activity_Main.this);
                                return;
                            }
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }, 2000);
                return;
            } else {
                intent = new Intent(Activity_Main.this, Activity_Exit.class);
            }
            Activity_Main.this.startActivity(intent);
            return;
        }
        Activity_Main.this.startActivity(new Intent(Activity_Main.this, Activity_Exit.class));
    }

    /**
     * Builds an adaptive banner inside frmlay and starts loading it. The listener then hides
     * frmlay when loading fails and shows it once an ad arrives. Screens of 1280 px or less get no
     * AdView, and frmlay is hidden.
     */
    private void Banner() {
        // Only screens taller than 1280 px get a banner.
        if (mHeight > 1280) {
            adView = new AdView(this);
            adView.setAdUnitId(MyApplication.get_Admob_banner_Id());
            ((RelativeLayout) findViewById(R.id.frmlay)).addView(adView);
            loadBanner();
            AdListener adListener = new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    findViewById(R.id.frmlay).setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    findViewById(R.id.frmlay).setVisibility(View.VISIBLE);
                }
            };
            adView.setAdListener(adListener);
            return;
        }
        findViewById(R.id.frmlay).setVisibility(View.GONE);
    }

    /**
     * Full-width, centred dialog with a transparent background that plays the "abcd.json" Lottie
     * asset. It is not cancelable, so the user can't dismiss it during the back-press delay. It is
     * stored in adsDialog so the delayed runnable can close it.
     */
    private void showAdsLoadingDialog() {
        adsDialog = new Dialog(this);
        adsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        adsDialog.setContentView(R.layout.item_ads_loading_view);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(adsDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        adsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        adsDialog.getWindow().setAttributes(layoutParams);
        adsDialog.setCancelable(false);
        LottieAnimationView animationView = adsDialog.findViewById(R.id.animationView);
        animationView.setAnimation("abcd.json");
        animationView.playAnimation();
        adsDialog.show();
    }

    /**
     * Routes a shared string by substring: "instagram.com" goes to code 101 and "facebook.com" to
     * code 104, and anything else is ignored. From API 23 on it goes through the runtime
     * permission check. Below that it opens the screen directly, since permissions are granted at
     * install there. A null string throws inside the try and is only logged.
     */
    private void callText(String str) {
        int i = Build.VERSION.SDK_INT;
        try {
            if (str.contains("instagram.com")) {
                if (i >= 23) {
                    checkPermissions(101);
                } else {
                    callInstaActivity();
                }
            } else if (str.contains("facebook.com")) {
                if (i >= 23) {
                    checkPermissions(104);
                } else {
                    callFacebookActivity();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects the permissions that are still missing and requests only those under code i. In
     * that case it returns false, and the flow continues in onRequestPermissionsResult. For
     * example, code 102 with read granted but write denied requests just the write permission.
     * When nothing is missing, it opens the screen for the code. An unknown code returns true
     * without action.
     */
    private boolean checkPermissions(int i) {
        ArrayList arrayList = new ArrayList();
        for (String str : mPermissions) {
            // Only permissions that are not granted are collected.
            if (ContextCompat.checkSelfPermission(activity_main, str) != PackageManager.PERMISSION_GRANTED) {
                arrayList.add(str);
            }
        }
        if (!arrayList.isEmpty()) {
            ActivityCompat.requestPermissions(activity_main, (String[]) arrayList.toArray(new String[arrayList.size()]), i);
            return false;
        } else if (i == 101) {
            callInstaActivity();
            return true;
        } else if (i == 102) {
            callWhatsappActivity();
            return true;
        } else if (i == 104) {
            callFacebookActivity();
            return true;
        } else if (i != 105) {
            return true;
        } else {
            callGalleryActivity();
            return true;
        }
    }

    /**
     * Converts the screen width to dp for the anchored adaptive size. For example, 1080 px at
     * density 3.0 gives 360 dp. The cast truncates fractions.
     */
    private AdSize getAdSize() {
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (((float) displayMetrics.widthPixels) / displayMetrics.density));
    }

    /**
     * On API 22 and below, isAboveLollipop is false, so every permission counts as granted.
     */
    private boolean hasPermission(String str) {
        return !isAboveLollipop() || ContextCompat.checkSelfPermission(this, str) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Clears focus from the input and hides the keyboard using its window token. It also sets the
     * soft input mode to always hidden so the keyboard does not pop back when the window regains
     * focus. Failures are only logged.
     */
    private void hideKeyBoard() {
        try {
            et_text.clearFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(et_text.getWindowToken(), 0);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True from API 23 on, the level where runtime permissions begin.
     */
    private boolean isAboveLollipop() {
        return Build.VERSION.SDK_INT > 22;
    }

    /**
     * True only when there is an active network that reports itself connected. With no active
     * network it returns false.
     */
    private boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Requires the adView that Banner has just created. The size is computed from the current
     * width before each load.
     */
    private void loadBanner() {
        AdRequest build = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(build);
    }

    /**
     * Opens the system app-details screen for the hard-coded package name, passing request code i
     * to startActivityForResult.
     */
    public static void openSettings(Activity activity, int i) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", "video.downloader.hdvideodownloader.storysaver", null));
        activity.startActivityForResult(intent, i);
    }

    /**
     * Binds the headline, body, call-to-action, icon and media views of the inflated layout to the
     * ad and fills them. setNativeAd is called last, after every asset view is registered.
     */
    private void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView nativeAdView) {
        MediaView mediaView = nativeAdView.findViewById(R.id.ad_media);
        nativeAdView.setMediaView(mediaView);
        // The media view adds its content later as a child view. Image children are switched to
        // centre-crop so they fill the frame without letterboxing.
        mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View view, View view2) {
                if (view2 instanceof ImageView) {
                    ((ImageView) view2).setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }

            @Override
            public void onChildViewRemoved(View view, View view2) {
            }
        });
        TextView textView = nativeAdView.findViewById(R.id.ad_headline);
        nativeAdView.setHeadlineView(textView);
        TextView textView2 = nativeAdView.findViewById(R.id.ad_body);
        nativeAdView.setBodyView(textView2);
        TextView textView3 = nativeAdView.findViewById(R.id.ad_call_to_action);
        nativeAdView.setCallToActionView(textView3);
        ImageView imageView = nativeAdView.findViewById(R.id.ad_app_icon);
        nativeAdView.setIconView(imageView);
        textView.setText(nativeAd.getHeadline());
        // A missing call-to-action keeps its space, and a missing icon collapses.
        if (nativeAd.getCallToAction() == null) {
            textView3.setVisibility(View.INVISIBLE);
        } else {
            textView3.setVisibility(View.VISIBLE);
            textView3.setText(nativeAd.getCallToAction());
        }
        textView2.setText(nativeAd.getBody());
        if (nativeAd.getIcon() == null) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setImageDrawable(nativeAd.getIcon().getDrawable());
            imageView.setVisibility(View.VISIBLE);
        }
        nativeAdView.setNativeAd(nativeAd);
    }

    /**
     * Sets or clears the bits of i in the window flags and leaves the other bits alone. For
     * example, with z false, flags 0x04000100 and i 0x04000000 become 0x00000100.
     */
    private void setWindowFlag(int i, boolean z) {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (z) {
            attributes.flags = i | attributes.flags;
        } else {
            attributes.flags = (~i) & attributes.flags;
        }
        window.setAttributes(attributes);
    }

    /**
     * Shown from onRequestPermissionsResult when a denial gives no rationale. The positive button
     * passes the activity and request code to DialogSettingsListener, and the negative button uses
     * the shared cancel listener instance.
     */
    public static void showSettingDialog(Activity activity, int i) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GO SETTINGS", new DialogSettingsListener(activity, i));
        builder.setNegativeButton("Cancel", SettingsDialogCancelListener.instance);
        builder.show();
    }

    /**
     * Lets the layout extend under the status bar with a stable inset and asks for dark status-bar
     * icons. It clears the translucent flag so the transparent status-bar colour takes effect.
     * onCreate calls it before setContentView.
     */
    private void transparentStatusAndNavigation() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Each call builds a new full-width, centred dialog showing str, and the OK button dismisses
     * it. Errors while building are only logged.
     */
    public void Dialog_Alert(String str) {
        try {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_alert);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setAttributes(layoutParams);
            ((TextView) dialog.findViewById(R.id.text1)).setText(str);
            dialog.findViewById(R.id.ok_btn).setOnClickListener(new DialogDismissClickListener(dialog));
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads one interstitial into the static field. A load failure leaves the field null and
     * clears isAdShow. When shown, the field is cleared and isAdShow set. When dismissed, isAdShow
     * is cleared, Utils.isdoubleadCheck is set so the next ad trigger is skipped, and a new load
     * starts. A failure to show only clears isAdShow.
     */
    public void LoadAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, MyApplication.get_Admob_interstitial_Id(), adRequest, new InterstitialAdLoadCallback() {

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Activity_Main.mInterstitialAd = null;
                MyApplication.appOpenManager.isAdShow = false;
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                    Activity_Main.mInterstitialAd = interstitialAd;
                    Activity_Main.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            MyApplication.appOpenManager.isAdShow = false;
                            Activity_Main.mInterstitialAd = null;
                            Utils.isdoubleadCheck = true;
                            Activity_Main.this.LoadAds();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            MyApplication.appOpenManager.isAdShow = false;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            Activity_Main.mInterstitialAd = null;
                            MyApplication.appOpenManager.isAdShow = true;
                        }
                    });
            }
        });

    }

    /**
     * Opens the Facebook screen with the shared text, then applies the ad rule shared by all three
     * call*Activity methods. A set isdoubleadCheck is consumed and no ad shows. On first use, a
     * loaded ad shows and clears first_time_ad. After that, an ad shows once ad_count reaches the
     * remote threshold. For example, with a threshold of 3, the third counted tap shows the ad and
     * resets the count to 0. If no ad is loaded, the count is not reset.
     */
    public void callFacebookActivity() {
        Intent intent = new Intent(activity_main, Activity_Facebook.class);
        intent.putExtra("CopyIntent", str_CopyValue);
        startActivity(intent);
        str_CopyValue = "";
        if (Utils.isdoubleadCheck) {
            Utils.isdoubleadCheck = false;
            return;
        }
        if (Utils.first_time_ad) {
            try {
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(this);
                    Utils.first_time_ad = false;
                    MyApplication.appOpenManager.isAdShow = true;
                    Utils.ad_count = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (Utils.ad_count < MyApplication.get_Admob_ad_count()) {
            return;
        } else {
            try {
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(this);
                    MyApplication.appOpenManager.isAdShow = true;
                    Utils.ad_count = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the creation gallery screen without any ad check.
     */
    public void callGalleryActivity() {
        startActivity(new Intent(activity_main, Activity_Creation.class));
    }

    /**
     * Same flow and ad rule as callFacebookActivity, but it opens the Instagram screen.
     */
    public void callInstaActivity() {
        Intent intent = new Intent(activity_main, Activity_Instagram_Main.class);
        intent.putExtra("CopyIntent", str_CopyValue);
        startActivity(intent);
        str_CopyValue = "";
        if (Utils.isdoubleadCheck) {
            Utils.isdoubleadCheck = false;
            return;
        }
        if (Utils.first_time_ad) {
            try {
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(this);
                    MyApplication.appOpenManager.isAdShow = true;
                    Utils.first_time_ad = false;
                    Utils.ad_count = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (Utils.ad_count < MyApplication.get_Admob_ad_count()) {
            return;
        } else {
            try {
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(this);
                    MyApplication.appOpenManager.isAdShow = true;
                    Utils.ad_count = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same ad rule as callFacebookActivity. It opens the WhatsApp screen without passing the
     * shared text.
     */
    public void callWhatsappActivity() {
        startActivity(new Intent(activity_main, Activity_Whatsapp.class));
        if (Utils.isdoubleadCheck) {
            Utils.isdoubleadCheck = false;
            return;
        }
        if (Utils.first_time_ad) {
            try {
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(this);
                    Utils.first_time_ad = false;
                    MyApplication.appOpenManager.isAdShow = true;
                    Utils.ad_count = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (Utils.ad_count < MyApplication.get_Admob_ad_count()) {
            return;
        } else {
            try {
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(this);
                    MyApplication.appOpenManager.isAdShow = true;
                    Utils.ad_count = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Attaches the tile, search, paste, Enter-key and settings handlers. Must run after init,
     * which looks up et_text and ll_game.
     */
    public void click() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        findViewById(R.id.rate_us).setOnClickListener(new RateUsClickListener(this));
        findViewById(R.id.story).setOnClickListener(new InstagramStoriesClickListener(this));
        findViewById(R.id.search).setOnClickListener(view -> {
            hideKeyBoard();
            // An empty trimmed input shows an alert instead of searching.
            String trim = et_text.getText().toString().trim();
            if (!trim.equals("")) {
                search(trim);
            } else {
                Dialog_Alert("Please enter valid URL.");
            }
        });
        findViewById(R.id.tv_paste).setOnClickListener(view -> {
            clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // The clipboard is read 200 ms after the tap. An empty clipboard does nothing. A null
            // clip or item throws inside the try and is only logged.
            new Handler().postDelayed(() -> {
                try {
                    if (clipboardManager.hasPrimaryClip()) {
                        ClipData primaryClip = clipboardManager.getPrimaryClip();
                        if (primaryClip.getDescription().hasMimeType("text/plain")) {
                            mTextToPaste = primaryClip.getItemAt(0).getText().toString();
                        }
                        // coerceToText also turns URI or intent items into text, and its result
                        // replaces the plain-text read above.
                        mTextToPaste = primaryClip.getItemAt(0).coerceToText(Activity_Main.this).toString();
                        if (!TextUtils.isEmpty(mTextToPaste) && mTextToPaste.contains("www.instagram.com")) {
                            et_text.setText(mTextToPaste);
                        } else {
                            Dialog_Alert("Please enter valid URL.");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 200);
        });
        findViewById(R.id.zenvolio).setOnClickListener(new DpTabsAdClickListener(this));
        findViewById(R.id.hashtag).setOnClickListener(new HashtagTileClickListener(this));
        et_text.setOnKeyListener((view, keyCode, keyEvent) -> {
            boolean z = false;
            // Returning true consumes only the Enter press, so other keys type normally.
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                hideKeyBoard();
                String trim = et_text.getText().toString().trim();
                // Unlike the search button, an empty input on Enter does nothing and shows no
                // alert.
                if (!trim.equals("")) {
                    search(trim);
                }
                z = true;
            }
            return z;
        });
        findViewById(R.id.twitter_btn).setOnClickListener(new TwitterTileClickListener(this));
        // The method reference passes the clicked view to showSettingFragment.
        findViewById(R.id.setting).setOnClickListener(this::showSettingFragment);
        ll_game.setOnClickListener(new OpenCustomTabClickListener(this));
    }

    /**
     * Builds a Retrofit client with the Gson converter on each call and fetches the game data
     * asynchronously. Failures are ignored, so the tile keeps its layout visibility. The callback
     * is delivered on the main thread, so it can touch views directly.
     */
    public void getGameData() {
        ((Game_Interface) new Retrofit.Builder().baseUrl("https://game-api.example/api/").addConverterFactory(GsonConverterFactory.create()).build().create(Game_Interface.class)).gamedata().enqueue(new Callback<Game_Model>() {

            @Override
            public void onFailure(@NotNull Call<Game_Model> call, @NotNull Throwable th) {
            }

            @Override
            public void onResponse(@NotNull Call<Game_Model> call, @NotNull Response<Game_Model> response) {
                try {
                    // Only a 200 response whose body reports success, and whose data flag is set,
                    // shows the tile, stores its URL and loads its image. A null body throws and
                    // is only logged.
                    if (response.code() == 200 && response.body().isStatus()) {
                        if (response.body().getData().isFlage()) {
                            ll_game.setVisibility(View.VISIBLE);
                            qurekalink = response.body().getData().getUrl();
                            Glide.with(Activity_Main.this).load(response.body().getData().getImage()).into((ImageView) findViewById(R.id.img_game));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Must run right after setContentView, because it looks up views and sets the static
     * activity_main that later calls depend on. It opens the "rate" preferences that rateus writes
     * to.
     */
    public void init() {
        activity_main = this;
        isActivityLeft = false;
        mSharedPreferences = getSharedPreferences("rate", MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        cv_rvWhatsApp = findViewById(R.id.rvWhatsApp);
        et_text = findViewById(R.id.et_text);
        frm_fragment = findViewById(R.id.fragment);
        ll_game = findViewById(R.id.ll_game);
        mHeight = displayMetrics.heightPixels;
        // The card is drawn without hardware acceleration.
        findViewById(R.id.card).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Each extra of the launching intent is read as a string and sent through callText.
     * str_CopyValue takes the EXTRA_TEXT value and keeps it over the other keys, so it is still set
     * when a permission answer opens the screen later. A non-string extra yields null, and
     * callText catches the resulting exception.
     */
    public void initViews() {

        if (activity_main.getIntent().getExtras() != null) {
            Iterator<String> it = activity_main.getIntent().getExtras().keySet().iterator();
            while (it.hasNext()) {
                // str_CopyKey is overwritten on each pass, so it ends up holding the last key.
                // Each value goes to callText on its own, so an EXTRA_TEXT containing
                // "instagram.com" leads to code 101.
                str_CopyKey = it.next();
                String string = activity_main.getIntent().getExtras().getString(str_CopyKey);
                if (str_CopyKey.equals("android.intent.extra.TEXT")) {
                    str_CopyValue = activity_main.getIntent().getExtras().getString(str_CopyKey);
                }
                callText(string);
            }
        }

        // Each tile raises Utils.ad_count before the permission check, so a tap counts toward the
        // ad threshold even when permission is then denied.
        findViewById(R.id.rvFB).setOnClickListener(view -> {
            Utils.ad_count++;
            if (Build.VERSION.SDK_INT >= 23) {
                checkPermissions(104);
            } else {
                callFacebookActivity();
            }
        });
        findViewById(R.id.rvInsta).setOnClickListener(view -> {
            Utils.ad_count++;
            if (Build.VERSION.SDK_INT >= 23) {
                checkPermissions(101);
            } else {
                callInstaActivity();
            }
        });
        cv_rvWhatsApp.setOnClickListener(view -> {
            Utils.ad_count++;
            if (Build.VERSION.SDK_INT >= 23) {
                checkPermissions(102);
            } else {
                callWhatsappActivity();
            }
        });
        findViewById(R.id.rvGallery).setOnClickListener(view -> {
            Utils.ad_count++;
            if (Build.VERSION.SDK_INT >= 23) {
                checkPermissions(105);
            } else {
                callGalleryActivity();
            }
        });
    }

    /**
     * Requests one native ad. On success it keeps the ad so onDestroy can release it, inflates the
     * native layout, binds it and replaces the frame's content. The ads_spce placeholder is hidden
     * whether loading succeeds or fails. Builder errors are only logged.
     */
    public void loadNativeAds(FrameLayout frameLayout) {
        try {
            AdLoader.Builder builder = new AdLoader.Builder(this, MyApplication.get_Admob_native_Id());
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    mNativeAd = nativeAd;
                    NativeAdView nativeAdView = (NativeAdView) LayoutInflater.from(Activity_Main.this).inflate(R.layout.unifiednativead, null);
                    populateUnifiedNativeAdView(nativeAd, nativeAdView);
                    frameLayout.removeAllViews();
                    frameLayout.addView(nativeAdView);
                }
            });
            builder.withAdListener(new AdListener() {

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    findViewById(R.id.ads_spce).setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    findViewById(R.id.ads_spce).setVisibility(View.GONE);
                }
            }).build().loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The order matters. The window flags are set before the layout is inflated. init must run
        // before Banner, which needs mHeight, and before initViews and click, which need its views
        // and the static instance.
        super.onCreate(bundle);
        transparentStatusAndNavigation();
        setContentView(R.layout.activity_main_2);
        getWindow().setBackgroundDrawable(null);
        Analyctics();
        init();
        // Sets the shared app-open manager flag on every creation of this screen.
        MyApplication.appOpenManager.isAdShow = true;
        Utils.createFileFolder();

        if (isNetworkAvailable()) {
            LoadAds();
            Banner();

            loadNativeAds(findViewById(R.id.adlty));
            // The remote tile is fetched only when Utils.qureka_check is the exact string "true".
            if (Utils.qureka_check.equals("true")) {
                getGameData();
            }
        } else {
            findViewById(R.id.ads_spce).setVisibility(View.GONE);
            findViewById(R.id.frmlay).setVisibility(View.GONE);
            ll_game.setVisibility(View.GONE);
        }
        initViews();
        click();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Marks the screen as left and destroys the native ad kept by loadNativeAds so its
        // resources are released.
        isActivityLeft = true;
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isActivityLeft = true;
    }

    /**
     * Continues the flow that checkPermissions started, for the same four codes. When both
     * permissions are granted, the matching screen opens. On a denial where the system no longer
     * offers a rationale for the write permission, the settings dialog appears. A denial that
     * still offers a rationale does nothing, and so does any other code.
     */
    @Override
    public void onRequestPermissionsResult(int i, @NotNull String[] strArr, @NotNull int[] iArr) {
        int i2 = Build.VERSION.SDK_INT;

        if (i == 101) {
            if (hasPermission(mPermissions[0]) && hasPermission(mPermissions[1])) {
                callInstaActivity();
            } else if (i2 >= 23 && !shouldShowRequestPermissionRationale(mPermissions[0])) {
                showSettingDialog(this, 101);
            }
        } else if (i == 102) {
            if (hasPermission(mPermissions[0]) && hasPermission(mPermissions[1])) {
                callWhatsappActivity();
            } else if (i2 >= 23 && !shouldShowRequestPermissionRationale(mPermissions[0])) {
                showSettingDialog(this, 102);
            }
        } else if (i == 104) {
            if (hasPermission(mPermissions[0]) && hasPermission(mPermissions[1])) {
                callFacebookActivity();
            } else if (i2 >= 23 && !shouldShowRequestPermissionRationale(mPermissions[0])) {
                showSettingDialog(this, 104);
            }
        } else if (i == 105) {
            if (hasPermission(mPermissions[0]) && hasPermission(mPermissions[1])) {
                callGalleryActivity();
            } else if (i2 >= 23 && !shouldShowRequestPermissionRationale(mPermissions[0])) {
                showSettingDialog(this, 105);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Points the static handle back at this resumed instance.
        activity_main = this;
        isActivityLeft = false;
    }

    @Override
    public void onStop() {
        // The flag is set before super.onStop runs.
        isActivityLeft = true;
        super.onStop();
    }

    /**
     * Builds a non-cancelable rating dialog. "Not now" dismisses it and drops the reference.
     * Submit dismisses it and routes by rating. For example, 3.0 stars or fewer open the feedback
     * screen, while 4 stars stores check_rate true in the "rate" preferences and opens the store
     * listing. ratingBar is captured before dialog is set to null, so the submit handler can still
     * read it.
     */
    public void rateus() {
        dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rate_us_dailog);
        dialog.setCancelable(false);
        RatingBar ratingBar = dialog.findViewById(R.id.rating_bar);
        dialog.findViewById(R.id.txtnotnow).setOnClickListener(view -> {
            try {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (final Exception e) {

            } finally {
                dialog = null;
            }
        });
        dialog.findViewById(R.id.txtsubmit).setOnClickListener(view -> {
            try {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (final Exception e) {

            } finally {
                dialog = null;
            }
            Intent intent;
            if (ratingBar.getRating() <= 3.0f) {
                intent = new Intent(this, Activity_Feedback.class);
            } else {
                mEditor.putBoolean("check_rate", true);
                mEditor.apply();
                intent = new Intent("android.intent.action.VIEW").setData(Uri.parse("https://play.google.com/store/apps/details?id=video.downloader.hdvideodownloader.storysaver"));
            }
            startActivity(intent);
        });
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Without an internet connection it shows a toast and returns. Otherwise it records HideHint
     * with a synchronous commit, cuts the text down to the part after the decrypted marker and
     * before any "?", and starts the loading screen with the result as the "search" extra. A
     * decrypt failure is only logged.
     */
    public void search(String str) {
        if (!UtilsDp.isConnectedToInternet(this)) {
            Toast.makeText(this, "Internet network is not connected! Please enable phone internet.", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("HideHint", true).commit();
        } catch (Exception unused) {
        }
        PreferenceManager.getDefaultSharedPreferences(this).getInt("jsonH", 1);
        mStrUrlReplace = str;
        String marker = "";
        try {
            marker = new UtilsConstants().decrypt("H/zH5nhxgsNzPpGxByQFgg==");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Keeps only the part after the decoded marker, without any query string.
        if (mStrUrlReplace.contains(marker)) {
            // For text of the form A + marker + B?q, this keeps B.
            int indexOf = mStrUrlReplace.indexOf(marker);
            mStrUrlReplace = str.substring(marker.length() + indexOf);
            if (mStrUrlReplace.contains("?")) {
                mStrUrlReplace = mStrUrlReplace.substring(0, mStrUrlReplace.indexOf("?"));
            }
        }
        // Spaces and plus signs both become "%". For example, "a b+c" becomes "a%b%c".
        mStrUrlReplace = mStrUrlReplace.replace(" ", "%");
        mStrUrlReplace = mStrUrlReplace.replace("+", "%");
        try {
            Intent intent = new Intent(this, Activity_Loading.class);
            // FLAG_ACTIVITY_NEW_TASK is added to the launch intent. The input is cleared only
            // after the loading screen starts, and any failure is swallowed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("search", mStrUrlReplace);
            startActivity(intent);
            et_text.setText("");
        } catch (Exception unused2) {
        }
    }
}
