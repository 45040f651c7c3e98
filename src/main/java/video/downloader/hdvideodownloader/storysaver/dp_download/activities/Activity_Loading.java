/*
 * Searches for the "search" intent extra and fills a list of InstaUserModel results through a
 * chain of network requests, each step able to hand off to the next. onCreate runs initdata, then
 * listeners, then search. search starts with search0, a GET without a cookie, when the "pull"
 * preference is empty, and otherwise with search3, a GET that carries the stored cookie. A search0
 * failure leads to search1, and a search1 reply that cannot be parsed leads to search2. A search3
 * failure, or a search1 reply flagged "isLogin", raises the login prompt; the login result comes
 * back under request code 10 and reruns search. Every step shares modelInstaUsers and the progress
 * views.
 */
package video.downloader.hdvideodownloader.storysaver.dp_download.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import app.listeners.activity.LoadingBackListener;
import app.listeners.activity.LoadingFinishDialogListener;
import app.listeners.activity.LoadingItemClickListener;
import app.listeners.activity.LoadingLoginDialogListener;
import app.listeners.activity.LoadingResponseCallback;
import app.listeners.activity.LoadingSearch2Callback;
import app.listeners.activity.LoadingSearch3Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.dp_download.adapters.Adapter_SearchData;
import video.downloader.hdvideodownloader.storysaver.dp_download.models.InstaUserModel;
import video.downloader.hdvideodownloader.storysaver.dp_download.utils.UtilsConstants;
import video.downloader.hdvideodownloader.storysaver.dp_download.utils.WrapperLinearLayoutManager;

public class Activity_Loading extends AppCompatActivity
{
    public LottieAnimationView animationView;
    public Adapter_SearchData adapter;
    /**
     * Given to the adapter in initdata. Each successful parse clears and refills this same list
     * and then calls notifyDataSetChanged, so the field is never reassigned.
     */
    public final List<InstaUserModel> modelInstaUsers = new ArrayList<InstaUserModel>();
    public RecyclerView recyclerView;
    /**
     * Set once in initdata from the "search" extra and read by every search step, both as the body
     * field "q" and as the encoded URL suffix.
     */
    public String searchQuery;
    public TextView searchingText;
    /**
     * Prefix for the POST steps search1 and search2, decrypted once in initdata. If that
     * decryption throws, the error is only logged.
     */
    private String mDPBASEURL;
    // One queue serves every step of the search chain; it stops when the screen is destroyed.
    private RequestQueue requestQueue;


