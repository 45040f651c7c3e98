/*
 * Takes an Instagram link from the input field or the clipboard and fetches its JSON through
 * API_CommonClass, sending a cookie built from the stored user_id and session_id. instaObserver
 * turns the reply into a queue of photo and video items in mStrings. It then starts
 * DownloadFileAsync for one item or DownloadServerImages for several. Both save into
 * Utils.RootDirectoryInsta, register the file with the media store and show it in a preview row.
 * When the stored login flag is set, storyObserver and storyDetailObserver fill a user list and a
 * story grid. onAttach must set mContext first, and init must run before initViews, whose
 * listeners use the views init finds.
 */
package video.downloader.hdvideodownloader.storysaver.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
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
import android.widget.RatingBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import app.click.listeners.AdCountDialogListener;
import app.click.listeners.DialogDismissClickListener;
import app.click.listeners.InstaDialogDismissIfShowingListener;
import app.click.listeners.InstaDownloadClickListener;
import app.click.listeners.InstaLoginClickListener;
import app.click.listeners.InstaLoginStartClickListener;
import app.click.listeners.InstaSliderClickListener;
import app.click.listeners.InstagramDismissListener;
import app.click.listeners.InstagramKeyListener;
import app.click.listeners.UserListClickListener;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

import video.downloader.hdvideodownloader.storysaver.MyApplication;
import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_Feedback;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_Main;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_VideoView;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_View_Image;
import video.downloader.hdvideodownloader.storysaver.adapter.Adapter_StoriesList;
import video.downloader.hdvideodownloader.storysaver.adapter.Adapter_UserList;
import video.downloader.hdvideodownloader.storysaver.api.API_CommonClass;
import video.downloader.hdvideodownloader.storysaver.dp_download.activities.Activity_Login;
import video.downloader.hdvideodownloader.storysaver.model.Model_Download;
import video.downloader.hdvideodownloader.storysaver.model.Model_Edge;
import video.downloader.hdvideodownloader.storysaver.model.Model_EdgeSidecarToChildren;
import video.downloader.hdvideodownloader.storysaver.model.Model_Json;
import video.downloader.hdvideodownloader.storysaver.model.Model_Response;
import video.downloader.hdvideodownloader.storysaver.model.story.Model_FullDetail;
import video.downloader.hdvideodownloader.storysaver.model.story.Model_Story;
import video.downloader.hdvideodownloader.storysaver.model.story.Model_Tray;
import video.downloader.hdvideodownloader.storysaver.util.Utils;
import video.downloader.hdvideodownloader.storysaver.util.Utils_SharePrefs;

