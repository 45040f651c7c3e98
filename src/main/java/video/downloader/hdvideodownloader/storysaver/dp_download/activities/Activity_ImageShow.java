/*
 * Runs a chain of HD profile-picture lookups for one user, then shows the picture it finds and
 * saves it. onCreate decodes the user from the intent, creates the shared request queue and starts
 * search(). The response and error handlers given to each request decide the next step. LoadImg
 * either shows the picture and keeps its URL in hdUrl for startDownload, or opens the login
 * dialog. A login result for request code 10 restarts the chain at search(). All three lookups
 * share one retry policy and one header builder.
 */
package video.downloader.hdvideodownloader.storysaver.dp_download.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.florent37.runtimepermission.RuntimePermission;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import app.listeners.activity.ImageShowBackListener;
import app.listeners.activity.ImageShowEmptyCallback;
import app.listeners.activity.ImageShowFinishDialogListener;
import app.listeners.activity.ImageShowLoadCallback;
import app.listeners.activity.ImageShowLoadSearch1Callback;
import app.listeners.activity.ImageShowLoginDialogListener;
import app.listeners.activity.ImageShowPermissionClickListener;
import app.listeners.activity.ImageShowPermissionGrantedListener;
import app.listeners.activity.ImageShowPermissionRationaleListener;
import app.listeners.activity.ImageShowProfileCallback;
import app.listeners.activity.ImageShowSearch1Callback;
import app.listeners.activity.ImageShowSearch2Callback;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.dp_download.models.InstaUserModel;
import video.downloader.hdvideodownloader.storysaver.dp_download.utils.AsyncTaskDPDownload;
import video.downloader.hdvideodownloader.storysaver.dp_download.utils.Utils;

/**
 * Finds the HD picture of the user in extra "user" (Gson InstaUserModel), shows it and downloads
 * it. Each lookup reads user.hd_profile_pic_url_info.url and falls back to the next one:
 * search() → search1() → search2() → LoadImg(""), which offers the Instagram login.
 */
