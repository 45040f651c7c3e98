/*
 * Takes a Facebook link from the text field or the clipboard, fetches that page's source on a
 * background thread, and pulls SD and HD video addresses and the og:image address out of it. It
 * then offers a quality choice or starts a PRDownloader download into a folder on external
 * storage, and afterwards shows a preview that opens a player, the system audio viewer or an image
 * viewer. It also keeps the login switch and a story tray in step with Pref. StoryHandeler fetches
 * the stories and the fragment receives them through EventBus in onComplete, where LoadStory
 * decides which list they fill. Clicks, the background task and the download callbacks work
 * through shared fields such as mVideopath, mGettext, link and progdialog. init must run before
 * initViews and LoginAndStories, because those read the views and helpers it assigns.
 */
package video.downloader.hdvideodownloader.storysaver.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.click.listeners.DialogDismissIfShowingListener;
import app.click.listeners.DownloadCancelListener;
import app.click.listeners.FacebookDownloadClickListener;
import app.click.listeners.FacebookSheetClickListener;
import app.click.listeners.FacebookSliderClickListener;
import app.click.listeners.FbDialogDismissClickListener;
import app.click.listeners.FbDialogOkDismissListener;
import app.click.listeners.FbHdVideoDownloadClickListener;
import app.click.listeners.FbLoginSheetClickListener;
import app.click.listeners.FbPauseListener;
import app.click.listeners.FbSdVideoDownloadClickListener;
import app.click.listeners.FbWhyLoginClickListener;
import app.click.listeners.StoriesLoadedListener;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import video.downloader.hdvideodownloader.storysaver.EventData;
import video.downloader.hdvideodownloader.storysaver.FbStoryModel;
import video.downloader.hdvideodownloader.storysaver.Functions;
import video.downloader.hdvideodownloader.storysaver.MyApplication;
import video.downloader.hdvideodownloader.storysaver.Pref;
import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.StoryHandeler;
import video.downloader.hdvideodownloader.storysaver.StoryResModel;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_Main;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_VideoView;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_View_Image;
import video.downloader.hdvideodownloader.storysaver.adapter.StoryAdapter;
import video.downloader.hdvideodownloader.storysaver.adapter.UserStoriesAdapter;
import video.downloader.hdvideodownloader.storysaver.interfaces.FbStoryClick;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

/**
 * Implements FbStoryClick so that StoryAdapter, which receives this fragment in init, can report a
 * tapped user through StoryClick.
 */
public class Fragment_Facebook extends Fragment implements FbStoryClick {

    public LottieAnimationView mLottie;
    /**
     * mVideopath is the path of the last finished download and stays empty until one completes;
     * the preview click, share and onResume all test it. mGettext holds the last non-Facebook text
     * that raised the invalid-URL alert, so the same text does not raise it twice.
     */
    private String mVideopath = "", mGettext = "";
    private boolean mNoInternetShown = false;
    public EditText mEt_text;
    public ImageView mPlay, mImg;
    private TextView mTxtname;
    public LinearLayout mPreviewLayout;
    /**
     * Filled only by the clipboard read posted from onResume. It stays null until then, and in
     * that case PasteText ends up in its catch branch and shows the generic URL alert.
     */
    public String textToPaste;
    public static final int DEFAULT_INDEX = 0;
    private ClipboardManager mClipBoard;
    /**
     * progdialog is the download progress dialog. progDownloading creates it, and the completion
     * and error callbacks set it back to null; the progress listener draws on it only while it is
     * non-null and showing.
     */
    private Dialog mAlertdialog, progdialog;
    private SharedPreferences.Editor mEditor;
    public SharedPreferences mSharedPreferences;
    /**
     * Trimmed text of the last link whose image download began. onPostExecute compares against it
     * to skip starting the same image twice; the download button resets it to empty.
     */
    public String link = "";
    /**
     * seekbar and tv_prog live inside the current progdialog and are reassigned each time that
     * dialog is built.
     */
    private RoundCornerProgressBar seekbar;
    private TextView tv_prog;
    /**
     * Kept so onDestroy can release the most recently loaded ad.
     */
    private NativeAd mNativeAd;

    public StoryAdapter storyAdapter;
    public StoryHandeler storyHandeler;
    public Pref pref;
    public Switch SwitchLoginfb;
    public Functions functions;
    public List<FbStoryModel> StoryUsersList = new ArrayList<>();
    public RecyclerView RVStoryList, RVUserStories;
    public LinearLayout storyll;
    public Context mContext;
    public Dialog nointernetDialog;
    private TextView txt_nodata;
    public ProgressBar pr_loading_bar;