public class Fragment_Instagram extends Fragment {
    /**
     * Static, so it holds the field of whichever instance built its view last. The observers,
     * tasks and listeners reach it through the class name, and a successful download clears it.
     */
    public static EditText mEt_text;
    /**
     * Set in init from API_CommonClass.getInstance(). Every request method checks it for null and
     * sends nothing when it is null.
     */
    public API_CommonClass api_commonClass;
    /**
     * Built by LoginDailog at the end of onCreateView. instaObserver's onError shows it when a
     * fetch fails and no login is stored.
     */
    private BottomSheetDialog bottomSheetDialog;
    private View contentView;
    /**
     * The login prompt. Its click goes to InstaLoginStartClickListener, and layoutCondition hides
     * it once a login is stored.
     */
    public TextView img_tvLogin;
    public LinearLayout ll_dialog_img;
    /**
     * Loading animation that GetInstagramData shows while a link is fetched. instaObserver hides
     * it before it starts a download or shows a message, and callDownload hides it when the
     * request cannot be sent.
     */
    public LottieAnimationView mAnimationView;
    /**
     * Fetched again in each onResume. onResume reads the clipboard through it, and a successful
     * download blanks the clipboard so the same link is not picked up again.
     */
    private ClipboardManager mClipBoard;
    public Context mContext;
    /**
     * Writes the "rate" preferences: "link", "rate_count" and "check_rate".
     */
    private SharedPreferences.Editor mEditor;
    public ImageView mImg;
    public LinearLayout mLllogin;
    /**
     * The last native ad handed to NativeAdLoad's callback, kept so onDestroy can destroy it.
     */
    private NativeAd mNativeAd;
    public ImageView mPlay;
    public ProgressBar mPr_loading_bar;
    /**
     * A single sideways row of users who have stories, filled by storyObserver.
     */
    public RecyclerView mRVUserList;
    /**
     * A two-column grid of one user's story items, filled by storyDetailObserver.
     */
    public RecyclerView mRV_Stories;
    public SharedPreferences mSharedPreferences;
    public Adapter_StoriesList mStoriesListAdapter;
    public Switch mSwitchLogin;
    public TextView mTxt_name;
    public TextView mTxt_nodata;
    public Adapter_UserList mUserListAdapter;
    public Dialog nointernetDialog;
    /**
     * Profile picture URL taken from a profile reply. It is cleared once its download starts, or
     * when its file is already on disk.
     */
    public String profile;
    /**
     * str_name and str_path are written by the download tasks only after a file is fully saved.
     * onPostExecute joins them to find, register and preview that file.
     */
    public String str_name;
    public String str_path;
    public TextView txt_ViewStories;
    /**
     * The last photo and video URLs seen while parsing a reply. If str_VideoUrl is still "" after
     * parsing, no video was found, and onNext takes its photo branch.
     */
    private String str_PhotoUrl = "";
    private String str_VideoUrl = "";
    /**
     * Full path of the file in the preview row, whether photo or video. The preview click, the
     * share button and onResume each check that this file still exists.
     */
    private String str_videopath = "";
    /**
     * Clipboard text read in onResume. PasteText copies it into the field only when it contains
     * "instagram.com".
     */
    public String mTextToPaste = "";
    /**
     * A copy of the clipboard text that onResume tests for "instagram.com".
     */
    public String matchString = "";
    /**
     * Queue of items to fetch for the current link. instaObserver empties and refills it for each
     * reply, and the download tasks drain it.
     */
    public final ArrayList<Model_Download> mStrings = new ArrayList<>();
    public boolean mNoInternetShown = false;
    /**
     * The link for which the login sheet was last shown. onError shows the sheet again only for a
     * different link, and the download button resets this to "" so each press can show the sheet
     * once.
     */
    public String mGettext = "";
    public boolean is_Profile = false;
    /**
     * Handles the reply for a pasted post, reel or profile link. Results are queued in mStrings
     * and a download task is started; each reply starts from an empty mStrings.
     */
    private final DisposableObserver<JsonObject> instaObserver = new DisposableObserver<JsonObject>() {
        // Nothing happens at the end of the stream; each reply is handled in onNext.
        @Override
        public void onComplete() {
        }

        // Without a stored login, the field text is saved as "link" and the login sheet is offered
        // once per distinct link. Trace: right after a press mGettext is "", so the sheet shows
        // and mGettext becomes the link; a second error for the same text shows nothing. With a
        // login stored, an alert asks for another URL instead. Saving "link" also stops onResume
        // from fetching the same clipboard link again.
        @Override
        public void onError(Throwable e) {
            Fragment_Instagram.this.is_Profile = false;
            try {
                Fragment_Instagram.this.mAnimationView.setVisibility(View.GONE);
                if (!Utils_SharePrefs.getInstance(Fragment_Instagram.this.mContext).getBoolean("IsInstaLogin")) {
                    if (!Fragment_Instagram.this.mGettext.equals("")) {
                        if (!Fragment_Instagram.this.mGettext.equals(Fragment_Instagram.mEt_text.getText().toString())) {
                            Fragment_Instagram.this.mGettext = Fragment_Instagram.mEt_text.getText().toString().trim();
                            Fragment_Instagram.this.mEditor.putString("link", Fragment_Instagram.mEt_text.getText().toString());
                            Fragment_Instagram.this.mEditor.apply();
                            Fragment_Instagram.this.bottomSheetDialog.show();
                        }
                    } else {
                        Fragment_Instagram.this.mGettext = Fragment_Instagram.mEt_text.getText().toString().trim();
                        Fragment_Instagram.this.mEditor.putString("link", Fragment_Instagram.mEt_text.getText().toString());
                        Fragment_Instagram.this.mEditor.apply();
                        Fragment_Instagram.this.bottomSheetDialog.show();
                    }
                } else {
                    Fragment_Instagram.this.Dialog_Alert("There is an issue with this URL, please try a different URL.", false);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            e.printStackTrace();
        }

        // The reply is first read as a graphql object: as a profile when is_Profile is set,
        // otherwise as a post. If reading it as a post throws, the reply is read as an items list
        // instead. Each item whose file name is not yet in Utils.RootDirectoryInsta is queued. A
        // non-empty queue starts a download when the network is up, and an empty queue leads to
        // "Already Downloaded".
        @Override
        public void onNext(JsonObject result) {
            // Nothing queued for an earlier link (already downloaded, no network, a failed
            // parse) is carried over to this one.
            Fragment_Instagram.this.mStrings.clear();
            Fragment_Instagram.this.str_PhotoUrl = "";
            Fragment_Instagram.this.str_VideoUrl = "";
            // A profile reply yields one item: the profile picture, named by photoname.
            if (Fragment_Instagram.this.is_Profile) {
                Fragment_Instagram.this.is_Profile = false;
                try {
                    Model_Response model_response = new Gson().fromJson(result.toString(), new TypeToken<Model_Response>() {
                    }.getType());
                    // If the graphql or user_media section is missing, the method ends here with
                    // nothing queued.
                    if (model_response != null && !(model_response.getGraphql() == null || model_response.getGraphql().getUser_media() == null)) {
                        Fragment_Instagram.this.profile = model_response.getGraphql().getUser_media().getProfile_url();
                        Model_Download model_download = new Model_Download();
                        model_download.setPath(Fragment_Instagram.this.profile);
                        model_download.setName(Fragment_Instagram.this.photoname(Fragment_Instagram.this.profile));
                        model_download.setType("photo");
                        Fragment_Instagram.this.mStrings.add(model_download);
                        Fragment_Instagram.this.is_Profile = false;
                        // Utils.RootDirectoryInstaShow is listed here, while files are looked up
                        // in Utils.RootDirectoryInsta. If the listing is empty, the picture is
                        // downloaded without a file check. Otherwise an existing file of the same
                        // name means "Already Downloaded".
                        if (Utils.RootDirectoryInstaShow.listFiles().length != 0) {
                            File file = new File(Utils.RootDirectoryInsta, Fragment_Instagram.this.photoname(Fragment_Instagram.this.profile));
                            if (!file.exists()) {
                                Fragment_Instagram.this.mAnimationView.setVisibility(View.GONE);
                                if (Fragment_Instagram.this.isNetworkAvailable()) {
                                    // DownloadFileAsync reads its URL and file name from
                                    // mStrings.get(0), not from these arguments.
                                    new DownloadFileAsync().execute(Fragment_Instagram.this.profile, Utils.RootDirectoryInsta, Fragment_Instagram.this.photoname(Fragment_Instagram.this.profile));
                                    Fragment_Instagram.this.profile = "";
                                    return;
                                }
                                Toast.makeText(Fragment_Instagram.this.mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Fragment_Instagram.this.mAnimationView.setVisibility(View.GONE);
                            // The toast shows only while Utils.download_data is false. It is set
                            // true here and by every finished task, and only the download button
                            // sets it false again, so one press gives at most one such toast.
                            if (!Utils.download_data) {
                                Utils.download_data = true;
                                Fragment_Instagram.this.profile = "";
                                Toast.makeText(Fragment_Instagram.this.mContext, "Already Downloaded", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            return;
                        } else {
                            Fragment_Instagram.this.mAnimationView.setVisibility(View.GONE);
                            if (Fragment_Instagram.this.isNetworkAvailable()) {
                                new DownloadFileAsync().execute(Fragment_Instagram.this.profile, Utils.RootDirectoryInsta, Fragment_Instagram.this.photoname(Fragment_Instagram.this.profile));
                                return;
                            }
                            Toast.makeText(Fragment_Instagram.this.mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    return;
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    return;
                }
            } else {
                try {
                    Model_Response model_response2 = new Gson().fromJson(result.toString(), new TypeToken<Model_Response>() {
                    }.getType());
                    // For a post, a missing graphql or shortcode_media throws a
                    // NullPointerException here. That sends the reply to the items-list reading in
                    // the catch below.
                    Model_EdgeSidecarToChildren edge_sidecar_to_children = model_response2.getGraphql().getShortcode_media().getEdge_sidecar_to_children();
                    // A sidecar is a post with several children. Each child is queued unless its
                    // file exists, and the last video URL and last photo URL seen stay in
                    // str_VideoUrl and str_PhotoUrl.
                    if (edge_sidecar_to_children != null) {
                        List<Model_Edge> edges = edge_sidecar_to_children.getEdges();
                        for (int i = 0; i < edges.size(); i++) {
                            if (edges.get(i).getNode().isIs_video()) {
                                Fragment_Instagram.this.str_VideoUrl = edges.get(i).getNode().getVideo_url();
                                if (!new File(Utils.RootDirectoryInsta, Fragment_Instagram.this.videoname(Fragment_Instagram.this.str_VideoUrl)).exists()) {
                                    Model_Download model_download2 = new Model_Download();
                                    model_download2.setPath(Fragment_Instagram.this.str_VideoUrl);
                                    model_download2.setName(Fragment_Instagram.this.videoname(Fragment_Instagram.this.str_VideoUrl));
                                    model_download2.setType("video");
                                    Fragment_Instagram.this.mStrings.add(model_download2);
                                }
                            } else {
                                // The last entry of display_resources is used. For example, with
                                // three resources the URL comes from index 2.
                                Fragment_Instagram.this.str_PhotoUrl = edges.get(i).getNode().getDisplay_resources().get(edges.get(i).getNode().getDisplay_resources().size() - 1).getSrc();
                                if (!new File(Utils.RootDirectoryInsta, Fragment_Instagram.this.photoname(Fragment_Instagram.this.str_PhotoUrl)).exists()) {
                                    Model_Download model_download3 = new Model_Download();
                                    model_download3.setPath(Fragment_Instagram.this.str_PhotoUrl);
                                    model_download3.setType("photo");
                                    model_download3.setName(Fragment_Instagram.this.photoname(Fragment_Instagram.this.str_PhotoUrl));
                                    Fragment_Instagram.this.mStrings.add(model_download3);
                                }
                            }
                        }
                        // The queue holds exactly the children not yet on disk, so any queued child
                        // is downloaded and an empty queue means "Already Downloaded". When the
                        // folder is empty, no check is made and the queue is downloaded directly.
                        if (Utils.RootDirectoryInstaShow.listFiles().length != 0) {
                            // No child was a video, so str_VideoUrl is still the "" set at the
                            // start of onNext.
                            if (Fragment_Instagram.this.str_VideoUrl.equals("")) {
                                if (!Fragment_Instagram.this.mStrings.isEmpty()) {
                                    Fragment_Instagram.this.mAnimationView.setVisibility(View.GONE);
                                    if (Fragment_Instagram.this.isNetworkAvailable()) {
                                        // DownloadServerImages fetches the whole queue and ignores
                                        // these arguments. For example, a sidecar of four photos
                                        // with one already on disk queues three, and all three are
                                        // fetched in order.
                                        new DownloadServerImages().execute(Fragment_Instagram.this.str_PhotoUrl, Utils.RootDirectoryInsta, Fragment_Instagram.this.photoname(Fragment_Instagram.this.str_PhotoUrl));
                                        Fragment_Instagram.this.str_PhotoUrl = "";
                                        return;
                                    }
                                    Toast.makeText(Fragment_Instagram.this.mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                Fragment_Instagram.this.mAnimationView.setVisibility(View.GONE);
                                if (!Utils.download_data) {
                                    Utils.download_data = true;
                                    Fragment_Instagram.this.str_PhotoUrl = "";
                                    Toast.makeText(Fragment_Instagram.this.mContext, "Already Downloaded", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                return;
                            } else if (!Fragment_Instagram.this.mStrings.isEmpty()) {
                                Fragment_Instagram.this.mAnimationView.setVisibility(View.GONE);
                                if (Fragment_Instagram.this.isNetworkAvailable()) {
                                    new DownloadServerImages().execute(Fragment_Instagram.this.str_VideoUrl, Utils.RootDirectoryInsta, Fragment_Instagram.this.videoname(Fragment_Instagram.this.str_VideoUrl));
                                    Fragment_Instagram.this.str_VideoUrl = "";
                                    return;
                                }
                                Toast.makeText(Fragment_Instagram.this.mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                Fragment_Instagram.this.mAnimationView.setVisibility(View.GONE);
                                if (!Utils.download_data) {
                                    Utils.download_data = true;
                                    Fragment_Instagram.this.str_VideoUrl = "";
                                    Toast.makeText(Fragment_Instagram.this.mContext, "Already Downloaded", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                return;
                            }
                        } else {
                            Fragment_Instagram.this.mAnimationView.setVisibility(View.GONE);
                            if (Fragment_Instagram.this.isNetworkAvailable()) {
                                new DownloadServerImages().execute(Fragment_Instagram.this.str_VideoUrl, Utils.RootDirectoryInsta, Fragment_Instagram.this.videoname(Fragment_Instagram.this.str_VideoUrl));
                                return;
                            }
                            Toast.makeText(Fragment_Instagram.this.mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        // A single-item post counts as a video when is_video is set, and its
                        // video_url is used. Otherwise the last display resource is used, as for
                        // sidecar children.
                        if (model_response2.getGraphql().getShortcode_media().isIs_video()) {
                            Fragment_Instagram.this.str_VideoUrl = model_response2.getGraphql().getShortcode_media().getVideo_url();
                            if (!new File(Utils.RootDirectoryInsta, Fragment_Instagram.this.videoname(Fragment_Instagram.this.str_VideoUrl)).exists()) {
                                Model_Download model_download4 = new Model_Download();
                                model_download4.setPath(Fragment_Instagram.this.str_VideoUrl);
                                model_download4.setType("video");
                                model_download4.setName(Fragment_Instagram.this.videoname(Fragment_Instagram.this.str_VideoUrl));
                                Fragment_Instagram.this.mStrings.add(model_download4);
                            }
                        } else {
                            Fragment_Instagram.this.str_PhotoUrl = model_response2.getGraphql().getShortcode_media().getDisplay_resources().get(model_response2.getGraphql().getShortcode_media().getDisplay_resources().size() - 1).getSrc();
                            if (!new File(Utils.RootDirectoryInsta, Fragment_Instagram.this.photoname(Fragment_Instagram.this.str_PhotoUrl)).exists()) {
                                Model_Download model_download5 = new Model_Download();
                                model_download5.setPath(Fragment_Instagram.this.str_PhotoUrl);
                                model_download5.setType("photo");
                                model_download5.setName(Fragment_Instagram.this.photoname(Fragment_Instagram.this.str_PhotoUrl));
                                Fragment_Instagram.this.mStrings.add(model_download5);
                            }
                        }
                        // Here the file on disk is checked instead of the queue. file6 uses the
                        // photo name and file7 the video name, and a found video URL decides which
                        // one matters. For example, a photo post leaves str_VideoUrl "", so only
                        // file6 is checked and it is downloaded when missing.
                        if (Utils.RootDirectoryInstaShow.listFiles().length != 0) {
                            File file6 = new File(Utils.RootDirectoryInsta, Fragment_Instagram.this.photoname(Fragment_Instagram.this.str_PhotoUrl));
                            File file7 = new File(Utils.RootDirectoryInsta, Fragment_Instagram.this.videoname(Fragment_Instagram.this.str_VideoUrl));
                            if (Fragment_Instagram.this.str_VideoUrl.equals("")) {
                                if (!file6.exists()) {
                                    Fragment_Instagram.this.mAnimationView.setVisibility(View.GONE);
                                    if (Fragment_Instagram.this.isNetworkAvailable()) {
                                        new DownloadFileAsync().execute(Fragment_Instagram.this.str_PhotoUrl, Utils.RootDirectoryInsta, Fragment_Instagram.this.photoname(Fragment_Instagram.this.str_PhotoUrl));
                                        Fragment_Instagram.this.str_PhotoUrl = "";
                                        return;
                                    }
                                    Toast.makeText(Fragment_Instagram.this.mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                Fragment_Instagram.this.mAnimationView.setVisibility(View.GONE);
                                if (!Utils.download_data) {
                                    Utils.download_data = true;
                                    Fragment_Instagram.this.str_PhotoUrl = "";
                                    Toast.makeText(Fragment_Instagram.this.mContext, "Already Downloaded", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                return;
                            } else if (!file7.exists()) {
                                Fragment_Instagram.this.mAnimationView.setVisibility(View.GONE);
                                if (Fragment_Instagram.this.isNetworkAvailable()) {
                                    new DownloadFileAsync().execute(Fragment_Instagram.this.str_VideoUrl, Utils.RootDirectoryInsta, Fragment_Instagram.this.videoname(Fragment_Instagram.this.str_VideoUrl));
                                    Fragment_Instagram.this.str_VideoUrl = "";
                                    return;
                                }
                                Toast.makeText(Fragment_Instagram.this.mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                Fragment_Instagram.this.mAnimationView.setVisibility(View.GONE);
                                if (!Utils.download_data) {
                                    Utils.download_data = true;
                                    Fragment_Instagram.this.str_VideoUrl = "";
                                    Toast.makeText(Fragment_Instagram.this.mContext, "Already Downloaded", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                return;
                            }
                        } else {
                            // When the listed folder is empty, the single item is downloaded
                            // without a file check.
                            Fragment_Instagram.this.mAnimationView.setVisibility(View.GONE);
                            if (Fragment_Instagram.this.isNetworkAvailable()) {
                                new DownloadFileAsync().execute(Fragment_Instagram.this.str_VideoUrl, Utils.RootDirectoryInsta, Fragment_Instagram.this.videoname(Fragment_Instagram.this.str_VideoUrl));
                                return;
                            }
                            Toast.makeText(Fragment_Instagram.this.mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                } catch (Exception e2) {
                    // This runs when the reply does not fit the graphql shape, for example when a
                    // null getGraphql() throws above. The same JSON is then read as an items list.
                    // Items already added to mStrings before the failure stay queued for this reply.
                    try {
                        // In the items form, each item is one of three kinds. A carousel has its
                        // entries queued one by one, a video uses its first video version, and a
                        // photo uses its first image candidate. So this form takes index 0 where
                        // the graphql form takes the last display resource. For example, items [a
                        // carousel of two photos, a video] queue up to three entries.
                        Model_Json model_json = new Gson().fromJson(result.toString(), new TypeToken<Model_Json>() {
                        }.getType());
                        for (int i2 = 0; i2 < model_json.getItems().size(); i2++) {
                            if (model_json.getItems().get(i2).getCarousel_media() != null) {
                                for (int i3 = 0; i3 < model_json.getItems().get(i2).getCarousel_media().size(); i3++) {
                                    if (model_json.getItems().get(i2).getCarousel_media().get(i3).getVideo_versions() != null) {
                                        Fragment_Instagram.this.str_VideoUrl = model_json.getItems().get(i2).getCarousel_media().get(i3).getVideo_versions().get(0).getUrl();
                                        if (!new File(Utils.RootDirectoryInsta, Fragment_Instagram.this.videoname(Fragment_Instagram.this.str_VideoUrl)).exists()) {
                                            Model_Download model_download6 = new Model_Download();
                                            model_download6.setPath(Fragment_Instagram.this.str_VideoUrl);
                                            model_download6.setType("video");
                                            model_download6.setName(Fragment_Instagram.this.videoname(Fragment_Instagram.this.str_VideoUrl));
                                            Fragment_Instagram.this.mStrings.add(model_download6);
                                        }
                                    } else {
                                        Fragment_Instagram.this.str_PhotoUrl = model_json.getItems().get(i2).getCarousel_media().get(i3).getImage_versions2().getCandidates().get(0).getUrl();
                                        if (!new File(Utils.RootDirectoryInsta, Fragment_Instagram.this.photoname(Fragment_Instagram.this.str_PhotoUrl)).exists()) {
                                            Model_Download model_download7 = new Model_Download();
                                            model_download7.setPath(Fragment_Instagram.this.str_PhotoUrl);
                                            model_download7.setType("photo");
                                            model_download7.setName(Fragment_Instagram.this.photoname(Fragment_Instagram.this.str_PhotoUrl));
                                            Fragment_Instagram.this.mStrings.add(model_download7);
                                        }
                                    }
                                }
                            } else if (model_json.getItems().get(i2).getVideo_versions() != null) {
                                Fragment_Instagram.this.str_VideoUrl = model_json.getItems().get(i2).getVideo_versions().get(0).getUrl();
                                if (!new File(Utils.RootDirectoryInsta, Fragment_Instagram.this.videoname(Fragment_Instagram.this.str_VideoUrl)).exists()) {
                                    Model_Download model_download8 = new Model_Download();
                                    model_download8.setPath(Fragment_Instagram.this.str_VideoUrl);
                                    model_download8.setType("video");
                                    model_download8.setName(Fragment_Instagram.this.videoname(Fragment_Instagram.this.str_VideoUrl));
                                    Fragment_Instagram.this.mStrings.add(model_download8);
                                }
                            } else {
                                Fragment_Instagram.this.str_PhotoUrl = model_json.getItems().get(i2).getImage_versions2().getCandidates().get(0).getUrl();
                                if (!new File(Utils.RootDirectoryInsta, Fragment_Instagram.this.photoname(Fragment_Instagram.this.str_PhotoUrl)).exists()) {
                                    Model_Download model_download9 = new Model_Download();
                                    model_download9.setPath(Fragment_Instagram.this.str_PhotoUrl);
                                    model_download9.setType("photo");
                                    model_download9.setName(Fragment_Instagram.this.photoname(Fragment_Instagram.this.str_PhotoUrl));
                                    Fragment_Instagram.this.mStrings.add(model_download9);
                                }
                            }
                        }
                        // Any queued item (a file not yet on disk) is downloaded; an empty queue
                        // reports "Already Downloaded". Which branch runs depends on whether a
                        // video URL was seen.
                        if (!Fragment_Instagram.this.str_VideoUrl.equals("")) {
                            if (!Fragment_Instagram.this.mStrings.isEmpty()) {
                                Fragment_Instagram.this.mAnimationView.setVisibility(View.GONE);
                                if (Fragment_Instagram.this.isNetworkAvailable()) {
                                    // With more than one queued item, DownloadServerImages fetches
                                    // them all. With one item, DownloadFileAsync fetches
                                    // mStrings.get(0). For example, a carousel of three with one
                                    // file already on disk queues two, so the batch task runs.
                                    if (Fragment_Instagram.this.mStrings.size() > 1) {
                                        new DownloadServerImages().execute(Fragment_Instagram.this.str_VideoUrl, Utils.RootDirectoryInsta, Fragment_Instagram.this.videoname(Fragment_Instagram.this.str_VideoUrl));
                                    } else {
                                        new DownloadFileAsync().execute(Fragment_Instagram.this.str_VideoUrl, Utils.RootDirectoryInsta, Fragment_Instagram.this.videoname(Fragment_Instagram.this.str_VideoUrl));
                                    }
                                    Fragment_Instagram.this.str_VideoUrl = "";
                                } else {
                                    Toast.makeText(Fragment_Instagram.this.mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Fragment_Instagram.this.mAnimationView.setVisibility(View.GONE);
                                if (!Utils.download_data) {
                                    Utils.download_data = true;
                                    Fragment_Instagram.this.str_VideoUrl = "";
                                    Toast.makeText(Fragment_Instagram.this.mContext, "Already Downloaded", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else if (!Fragment_Instagram.this.mStrings.isEmpty()) {
                            Fragment_Instagram.this.mAnimationView.setVisibility(View.GONE);
                            if (Fragment_Instagram.this.isNetworkAvailable()) {
                                if (Fragment_Instagram.this.mStrings.size() > 1) {
                                    // The same split as above applies for replies without any
                                    // video: two or more photos use the batch task, a single photo
                                    // the single-file task.
                                    new DownloadServerImages().execute(Fragment_Instagram.this.str_PhotoUrl, Utils.RootDirectoryInsta, Fragment_Instagram.this.videoname(Fragment_Instagram.this.str_VideoUrl));
                                } else {
                                    new DownloadFileAsync().execute(Fragment_Instagram.this.str_PhotoUrl, Utils.RootDirectoryInsta, Fragment_Instagram.this.photoname(Fragment_Instagram.this.str_PhotoUrl));
                                }
                                Fragment_Instagram.this.str_PhotoUrl = "";
                            } else {
                                Toast.makeText(Fragment_Instagram.this.mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Fragment_Instagram.this.mAnimationView.setVisibility(View.GONE);
                            if (!Utils.download_data) {
                                Utils.download_data = true;
                                Fragment_Instagram.this.str_PhotoUrl = "";
                                Toast.makeText(Fragment_Instagram.this.mContext, "Already Downloaded", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    // This runs after the items-list attempt, whether or not it succeeded, and
                    // then logs the graphql error that led here.
                    Fragment_Instagram.this.mAnimationView.setVisibility(View.GONE);
                    e2.printStackTrace();
                }
            }
        }
    };
    /**
     * Receives the story tray of the logged-in user and lists the users who have one. Entries
     * without a user are dropped; for example, a tray of five with two null users lists three. An
     * empty result leaves the previous adapter in place. The loading bar is hidden on the reply,
     * on completion and on error.
     */
    private final DisposableObserver<Model_Story> storyObserver = new DisposableObserver<Model_Story>() {
        @Override
        public void onComplete() {
            Fragment_Instagram.this.mPr_loading_bar.setVisibility(View.GONE);
        }

        @Override
        public void onError(Throwable e) {
            Fragment_Instagram.this.mPr_loading_bar.setVisibility(View.GONE);
            e.printStackTrace();
        }

        @Override
        public void onNext(@NotNull Model_Story model_story) {
            try {
                ArrayList<Model_Tray> arrayList = new ArrayList<>();
                for (int i = 0; i < model_story.getTray().size(); i++) {
                    if (model_story.getTray().get(i).getUser() != null) {
                        arrayList.add(model_story.getTray().get(i));
                    }
                }
                Fragment_Instagram.this.mRVUserList.setVisibility(View.VISIBLE);
                Fragment_Instagram.this.mPr_loading_bar.setVisibility(View.GONE);
                try {
                    if (arrayList.size() != 0) {
                        Fragment_Instagram.this.mUserListAdapter = new Adapter_UserList(Fragment_Instagram.this.mContext, arrayList, new UserListClickListener(Fragment_Instagram.this));
                        Fragment_Instagram.this.mRVUserList.setAdapter(Fragment_Instagram.this.mUserListAdapter);
                        Fragment_Instagram.this.mUserListAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    };
    /**
     * Receives one user's reel feed and shows the "no data" text when it has no items. The grid's
     * adapter is replaced with those items even when the list is empty. A reply without a reel
     * feed throws inside the try, which leaves the grid as it was with the bar already hidden.
     */
    private final DisposableObserver<Model_FullDetail> storyDetailObserver = new DisposableObserver<Model_FullDetail>() {
        @Override
        public void onComplete() {
            Fragment_Instagram.this.mPr_loading_bar.setVisibility(View.GONE);
        }

        @Override
        public void onError(Throwable e) {
            Fragment_Instagram.this.mPr_loading_bar.setVisibility(View.GONE);
            e.printStackTrace();
        }

        @Override
        public void onNext(Model_FullDetail model_fullDetail) {
            Fragment_Instagram.this.mRV_Stories.setVisibility(View.VISIBLE);
            Fragment_Instagram.this.mPr_loading_bar.setVisibility(View.GONE);
            try {
                if (model_fullDetail.getReel_feed().getItems().size() != 0) {
                    Fragment_Instagram.this.mTxt_nodata.setVisibility(View.GONE);
                } else {
                    Fragment_Instagram.this.mTxt_nodata.setVisibility(View.VISIBLE);
                }
                Fragment_Instagram.this.mStoriesListAdapter = new Adapter_StoriesList(Fragment_Instagram.this.mContext, model_fullDetail.getReel_feed().getItems());
                Fragment_Instagram.this.mRV_Stories.setAdapter(Fragment_Instagram.this.mStoriesListAdapter);
                Fragment_Instagram.this.mStoriesListAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Downloads the first queued item while a percentage bar shows progress. Afterwards it
     * advances the rating counter and clears the queue, and on success it registers and previews
     * the file.
     */
    @SuppressLint("StaticFieldLeak")
    public class DownloadFileAsync extends AsyncTask<String, Integer, String> {
        /**
         * A progress dialog that cannot be cancelled by back or by touching outside. onPostExecute
         * dismisses it and sets it to null.
         */
        private ProgressDialog dialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.dialog = new ProgressDialog(Fragment_Instagram.this.mContext);
            this.dialog.setMessage("Downloading, Please Wait...");
            // The horizontal bar's default maximum of 100 matches the percentage
            // published in doInBackground.
            this.dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setCancelable(false);
            this.dialog.show();
        }

        /**
         * Runs on the main thread for each value published from doInBackground.
         */
        @Override
        public void onProgressUpdate(Integer... progress) {
            this.dialog.setProgress(progress[0].intValue());
        }

        // Downloads the first queued item, reporting progress in percent.
        @Override
        public String doInBackground(String... params) {
            HttpURLConnection connection = null;
            InputStream input = null;
            OutputStream output = null;
            try {
                // FirebasePerfUrlConnection.instrument wraps the connection for Firebase
                // Performance Monitoring. The URL is the queued item's path, not params[0].
                connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(Fragment_Instagram.this.mStrings.get(0).getPath()).openConnection());
                connection.connect();
                // A reply other than 200 returns here, before any file is opened, so nothing is
                // written or deleted.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
                }
                // getContentLength returns -1 when the length is unknown. In that case no progress
                // is published and the bar stays at 0.
                int contentLength = connection.getContentLength();
                input = connection.getInputStream();
                // Passing false opens the file for overwrite, so a new download replaces an older
                // file of the same name.
                output = new FileOutputStream(Utils.RootDirectoryInsta + Fragment_Instagram.this.mStrings.get(0).getName(), false);
                byte[] data = new byte[4096];
                long total = 0L;
                int count;
                while ((count = input.read(data)) != -1) {
                    if (isCancelled()) {
                        input.close();
                        return null;
                    }
                    total += (long) count;
                    if (contentLength > 0) {
                        // Example: 50,000 of 200,000 bytes read gives 100 × 50,000 / 200,000 = 25.
                        // Multiplying before dividing keeps this from being the 0 that 50,000 /
                        // 200,000 gives in integer division.
                        publishProgress((int) (100L * total / contentLength));
                    }
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // A file cut off part way would pass later checks as already downloaded.
                if (output != null) {
                    new File(Utils.RootDirectoryInsta + Fragment_Instagram.this.mStrings.get(0).getName()).delete();
                }
                return e.toString();
            } finally {
                try {
                    if (output != null) {
                        output.close();
                    }
                    if (input != null) {
                        input.close();
                    }
                } catch (IOException ignored) {
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // These are set only after a complete 200 response. After a failure or cancel they
            // keep the values from the previous download; onPostExecute reports a failure and
            // leaves the preview as it was.
            Fragment_Instagram.this.str_path = Utils.RootDirectoryInsta;
            Fragment_Instagram.this.str_name = Fragment_Instagram.this.mStrings.get(0).getName();
            return null;
        }

        /**
         * The rating counter goes up after every finished download, failed or not. On the third
         * finish it is reset to 0 and rateus runs unless "check_rate" is stored. Counts 0, 1, 2, 3
         * therefore show the dialog on the third.
         */
        @Override
        public void onPostExecute(String result) {
            try {
                Fragment_Instagram.this.mEditor.putInt("rate_count", Fragment_Instagram.this.mSharedPreferences.getInt("rate_count", 0) + 1);
                Fragment_Instagram.this.mEditor.apply();
                if (Fragment_Instagram.this.mSharedPreferences.getInt("rate_count", 0) == 3) {
                    Fragment_Instagram.this.mEditor.putInt("rate_count", 0);
                    Fragment_Instagram.this.mEditor.apply();
                    if (!Fragment_Instagram.this.mSharedPreferences.getBoolean("check_rate", false)) {
                        Fragment_Instagram.this.rateus();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The input field and the clipboard are cleared only when the download succeeded
                // and the file named by str_path and str_name exists.
                if (result == null && new File(Fragment_Instagram.this.str_path + Fragment_Instagram.this.str_name).exists()) {
                    Fragment_Instagram.mEt_text.setText("");
                    Fragment_Instagram.this.mClipBoard.setText("");
                }
                // The queue is emptied so the next reply starts clean, and the URL fields are
                // reset with it.
                if (Fragment_Instagram.this.mStrings.size() != 0) {
                    Fragment_Instagram.this.mStrings.clear();
                    Fragment_Instagram.this.str_PhotoUrl = "";
                    Fragment_Instagram.this.str_VideoUrl = "";
                }
                try {
                    if (this.dialog != null && this.dialog.isShowing()) {
                        this.dialog.dismiss();
                    }
                } catch (Exception e2) {
                } finally {
                    this.dialog = null;
                }
            } catch (Exception ignored) {
            }
            Utils.download_data = true;
            // A failed download is reported; str_name still names the previous file.
            if (result != null) {
                Toast.makeText(Fragment_Instagram.this.mContext, "Download Failed", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // A name containing ".mp4" is sent to the media scanner as a file. Any other name
                // is inserted into MediaStore as a JPEG by addImageGallery.
                if (Fragment_Instagram.this.str_name.contains(".mp4")) {
                    Fragment_Instagram.this.mContext.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(Fragment_Instagram.this.str_path + Fragment_Instagram.this.str_name))));
                } else {
                    Fragment_Instagram.this.addImageGallery(new File(Fragment_Instagram.this.str_path + Fragment_Instagram.this.str_name));
                }
                // The preview row shows the saved file. Glide loads a thumbnail from its path, and
                // the play icon appears only for ".mp4" names.
                if (!Fragment_Instagram.this.str_name.equals("")) {
                    Fragment_Instagram.this.ll_dialog_img.setVisibility(View.VISIBLE);
                    Fragment_Instagram.this.str_videopath = Fragment_Instagram.this.str_path + Fragment_Instagram.this.str_name;
                    if (!TextUtils.isEmpty(Fragment_Instagram.this.str_videopath)) {
                        Glide.with(Fragment_Instagram.this.mContext).load(Fragment_Instagram.this.str_videopath).into(Fragment_Instagram.this.mImg);
                    }
                    Fragment_Instagram.this.mTxt_name.setText(Fragment_Instagram.this.str_name);
                    if (Fragment_Instagram.this.str_name.contains(".mp4")) {
                        Fragment_Instagram.this.mPlay.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        Fragment_Instagram.this.mPlay.setVisibility(View.GONE);
                        return;
                    }
                } else {
                    Fragment_Instagram.this.ll_dialog_img.setVisibility(View.GONE);
                    return;
                }
            } catch (Exception e3) {
                e3.printStackTrace();
                return;
            }
        }
    }

    /**
     * Downloads every queued item in order into Utils.RootDirectoryInsta; its post-execution steps
     * are those of DownloadFileAsync. The connection and streams are fields, so each item's
     * finally block closes whatever they hold at that moment.
     */
    public class DownloadServerImages extends AsyncTask<String, Integer, String> {
        public HttpURLConnection connection;
        private ProgressDialog dialog;
        public InputStream input;
        public OutputStream output;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.dialog = new ProgressDialog(Fragment_Instagram.this.mContext);
            this.dialog.setMessage("Downloading, Please Wait...");
            this.dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            this.dialog.setCanceledOnTouchOutside(false);
            // The bar's maximum is the queue length, and the value published is the item index,
            // not a byte count. For example, a queue of 4 shows 0, 1, 2 and 3 out of 4 as items
            // are read.
            this.dialog.setMax(Fragment_Instagram.this.mStrings.size());
            this.dialog.setCancelable(false);
            try {
                if (this.dialog != null && !this.dialog.isShowing()) {
                    this.dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            this.dialog.setProgress(progress[0].intValue());
        }

        // Downloads every queued item in turn; progress is the index of the current item.
        @Override
        public String doInBackground(String... params) {
            try {
                // The size is read on every pass and items are fetched by index, so the queue must
                // not change while this runs. Only onNext and onPostExecute clear it.
                for (int i = 0; i < Fragment_Instagram.this.mStrings.size(); i++) {
                    // Only a file this item opened is deleted when the item fails.
                    this.output = null;
                    try {
                        this.connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(Fragment_Instagram.this.mStrings.get(i).getPath()).openConnection());
                        this.connection.connect();
                        if (this.connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                            // A non-200 reply on any item stops the whole loop, so the items after
                            // it are not fetched. onPostExecute reports the failure.
                            return "Server returned HTTP " + this.connection.getResponseCode() + " " + this.connection.getResponseMessage();
                        }
                        int contentLength = this.connection.getContentLength();
                        this.input = this.connection.getInputStream();
                        this.output = new FileOutputStream(Utils.RootDirectoryInsta + Fragment_Instagram.this.mStrings.get(i).getName(), false);
                        byte[] data = new byte[4096];
                        int count;
                        while ((count = this.input.read(data)) != -1) {
                            if (isCancelled()) {
                                this.input.close();
                                return null;
                            }
                            if (contentLength > 0) {
                                // Published once per chunk read, and only when the length is
                                // known.
                                publishProgress(i);
                            }
                            this.output.write(data, 0, count);
                        }
                    } catch (Exception e) {
                        // A file cut off part way would pass later checks as already downloaded.
                        if (this.output != null) {
                            new File(Utils.RootDirectoryInsta + Fragment_Instagram.this.mStrings.get(i).getName()).delete();
                        }
                        return e.toString();
                    } finally {
                        try {
                            if (this.output != null) {
                                this.output.close();
                            }
                            if (this.input != null) {
                                this.input.close();
                            }
                        } catch (IOException ignored) {
                        }
                        if (this.connection != null) {
                            this.connection.disconnect();
                        }
                    }
                    // These are set after each item, so after the loop they name the last file
                    // saved. For example, items a, b and c end with str_name "c", and c is
                    // previewed.
                    Fragment_Instagram.this.str_path = Utils.RootDirectoryInsta;
                    Fragment_Instagram.this.str_name = Fragment_Instagram.this.mStrings.get(i).getName();
                }
            } catch (Exception ignored) {
            }
            // This is reached after every item is saved, or when something thrown outside the
            // per-item handler ends the loop. Both report success with null.
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            try {
                Fragment_Instagram.this.mEditor.putInt("rate_count", Fragment_Instagram.this.mSharedPreferences.getInt("rate_count", 0) + 1);
                Fragment_Instagram.this.mEditor.apply();
                if (Fragment_Instagram.this.mSharedPreferences.getInt("rate_count", 0) == 3) {
                    Fragment_Instagram.this.mEditor.putInt("rate_count", 0);
                    Fragment_Instagram.this.mEditor.apply();
                    if (!Fragment_Instagram.this.mSharedPreferences.getBoolean("check_rate", false)) {
                        Fragment_Instagram.this.rateus();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (result == null && new File(Fragment_Instagram.this.str_path + Fragment_Instagram.this.str_name).exists()) {
                Fragment_Instagram.mEt_text.setText("");
                Fragment_Instagram.this.mClipBoard.setText("");
            }
            if (Fragment_Instagram.this.mStrings.size() != 0) {
                Fragment_Instagram.this.mStrings.clear();
                Fragment_Instagram.this.str_PhotoUrl = "";
                Fragment_Instagram.this.str_VideoUrl = "";
            }
            Utils.download_data = true;
            try {
                // The dialog is dismissed only while the hosting activity is not finishing.
                // requireActivity throws when the fragment is detached, and that exception is
                // caught here.
                if (!Fragment_Instagram.this.requireActivity().isFinishing()) {
                    try {
                        if (this.dialog != null && this.dialog.isShowing()) {
                            this.dialog.dismiss();
                        }
                    } catch (Exception ignored) {
                    } finally {
                        this.dialog = null;
                    }
                }
            } catch (Exception ignored) {
            }
            // A failed item is reported; the items after it were not fetched.
            if (result != null) {
                Toast.makeText(Fragment_Instagram.this.mContext, "Download Failed", Toast.LENGTH_SHORT).show();
                return;
            }
            // Only the file named by str_name, the last one saved, is registered with the media
            // store and previewed here.
            try {
                if (Fragment_Instagram.this.str_name.contains(".mp4")) {
                    Fragment_Instagram.this.mContext.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(Fragment_Instagram.this.str_path + Fragment_Instagram.this.str_name))));
                } else {
                    Fragment_Instagram.this.addImageGallery(new File(Fragment_Instagram.this.str_path + Fragment_Instagram.this.str_name));
                }
                if (!Fragment_Instagram.this.str_name.equals("")) {
                    Fragment_Instagram.this.ll_dialog_img.setVisibility(View.VISIBLE);
                    Fragment_Instagram.this.str_videopath = Fragment_Instagram.this.str_path + Fragment_Instagram.this.str_name;
                    if (Fragment_Instagram.this.mContext != null && !TextUtils.isEmpty(Fragment_Instagram.this.str_videopath)) {
                        Glide.with(Fragment_Instagram.this.mContext).load(Fragment_Instagram.this.str_videopath).into(Fragment_Instagram.this.mImg);
                    }
                    Fragment_Instagram.this.mTxt_name.setText(Fragment_Instagram.this.str_name);
                    if (Fragment_Instagram.this.str_name.contains(".mp4")) {
                        Fragment_Instagram.this.mPlay.setVisibility(View.VISIBLE);
                    } else {
                        Fragment_Instagram.this.mPlay.setVisibility(View.GONE);
                    }
                } else {
                    Fragment_Instagram.this.ll_dialog_img.setVisibility(View.GONE);
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
    }

    /**
     * Drops everything from the last "?" on, then keeps the part after the last "/". For example,
     * "a/b/123_n.jpg?x=1" gives "123_n.jpg". A string with no "/" gives "", and one with no "?" is
     * split on its whole text.
     */
    public String photoname(String str) {
        return StringUtils.substringAfterLast(StringUtils.substringBeforeLast(str, "?"), "/");
    }

    /**
     * Clears the field, then fills it from mTextToPaste if that text contains "instagram.com".
     * Other non-empty text raises an alert, and empty text leaves the field blank. When
     * onCreateView first calls this, mTextToPaste is still "", so the call only clears the field.
     */
    private void PasteText() {
        try {
            mEt_text.setText("");
            if (!this.mTextToPaste.equals("")) {
                if (this.mTextToPaste.contains("instagram.com")) {
                    mEt_text.setText(this.mTextToPaste);
                } else {
                    Dialog_Alert("Please enter valid URL for download instagram posts or reels, try different URL.", false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts a row for the file into the external images table, with its absolute path in "_data"
     * and the type "image/jpeg". The download tasks call this only for names without ".mp4".
     */
    private void addImageGallery(File file) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("_data", file.getAbsolutePath());
        contentValues.put("mime_type", "image/jpeg");
        this.mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    /**
     * Reads the active network from the "connectivity" system service. No active network, or one
     * that is not connected, counts as offline.
     */
    private boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) this.mContext.getSystemService("connectivity")).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Rebuilds the URI from its scheme, authority, path and fragment with a null query. A query
     * such as "?igsh=1" after "/p/ABC/" is dropped while the path stays. An unparsable link shows
     * the invalid-URL toast and returns "".
     */
    private String getUrlWithoutParameters(String str) {
        try {
            URI uri = new URI(str);
            return new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), null, uri.getFragment()).toString();
        } catch (Exception e) {
            e.printStackTrace();
            Utils.setToast(this.mContext, getResources().getString(R.string.enter_valid_url));
            return "";
        }
    }

    /**
     * Finds the views, keeps the "rate" preferences, starts the loading animation from
     * "loading.json" and takes the shared API instance. It must run before initViews, which uses
     * these views.
     */
    private void init(View view) {
        // This card is drawn in a software layer, without hardware acceleration.
        view.findViewById(R.id.card_insta).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // A single editor is kept for the fragment's life and reused by
        // every apply().
        this.mSharedPreferences = requireActivity().getSharedPreferences("rate", Context.MODE_PRIVATE);
        this.mEditor = this.mSharedPreferences.edit();
        mEt_text = (EditText) view.findViewById(R.id.et_text);
        this.mRVUserList = (RecyclerView) view.findViewById(R.id.RVUserList);
        this.mSwitchLogin = (Switch) view.findViewById(R.id.SwitchLogin);
        this.img_tvLogin = (TextView) view.findViewById(R.id.tvLogin);
        this.mLllogin = (LinearLayout) view.findViewById(R.id.lllogin);
        this.mRV_Stories = (RecyclerView) view.findViewById(R.id.RVStories);
        this.txt_ViewStories = (TextView) view.findViewById(R.id.tvViewStories);
        this.mPr_loading_bar = (ProgressBar) view.findViewById(R.id.pr_loading_bar);
        this.mTxt_name = (TextView) view.findViewById(R.id.txtname);
        this.mImg = (ImageView) view.findViewById(R.id.img);
        this.ll_dialog_img = (LinearLayout) view.findViewById(R.id.dialog);
        this.mPlay = (ImageView) view.findViewById(R.id.play);
        this.mTxt_nodata = (TextView) view.findViewById(R.id.txt_nodata);
        this.mAnimationView = (LottieAnimationView) view.findViewById(R.id.animationView);
        this.mAnimationView.setAnimation("loading.json");
        this.mAnimationView.playAnimation();
        this.api_commonClass = API_CommonClass.getInstance();
    }

    /**
     * Requests the story tray for storyObserver with a cookie of the form "ds_user_id=<id>;
     * sessionid=<session>", built from the stored values. When offline, the no-internet dialog
     * retries this same call.
     */
    private void callStoriesApi() {
        try {
            if (new Utils(this.mContext).isNetworkAvailable()) {
                if (this.api_commonClass != null) {
                    this.mPr_loading_bar.setVisibility(View.VISIBLE);
                    this.api_commonClass.getStories(this.storyObserver, "ds_user_id=" + Utils_SharePrefs.getInstance(this.mContext).getString("user_id") + "; sessionid=" + Utils_SharePrefs.getInstance(this.mContext).getString("session_id"));
                }
            } else {
                internet(this::callStoriesApi);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests one user's full story feed for storyDetailObserver with the same cookie. When
     * offline, the retry reruns it for the same user_id.
     */
    public final void callStoriesDetailApi(String user_id) {
        try {
            if (new Utils(this.mContext).isNetworkAvailable()) {
                if (this.api_commonClass != null) {
                    this.mPr_loading_bar.setVisibility(View.VISIBLE);
                    this.api_commonClass.getFullDetailFeed(this.storyDetailObserver, user_id, "ds_user_id=" + Utils_SharePrefs.getInstance(this.mContext).getString("user_id") + "; sessionid=" + Utils_SharePrefs.getInstance(this.mContext).getString("session_id"));
                }
            } else {
                internet(() -> callStoriesDetailApi(user_id));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void GetInstagramData() {
        try {
            Utils.createFileFolder();
            String host = new URL(mEt_text.getText().toString()).getHost();
            if (!isNetworkAvailable()) {
                internet();
            } else if (!mEt_text.getText().toString().contains("/stories/")) {
                if (host.equals("www.instagram.com")) {
                    this.mAnimationView.setVisibility(View.VISIBLE);
                    callDownload(mEt_text.getText().toString());
                    return;
                } else if (host.equals("instagram.com")) {
                    this.is_Profile = true;
                    this.mAnimationView.setVisibility(View.VISIBLE);
                    callDownload(mEt_text.getText().toString());
                    return;
                } else {
                    Dialog_Alert("Please enter valid URL for download instagram posts or reels, try different URL.", false);
                }
            } else {
                this.mEditor.putString("link", mEt_text.getText().toString());
                this.mEditor.apply();
                Dialog_Alert("Please enter valid URL for download instagram posts or reels, try different URL.", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends "?__a=1&__d=dis" to the link stripped of its query, so a link ending in "?igsh=1" is
     * sent with only these two parameters. The link goes to callResult with the session cookie,
     * and replies reach instaObserver. If stripping fails, the link is "", and only the two
     * parameters are sent.
     */
    private void callDownload(String str) {
        String appendQuery = getUrlWithoutParameters(str) + "?__a=1&__d=dis";
        try {
            if (new Utils(this.mContext).isNetworkAvailable()) {
                if (this.api_commonClass != null) {
                    this.api_commonClass.callResult(this.instaObserver, appendQuery, "ds_user_id=" + Utils_SharePrefs.getInstance(this.mContext).getString("user_id") + "; sessionid=" + Utils_SharePrefs.getInstance(this.mContext).getString("session_id"));
                }
            } else {
                this.mAnimationView.setVisibility(View.GONE);
                internet();
            }
        } catch (Exception e) {
            this.mAnimationView.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Wires the click handlers and the two layout managers. When a login is stored, it also
     * switches to the logged-in layout and loads stories.
     */
    private void initViews(View view) {
        this.mClipBoard = (ClipboardManager) this.mContext.getSystemService("clipboard");
        view.findViewById(R.id.imInfo).setOnClickListener(new InstaSliderClickListener(this));
        // Each tap on the preview adds to Utils.ad_count. When the count reaches
        // MyApplication.get_Admob_ad_count() and Activity_Main holds a loaded interstitial, the ad
        // is shown and the count restarts at 0. If Utils.isdoubleadCheck is set, that flag is
        // cleared instead and no ad is shown. For example, with a configured count of 3, the third
        // tap shows the ad.
        this.ll_dialog_img.setOnClickListener(view1 -> {
            Utils.ad_count++;
            if (!Fragment_Instagram.this.str_videopath.equals("")) {
                if (new File(Fragment_Instagram.this.str_videopath).exists()) {
                    Intent intent;
                    if (Fragment_Instagram.this.str_videopath.contains(".mp4")) {
                        intent = new Intent(Fragment_Instagram.this.mContext, Activity_VideoView.class);
                        intent.putExtra("path", Fragment_Instagram.this.str_videopath);
                    } else {
                        intent = new Intent(Fragment_Instagram.this.mContext, Activity_View_Image.class);
                        intent.putExtra("path", Fragment_Instagram.this.str_videopath);
                        intent.putExtra("check", "wp");
                    }
                    Fragment_Instagram.this.startActivity(intent);
                    if (!Utils.isdoubleadCheck) {
                        if (Utils.ad_count >= MyApplication.get_Admob_ad_count()) {
                            try {
                                if (Activity_Main.mInterstitialAd != null) {
                                    Activity_Main.mInterstitialAd.show(Fragment_Instagram.this.requireActivity());
                                    MyApplication.appOpenManager.isAdShow = true;
                                    Utils.ad_count = 0;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        Utils.isdoubleadCheck = false;
                    }
                } else {
                    Toast.makeText(Fragment_Instagram.this.mContext, "Data Deleted.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Shares the preview file through FileProvider, with the authority "<package>.provider"
        // and a MIME type from Utils.getMimeType. A file deleted since the download gives "Data
        // Deleted.".
        view.findViewById(R.id.shareimg).setOnClickListener(view12 -> {
            try {
                if (!Fragment_Instagram.this.str_videopath.equals("")) {
                    if (new File(Fragment_Instagram.this.str_videopath).exists()) {
                        String mimeType = Utils.getMimeType(Fragment_Instagram.this.str_videopath);
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType(mimeType);
                        Uri uri = FileProvider.getUriForFile(Fragment_Instagram.this.mContext, Fragment_Instagram.this.mContext.getPackageName() + ".provider", new File(Fragment_Instagram.this.str_videopath));
                        intent.putExtra("android.intent.extra.STREAM", uri);
                        Fragment_Instagram.this.startActivity(Intent.createChooser(intent, "Share via"));
                    } else {
                        Toast.makeText(Fragment_Instagram.this.mContext, "Data Deleted.", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Empty text, or text that does not match Patterns.WEB_URL, gets a toast. A match resets
        // download_data and mGettext, so this press can show "Already Downloaded" and the login
        // sheet once each.
        view.findViewById(R.id.login_btn1).setOnClickListener(view13 -> {
            String url = mEt_text.getText().toString();
            if (url.equals("")) {
                Utils.setToast(Fragment_Instagram.this.mContext, Fragment_Instagram.this.getResources().getString(R.string.enter_url));
            } else if (Patterns.WEB_URL.matcher(url).matches()) {
                Utils.download_data = false;
                Fragment_Instagram.this.mGettext = "";
                Fragment_Instagram.this.GetInstagramData();
            } else {
                Utils.setToast(Fragment_Instagram.this.mContext, Fragment_Instagram.this.getResources().getString(R.string.enter_valid_url));
            }
        });
        view.findViewById(R.id.tv_paste).setOnClickListener(view14 -> PasteText());
        // A span count of 1 with horizontal orientation puts the users in one row that scrolls
        // sideways.
        LinearLayoutManager gridLayoutManager = new GridLayoutManager(this.mContext, 1);
        this.mRVUserList.setLayoutManager(gridLayoutManager);
        this.mRVUserList.setNestedScrollingEnabled(false);
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // With a stored login, the prompt is hidden and stories load at once; the switch mirrors
        // the stored flag.
        if (Utils_SharePrefs.getInstance(this.mContext).getBoolean("IsInstaLogin")) {
            layoutCondition();
            callStoriesApi();
            this.mSwitchLogin.setChecked(true);
        } else {
            this.mSwitchLogin.setChecked(false);
        }
        this.img_tvLogin.setOnClickListener(new InstaLoginStartClickListener(this));
        view.findViewById(R.id.RLLoginInstagram).setOnClickListener(new InstaDownloadClickListener(this));
        // Story items are laid out in two columns that scroll vertically.
        LinearLayoutManager gridLayoutManager2 = new GridLayoutManager(this.mContext, 2);
        this.mRV_Stories.setLayoutManager(gridLayoutManager2);
        this.mRV_Stories.setNestedScrollingEnabled(false);
        gridLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
    }

    /**
     * Shows the dialog explaining why login is needed; its OK button uses
     * AdCountDialogListener.INSTANCE.
     */
    public void Dailog_WhyLogin() {
        new AlertDialog.Builder(this.requireActivity()).setTitle("Why do you need to login?").setMessage("\uD83D\uDC49 According to instagram's new requirements,user in some countries need to login to access contents. You will find all downloader apps need login to perform well. \n   \uD83D\uDC49Posts, stories, highlights, IGTV, reels, collections are downloadable after logging in.\n    \uD83D\udc49 The website you will login is the Instagram official website. We won't get your information in any way\n    \uD83D\udc49 After logging in, Instagram will probably send you an email. And we will save cookies locally to work properly.").setIcon(getResources().getDrawable(R.drawable.img_message)).setPositiveButton("Ok", AdCountDialogListener.INSTANCE).show();
    }

    /**
     * A result other than RESULT_OK leaves the switch and both lists as they were.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            super.onActivityResult(requestCode, resultCode, intent);
            // 100 is the request code used when starting Activity_Login. The
            // stored login flag, not the result itself, decides the switch state.
            if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
                if (Utils_SharePrefs.getInstance(this.mContext).getBoolean("IsInstaLogin")) {
                    this.mSwitchLogin.setChecked(true);
                    layoutCondition();
                    callStoriesApi();
                    return;
                }
                this.mSwitchLogin.setChecked(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the screen into its logged-in form: the header shows the "stories" string, and the
     * login prompt and its container are hidden.
     */
    public void layoutCondition() {
        this.txt_ViewStories.setText(this.mContext.getResources().getString(R.string.stories));
        this.img_tvLogin.setVisibility(View.GONE);
        this.mLllogin.setVisibility(View.GONE);
    }

    /**
     * mContext is set here, before onCreateView. Every helper that builds dialogs, toasts or
     * requests reads it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    /**
     * NativeAdLoad and init run first, and initViews then uses the views init found. The
     * "CopyIntent" extra is applied after PasteText, so PasteText does not clear it. LoginDailog
     * then builds the sheet that instaObserver's onError shows.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.activity_insta, viewGroup, false);
        // Removing the window background lets the layout's own background show.
        requireActivity().getWindow().setBackgroundDrawable(null);
        NativeAdLoad((FrameLayout) inflate.findViewById(R.id.adfrmlay), (CardView) inflate.findViewById(R.id.cvadlay));
        init(inflate);
        Utils.createFileFolder();
        initViews(inflate);
        PasteText();
        // A link shared into the app arrives from the home screen as "CopyIntent".
        String copyIntent = requireActivity().getIntent().getStringExtra("CopyIntent");
        if (!TextUtils.isEmpty(copyIntent)) mEt_text.setText(copyIntent);
        LoginDailog();
        return inflate;
    }

    /**
     * Disposes instaObserver so it gets no further replies, then destroys the native ad.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            this.instaObserver.dispose();
        } catch (Exception e) {
            e.printStackTrace();
        }
        NativeAd nativeAd = this.mNativeAd;
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    /**
     * After a 200 ms delay on the main thread, the first clipboard item is read as text. A value
     * containing "instagram.com" is put into the field and fetched, unless it equals the saved
     * "link". The preview row is shown only while the file at str_videopath still exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.mClipBoard = (ClipboardManager) this.mContext.getSystemService("clipboard");
        new Handler().postDelayed(() -> {
            try {
                if (Fragment_Instagram.this.mClipBoard.hasPrimaryClip()) {
                    ClipData primaryClip = Fragment_Instagram.this.mClipBoard.getPrimaryClip();
                    if (primaryClip.getDescription().hasMimeType("text/plain")) {
                        Fragment_Instagram.this.mTextToPaste = primaryClip.getItemAt(0).getText().toString();
                    }
                    // The coerceToText result always replaces the plain-text read above, so clips
                    // that are not plain text are read as well.
                    Fragment_Instagram.this.mTextToPaste = primaryClip.getItemAt(0).coerceToText(Fragment_Instagram.this.mContext).toString();
                    if (!TextUtils.isEmpty(Fragment_Instagram.this.mTextToPaste)) {
                        Fragment_Instagram.this.matchString = Fragment_Instagram.this.mTextToPaste;
                        if (Fragment_Instagram.this.matchString.contains("instagram.com")) {
                            Fragment_Instagram.mEt_text.setText(Fragment_Instagram.this.mTextToPaste);
                            // Comparing with the saved "link" stops a link that already failed or
                            // was refused from being fetched again on every resume.
                            if (!Fragment_Instagram.this.mSharedPreferences.getString("link", "").equals(Fragment_Instagram.mEt_text.getText().toString())) {
                                Fragment_Instagram.this.GetInstagramData();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 200);
        try {
            // No file has been previewed yet, so the row is left as laid out.
            if (this.str_videopath.equals("")) {
                return;
            }
            if (new File(this.str_videopath).exists()) {
                this.ll_dialog_img.setVisibility(View.VISIBLE);
            } else {
                this.ll_dialog_img.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests one native ad with the configured unit id. When the ad arrives, it is kept for
     * onDestroy, drawn into small_native and placed in frameLayout in place of what was there. The
     * card is shown when a load succeeds and hidden when it fails.
     */
    public void NativeAdLoad(FrameLayout frameLayout, CardView cardView) {
        try {
            AdLoader.Builder builder = new AdLoader.Builder(this.mContext, MyApplication.get_Admob_native_Id());
            builder.forNativeAd(nativeAd -> {
                this.mNativeAd = nativeAd;
                NativeAdView nativeAdView = (NativeAdView) LayoutInflater.from(this.mContext).inflate(R.layout.small_native, null);
                populateUnifiedNativeAdView(nativeAd, nativeAdView);
                frameLayout.removeAllViews();
                frameLayout.addView(nativeAdView);
            });
            builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    cardView.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    cardView.setVisibility(View.VISIBLE);
                }
            }).build().loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the headline, body, call-to-action and icon views with the NativeAdView, then
     * fills them. A missing call to action hides that button but keeps its space (INVISIBLE), and
     * a missing icon removes the image (GONE). setNativeAd comes last, after every asset view is
     * registered.
     */
    private void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView nativeAdView) {
        TextView textView = (TextView) nativeAdView.findViewById(R.id.ad_headline);
        nativeAdView.setHeadlineView(textView);
        TextView textView2 = (TextView) nativeAdView.findViewById(R.id.ad_body);
        nativeAdView.setBodyView(textView2);
        TextView textView3 = (TextView) nativeAdView.findViewById(R.id.ad_call_to_action);
        nativeAdView.setCallToActionView(textView3);
        ImageView imageView = (ImageView) nativeAdView.findViewById(R.id.ad_app_icon);
        nativeAdView.setIconView(imageView);
        textView.setText(nativeAd.getHeadline());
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
     * Builds the login bottom sheet. Its three buttons each dismiss the sheet first. One opens a
     * web page, one shows the why-login dialog, and one starts Activity_Login with request code
     * 100, which onActivityResult checks.
     */
    public void LoginDailog() {
        View inflate = View.inflate(this.mContext, R.layout.dialog_logininsta, null);
        this.contentView = inflate;
        BottomSheetDialog bottomSheetDialog2 = new BottomSheetDialog(this.mContext, R.style.BaseBottomSheetDialog);
        this.bottomSheetDialog = bottomSheetDialog2;
        bottomSheetDialog2.setContentView(this.contentView);
        this.contentView.findViewById(R.id.btn_ppc).setOnClickListener(view -> {
            this.bottomSheetDialog.dismiss();
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://policy.example/home")));
        });
        this.contentView.findViewById(R.id.btn_whylogin).setOnClickListener(view -> {
            Dailog_WhyLogin();
            bottomSheetDialog.dismiss();
        });
        this.contentView.findViewById(R.id.btn_logininsta).setOnClickListener(view -> {
            this.bottomSheetDialog.dismiss();
            startActivityForResult(new Intent(requireActivity(), Activity_Login.class), 100);
        });
    }

    /**
     * The retry is GetInstagramData, which reads the field again at that time.
     */
    public void internet() {
        internet(this::GetInstagramData);
    }

    /**
     * Shows the no-internet dialog; "try again" reruns retry, the request that found no network.
     * mNoInternetShown is set only when the dialog is actually shown, and this method never clears it, so a
     * call made while mNoInternetShown is set shows nothing.
     */
    public void internet(Runnable retry) {
        try {
            if (!this.mNoInternetShown) {
                this.nointernetDialog = new Dialog(getContext());
                // FEATURE_NO_TITLE must be requested before setContentView.
                // The transparent background lets the layout's own shape show through.
                this.nointernetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                this.nointernetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                this.nointernetDialog.setContentView(R.layout.dialog_nointernet);
                // With the network back, the dialog is dismissed if the activity is not finishing,
                // and then retry runs. While still offline, a tap only shows a toast and the
                // dialog stays open.
                this.nointernetDialog.findViewById(R.id.tryagain).setOnClickListener(view -> {
                    if (isNetworkAvailable()) {
                        try {
                            if (!requireActivity().isFinishing()) {
                                try {
                                    if (nointernetDialog != null && nointernetDialog.isShowing()) {
                                        nointernetDialog.dismiss();
                                    }
                                } catch (Exception ignored) {
                                } finally {
                                    nointernetDialog = null;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        retry.run();
                        return;
                    }
                    Toast.makeText(mContext, "No Internet Connection", Toast.LENGTH_SHORT).show();
                });
                this.nointernetDialog.setOnDismissListener(new InstagramDismissListener(this));
                try {
                    if (!requireActivity().isFinishing() && this.nointernetDialog != null && !this.nointernetDialog.isShowing()) {
                        this.nointernetDialog.show();
                        this.mNoInternetShown = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.nointernetDialog.setOnKeyListener(new InstagramKeyListener(this));
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Builds a full-width, untitled alert showing message. OK dismisses it through
     * InstaDialogDismissIfShowingListener, and the login button gets InstaLoginClickListener with
     * this fragment and the dialog. Every call in this class passes false.
     */
    public void Dialog_Alert(String message, boolean showLogin) {
        try {
            Dialog dialog = new Dialog(requireActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_alert);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            // The dialog is full width and as tall as its content.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setAttributes(layoutParams);
            // When showLogin is true, the login button is shown in place of OK.
            if (showLogin) {
                dialog.findViewById(R.id.login).setVisibility(View.VISIBLE);
                dialog.findViewById(R.id.ok_btn).setVisibility(View.GONE);
            } else {
                dialog.findViewById(R.id.ok_btn).setVisibility(View.VISIBLE);
                dialog.findViewById(R.id.login).setVisibility(View.GONE);
            }
            dialog.findViewById(R.id.login).setOnClickListener(new InstaLoginClickListener(this, dialog));
            ((TextView) dialog.findViewById(R.id.text1)).setText(message);
            dialog.findViewById(R.id.ok_btn).setOnClickListener(new InstaDialogDismissIfShowingListener(dialog));
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A rating dialog that cannot be cancelled; "not now" only dismisses it. On submit, a rating
     * of 3 stars or fewer opens Activity_Feedback. A higher rating stores "check_rate" as true, so
     * the download tasks never show this dialog again, and opens the app's store page. For
     * example, 3.0 goes to feedback and 3.5 to the store.
     */
    public void rateus() {
        Dialog dialog = new Dialog(this.mContext);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rate_us_dailog);
        dialog.setCancelable(false);
        RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.rating_bar);
        dialog.findViewById(R.id.txtnotnow).setOnClickListener(new DialogDismissClickListener(dialog));
        dialog.findViewById(R.id.txtsubmit).setOnClickListener(view -> {
            dialog.dismiss();
            Intent intent;
            if (ratingBar.getRating() <= 3.0f) {
                intent = new Intent(mContext, Activity_Feedback.class);
            } else {
                mEditor.putBoolean("check_rate", true);
                mEditor.apply();
                intent = new Intent("android.intent.action.VIEW").setData(Uri.parse("https://play.google.com/store/apps/details?id=video.downloader.hdvideodownloader.storysaver"));
            }
            startActivity(intent);
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Uses the same split as photoname; for example, "v/clip.mp4?e=2" gives "clip.mp4". The ".mp4"
     * in that name then decides media-scanner handling and the play icon.
     */
    public String videoname(String str) {
        return StringUtils.substringAfterLast(StringUtils.substringBeforeLast(str, "?"), "/");
    }
}
