/*
 * Fetches a tweet from a pasted, shared or clipboard link and saves its video, GIF or photos into
 * a fixed folder on external storage, then shows a preview card that can be opened or shared. A
 * button press, onResume or a share intent puts a link in the text field, getTweetId pulls the
 * numeric id out of it, and getTweet asks the Twitter statuses service for the tweet and fills
 * model_downloads with one entry per file. DownloadFileAsync saves only the first queued entry and
 * DownloadServerImages saves all of them; both record the saved folder and name in mStrPath and
 * mStrName, and their onPostExecute empties the queue and, on success, updates mStrVideopath and
 * the preview. Alerts go through Dialog_Alert, which lets only one be open, and a small native ad
 * is loaded into the layout when the view is created.
 */
package video.downloader.hdvideodownloader.storysaver.twitter_module.ui;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.core.models.VideoInfo;
import com.twitter.sdk.android.core.services.StatusesService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import app.listener.twitter.DialogDismissClickListener;
import video.downloader.hdvideodownloader.storysaver.MyApplication;
import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_Main;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_VideoView;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_View_Image;
import video.downloader.hdvideodownloader.storysaver.model.Model_Download;
import video.downloader.hdvideodownloader.storysaver.twitter_module.util.Constant;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public class Fragment_Tw_Downloader extends Fragment {
    /**
     * Value that Utils.ad_count is reset to after an interstitial has been shown.
     */
    public static final int zero = 0;
    /**
     * Queue of files found in the current tweet. getTweet appends to it, the download tasks read
     * it in the background and clear it in onPostExecute, and the already-downloaded paths clear
     * it directly, so it starts empty for the next link.
     */
    public final ArrayList<Model_Download> model_downloads = new ArrayList<>();
    public ClipboardManager clipboardManager;
    public View view;
    /**
     * Every download is written into this folder; createFileFolder creates it when the view is
     * built, and existence checks against it decide whether a file counts as already downloaded.
     */
    public final File mPathTwitterShow = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/Videos Downloader/Twitter_Saver");
    /**
     * Full path of the last file saved successfully. While it is empty, the open and share buttons
     * on the preview card do nothing; onResume hides the card when this file has been deleted.
     */
    private String mStrVideopath = "";
    /**
     * Folder, ending in a slash, and file name of the last file a task finished writing; they are
     * set on the background thread and joined together in onPostExecute.
     */
    private String mStrPath = "";
    private String mStrName = "";
    private String mTextToPaste = "";
    private NativeAd mNativeAd;
    /**
     * True while an alert from Dialog_Alert is on screen; further alerts are dropped until its
     * dismiss listener clears the flag.
     */
    private boolean mCheckDialog = false;
    private ProgressBar progressBar;
    private LottieAnimationView animationView;
    private LinearLayout linearLayout;
    private EditText editText;
    /**
     * Set in onAttach and used by NativeAdLoad to build the ad loader and inflate the ad layout.
     */
    private Context mContext;

    /**
     * Configures the Twitter SDK with debug logging and the consumer key pair. It must run before
     * getTweet, which reads TwitterCore, and it passes the application context so the config does
     * not hold on to the activity.
     */
    private void TwitterInitialize() {
        Context context = requireActivity();

        if (context == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }

        final Context appContext = context.getApplicationContext();
        final TwitterAuthConfig authConfig = new TwitterAuthConfig("YOUR_TWITTER_CONSUMER_KEY",
                "YOUR_TWITTER_CONSUMER_SECRET");
        TwitterConfig config = new TwitterConfig.Builder(appContext).logger(new DefaultLogger(Log.DEBUG)).twitterAuthConfig(authConfig).debug(true).build();
        // The Twitter client singleton is created only once
        Twitter.initialize(config);
    }

    /**
     * Looks up the tweet with the given id through the statuses service and queues its media for
     * download. baseName is used only to name a video found as a .m3u8 playlist. The request runs
     * asynchronously, and every path through the callback hides the loading animation.
     */
    private void getTweet(final Long id, final String baseName) {
        progressBar.setVisibility(View.VISIBLE);
        TwitterCore twitterCore = TwitterCore.getInstance();
        TwitterSession twitterSession = twitterCore.getSessionManager().getActiveSession();
        TwitterApiClient twitterApiClient;

        if (twitterSession == null) {
            // Without an active session a shared client is created once and reused
            twitterApiClient = twitterCore.getGuestApiClient();
        } else {
            twitterApiClient = twitterCore.getApiClient(twitterSession);
        }

        StatusesService statusesService = twitterApiClient.getStatusesService();

        statusesService.show(id, null, null, null).enqueue(new Callback<Tweet>() {
            @Override
            public void failure(TwitterException e) {
                animationView.setVisibility(View.GONE);
                // On a network or API error, the loading views are hidden and the internet alert
                // is shown; when the fragment is detached, the message is empty because getString
                // needs a context.
                Dialog_Alert(isAdded() ? getString(R.string.check_internet_connection) : "", false);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void success(Result<Tweet> result) {

                Tweet tweet = result.data;
                // When neither extendedEntities nor entities.media is set, the tweet is reported as having no media.
                if (tweet.extendedEntities == null && tweet.entities.media == null) {
                    animationView.setVisibility(View.GONE);
                    alertNoMedia();
                    return;
                }

                // Set by the existence checks below; only the .mp4 path and the photo path check
                // for an existing file.
                boolean alreadyDownloaded;
                if (tweet.extendedEntities != null) {
                    int mediaCount = tweet.extendedEntities.media.size();
                    if (mediaCount > 0) {


                        // Only the first media entry decides the type. Videos and animated GIFs
                        // both carry videoInfo variants and are both saved as MP4.
                        if (result.data.extendedEntities.media.get(0).type.equals("video") || result.data.extendedEntities.media.get(0).type.equals("animated_gif")) {
                            String fileName = baseName + ".mp4";
                            // Variant 0 decides the branch. A direct .mp4 URL is saved under its
                            // own name, while a .m3u8 URL makes the code download variant 1
                            // instead.
                            String url = result.data.extendedEntities.media.get(0).videoInfo.variants.get(0).url;
                            // The first variant's URL must contain "video". Otherwise the callback
                            // returns without a dialog, after hiding the loading animation.
                            if (!url.contains("video")) {
                                animationView.setVisibility(View.GONE);
                                return;
                            }
                            // For a URL ending in /abc.mp4?tag=12 the file is saved as abc.mp4, so
                            // a second request for the same tweet finds that file and stops with
                            // the toast.
                            if (url.contains(".mp4")) {
                                try {
                                    if (result.data.extendedEntities.media.get(0).videoInfo.variants.get(0) != null) {
                                        String url2 = result.data.extendedEntities.media.get(0).videoInfo.variants.get(0).url;
                                        Model_Download model_download = new Model_Download();
                                        model_download.setPath(url2);
                                        model_download.setName(photoname(url2));
                                        model_download.setType("video");
                                        model_downloads.add(model_download);
                                        animationView.setVisibility(View.GONE);
                                        // If a file with the same name already exists, nothing is
                                        // downloaded and the queue is emptied.
                                        alreadyDownloaded = new File(mPathTwitterShow + "/" + photoname(url2)).exists();
                                        if (alreadyDownloaded) {
                                            Toast.makeText(requireActivity(), "Already Downloaded", Toast.LENGTH_SHORT).show();
                                            model_downloads.clear();
                                        } else {
                                            new DownloadFileAsync().execute();
                                        }
                                        return;
                                    }
                                    return;
                                } catch (IndexOutOfBoundsException ignored) {
                                    animationView.setVisibility(View.GONE);
                                }
                            } else if (url.contains(".m3u8")) {
                                List<VideoInfo.Variant> variants = result.data.extendedEntities.media.get(0).videoInfo.variants;
                                if (variants.size() > 1 && variants.get(1) != null) {
                                    String url2 = variants.get(1).url;
                                    Model_Download model_download = new Model_Download();
                                    model_download.setPath(url2);
                                    model_download.setName(fileName);
                                    model_download.setType("video");
                                    model_downloads.add(model_download);
                                    animationView.setVisibility(View.GONE);
                                    new DownloadFileAsync().execute();
                                    return;
                                }
                                animationView.setVisibility(View.GONE);
                                return;
                            }
                            animationView.setVisibility(View.GONE);
                            return;
                        }
                        // Photos: every media entry with an HTTPS URL is queued, named by the last
                        // path segment of that URL.
                        if (result.data.extendedEntities.media.get(0).type.equals("photo")) {
                            String mPath = null;
                            int index = 0;
                            // Queue every photo of the tweet that has a URL
                            while (mediaCount > index) {
                                try {
                                    if (result.data.extendedEntities.media.get(index).mediaUrlHttps != null) {
                                        mPath = result.data.extendedEntities.media.get(index).mediaUrlHttps;
                                        Model_Download model_download = new Model_Download();
                                        model_download.setPath(mPath);
                                        model_download.setName(StringUtils.substringAfterLast(mPath, "/"));
                                        model_download.setType("photo");
                                        model_downloads.add(model_download);
                                    }
                                    animationView.setVisibility(View.GONE);
                                    index++;
                                } catch (IndexOutOfBoundsException ignored) {
                                    animationView.setVisibility(View.GONE);
                                }
                            }

                            // Only the last queued photo's file is checked. When that one file
                            // exists, the whole tweet counts as downloaded and none of its photos
                            // are fetched.
                            alreadyDownloaded = new File(mPathTwitterShow + "/" + StringUtils.substringAfterLast(mPath, "/")).exists();
                            if (alreadyDownloaded) {
                                Toast.makeText(requireActivity(), "Already Downloaded", Toast.LENGTH_SHORT).show();
                                model_downloads.clear();
                                return;
                            } else {
                                // Two or more photos go to the batch task; a single photo goes to
                                // DownloadFileAsync, which saves only the first queued entry.
                                if (model_downloads.size() > 1) {
                                    new DownloadServerImages().execute();
                                } else {
                                    new DownloadFileAsync().execute();
                                }
                            }
                            return;
                        }
                        // Reached when the first media entry is neither a video, a GIF nor a
                        // photo, when the media list is empty, or when only entities.media is set.
                        // Each of these ends in the not-supported alert.
                        progressBar.setVisibility(View.GONE);
                        animationView.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        animationView.setVisibility(View.GONE);
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    animationView.setVisibility(View.GONE);
                }
                Dialog_Alert(isAdded() ? getString(R.string.not_supported) : "", false);
            }
        });
    }

    /**
     * Wires the paste, download and preview buttons. The ProgressBar created here is the one that
     * getTweet and alertNoMedia toggle, so this must run before any lookup starts.
     */
    private void Clicks() {
        progressBar = new ProgressBar(requireActivity());
        view.findViewById(R.id.btn_paste).setOnClickListener(v -> paste());
        view.findViewById(R.id.btn_download).setOnClickListener(v -> {
            animationView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            // Only text containing twitter.com/ with a numeric sixth path segment reaches
            // getTweet; anything else hides the animation and shows the URL alert. When getTweetId
            // fails, it has already raised that alert, and the second call is dropped because an
            // alert is already showing.
            if (editText.getText().length() > 0) {
                if (editText.getText().toString().contains("twitter.com/")) {
                    Long id = getTweetId(editText.getText().toString());
                    // The base name is tweetPosts_ followed by the current time in milliseconds;
                    // getTweet uses it only to name .m3u8 downloads.
                    String POSTS_BASE_PATH_SUFFIX = "tweetPosts_" + System.currentTimeMillis();
                    if (id != null) {
                        getTweet(id, POSTS_BASE_PATH_SUFFIX);
                        return;
                    }
                }
            }
            animationView.setVisibility(View.GONE);
            alertNoUrl();
        });
        // Tapping the preview opens the saved file. Paths containing .mp4 go to the video player;
        // any other path goes to the image viewer with check set to wp. Each tap counts toward the
        // interstitial.
        view.findViewById(R.id.dialog).setOnClickListener(v -> {
            Utils.ad_count += 1;
            if (!mStrVideopath.equals("")) {
                if (new File(mStrVideopath).exists()) {
                    Intent intent;
                    if (mStrVideopath.contains(".mp4")) {
                        intent = new Intent(requireActivity(), Activity_VideoView.class);
                        intent.putExtra("path", mStrVideopath);
                    } else {
                        intent = new Intent(requireActivity(), Activity_View_Image.class);
                        intent.putExtra("path", mStrVideopath);
                        intent.putExtra("check", "wp");
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    // An interstitial is shown once enough items have been opened
                    if (!Utils.isdoubleadCheck) {
                        if (Utils.ad_count >= MyApplication.get_Admob_ad_count()) {
                            try {
                                if (Activity_Main.mInterstitialAd != null) {
                                    Activity_Main.mInterstitialAd.show(requireActivity());
                                    MyApplication.appOpenManager.isAdShow = true;
                                    Utils.ad_count = zero;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        Utils.isdoubleadCheck = false;
                    }
                } else {
                    Toast.makeText(requireActivity(), "File Deleted.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Binds the loading animation, the preview card and the link field, and wires sharing of the
     * last saved file. The share intent's MIME type comes from getShareType, and the file is
     * passed through the app's FileProvider authority, which is the package name plus .provider.
     */
    private void FindIds(View view) {
        animationView = view.findViewById(R.id.animationView);
        animationView.setAnimation("loading.json");
        animationView.playAnimation();
        linearLayout = view.findViewById(R.id.dialog);
        editText = view.findViewById(R.id.et_text);
        view.findViewById(R.id.shareimg).setOnClickListener(v -> {
            try {
                if (!mStrVideopath.equals("")) {
                    if (new File(mStrVideopath).exists()) {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType(getShareType(mStrVideopath));
                        File file = new File(mStrVideopath);
                        Uri uri = FileProvider.getUriForFile(requireActivity(), requireActivity().getPackageName() + ".provider", file);
                        share.putExtra(Intent.EXTRA_STREAM, uri);
                        startActivity(Intent.createChooser(share, "Share via"));
                    } else {
                        Toast.makeText(requireActivity(), "Data Deleted.", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Used when a tweet has no media at all; unlike alertNoUrl, it also hides the progress bar.
     */
    private void alertNoMedia() {
        progressBar.setVisibility(View.GONE);
        Dialog_Alert("Something went wrong with this URL.", false);
    }

    private void alertNoUrl() {
        Dialog_Alert("Something went wrong with this URL.", false);
    }

    /**
     * Maps a path's extension to a MIME type through Android's MimeTypeMap; for example, a path
     * ending in .mp4 gives video/mp4. An unknown extension yields null, and that null is passed on
     * to the caller as is.
     */
    public static String getShareType(String str) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(str);
        String type;
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        } else {
            type = null;
        }
        return type;
    }

    private Long getTweetId(String str) {
        try {
            return Long.parseLong(str.split("\\/")[5].split("\\?")[0]);
        } catch (Exception e) {
            alertNoUrl();
            return null;
        }
    }

    /**
     * Fills the link field from shared text. A single word is used whole. With several
     * space-separated words the fifth one is taken, and when there are fewer than five, the
     * exception is swallowed and the field stays as it was.
     */
    private void handleSharedText(Intent intent) {
        String text = intent.getStringExtra(Intent.EXTRA_TEXT);
        if (text != null) {
            try {
                if (text.split("\\ ").length > 1) {
                    editText.setText(text.split("\\ ")[4]);
                } else {
                    editText.setText(text.split("\\ ")[0]);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Reads the clipboard twice. The immediate read copies the first item's text into the field
     * whatever it holds. After 200 ms, the delayed read keeps only text containing twitter.com and
     * otherwise shows No URL found. An empty clipboard skips both reads without a message.
     */
    private void paste() {
        clipboardManager = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        new Handler().postDelayed(() -> {
            try {
                if (clipboardManager.hasPrimaryClip()) {
                    ClipData clip = clipboardManager.getPrimaryClip();
                    if (clip.getDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                        mTextToPaste = clip.getItemAt(0).getText().toString();
                    }
                    ClipData.Item item = clip.getItemAt(0);
                    // coerceToText overwrites the plain-text value, so URI or intent clips are
                    // also turned into text before the twitter.com test.
                    mTextToPaste = item.coerceToText(requireActivity()).toString();
                    if (!TextUtils.isEmpty(mTextToPaste)) {
                        if (mTextToPaste.contains("twitter.com")) {
                            editText.setText(mTextToPaste);
                            return;
                        }
                    }
                    Dialog_Alert("No URL found...", false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 200);
        try {
            ClipData data = clipboardManager.getPrimaryClip();
            ClipData.Item item = data.getItemAt(0);
            this.editText.setText(item.getText());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers each asset view with the ad view before filling it, and attaches the ad last. A
     * missing call to action is made INVISIBLE so the layout keeps its space, while a missing icon
     * is removed with GONE.
     */
    private void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        TextView headlineView = adView.findViewById(R.id.ad_headline);
        adView.setHeadlineView(headlineView);

        TextView bodyView = adView.findViewById(R.id.ad_body);
        adView.setBodyView(bodyView);

        TextView callToActionView = adView.findViewById(R.id.ad_call_to_action);
        adView.setCallToActionView(callToActionView);

        ImageView iconView = adView.findViewById(R.id.ad_app_icon);
        adView.setIconView(iconView);

        headlineView.setText(nativeAd.getHeadline());
        if (nativeAd.getCallToAction() == null) {
            callToActionView.setVisibility(View.INVISIBLE);
        } else {
            callToActionView.setVisibility(View.VISIBLE);
            callToActionView.setText(nativeAd.getCallToAction());
        }

        bodyView.setText(nativeAd.getBody());

        if (nativeAd.getIcon() == null) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setImageDrawable(nativeAd.getIcon().getDrawable());
            iconView.setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }

    /**
     * Runtime permission checks apply from API 23 (M); on older versions the grant made at install
     * time is assumed.
     */
    private boolean storageAllowed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return result == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
    }

    /**
     * Builds a new full-width, centered alert with a transparent window background. When visible
     * is true the login view is shown and the OK button hidden; when false it is the reverse.
     * Because the dialog is always new, the guard that matters is mCheckDialog: while one alert is
     * open, later ones are built and then discarded unseen. Exceptions, such as those from a
     * detached fragment, are printed and no alert appears.
     */
    public void Dialog_Alert(String message, boolean visible) {
        try {
            final Dialog dialog = new Dialog(requireActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_alert);

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setAttributes(layoutParams);

            View view;
            if (visible) {
                dialog.findViewById(R.id.login).setVisibility(View.VISIBLE);
                view = dialog.findViewById(R.id.ok_btn);
            } else {
                dialog.findViewById(R.id.ok_btn).setVisibility(View.VISIBLE);
                view = dialog.findViewById(R.id.login);
            }
            view.setVisibility(View.GONE);

            TextView messageView = dialog.findViewById(R.id.text1);

            messageView.setText(message);

            dialog.findViewById(R.id.ok_btn).setOnClickListener(new DialogDismissClickListener(dialog));
            // Only one alert is shown at a time
            if (!dialog.isShowing())
                if (!mCheckDialog) {
                    dialog.show();
                    mCheckDialog = true;
                }
            // Clearing the flag on dismiss lets the next alert show; a dialog that was never shown
            // leaves the flag untouched.
            dialog.setOnDismissListener(dialog1 -> mCheckDialog = false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles an ACTION_SEND intent of type text/plain that started the activity by filling the
     * link field; other actions and types are ignored. It writes to editText, so FindIds must run
     * first.
     */
    public void GetIntent() {
        Intent intent = requireActivity().getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        if (Intent.ACTION_SEND.equals(action)) {
            if (type != null) {
                if ("text/plain".equals(type)) {
                    handleSharedText(intent);
                }
            }
        }
    }

    /**
     * Requests one native ad with the configured unit id. The card cdMainAd is shown when the ad
     * loads and hidden when it fails; a delivered ad replaces the frame's content and is kept in
     * mNativeAd for onDestroy.
     */
    public void NativeAdLoad(final FrameLayout frame, final CardView cdMainAd) {
        try {
            AdLoader.Builder builder = new AdLoader.Builder(mContext, MyApplication.get_Admob_native_Id());
            builder.forNativeAd(nativeAd -> {
                mNativeAd = nativeAd;
                NativeAdView adView = (NativeAdView) LayoutInflater.from(mContext).inflate(R.layout.small_native, null);
                populateUnifiedNativeAdView(nativeAd, adView);
                frame.removeAllViews();
                frame.addView(adView);
            });

            builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    cdMainAd.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    cdMainAd.setVisibility(View.VISIBLE);
                }
            }).build().loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When write access is missing, asks for the permissions in Constant.PERMISSION_STORAGE with
     * request code 1; the result is not handled here.
     */
    public void checkPermission() {
        if (!storageAllowed()) {
            ActivityCompat.requestPermissions(requireActivity(), Constant.PERMISSION_STORAGE, 1);
        }
    }

    /**
     * mkdirs also creates any missing parent folders; its return value is not checked.
     */
    public void createFileFolder() {
        if (!mPathTwitterShow.exists()) {
            mPathTwitterShow.mkdirs();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_twitter, container, false);
        NativeAdLoad(view.findViewById(R.id.adfrmlay), view.findViewById(R.id.cvadlay));
        createFileFolder();
        FindIds(view);
        TwitterInitialize();
        GetIntent();
        checkPermission();
        Clicks();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        clipboardManager = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // After 200 ms, a clipboard link containing twitter.com is copied into the field and its
        // download starts at once; unlike paste(), other clipboard text is ignored without an
        // alert. A successful download empties the clipboard, so coming back to the fragment does
        // not look up the same tweet again.
        new Handler().postDelayed(() -> {
            try {
                if (clipboardManager.hasPrimaryClip()) {
                    ClipData clip = clipboardManager.getPrimaryClip();
                    if (clip.getDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                        mTextToPaste = clip.getItemAt(0).getText().toString();
                    }
                    ClipData.Item item = clip.getItemAt(0);
                    mTextToPaste = item.coerceToText(requireActivity()).toString();
                    if (!TextUtils.isEmpty(mTextToPaste)) {
                        if (mTextToPaste.contains("twitter.com")) {
                            editText.setText(mTextToPaste);

                            Long id = getTweetId(editText.getText().toString());
                            String POSTS_BASE_PATH_SUFFIX = "tweetPosts_" + System.currentTimeMillis();
                            if (id != null) {
                                getTweet(id, POSTS_BASE_PATH_SUFFIX);
                            } else {
                                animationView.setVisibility(View.GONE);
                                alertNoUrl();
                            }
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 200);

        // Shows the preview card only while the last saved file still exists; when nothing has
        // been saved yet, the card is left as it is.
        try {
            if (!mStrVideopath.equals("")) {
                if (new File(mStrVideopath).exists()) {
                    view.findViewById(R.id.dialog).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.dialog).setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the last URL path segment without its query; for example, .../abc.jpg?name=small
     * gives abc.jpg. A string with no slash gives an empty name, and a segment with no ? is kept
     * whole.
     */
    public String photoname(String str) {
        String StrURL = StringUtils.substringAfterLast(str, "/");
        return StringUtils.substringBeforeLast(StrURL, "?");
    }

    @SuppressLint("StaticFieldLeak")
    public class DownloadFileAsync extends AsyncTask<String, Integer, String> {

        private ProgressDialog dialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(requireActivity());
            dialog.setMessage("Downloading, Please Wait...");
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        public String doInBackground(String... aurl) {
            int count;
            HttpURLConnection con = null;

            try {
                InputStream input = null;
                OutputStream output = null;
                try {
                    URL url = new URL(model_downloads.get(0).getPath());
                    con = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                    con.connect();
                    // A non-200 response returns its status, which onPostExecute shows. The finally
                    // block still closes the streams and disconnects.
                    if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        return "Server returned HTTP " + con.getResponseCode()
                                + " " + con.getResponseMessage();
                    }
                    // The percentage is computed in long so large files do not overflow an int:
                    // 2048 of 8192 bytes gives 25. A length of -1, meaning unknown, skips progress
                    // updates.
                    int fileLength = con.getContentLength();
                    input = con.getInputStream();
                    output = new FileOutputStream(mPathTwitterShow + "/" + model_downloads.get(0).getName(), false);
                    byte[] data = new byte[4096];
                    long total = 0;
                    while ((count = input.read(data)) != -1) {
                        // A cancelled task returns before the path fields below are set.
                        if (isCancelled()) {
                            input.close();
                            return null;
                        }
                        total += count;
                        if (fileLength > 0) {
                            publishProgress((int) (total * 100 / fileLength));
                        }
                        output.write(data, 0, count);
                    }
                } catch (Exception e) {
                    // A file cut off part way would pass later checks as already downloaded.
                    if (output != null) {
                        new File(mPathTwitterShow + "/" + model_downloads.get(0).getName()).delete();
                    }
                    return e.toString();
                } finally {
                    try {
                        if (output != null)
                            output.close();
                        if (input != null)
                            input.close();
                    } catch (IOException ignored) {
                    }
                    if (con != null)
                        con.disconnect();
                }
                // These fields are set only after a full copy. A non-200 response or an exception
                // returns its error early and leaves the previous file's path and name in place.
                mStrPath = mPathTwitterShow + "/";
                mStrName = model_downloads.get(0).getName();
            } catch (Exception e) {
                try {
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();
                } catch (Exception ignored) {
                } finally {
                    dialog = null;
                }
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Integer... progress) {
            // Progress is passed on only to a dialog that is still showing.
            if (dialog != null)
                if (dialog.isShowing()) {
                    dialog.setProgress(progress[0]);
                }
        }

        @Override
        public void onPostExecute(String result) {

            try {
                // On success the link field and the clipboard are emptied, so onResume will not
                // fetch the same tweet again.
                if (result == null && new File(mStrPath + mStrName).exists()) {
                    editText.setText("");
                    clipboardManager.setText("");
                }
                if (model_downloads.size() != 0) {
                    model_downloads.clear();
                }

                try {
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();
                } catch (Exception ignored) {
                } finally {
                    dialog = null;
                }
            } catch (Exception e) {
                try {
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();
                } catch (Exception ignored) {
                } finally {
                    dialog = null;
                }
            }
            // A failed download shows its error and keeps the link and the previous preview.
            if (result != null) {
                Dialog_Alert(result, false);
                return;
            }
            // The shared download_data flag is raised only after a successful download.
            Utils.download_data = true;


            try {
                // The media scanner broadcast makes the new file visible to other apps. The
                // preview then loads the file with Glide and shows the play icon for names
                // containing .mp4.
                requireActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(mStrPath + mStrName))));
                mStrVideopath = mStrPath + mStrName;

                if (!mStrName.equals("")) {
                    linearLayout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(mStrPath + mStrName)) {
                        Glide.with(Fragment_Tw_Downloader.this).load(mStrPath + mStrName).into((ImageView) view.findViewById(R.id.img));
                    }
                    ((TextView) view.findViewById(R.id.txtname)).setText(mStrName);
                    if (mStrName.contains(".mp4")) {
                        view.findViewById(R.id.play).setVisibility(View.VISIBLE);
                    } else {
                        view.findViewById(R.id.play).setVisibility(View.GONE);
                    }
                } else {
                    linearLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                try {
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();
                } catch (Exception ignored) {
                } finally {
                    dialog = null;
                }
                e.printStackTrace();
            }
        }
    }

    /**
     * Downloads every queued entry in order, one connection at a time, into the same folder. The
     * first error stops the batch and its message is returned; files saved before it stay on disk.
     */
    public class DownloadServerImages extends AsyncTask<String, Integer, String> {
        private ProgressDialog dialog;
        /**
         * The connection and streams are fields so the finally block can close the ones the
         * current image opened.
         */
        public HttpURLConnection connection;
        public OutputStream output;
        public InputStream input;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(requireActivity());
            dialog.setMessage("Downloading, Please Wait...");
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setCanceledOnTouchOutside(false);
            // The maximum is the number of queued photos, and the bar receives each image's
            // zero-based index. With three photos it shows 0, 1 and 2, so it never reaches the end
            // before the dialog closes.
            dialog.setMax(model_downloads.size());
            dialog.setCancelable(false);
            try {
                if (!getActivity().isFinishing()) {
                    dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public String doInBackground(String... aurl) {
            try {
                for (int j = 0; j < model_downloads.size(); j++) {
                    int count;
                    // Only a file this image opened is deleted when the image fails.
                    output = null;
                    try {
                        URL url = new URL(model_downloads.get(j).getPath());
                        connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                        connection.connect();

                        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                            return "Server returned HTTP " + connection.getResponseCode()
                                    + " " + connection.getResponseMessage();
                        }

                        int fileLength = connection.getContentLength();
                        input = connection.getInputStream();
                        output = new FileOutputStream(mPathTwitterShow + "/" + model_downloads.get(j).getName(), false);
                        byte[] data = new byte[4096];
                        while ((count = input.read(data)) != -1) {
                            if (isCancelled()) {
                                input.close();
                                return null;
                            }
                            // Progress is reported as the index of the current image
                            if (fileLength > 0) publishProgress(j);
                            output.write(data, 0, count);
                        }
                    } catch (Exception e) {
                        // A file cut off part way would pass later checks as already downloaded.
                        if (output != null) {
                            new File(mPathTwitterShow + "/" + model_downloads.get(j).getName()).delete();
                        }
                        return e.toString();
                    } finally {

                        try {
                            if (output != null)
                                output.close();
                            if (input != null)
                                input.close();
                        } catch (IOException ignored) {
                        }
                        if (connection != null)
                            connection.disconnect();
                    }
                    // These are updated after each image, so when the loop ends they name the last
                    // photo, which becomes the preview.
                    mStrPath = mPathTwitterShow + "/";
                    mStrName = model_downloads.get(j).getName();
                }
            } catch (Exception ignored) {
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // Unlike DownloadFileAsync, this task clears the queue and sets download_data even
            // when a photo failed.
            if (model_downloads.size() != 0) {
                model_downloads.clear();
            }

            Utils.download_data = true;


            animationView.setVisibility(View.GONE);
            try {
                // The dialog is dismissed only while the activity is not finishing; any exception
                // here is ignored.
                if (!getActivity().isFinishing()) {
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();
                }
            } catch (Exception ignored) {
            }
            // A failed image stops the batch; its error is shown and the link is kept.
            if (result != null) {
                Dialog_Alert(result, false);
                return;
            }

            try {
                requireActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(mStrPath + mStrName))));
                // The field and the clipboard are cleared only when the last photo's file exists.
                if (new File(mStrPath + mStrName).exists()) {
                    editText.setText("");
                    clipboardManager.setText("");
                }

                if (!mStrName.equals("")) {
                    linearLayout.setVisibility(View.VISIBLE);
                    mStrVideopath = mStrPath + mStrName;
                    if (!TextUtils.isEmpty(mStrVideopath)) {
                        Glide.with(requireActivity()).load(mStrVideopath).into((ImageView) view.findViewById(R.id.img));
                    }
                    ((TextView) view.findViewById(R.id.txtname)).setText(mStrName);
                    if (mStrName.contains(".mp4")) {
                        view.findViewById(R.id.play).setVisibility(View.VISIBLE);
                    } else {
                        view.findViewById(R.id.play).setVisibility(View.GONE);
                    }
                } else {
                    linearLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            dialog.setProgress(progress[0]);
        }
    }

}