public class Activity_ImageShow extends AppCompatActivity {
    /**
     * Decoded once in onCreate. Its pk builds the API URLs, and its username builds the profile
     * URL, the title and the saved file name.
     */
    public InstaUserModel model_instaUser;
    /**
     * Empty until LoadImg receives a non-empty URL; startDownload fetches whatever is stored here.
     */
    public String hdUrl = "";
    public PhotoView photoView;
    public SpinKitView spinKitView;
    public TextView statusText;
    public View btnDownload;
    // One queue serves every lookup of the chain; it stops when the screen is destroyed.
    private RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_show);
        // The extra must hold the Gson JSON of an InstaUserModel, because every lookup below reads
        // this object.
        model_instaUser = new Gson().fromJson(getIntent().getStringExtra("user"), InstaUserModel.class);
        // Created before search() runs at the end of onCreate, because addRequest needs it.
        requestQueue = Volley.newRequestQueue(this);
        photoView = findViewById(R.id.photoView);
        spinKitView = findViewById(R.id.spinKit);
        statusText = findViewById(R.id.statusText);
        btnDownload = findViewById(R.id.btnDownload);
        ((TextView) findViewById(R.id.username)).setText(model_instaUser.getUsername());

        findViewById(R.id.back).setOnClickListener(new ImageShowBackListener(this));
        btnDownload.setOnClickListener(new ImageShowPermissionClickListener(this));
        // Starts the chain only after all views are bound, because search() and the handlers use
        // the spinner and the status text.
        search();
    }

    // The Instagram app API, without a session
    public void search() {
        // Shown here and hidden only in LoadImg, so the spinner stays up through search1 and
        // search2, which never touch it. A restart after login shows it again.
        spinKitView.setVisibility(View.VISIBLE);
        statusText.setText(getString(R.string.strSearchingHD));
        StringRequest stringRequest = new StringRequest(
                Request.Method.GET,
                "https://i.instagram.com/api/v1/users/" + model_instaUser.getPk() + "/info/",
                new ImageShowLoadSearch1Callback(this),
                new ImageShowSearch1Callback(this)
        ) {
            @Override
            public Map<String, String> getHeaders() {
                // No cookie: this first attempt sends only the fixed headers.
                return getInstaHeaders(false);
            }
        };
        addRequest(stringRequest);
    }

    // The same API with the session cookie
    public void search1() {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,
                "https://i.instagram.com/api/v1/users/" + model_instaUser.getPk() + "/info/",
                null,
                new ImageShowProfileCallback(this),
                new ImageShowSearch2Callback(this)
        ) {
            @Override
            public Map<String, String> getHeaders() {
                return getInstaHeaders(true);
            }
        };
        addRequest(jsonObjectRequest);
    }

    // The user's profile on the web site, with the session cookie
    public void search2() {
        // Unlike the other two lookups, this URL is built from the username rather than the
        // numeric pk.
        StringRequest stringRequest = new StringRequest(
                Request.Method.GET,
                "https://www.instagram.com/" + model_instaUser.getUsername() + "/?__a=1&__d=dis",
                new ImageShowLoadCallback(this),
                new ImageShowEmptyCallback(this)
        ) {
            @Override
            public Map<String, String> getHeaders() {
                return getInstaHeaders(true);
            }
        };
        addRequest(stringRequest);
    }

    private void addRequest(Request<?> request) {
        // First timeout 5000 ms, one retry, backoff multiplier 1. Volley adds timeout × multiplier
        // on each retry, so the retry waits 10000 ms and a dead request fails after about 15 s
        // before its error handler runs.
        request.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                1,
                1f
        ));
        requestQueue.add(request);
    }

    private Map<String, String> getInstaHeaders(boolean withCookie) {
        HashMap<String, String> headers = new HashMap<String, String>();
        if (withCookie) {
            // Read on every request, so a cookie saved by the login flow is used without
            // restarting the screen.
            SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(Activity_ImageShow.this);
            String mPull = mPreferences.getString("pull", "");
            String mPull2 = mPreferences.getString("pull2", "");
            // 'pull' takes priority over 'pull2'. With both empty no cookie header is sent, and
            // the cookie lookups go out just like the first one.
            if (!mPull.equals("")) {
                headers.put("cookie", mPull);
            } else if (!mPull2.equals("")) {
                headers.put("cookie", mPull2);
            }
        }
        // Every lookup sends the same app-style User-Agent, built from fixed device values.
        headers.put(
                "User-Agent",
                String.format("Instagram 155.0.0.37.107 Android (%s/%s; 640dpi; 1440x2560; %s; %s; hero2lte; samsungexynos8890; en_US)", "23", "6.0.1", "samsung", "SM-G935F")
        );
        headers.put("Charset", "UTF-8");
        headers.put("Accept", "application/json");
        return headers;
    }

    // An empty url means no lookup found the picture: the login is offered
    public void LoadImg(String url) {
        spinKitView.setVisibility(View.GONE);
        // The status text stays visible behind the dialog and shows the not-found message.
        if (url.equals("")) {
            statusText.setText(getString(R.string.strHDNotFound));
            showLogin();
            return;
        }
        // Stored before the download button becomes visible, so a tap on the button has a URL to
        // download.
        hdUrl = url;
        statusText.setVisibility(View.GONE);
        btnDownload.setVisibility(View.VISIBLE);
        // Shows the fallback drawable while loading and if the load fails; hdUrl keeps the URL
        // either way.
        Picasso.get().load(url).placeholder(R.drawable.man_user).error(R.drawable.man_user).into(photoView);
    }

    private void showLogin() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Activity_ImageShow.this);
        builder.setTitle(getString(R.string.strLogin));
        builder.setMessage(getString(R.string.strLoginMsg));
        // Cancelable, so back or a tap outside closes the dialog without running either button
        // listener, and the screen stays open.
        builder.setCancelable(true);
        builder.setNegativeButton(getString(R.string.strCancel), new ImageShowFinishDialogListener(this));
        builder.setPositiveButton(R.string.strLogin, new ImageShowLoginDialogListener(this));
        builder.create().show();
    }

    public void requestPremissions() {
        // Asks for write-storage permission; the accepted and denied handlers receive the result.
        RuntimePermission.askPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onAccepted(new ImageShowPermissionGrantedListener(this))
                .onDenied(new ImageShowPermissionRationaleListener(this))
                .ask();
    }

    public void startDownload() {
        // The file name is derived from the username; the task downloads hdUrl into the app's
        // download directory.
        new AsyncTaskDPDownload(this, Utils.getDownloadDirectory(this), Utils.getImageFileName(model_instaUser.getUsername())).execute(hdUrl);
    }

    @Override
    public void onDestroy() {
        // Stops the queue's dispatchers before the activity goes away, so requests still waiting
        // in the queue are no longer processed.
        requestQueue.stop();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Read before the request code check. Only a non-empty 'pull' counts here; 'pull2' is
        // ignored.
        String pull = PreferenceManager.getDefaultSharedPreferences(Activity_ImageShow.this).getString("pull", "");
        // For request code 10 every result code is handled the same way: a saved 'pull' cookie
        // restarts at search(), and no cookie closes the screen.
        if (requestCode == 10) {
            if (!pull.equals("")) {
                search();
            } else {
                finish();
            }
        }
    }
}