    /**
     * Prefers the dialog. If building or showing it throws, a toast appears and Activity_Login
     * opens directly in login mode under request code 10, which onActivityResult handles.
     */
    private void bringButton() {
        try {

            showLogin();

        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.strLoginMsg), Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Activity_Loading.this, Activity_Login.class);
            intent.putExtra("LogIn", true);
            startActivityForResult(intent, 10);
        }
    }


    /**
     * Must run before search(), because it creates requestQueue and the adapter that every request
     * and response handler uses, and it reads searchQuery.
     */
    private void initdata() {
        try {
            mDPBASEURL = new UtilsConstants().decrypt("LHYJgAeTOKdnpviDCNLzNCfn6R6ldDbZSCvZtd25y1A=");
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestQueue = Volley.newRequestQueue(this);
        recyclerView = findViewById(R.id.recyclerView);
        animationView = findViewById(R.id.LottieAnimationView1);
        searchingText = findViewById(R.id.TextView1);

        findViewById(R.id.back).setOnClickListener(new LoadingBackListener(this));
        findViewById(R.id.history).setOnClickListener(v -> startActivity(new Intent(this, Activity_History.class)));
        findViewById(R.id.downloads).setOnClickListener(v -> startActivity(new Intent(this, ActivityInstaDPDownload.class)));
        recyclerView.setLayoutManager(new WrapperLinearLayoutManager(this));
        adapter = new Adapter_SearchData(this, modelInstaUsers);
        recyclerView.setAdapter(adapter);
        searchQuery = getIntent().getStringExtra("search");

    }

    /**
     * Runs after initdata because the adapter it configures is created there.
     */
    private void listeners() {
        adapter.setListener(new LoadingItemClickListener(this));
    }

    /**
     * POSTs the query to the base address. A reply whose "users" array parses fills the list and
     * hides the progress views. A parse failure jumps to search2 and skips the login flag check.
     * After a good parse, "isLogin" equal to "true" still shows the login prompt, on top of the
     * results.
     */
    private void search1() {
        String mSearchAPIURL = "";
        try {
            mSearchAPIURL = mDPBASEURL + new UtilsConstants().decrypt("rWfVtzaEqzUKk4LiI4FE/A==");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The body carries the raw query, the app version, the signature and an encrypted copy of
        // the query. If encrypting fails, "a" is left out and the rest is still sent.
        JSONObject send = new JSONObject();
        try {
            send.put("q", searchQuery);
            send.put("v1", UtilsConstants.getAppVersion(this));
            send.put("v2", UtilsConstants.getSignature(Activity_Loading.this));
            try {
                send.put("a", new UtilsConstants().encrypt(searchQuery));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            // the request is sent with whatever fields were set
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                mSearchAPIURL,
                send,
                response -> {
                    try {
                        modelInstaUsers.clear();
                        JSONArray arrayList = response.getJSONArray("users");
                        int size = arrayList.length();
                        for (int i = 0; i < size; i++) {
                            // Each entry's nested "user" object maps to one InstaUserModel. A
                            // missing "user" key throws and sends control to the catch below.
                            modelInstaUsers.add(new Gson().fromJson(arrayList.getJSONObject(i).getJSONObject("user").toString(), InstaUserModel.class));
                        }
                        // An empty "users" array is a valid result. It shows no_data instead of
                        // moving on to another step.
                        if (modelInstaUsers.size() > 0) {
                            findViewById(R.id.no_data).setVisibility(View.GONE);
                        } else {
                            findViewById(R.id.no_data).setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                        animationView.setVisibility(View.GONE);
                        searchingText.setVisibility(View.GONE);
                    } catch (Exception e) {
                    search2();
                        return;
                    }
                    try {
                        // A missing "isLogin" key throws here and is swallowed, so no prompt
                        // appears.
                        if (response.getString("isLogin").equals("true")) {
                            bringButton();
                        }
                    } catch (Exception e) {
                    }
                },
                new LoadingSearch2Callback(this)

        );
        // Gives a 10 s timeout and one retry. With backoff multiplier 1, Volley doubles the
        // timeout for the retry to 20 s, so up to about 30 s can pass before the error listener
        // runs.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                1,
                1f
        ));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Making the dialog cancelable lets back or an outside tap dismiss it without running either
     * button listener, which leaves the screen as it is.
     */
    private void showLogin() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Activity_Loading.this);
        builder.setTitle(getString(R.string.strLogin));
        builder.setMessage(getString(R.string.strLoginMsg));

        builder.setCancelable(true);
        builder.setNegativeButton(
                getString(R.string.strCancel),
                new LoadingFinishDialogListener(this));

        builder.setPositiveButton(
                R.string.strLogin,
                new LoadingLoginDialogListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reread after the login screen returns, because Activity_Login writes "pull" only on a
        // successful login.
        String pull = PreferenceManager.getDefaultSharedPreferences(Activity_Loading.this).getString("pull", "");
        switch (requestCode) {
            case 10:
                // A non-empty "pull" means a session cookie was saved, so search() now takes the
                // search3 path. Otherwise the screen closes. Other request codes are ignored.
                if (!pull.equals("")) {
                    search();

                } else {
                    finish();
                }
                break;

        }
    }


    /**
     * The order is required: search needs the queue, the adapter and searchQuery that initdata
     * sets up.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_screen);
        initdata();
        listeners();
        search();
    }

    @Override
    public void onDestroy() {
        // Stops the queue's dispatchers so that no queued search step is started after the screen
        // is gone.
        requestQueue.stop();
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    // Without a stored session cookie the anonymous search is tried first
    public void search() {
        try {
            // The empty default covers a missing key, so a first run with no saved session goes to
            // search0. Any exception in this block is swallowed silently.
            String pull1 = PreferenceManager.getDefaultSharedPreferences(Activity_Loading.this).getString("pull", "");
            if (pull1.equals("")) {
                 search0();
            } else {
                 search3();
            }
        } catch (Exception e) {
        }
    }

    /**
     * An anonymous GET made of the decrypted address plus the URL-encoded query; for example, a
     * query of "a b" is appended as "a%20b". A parse failure and a network error both go to
     * search1. This step never checks a login flag.
     */
    public void search0() {
        String mSearchAPIURL = "";
        try {
            mSearchAPIURL = new UtilsConstants().decrypt("c3Lws/lyrMfAn5ULPkZuFNTmCse7r5FY4I4qoQvnSJK9hvQknKPNGQJk4GBAfma3y2eOCco7pKdM3FOX9gUVKeaGTVpn+nmSwZs6WW116NM=") + Uri.encode(searchQuery);
        } catch (Exception e) {
            e.printStackTrace();
        }

        StringRequest stringRequest = new StringRequest(
                Request.Method.GET,
                mSearchAPIURL,
                response -> {
                    try {
                        modelInstaUsers.clear();
                        JSONArray arrayList = new JSONObject(response).getJSONArray("users");
                        int size = arrayList.length();
                        for (int i = 0; i < size; i++) {
                            modelInstaUsers.add(new Gson().fromJson(arrayList.getJSONObject(i).getJSONObject("user").toString(), InstaUserModel.class));
                        }

                        if (modelInstaUsers.size() > 0) {
                            findViewById(R.id.no_data).setVisibility(View.GONE);
                        } else {
                            findViewById(R.id.no_data).setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();

                        animationView.setVisibility(View.GONE);
                        searchingText.setVisibility(View.GONE);
                    } catch (Exception e) {
                        search1();
                    }
                },
                error -> search1()
        ) {
            // Sends fixed client and device headers with no cookie. search3 sends the same set
            // plus a cookie.
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put(
                        "User-Agent",
                        String.format("Instagram 155.0.0.37.107 Android (%s/%s; 640dpi; 1440x2560; %s; %s; hero2lte; samsungexynos8890; en_US)", "23", "6.0.1", "samsung", "SM-G935F")
                );
                headers.put("Charset", "UTF-8");
                headers.put("Accept", "application/json");
                return headers;
            }
        };
        // Times out at 5 s, then retries at 10 s, so about 15 s can pass before search1 is tried.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                1,
                1f
        ));
        requestQueue.add(stringRequest);
    }

    /**
     * Sends the same body as search1 to a different path under the base address. What happens next
     * is left entirely to LoadingResponseCallback and LoadingSearch3Callback.
     */
    public void search2() {
        String mSearchAPIURL = "";
        try {
            mSearchAPIURL = mDPBASEURL + new UtilsConstants().decrypt("tQ0NipBHSlEBPxu4z2XQzA==");
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject send = new JSONObject();
        try {
            send.put("q", searchQuery);
            send.put("v1", UtilsConstants.getAppVersion(this));
            send.put("v2", UtilsConstants.getSignature(Activity_Loading.this));
            try {
                send.put("a", new UtilsConstants().encrypt(searchQuery));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            // the request is sent with whatever fields were set
        }
        JsonObjectRequest jsonObjectRequest =
                new JsonObjectRequest(
                        Request.Method.POST,
                        mSearchAPIURL,
                        send,
                        new LoadingResponseCallback(this),
                        new LoadingSearch3Callback(this)

                );
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                1,
                1f
        ));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * The same request as search0, but with a cookie header. Any parse or network failure shows
     * the login prompt instead of trying another step, so the chain ends here.
     */
    public void search3() {
        String mSearchAPIURL = "";
        try {
            mSearchAPIURL = new UtilsConstants().decrypt("c3Lws/lyrMfAn5ULPkZuFNTmCse7r5FY4I4qoQvnSJK9hvQknKPNGQJk4GBAfma3y2eOCco7pKdM3FOX9gUVKeaGTVpn+nmSwZs6WW116NM=") + Uri.encode(searchQuery);
        } catch (Exception e) {
            e.printStackTrace();
        }

        StringRequest stringRequest = new StringRequest(
                Request.Method.GET,
                mSearchAPIURL,
                response -> {
                    try {
                        modelInstaUsers.clear();
                        JSONArray arrayList = new JSONObject(response).getJSONArray("users");
                        int size = arrayList.length();
                        for (int i = 0; i < size; i++) {
                            modelInstaUsers.add(new Gson().fromJson(arrayList.getJSONObject(i).getJSONObject("user").toString(), InstaUserModel.class));
                        }
                        if (modelInstaUsers.size() > 0) {
                            findViewById(R.id.no_data).setVisibility(View.GONE);
                        } else {
                            findViewById(R.id.no_data).setVisibility(View.VISIBLE);
                        }


                        adapter.notifyDataSetChanged();


                        animationView.setVisibility(View.GONE);
                        searchingText.setVisibility(View.GONE);
                    } catch (Exception e) {
                        bringButton();
                    }
                },
                error -> bringButton()
        ) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                // Volley builds the headers when it sends the request, so a cookie saved after the
                // request was queued is still used.
                SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(Activity_Loading.this);
                String mPull = mPreferences.getString("pull", "");
                String mPull2 = mPreferences.getString("pull2", "");
                // "pull" wins over "pull2". When both are empty, no cookie header is sent.
                if (!mPull.equals("")) {
                    headers.put("cookie", mPull);
                }
                else if (!mPull2.equals("")) {
                    headers.put("cookie", mPull2);
                }
                headers.put(
                        "User-Agent",
                        String.format("Instagram 155.0.0.37.107 Android (%s/%s; 640dpi; 1440x2560; %s; %s; hero2lte; samsungexynos8890; en_US)", "23", "6.0.1", "samsung", "SM-G935F")
                );
                headers.put("Charset", "UTF-8");
                headers.put("Accept", "application/json");
                return headers;
            }
        };
        // Uses the same 5 s and then 10 s budget as search0 before the login prompt.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                1,
                1f
        ));
        requestQueue.add(stringRequest);
    }
}
