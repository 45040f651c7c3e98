/*
 * Collects a title and a description and sends them through Retrofit as one feedback request,
 * together with the app's version name, app name, SDK level, device model and package name. The
 * send button's lambda checks both fields, gathers the device and package details, and calls
 * PostFeedback, which enqueues the call asynchronously. The mIsFatching flag and the mDialog_ll
 * overlay are shared between PostFeedback and its callbacks. The flag is set before enqueueing and
 * cleared in both callbacks, so a tap while a request is pending does nothing. onCreate also asks
 * the window to keep the soft keyboard hidden.
 */
package video.downloader.hdvideodownloader.storysaver.activity;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.handlers.FeedbackBackClickListener;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.feedback.ClientVideoStatus;
import video.downloader.hdvideodownloader.storysaver.feedback.ModelFeedback;
import video.downloader.hdvideodownloader.storysaver.feedback.ServiceVideoStatus;

public class Activity_Feedback extends Activity {
    
    public EditText edt_TextDescription;

    
    public EditText edt_TextTitle;

    
    public LinearLayout mDialog_ll;

    
    /**
     * True from enqueue until onFailure or onResponse runs, and guards PostFeedback against
     * overlapping requests.
     */
    public boolean mIsFatching = false;

    /**
     * The parameters here are in a different order from sendfeedback's arguments, and the call
     * below reorders them, so match arguments by name when you change either one.
     */
    private void PostFeedback(String version, String appName, String sdk, String model, String packageName, String title, String description) {
        if (!this.mIsFatching) {
            this.mDialog_ll.setVisibility(View.VISIBLE);
            this.mIsFatching = true;
            // On Android, Retrofit delivers these callbacks on the main thread, which is why they
            // update views and show toasts directly.
            ClientVideoStatus.getClientfeedback().create(ServiceVideoStatus.class).sendfeedback(appName, packageName, title, description, model, sdk, version).enqueue(new Callback<ModelFeedback>() {
                @Override
                public void onFailure(@NotNull Call<ModelFeedback> call, Throwable th) {
                    Activity_Feedback.this.mIsFatching = false;
                    Activity_Feedback.this.mDialog_ll.setVisibility(View.GONE);
                    // Network or conversion errors end here, and the typed text stays in the
                    // fields.
                    Toast.makeText(Activity_Feedback.this, "Please send feedback in playstore", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(@NotNull Call<ModelFeedback> call, @NotNull Response<ModelFeedback> response) {
                    // Any answer ends the request and hides the overlay. The fields are emptied only
                    // when the body also reports success, so the text stays for a retry otherwise.
                    Activity_Feedback.this.mIsFatching = false;
                    Activity_Feedback.this.mDialog_ll.setVisibility(View.GONE);
                    // Any code other than 200 only hides the overlay and shows no message.
                    if (response.code() == 200) {
                        if (response.body().getStatus()) {
                            Toast.makeText(Activity_Feedback.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            Activity_Feedback.this.edt_TextDescription.setText("");
                            Activity_Feedback.this.edt_TextTitle.setText("");
                        }
                    }
                }
            });
        }
    }

    private void clickListener() {
        findViewById(R.id.SendEmail).setOnClickListener(view -> {
            // trim() before the comparison makes whitespace-only input count as empty. If either
            // field is empty, a toast is shown and nothing is sent.
            if (Activity_Feedback.this.edt_TextTitle.getText().toString().trim().equalsIgnoreCase("") || Activity_Feedback.this.edt_TextDescription.getText().toString().trim().equalsIgnoreCase("")) {
                Toast.makeText(Activity_Feedback.this, "Please fill the field", Toast.LENGTH_SHORT).show();
                return;
            }
            PackageInfo packageInfo = null;
            try {
                // Flag 0 asks for no extra package details; only versionName is read from the
                // result.
                packageInfo = Activity_Feedback.this.getPackageManager().getPackageInfo(Activity_Feedback.this.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String versionName = packageInfo.versionName;
            String appName = Activity_Feedback.this.getResources().getString(R.string.app_name);
            // The SDK level is sent as a decimal string, for example 34 becomes "34".
            int sdkInt = Build.VERSION.SDK_INT;
            String model = Build.MODEL;
            String packageName = Activity_Feedback.this.getPackageName();
            PostFeedback(versionName, appName, String.valueOf(sdkInt), model, packageName, edt_TextTitle.getText().toString(), edt_TextDescription.getText().toString());
        });
    }

    /**
     * Hides the keyboard only when some view has focus. Any exception is printed and otherwise
     * ignored.
     */
    private void closeKeyboard() {
        try {
            View currentFocus = getCurrentFocus();
            if (currentFocus != null) {
                ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initUI() {
        this.edt_TextTitle = (EditText) findViewById(R.id.TextTitle);
        this.edt_TextDescription = (EditText) findViewById(R.id.TextDescription);
        this.mDialog_ll = (LinearLayout) findViewById(R.id.dialog_ll);
        findViewById(R.id.backfeedback).setOnClickListener(new FeedbackBackClickListener(this));
    }

    private void removeFocus() {
        // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the keyboard hidden when the window gains focus,
        // even if a text field has focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initUI();
        clickListener();
        // Runs after initUI and clickListener, so the view lookups and the listener are in place
        // before the keyboard handling.
        removeFocus();
        closeKeyboard();
    }
}
