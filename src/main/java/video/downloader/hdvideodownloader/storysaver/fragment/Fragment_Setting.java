/*
 * Settings screen that shows the app's version and the combined size of the internal and external
 * cache folders, and connects the rows to their click listeners. Preferences come from the private
 * "rate" file. It holds the notification flag "check_noti" and the "check_rate" flag that the
 * rating dialog sets. init must run before click, because click reads mSharedPreferences and
 * writes through mEditor. Clearing the cache deletes the internal cache folder and recomputes the
 * shown size, and onResume recomputes it each time the screen returns.
 */
package video.downloader.hdvideodownloader.storysaver.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RatingBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.onesignal.OneSignal;

import java.io.File;
import java.text.DecimalFormat;

import app.click.listeners.AboutUsClickListener;
import app.click.listeners.FeedbackClickListener;
import app.click.listeners.RateUsClickListener;
import app.click.listeners.SettingCloseClickListener;
import app.click.listeners.SettingDialogDismissListener;
import app.click.listeners.ShareAppClickListener;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.activity.Activity_Feedback;

public class Fragment_Setting extends Fragment {

    public SharedPreferences mSharedPreferences;
    public TextView cache;
    private SharedPreferences.Editor mEditor;
    public Dialog dialog;
    private Switch switch_notification;


    public Fragment_Setting() {
        // Required empty public constructor
    }


    /**
     * The switch starts from "check_noti", which is true when unset. OneSignal.disablePush always
     * receives the inverse of the stored flag, both here and on every toggle.
     */
    private void click(View v) {
        switch_notification = (Switch) v.findViewById(R.id.switch_notification);


        if (mSharedPreferences.getBoolean("check_noti", true)) {
            OneSignal.disablePush(false);
            switch_notification.setChecked(true);
        } else {
            OneSignal.disablePush(true);
            switch_notification.setChecked(false);
        }
        switch_notification.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {
                OneSignal.disablePush(false);
                mEditor.putBoolean("check_noti", true);
            } else {
                OneSignal.disablePush(true);
                mEditor.putBoolean("check_noti", false);
            }
            // commit writes synchronously, so the new flag is stored before the listener returns.
            mEditor.commit();
        });


        v.findViewById(R.id.about_us).setOnClickListener(new AboutUsClickListener(Fragment_Setting.this));
        v.findViewById(R.id.back).setOnClickListener(new SettingCloseClickListener(Fragment_Setting.this));
        v.findViewById(R.id.feedback).setOnClickListener(new FeedbackClickListener(Fragment_Setting.this));
        v.findViewById(R.id.rateus).setOnClickListener(new RateUsClickListener(Fragment_Setting.this));
        v.findViewById(R.id.shareapp).setOnClickListener(new ShareAppClickListener(Fragment_Setting.this));
        // Only the internal cache folder is deleted, but the size shown afterwards is recomputed
        // over both cache folders.
        v.findViewById(R.id.cache_clear).setOnClickListener(v1 -> {
            trimCache(getActivity());
            initializeCache();
        });


    }


    /**
     * Depth-first delete: children go first because File.delete fails on a non-empty folder. The
     * first child that fails stops the walk with false and leaves the rest in place. A plain file
     * skips the loop and is deleted directly.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String aChildren : children) {
                boolean success = deleteDir(new File(dir, aChildren));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }


    private void init(View v) {
        mSharedPreferences = getActivity().getSharedPreferences("rate", Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
        cache = v.findViewById(R.id.cache);

        try {
            // If the package lookup fails, the exception is only logged and the version text keeps
            // its value from the layout.
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            String version = pInfo.versionName;
            TextView txtversion = v.findViewById(R.id.version);
            txtversion.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    private void initializeCache() {
        long size = 0;
        // getExternalCacheDir can return null when shared storage is unavailable. getDirSize
        // counts null as 0.
        size += getDirSize(getActivity().getCacheDir());
        size += getDirSize(getActivity().getExternalCacheDir());
        cache.setText(readableFileSize(size));


    }

    /**
     * Picks the largest power of 1024 not above size from the log ratio, then formats with at most
     * one decimal. For 1536: log10(1536)/log10(1024) is about 1.06, so group 1, and 1536/1024 =
     * 1.5 gives "1.5 kB". For 5,000,000 the ratio is about 2.23, and 4.77 rounds to "4.8 MB". Zero
     * or negative sizes return "0 Bytes".
     */
    public static String readableFileSize(long size) {
        if (size <= 0) return "0 Bytes";
        final String[] units = new String[]{"Bytes", "kB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }


    /**
     * Deletes the internal cache folder with its contents. The toast shows whenever the folder
     * existed, whatever deleteDir returned, and exceptions are swallowed.
     */
    public static void trimCache(Context context) {
        try {
            File dir = context.getCacheDir();
            if (dir != null && dir.isDirectory()) {
                deleteDir(dir);
                Toast.makeText(context, "Cache Cleared...", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Sums the lengths of all regular files below dir, recursing into subfolders. A null or
     * missing dir counts as 0, and entries that are neither file nor folder add nothing.
     */
    public long getDirSize(File dir) {
        long size = 0;
        if (dir != null && dir.exists()) {
            if (dir.listFiles().length != 0) {
                for (File file : dir.listFiles()) {
                    if (file != null && file.isDirectory()) {
                        size += getDirSize(file);
                    } else if (file != null && file.isFile()) {
                        size += file.length();
                    }
                }
            }
        }
        return size;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        init(view);
        click(view);
        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        initializeCache();
    }

    /**
     * Builds a non-cancelable rating dialog, so it closes only through "not now" or submit.
     */
    public void rateus() {
        dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rate_us_dailog);
        dialog.setCancelable(false);
        final RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.rating_bar);
        dialog.findViewById(R.id.txtnotnow).setOnClickListener(new SettingDialogDismissListener(Fragment_Setting.this));
        dialog.findViewById(R.id.txtsubmit).setOnClickListener(v -> {
            try {
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            } catch (Exception e) {
            } finally {
                // The field is cleared before the activity starts. ratingBar was captured as a
                // final local, so reading it afterwards still works.
                dialog = null;
            }
            Intent intent;
            // A rating of 3 or less, such as 3.0, opens the feedback screen. A higher one, such as
            // 3.5, sets "check_rate" and opens the app's store page.
            if (ratingBar.getRating() <= 3.0f) {
                intent = new Intent(getActivity(), Activity_Feedback.class);
            } else {
                mEditor.putBoolean("check_rate", true).apply();
                intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=video.downloader.hdvideodownloader.storysaver"));
            }
            startActivity(intent);
        });
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }
}