    /**
     * mContext is stored here and is used for inflating, dialogs, Glide and system services in
     * every later step, so none of them run before attach.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /*NativeAdLoadMob*/
    public void NativeAdLoad(FrameLayout nativeAdContainer, CardView CVNTAd) {

        try {
            AdLoader.Builder adLoader = new AdLoader.Builder(mContext, MyApplication.get_Admob_native_Id());
            // Every delivered ad replaces whatever view the container held before, and the ad is
            // kept in mNativeAd for onDestroy.
            adLoader.forNativeAd(unifiedNativeAd -> {
                mNativeAd = unifiedNativeAd;
                LayoutInflater inflater = LayoutInflater.from(mContext);
                NativeAdView adView = (NativeAdView) inflater.inflate(R.layout.small_native, null);
                populateUnifiedNativeAdView(unifiedNativeAd, adView);
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(adView);

            });

            adLoader.withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    CVNTAd.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    CVNTAd.setVisibility(View.VISIBLE);
                }
            }).build().loadAd(new AdRequest.Builder().build());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*NativeAdView*/
    @SuppressLint("SetTextI18n")
    private void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        TextView headlineView = adView.findViewById(R.id.ad_headline);
        adView.setHeadlineView(headlineView);
        TextView BodyView = adView.findViewById(R.id.ad_body);
        adView.setBodyView(BodyView);
        TextView CTAView = adView.findViewById(R.id.ad_call_to_action);
        adView.setCallToActionView(CTAView);
        ImageView ImgIcon = adView.findViewById(R.id.ad_app_icon);
        adView.setIconView(ImgIcon);
        headlineView.setText(nativeAd.getHeadline());
        // A missing call-to-action keeps its space (INVISIBLE), while a missing icon below
        // collapses (GONE).
        if (nativeAd.getCallToAction() == null) {
            CTAView.setVisibility(View.INVISIBLE);
        } else {
            CTAView.setVisibility(View.VISIBLE);
            CTAView.setText(nativeAd.getCallToAction());
        }

        BodyView.setText(nativeAd.getBody());


        if (nativeAd.getIcon() == null) {
            ImgIcon.setVisibility(View.GONE);
        } else {
            ImgIcon.setImageDrawable(nativeAd.getIcon().getDrawable());
            ImgIcon.setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.facebook_activity, container, false);

        FrameLayout nativeAdContainer = view.findViewById(R.id.adfrmlay);
        CardView CVNTAd = view.findViewById(R.id.cvadlay);

        NativeAdLoad(nativeAdContainer, CVNTAd);

        init(view);
        Utils.createFileFolder();
        initViews(view);
        LoginAndStories(view);

        return view;
    }

    /**
     * Routes onComplete. While false, results refresh the horizontal tray; StoryClick sets it true
     * so that replies fill the per-user grid. In the shown code only init sets it back to false,
     * so after a story tap, later results keep going to the grid.
     */
    public boolean LoadStory;

    private void init(View v) {
        requireActivity().getWindow().setBackgroundDrawable(null);
        v.findViewById(R.id.card_fb).setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Registered here once per fragment (a recreated view finds it registered), and
        // unregistered only in onDestroy. onComplete receives story lists on the main thread while
        // the fragment is registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The "rate" preferences hold the "link" key, which onPostExecute writes before opening
        // the login sheet and onResume reads to avoid fetching that clipboard link again on its
        // own.
        mSharedPreferences = requireActivity().getSharedPreferences("rate", Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
        pref = new Pref(mContext);

        functions = new Functions(mContext);

        // StoryHandeler receives a StoriesLoadedListener built on this fragment, and its story
        // results come back to this fragment through onComplete.
        storyHandeler = new StoryHandeler(mContext, new StoriesLoadedListener(Fragment_Facebook.this));
        SwitchLoginfb = v.findViewById(R.id.SwitchLoginfb);
        storyll = v.findViewById(R.id.storyll);
        txt_nodata = v.findViewById(R.id.txt_nodata);
        pr_loading_bar = v.findViewById(R.id.pr_loading_bar);
        RVStoryList = v.findViewById(R.id.RVStoryList);
        // Horizontal tray of users with stories; the grid below shows one user's stories in two
        // columns and stays hidden until a reply arrives.
        RVStoryList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        storyAdapter = new StoryAdapter(mContext, this);
        RVStoryList.setAdapter(storyAdapter);

        RVUserStories = v.findViewById(R.id.RVUserStories);
        RVUserStories.setVisibility(View.GONE);
        LoadStory = false;
        RVUserStories.setLayoutManager(new GridLayoutManager(mContext, 2));

        mEt_text = v.findViewById(R.id.et_text);
        // Pre-fills the field from the hosting activity's "CopyIntent" extra, so a link handed to
        // the activity is ready for the download button.
        mEt_text.setText(requireActivity().getIntent().getStringExtra("CopyIntent"));
        mImg = v.findViewById(R.id.img);
        mPlay = v.findViewById(R.id.play);
        mTxtname = v.findViewById(R.id.txtname);
        mPreviewLayout = v.findViewById(R.id.dialog);
        mLottie = v.findViewById(R.id.animationView);
        // The loading animation runs continuously; the fetch only toggles its visibility.
        mLottie.setAnimation("loading.json");
        mLottie.playAnimation();

    }

    /*StoryRecycler click*/
    @Override
    public void StoryClick(String UserId) {
        pr_loading_bar.setVisibility(View.VISIBLE);
        storyHandeler.getStoriesDetails(UserId);
        LoadStory = true;
    }

    /**
     * Runs on the main thread for each StoryResModel.Items posted while the fragment is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComplete(StoryResModel.Items storyResModels) {

        if (LoadStory) {
            RVUserStories.setVisibility(View.VISIBLE);
            pr_loading_bar.setVisibility(View.GONE);
            try {
                // An empty reply keeps the grid visible but shows the no-data text; a new
                // UserStoriesAdapter replaces the old one on every reply.
                if (storyResModels.size() != 0) {
                    txt_nodata.setVisibility(View.GONE);
                } else {
                    txt_nodata.setVisibility(View.VISIBLE);
                }
                UserStoriesAdapter userStoriesAdapter = new UserStoriesAdapter(mContext, storyResModels);
                RVUserStories.setAdapter(userStoriesAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // In tray mode the event payload is not used; the tray is reloaded from the stories
            // that Pref has saved.
            storyAdapter.setList(pref.getSavedStories());
        }
    }

    private void initViews(View v) {
        mClipBoard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        v.findViewById(R.id.imInfo).setOnClickListener(new FacebookSliderClickListener(Fragment_Facebook.this));

        // Opens the last download by its extension: ".mp4" goes to Activity_VideoView, ".mp3" goes
        // to the system viewer, and anything else goes to Activity_View_Image. A missing file
        // gives a toast, and an empty path does nothing.
        mPreviewLayout.setOnClickListener(v1 -> {
            // Every preview click counts toward the interstitial. If the threshold were 3, clicks
            // one and two show nothing; on click three, after the video or image screen opens, the
            // ad is shown and the count returns to 0.
            Utils.ad_count = Utils.ad_count + 1;
            if (!mVideopath.equals("")) {
                if (new File(mVideopath).exists()) {
                    if (mVideopath.contains(".mp4")) {
                        Intent i = new Intent(mContext, Activity_VideoView.class);
                        i.putExtra("path", mVideopath);
                        startActivity(i);
                        // A set isdoubleadCheck is used up instead of showing an ad, and the count
                        // is not reset then. If mInterstitialAd is null the handler returns early,
                        // so the count keeps growing and the next click tries again.
                        if (Utils.isdoubleadCheck) {
                            Utils.isdoubleadCheck = false;
                        } else if (Utils.ad_count >= MyApplication.get_Admob_ad_count()) {
                            try {
                                if (Activity_Main.mInterstitialAd == null)
                                    return;

                                Activity_Main.mInterstitialAd.show(requireActivity());
                                MyApplication.appOpenManager.isAdShow = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                            try {
                                Utils.ad_count = 0;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (mVideopath.contains(".mp3")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        File file = new File(mVideopath);
                        // The authority is the package name plus ".provider"; the read grant lets
                        // the outside viewer open the content URI.
                        Uri uri = FileProvider.getUriForFile(
                                mContext, requireActivity().getPackageName() + ".provider",
                                file);
                        intent.setDataAndType(uri, "audio/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(intent);

                    } else {
                        Intent i = new Intent(mContext, Activity_View_Image.class);
                        i.putExtra("path", mVideopath);
                        i.putExtra("check", "wp");
                        startActivity(i);
                        if (Utils.isdoubleadCheck) {
                            Utils.isdoubleadCheck = false;
                        } else if (Utils.ad_count >= MyApplication.get_Admob_ad_count()) {
                            try {
                                if (Activity_Main.mInterstitialAd == null)
                                    return;

                                Activity_Main.mInterstitialAd.show(requireActivity());
                                MyApplication.appOpenManager.isAdShow = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                            try {
                                Utils.ad_count = 0;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    Toast.makeText(mContext, "Data Deleted.", Toast.LENGTH_SHORT).show();
                }

            }

        });

        // Shares the last download as a content URI through the same provider authority, with its
        // MIME type taken from Utils.getMimeType. A deleted file gives a toast, and an empty path
        // does nothing.
        v.findViewById(R.id.shareimg).setOnClickListener(v12 -> {
            try {
                if (!mVideopath.equals("")) {
                    if (new File(mVideopath).exists()) {

                        String mime = Utils.getMimeType(mVideopath);
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType(mime);
                        File videoFile = new File(mVideopath);
                        Uri videoURI = FileProvider.getUriForFile(
                                mContext, mContext.getPackageName() + ".provider",
                                videoFile);
                        share.putExtra(Intent.EXTRA_STREAM, videoURI);
                        startActivity(Intent.createChooser(share, "Share via"));
                    } else {
                        Toast.makeText(mContext, "Data Deleted.", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // An empty field gives a toast, and text that Patterns.WEB_URL rejects gives another. A
        // valid URL first clears checkfb, mGettext and link, so the repeat guards in
        // GetFacebookData and onPostExecute do not block a fetch the user asked for.
        v.findViewById(R.id.login_btn1).setOnClickListener(v13 -> {
            String mEditText = mEt_text.getText().toString();
            if (mEditText.equals("")) {
                Utils.setToast(mContext, getResources().getString(R.string.enter_url));
            } else {
                if (Patterns.WEB_URL.matcher(mEditText).matches()) {
                    Utils.checkfb = false;
                    mGettext = "";
                    link = "";
                    GetFacebookData();
                } else {
                    Utils.setToast(mContext, getResources().getString(R.string.enter_valid_url));
                }
            }
        });

        v.findViewById(R.id.tv_paste).setOnClickListener(v14 -> PasteText());

    }


    /*Paste*/
    private void PasteText() {
        try {

            mEt_text.setText("");
            if (!textToPaste.equals("")) {
                if (textToPaste.contains("facebook.com")) {
                    mEt_text.setText(textToPaste);
                } else {
                    Dialog_Alert("Please enter valid URL for download facebook posts, try different URL.");
                }
            }
        } catch (Exception e) {
            Dialog_Alert("There is an issue with this URL, please try a different URL.");
            e.printStackTrace();
        }
    }

    /*Get Facebook Data*/
    private void GetFacebookData() {
        try {
            Utils.createFileFolder();
            if (mEt_text.getText().toString().trim().equals("")) {
                return;
            }
            // Text without a protocol, such as a bare "facebook.com/..." path, makes URL throw
            // MalformedURLException; the outer catch only logs it.
            URL mURL = new URL(mEt_text.getText().toString());
            String mHost = mURL.getHost();
            if (!isNetworkAvailable()) {
                internet();
                return;
            }

            if (!mHost.contains("facebook.com") && !mHost.contains("fb.watch")) {
                try {
                    // The alert is shown once per distinct text. The untrimmed field is compared
                    // with the stored trimmed copy, so a second onResume with the same clipboard
                    // text returns silently. The download button empties mGettext, so pressing it
                    // alerts again.
                    if (!mGettext.equals("")) {
                        if (mGettext.equals(mEt_text.getText().toString()))
                            return;

                        mGettext = mEt_text.getText().toString().trim();

                        // The activity must not be finishing before a dialog is attached to it.
                        if (requireActivity().isFinishing()) {
                            return;
                        } else {

                            Dialog_Alert("Please enter valid URL for download facebook posts, try different URL.");
                        }
                    } else {
                        mGettext = mEt_text.getText().toString().trim();

                        if (requireActivity().isFinishing()) {
                            return;
                        } else {

                            Dialog_Alert("Please enter valid URL for download facebook posts, try different URL.");
                        }
                    }

                } catch (Exception ignored) {

                }

                return;
            }
            mLottie.setVisibility(View.VISIBLE);
            // The URL argument is passed to the task, but doInBackground reads the text field
            // again rather than its params.
            new CallGEtFBURL().execute(mEt_text.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the last segment of the URL path and makes sure it ends in ".mp4": a path
     * "/v/t42/clip.mp4" gives "clip.mp4", and "/v/clip" gives "clip.mp4" too. The query string is
     * not part of the path. A malformed URL falls back to the current milliseconds plus ".mp4".
     */
    public String getFilenameFromURL(String url) {
        try {
            String mName = new File(new URL(url).getPath()).getName();
            return mName.endsWith(".mp4") ? mName : mName + ".mp4";
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return System.currentTimeMillis() + ".mp4";
        }
    }

    /**
     * The background step fills SDLink, SDSize, HDLink, HDSize and Imageurl as fields, and
     * onPostExecute reads them on the main thread; the returned Document is always null.
     */
    public class CallGEtFBURL extends AsyncTask<String, Void, Document> {

        public String SDLink, SDSize;
        public String HDLink, HDSize;
        public String Imageurl;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            mLottie.setVisibility(View.VISIBLE);
        }

        @Override
        public Document doInBackground(String... params) {
            try {
                String mURl = mEt_text.getText().toString().trim();
                mURl = mURl.replace("https://m.", "https://www.");
                mURl = mURl.replace("https://mbasic.", "https://www.");
                // If fetching the source throws, the outer catch swallows it and every field stays
                // null.
                String srcCode = functions.getSourceCodeWeb(mURl);
                try {
                    // "playable_url\"" is 13 characters, and 15 also skips the following colon and
                    // opening quote, so the index lands on the first character of the value. If
                    // the key is missing, indexOf gives -1, and 14 < 15 yields an empty link. The
                    // value runs up to the next quote. The "_quality_hd" key does not match here
                    // because the text after "playable_url" there is not a quote.
                    int SDLinkIndex1 = srcCode.indexOf("playable_url\"") + 15;
                    SDLink = SDLinkIndex1 < 15 ? "" : srcCode.substring(SDLinkIndex1, srcCode.indexOf("\"", SDLinkIndex1));
                    SDLink = SDLink.replaceAll("\\\\/", "/").replaceAll("\\\\u0025", "%");
                    // An empty link still reaches getFileSize, where URL parsing fails and the
                    // size comes back as "Unknown".
                    SDSize = getFileSize(SDLink);
                } catch (Exception e) {
                    e.printStackTrace();
                    SDLink = "";
                    SDSize = "";
                }
                try {
                    // The HD key with its ":\" suffix is 26 characters long, so +26 is the start
                    // of the value; a missing key gives 25 < 26 and therefore an empty link.
                    int HDLinkIndex1 = srcCode.indexOf("playable_url_quality_hd\":\"") + 26;
                    HDLink = HDLinkIndex1 < 26 ? "" : srcCode.substring(HDLinkIndex1, srcCode.indexOf("\"", HDLinkIndex1));
                    HDLink = HDLink.replaceAll("\\\\/", "/").replaceAll("\\\\u0025", "%");
                    HDSize = getFileSize(HDLink);
                } catch (Exception e) {
                    HDLink = "";
                    HDSize = "";
                }
                // Keeps the content of the last og:image meta tag unless it is Facebook's generic
                // icon image, in which case Imageurl stays null. With no such tag, last() returns
                // null, the call throws, and Imageurl becomes empty.
                try {
                    Document doc = Jsoup.parse(srcCode);
                    if (!doc.select("meta[property=\"og:image\"]").last().attr("content").equals("https://www.facebook.com/images/fb_icon_325x325.png")) {
                        Imageurl = doc.select("meta[property=\"og:image\"]").last().attr("content");
                    }

                } catch (Exception e) {
                    Imageurl = "";
                    e.printStackTrace();
                }

            } catch (Exception e) {
            }
            return null;
        }

        @Override
        public void onPostExecute(Document result) {
            mLottie.setVisibility(View.GONE);
            // The double negation means: the SD link or the HD link contains ".mp4".
            if (!(!SDLink.contains(".mp4") && !HDLink.contains(".mp4"))) {
                Download_HDSDDailog(SDSize, SDLink, HDSize, HDLink);
            } else if (Imageurl == null || Imageurl.equals("")) {
                if (pref.isLoogedin()) {
                    Dialog_Alert("There is issue with this url please try different url.");
                } else {
                    // The link is saved before login so that onResume will not start the same
                    // fetch again automatically while that text is still on the clipboard.
                    mEditor.putString("link", mEt_text.getText().toString());
                    mEditor.apply();
                    LoginDailog();
                }
            } else {
                if (Imageurl.contains(".jpg") || Imageurl.contains(".png")) {
                    String mName = Imageurl;
                    // Decodes only these five escapes, then cuts at the last "?" and keeps what
                    // follows the last "/". For example, ".../t39/123_n.jpg?stp=x" gives
                    // "123_n.jpg".
                    mName = mName.replaceAll("%3A", ":").replaceAll("%2F", "/").replaceAll("%3F", "?").replaceAll("%3D", "=").replaceAll("%26", "&");
                    mName = StringUtils.substringBeforeLast(mName, "?");
                    mName = StringUtils.substringAfterLast(mName, "/");
                    mLottie.setVisibility(View.GONE);
                    if (!new File(Utils.RootDirectoryFacebook + mName).exists()) {
                        // The same trimmed link as the last image download returns without
                        // starting another one.
                        if (!link.equals("")) {
                            if (link.equals(mEt_text.getText().toString().trim())) {
                                return;
                            }
                        }
                        link = mEt_text.getText().toString().trim();
                        Download_IAV(Imageurl, mName, "Image");
                    } else {
                        // "Already Downloaded" is shown once; checkfb stays true until the
                        // download button clears it.
                        if (!Utils.checkfb) {
                            Utils.checkfb = true;
                            Toast.makeText(requireActivity(), "Already Downloaded", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens a connection only to read the length header and formats it through
     * functions.humanReadableByteCountBin. Any IOException, including MalformedURLException from
     * an empty or bad link, gives "Unknown". HttpURLConnection.getContentLength also reports -1
     * for lengths above Integer.MAX_VALUE.
     */
    public String getFileSize(String url) {
        try {

            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.connect();
            // getContentLength() is -1 when the server sends no length, and that value is passed
            // on as it is. Only the headers are read, so the connection is closed at once.
            try {
                return functions.humanReadableByteCountBin(conn.getContentLength());
            } finally {
                conn.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "Unknown";
    }

    /**
     * Builds a non-cancelable dialog with a close button and one card per quality. A card is made
     * visible and given its size, a Glide preview loaded from the link itself and a file name only
     * when its link is non-empty; empty links keep their names as "".
     */
    public void Download_HDSDDailog(String SDSize, String SDLink, String HDSize, String HDLink) {
        String videoSDName = "";
        String videoHDName = "";
        Dialog dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.dialog_videodown);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.findViewById(R.id.btn_close).setOnClickListener(new FbDialogDismissClickListener(dialog));
        CardView hdCard = dialog.findViewById(R.id.btn_hddownload);

        CardView sdCard = dialog.findViewById(R.id.btn_sddownload);
        if (!Objects.equals(SDLink, "")) {
            sdCard.setVisibility(View.VISIBLE);
            TextView txt_sddetails = dialog.findViewById(R.id.txt_sddetails);
            txt_sddetails.setText(SDSize);
            Glide.with(mContext).load(Uri.parse(SDLink)).placeholder(R.drawable.placeholder).into((ImageView) dialog.findViewById(R.id.img_sd));
            // For "fb.watch" input the raw name is used. Other input has five escapes decoded and
            // then File.getName applied, so a decoded "/" drops the part before it: "a%2Fclip.mp4"
            // becomes "clip.mp4".
            if (mEt_text.getText().toString().contains("fb.watch")) {
                videoSDName = getFilenameFromURL(SDLink);
            } else {
                videoSDName = new File(getFilenameFromURL(SDLink).replaceAll("%3A", ":").replaceAll("%2F", "/").replaceAll("%3F", "?").replaceAll("%3D", "=").replaceAll("%26", "&")).getName();
            }

            TextView txt_sdtitle = dialog.findViewById(R.id.txt_sdtitle);
            txt_sdtitle.setText(videoSDName);
        }
        if (!Objects.equals(HDLink, "")) {
            hdCard.setVisibility(View.VISIBLE);
            TextView txt_hddetails = dialog.findViewById(R.id.txt_hddetails);
            txt_hddetails.setText(HDSize);
            Glide.with(mContext).load(Uri.parse(HDLink)).placeholder(R.drawable.placeholder).into((ImageView) dialog.findViewById(R.id.img_Hd));
            if (mEt_text.getText().toString().contains("fb.watch")) {
                videoHDName = getFilenameFromURL(HDLink);
            } else {
                videoHDName = new File(getFilenameFromURL(HDLink).replaceAll("%3A", ":").replaceAll("%2F", "/").replaceAll("%3F", "?").replaceAll("%3D", "=").replaceAll("%26", "&")).getName();

            }
            TextView txt_hdtitle = dialog.findViewById(R.id.txt_hdtitle);
            txt_hdtitle.setText(videoHDName);
        }

        // sdCard is bound to R.id.btn_sddownload and gets the SD link and name. hdCard is bound to
        // R.id.btn_hddownload and gets the HD link and name. The listener classes receive them in
        // that pairing.
        sdCard.setOnClickListener(new FbSdVideoDownloadClickListener(Fragment_Facebook.this, videoSDName, SDLink, dialog));

        hdCard.setOnClickListener(new FbHdVideoDownloadClickListener(Fragment_Facebook.this, videoHDName, HDLink, dialog));
        dialog.show();
    }

    /**
     * Resolves the target file for the type, deletes a same-named file, creates an empty file in
     * its place and starts PRDownloader with progress and completion handling. "Video" needs a
     * ".mp4" URL; that case and any unknown type leave both paths null, so no empty file is
     * created first.
     */
    public void Download_IAV(String url, String name, String Download_Type) {
        String mFilePath = "", mMXPath = "";
        File fdelete;
        // Folder under external storage root; mkdir creates only this last folder level, so its
        // parent folders must already be present.
        File mediaStorage = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/Download/Videos Downloader/Facebook_Saver/");
        if (!mediaStorage.exists()) {
            mediaStorage.mkdir();
        }
        if (Download_Type.equalsIgnoreCase("Video")) {
            if (!url.contains(".mp4")) {
                mFilePath = null;
                mMXPath = null;
            } else {
                if (!mediaStorage.exists()) {
                    mediaStorage.mkdir();
                }
                mFilePath = mediaStorage.getAbsolutePath();
                fdelete = new File(mFilePath, name);

                // A file with the same name is removed first, so the new download takes its name.
                if (fdelete.exists()) {
                    fdelete.delete();
                }
                mMXPath = fdelete.getAbsolutePath();
            }
        } else if (Download_Type.equalsIgnoreCase("Audio")) {
            if (!mediaStorage.exists()) {
                mediaStorage.mkdir();
            }
            mFilePath = mediaStorage.getAbsolutePath();
            fdelete = new File(mFilePath, name);

            if (fdelete.exists()) {
                fdelete.delete();
            }
            mMXPath = fdelete.getAbsolutePath();
        } else if (Download_Type.equalsIgnoreCase("Image")) {
            if (!mediaStorage.exists()) {
                mediaStorage.mkdir();
            }
            mFilePath = mediaStorage.getAbsolutePath();
            fdelete = new File(mFilePath, name);

            if (fdelete.exists()) {
                fdelete.delete();
            }

            mMXPath = fdelete.getAbsolutePath();
        } else {
            mFilePath = null;
            mMXPath = null;
        }

        if (mMXPath != null) {
            try {
                // Opening the stream creates an empty file at the target path before the download
                // starts; it is closed at once.
                FileOutputStream mFile = new FileOutputStream(mMXPath);
                mFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Each start or resume shows a new progress dialog through progDownloading; pause goes to
        // the shared FbPauseListener, and cancel goes to DownloadCancelListener built on this
        // fragment.
        PRDownloader.download(url, mFilePath, name)
                .build()
                .setOnStartOrResumeListener(this::progDownloading)
                .setOnPauseListener(FbPauseListener.INSTANCE)
                .setOnCancelListener(new DownloadCancelListener(Fragment_Facebook.this))
                .setOnProgressListener(progress -> {
                    // Computed in long arithmetic, so currentBytes * 100 does not overflow for
                    // large files: 512000 of 2048000 bytes gives 25, shown as "25%".
                    final long percent = progress.currentBytes * 100 / progress.totalBytes;
                    if (progdialog != null && progdialog.isShowing()) {
                        if (seekbar != null) {
                            seekbar.setProgress((int) percent);
                            tv_prog.setText(percent + "%");
                        }
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // Asks the media scanner to index the saved file in mediaStorage so
                        // gallery apps can list it.
                        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.fromFile(new File(mediaStorage, name))));
                        mPreviewLayout.setVisibility(View.VISIBLE);
                        Toast.makeText(mContext, "Download Completed", Toast.LENGTH_SHORT).show();
                        try {
                            // The dialog is nulled in finally even if dismiss throws, so later
                            // progress callbacks stop updating it.
                            if (progdialog != null && progdialog.isShowing()) {
                                progdialog.dismiss();
                            }
                        } catch (Exception ignored) {
                        } finally {
                            progdialog = null;
                        }
                        mTxtname.setText(new File(name).getName());
                        // The preview path is built from Utils.RootDirectoryFacebook plus the
                        // name, and the preview click, share and onResume use it from here on.
                        mVideopath = Utils.RootDirectoryFacebook + name;
                        if (new File(mVideopath).exists()) {
                            mEt_text.setText("");
                            // Only when that file exists are the field and the clipboard emptied,
                            // so the next onResume does not find the same link and fetch it again.
                            mClipBoard.setText("");
                        }
                        try {
                            if (mContext != null) {
                                // ".mp3" paths show a headphone drawable; any other path is given
                                // to Glide as a local file for its thumbnail.
                                if (mVideopath.contains(".mp3")) {
                                    RequestBuilder<Drawable> req = Glide.with(mContext)
                                            .load(R.drawable.headphone)
                                            .placeholder(R.drawable.headphone);
                                    req.into(mImg);
                                } else {
                                    Glide.with(mContext)
                                            .load(mVideopath)
                                            .into(mImg);

                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The play overlay appears only for ".mp4" and ".mp3" names.
                        if (new File(name).getName().contains(".mp4") || new File(name).getName().contains(".mp3")) {
                            mPlay.setVisibility(View.VISIBLE);
                        } else {
                            mPlay.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        Dialog_Alert("There is an issue with this URL, please try a different URL.");
                        try {
                            if (progdialog != null && progdialog.isShowing()) {
                                progdialog.dismiss();
                            }
                        } catch (Exception ignored) {
                        } finally {
                            progdialog = null;
                        }
                    }
                });
    }

    /**
     * Wires the login button, then sets the switch and the story section from the saved login
     * state.
     */
    public void LoginAndStories(View v) {
        v.findViewById(R.id.btn_loginFB).setOnClickListener(new FacebookDownloadClickListener(Fragment_Facebook.this));
        // A saved login shows the story part at once, with the tray saved by the last fetch.
        SwitchLoginfb.setChecked(pref.isLoogedin());
        storyll.setVisibility(pref.isLoogedin() ? View.VISIBLE : View.GONE);
        if (pref.isLoogedin()) {
            storyHandeler.getStories(false);
        }
    }

    /* StoryHandeler posts "logout" when Facebook answers with its login page: the session ended. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventData eventData) {
        // Comparing on the literal keeps a null data field from throwing. The event clears the
        // Pref login and the stored cookies and hides the story section.
        if ("logout".equals(eventData.data)) {
            pref.logout();
            pref.setLogin(false);
            MyApplication.set_FbCOOKIES("");
            SwitchLoginfb.setChecked(false);
            storyll.setVisibility(View.GONE);
        }
    }

    // Explains why logging in to Facebook is needed.
    public void Dailog_WhyLogin() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Why do you need to login?");
        builder.setMessage("👉 According to Facebook's new requirements,user in some countries need to login to access contents. You will find all downloader apps need login to perform well. \n" +
                "   👉Private Account Photos, stories, Videos, reels, collections are downloadable after logging in.\n" +
                "    👉 The website you will login is the Facebook official website. We won't get your information in any way\n" +
                "    👉 After logging in, Facebook will probably send you an email. And we will save cookies locally to work properly.");
        // The OK button uses the shared FbDialogOkDismissListener instance, and the dialog cannot
        // be dismissed by back or outside taps.
        builder.setPositiveButton("Ok", FbDialogOkDismissListener.INSTANCE);
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Called by PRDownloader on each start or resume. Each call builds a fresh non-cancelable
     * dialog and replaces progdialog, seekbar and tv_prog. Nothing is shown if the activity is
     * finishing, and exceptions such as a detached fragment are logged.
     */
    public void progDownloading() {
        try {
            if (!requireActivity().isFinishing() && mContext != null) {
                progdialog = new Dialog(mContext);
                progdialog.setContentView(R.layout.dialog_download_prog);
                progdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                progdialog.setCancelable(false);
                progdialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                seekbar = progdialog.findViewById(R.id.seekbar);
                tv_prog = progdialog.findViewById(R.id.tv_prog);
                if (progdialog != null) {
                    if (!progdialog.isShowing()) {
                        progdialog.show();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses the dialog_logininsta layout with Facebook texts: btn_logininsta is hidden and
     * btn_loginFacebook is shown. Each of the three buttons gets a listener that also receives the
     * sheet.
     */
    public void LoginDailog() {
        View btn_ppc;
        final View view = View.inflate(requireActivity(), R.layout.dialog_logininsta, null);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireActivity());
        TextView txt1 = (TextView) view.findViewById(R.id.txt1);
        TextView txt2 = (TextView) view.findViewById(R.id.txt2);
        TextView txt3 = (TextView) view.findViewById(R.id.txt3);
        txt1.setText(getResources().getString(R.string.loginfb_info));
        txt2.setText(getResources().getString(R.string.loginfb_note));
        txt3.setText(getResources().getString(R.string.loginfb_infotxt));
        view.findViewById(R.id.btn_logininsta).setVisibility(View.GONE);
        view.findViewById(R.id.btn_loginFacebook).setVisibility(View.VISIBLE);
        btn_ppc = view.findViewById(R.id.btn_ppc);
        btn_ppc.setOnClickListener(new FacebookSheetClickListener(Fragment_Facebook.this, bottomSheetDialog));
        View btn_whylogin = view.findViewById(R.id.btn_whylogin);
        btn_whylogin.setOnClickListener(new FbWhyLoginClickListener(Fragment_Facebook.this, bottomSheetDialog));
        view.findViewById(R.id.btn_loginFacebook).setOnClickListener(new FbLoginSheetClickListener(Fragment_Facebook.this, bottomSheetDialog));
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    /*No Image Download Dialog*/
    public void NoImage_Download_Dailog() {
        // The dialog is kept in mAlertdialog so its OK handler can dismiss it; that handler nulls
        // the field in finally.
        mAlertdialog = new Dialog(mContext);
        mAlertdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mAlertdialog.setContentView(R.layout.image_not_download_dialog);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(mAlertdialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        mAlertdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mAlertdialog.getWindow().setAttributes(lp);
        mAlertdialog.setCancelable(false);
        TextView txtok = mAlertdialog.findViewById(R.id.txtok);
        txtok.setOnClickListener(v -> {
            try {
                if (mAlertdialog != null) {
                    if (mAlertdialog.isShowing()) {
                        mAlertdialog.dismiss();
                    }
                }
            } catch (Exception ignored) {

            } finally {
                mAlertdialog = null;
            }
        });
        try {
            if (mAlertdialog != null) {
                if (!mAlertdialog.isShowing()) {
                    mAlertdialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh centered, full-width alert with the given text each time it is called, so
     * repeated calls open separate dialogs. requireActivity throws when the fragment is detached,
     * and that exception is caught and logged.
     */
    public void Dialog_Alert(String name) {
        try {
            Dialog alertdialog = new Dialog(requireActivity());
            alertdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertdialog.setContentView(R.layout.dialog_alert);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(alertdialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            alertdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertdialog.getWindow().setAttributes(lp);
            TextView txt = alertdialog.findViewById(R.id.text1);
            txt.setText(name);
            View txtok = alertdialog.findViewById(R.id.ok_btn);
            // OK dismisses only this dialog instance, through DialogDismissIfShowingListener.
            txtok.setOnClickListener(new DialogDismissIfShowingListener(alertdialog));
            if (!alertdialog.isShowing())
                alertdialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the no-internet dialog unless one is already up. "Try again" re-checks connectivity:
     * when online it reruns GetFacebookData and closes the dialog; when offline it shows a toast
     * and keeps the dialog open.
     */
    public void internet() {
        try {
            // mNoInternetShown allows only one no-internet dialog at a time. It is cleared on dismiss and on
            // back.
            if (!mNoInternetShown) {
                nointernetDialog = new Dialog(mContext);
                nointernetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                nointernetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                nointernetDialog.setContentView(R.layout.dialog_nointernet);
                TextView btn_tryagain = nointernetDialog.findViewById(R.id.tryagain);
                btn_tryagain.setOnClickListener(v -> {
                    boolean isConnected = isNetworkAvailable();
                    if (isConnected) {
                        GetFacebookData();
                        try {
                            if (nointernetDialog != null) {
                                if (nointernetDialog.isShowing()) {
                                    nointernetDialog.dismiss();
                                }
                            }
                        } catch (Exception ignored) {
                        } finally {
                            nointernetDialog = null;
                        }
                    } else {

                        Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();

                    }
                });
                // Both closing paths, try-again and back, end in dismiss, so this listener is
                // where the flag is cleared; if the activity is finishing, the dialog is never
                // shown and the flag stays false.
                nointernetDialog.setOnDismissListener(dialog -> mNoInternetShown = false);
                try {
                    if (!requireActivity().isFinishing()) {
                        if (nointernetDialog != null) {
                            if (!nointernetDialog.isShowing()) {
                                nointernetDialog.show();
                                mNoInternetShown = true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The back key closes the dialog and is always consumed; any other key falls
                // through to default handling.
                nointernetDialog.setOnKeyListener((dialog, keyCode, event) -> {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        try {
                            if (!requireActivity().isFinishing()) {
                                try {
                                    if (nointernetDialog != null) {
                                        if (nointernetDialog.isShowing()) {
                                            nointernetDialog.dismiss();
                                        }
                                    }
                                } catch (Exception ignored) {
                                } finally {
                                    nointernetDialog = null;
                                }
                                mNoInternetShown = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    } else {
                        return false;
                    }

                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reports true only for an active network that is connected; a null NetworkInfo, for example
     * in airplane mode, gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // 100: result of the Facebook login screen
            if (requestCode == 100) {
                // The switch and the story section follow whatever login state Pref holds after
                // the login screen returns.
                if (pref.isLoogedin()) {
                    SwitchLoginfb.setChecked(true);
                    storyll.setVisibility(View.VISIBLE);
                } else {
                    SwitchLoginfb.setChecked(false);
                    storyll.setVisibility(View.GONE);
                }
                // The tray is filled from saved stories right away; when the fetch replies and
                // LoadStory is false, onComplete refills it from Pref.
                storyHandeler.getStories(true);
                StoryUsersList = pref.getSavedStories();
                storyAdapter.setList(StoryUsersList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Matches the single registration in init; the native ad is released here as well.
        EventBus.getDefault().unregister(this);
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The clipboard read is posted 200 ms after resume on this thread's Handler, and the
        // preview visibility below is updated at once.
        mClipBoard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        final Handler mHandler = new Handler();
        mHandler.postDelayed(() -> {
            try {
                if (mClipBoard.hasPrimaryClip()) {
                    ClipData mClipData = mClipBoard.getPrimaryClip();
                    ClipDescription mClipDes = mClipBoard.getPrimaryClipDescription();
                    if (mClipDes.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                        ClipData.Item item = mClipData.getItemAt(0);
                        textToPaste = item.getText().toString();
                    }
                    // This overwrites the plain-text read above, so for any clip type the value
                    // used is item 0 coerced to text.
                    ClipData.Item item = mClipData.getItemAt(0);
                    CharSequence inputChars = item.coerceToText(mContext);
                    textToPaste = inputChars.toString();
                    if (!TextUtils.isEmpty(textToPaste)) {
                        // Only text containing "facebook.com" or "fb.watch" is copied into the
                        // field. A fetch starts only when that text differs from the "link" saved
                        // before the login sheet, and each new fetch passes through
                        // GetFacebookData's own guards.
                        if (textToPaste.contains("facebook.com") || textToPaste.contains("fb.watch")) {
                            mEt_text.setText(textToPaste);
                            if (!mSharedPreferences.getString("link", "").equals(mEt_text.getText().toString())) {
                                GetFacebookData();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 200);
        try {
            // An empty path leaves the preview as it is; otherwise the preview shows only while
            // the file is still on disk.
            if (!mVideopath.equals("")) {
                if (new File(mVideopath).exists()) {
                    mPreviewLayout.setVisibility(View.VISIBLE);
                } else {
                    mPreviewLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
