/*
 * Previews one saved picture file, hands it to other apps or deletes it. onCreate checks that the
 * file exists before binding the buttons. onClick routes each button to share with a target
 * package, or to a confirm dialog for deletion. share wraps the file in a content URI so the
 * receiving app can read it, and records success in shareState.
 */
package video.downloader.hdvideodownloader.storysaver.dpcreater.creation;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;

import java.io.File;

import app.zenvolio.creation.listeners.ShareDPBackClickListener;
import app.zenvolio.creation.listeners.ShareDPCancelListener;

import video.downloader.hdvideodownloader.storysaver.R;

/**
 * Shows a saved DP (the file path is the intent's data) and shares it through the FileProvider,
 * to any app or straight to WhatsApp, Instagram or Facebook. Delete asks first.
 */
public class Activity_ShareDP extends AppCompatActivity implements View.OnClickListener {

    /**
     * 1 once the picture has been handed to another app from this screen, else 0.
     */
    public static int shareState;
    private String mPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_dp);
        // Reset each time the screen opens, so the flag reflects only the current visit.
        shareState = 0;
        // The data URI's path is used as a file path, so callers must pass a file-style URI.
        mPath = getIntent().getData() != null ? getIntent().getData().getPath() : null;
        if (mPath == null || !new File(mPath).exists()) {
            Toast.makeText(this, "Picture not found", Toast.LENGTH_SHORT).show();
            finish();
            // Returns so that no view is bound when the screen closes.
            return;
        }
        Glide.with(this).load(new File(mPath)).into((ImageView) findViewById(R.id.img_share_dp));
        findViewById(R.id.back).setOnClickListener(new ShareDPBackClickListener(this));
        findViewById(R.id.btn_share).setOnClickListener(this);
        findViewById(R.id.btn_whatsapp).setOnClickListener(this);
        findViewById(R.id.btn_instagram).setOnClickListener(this);
        findViewById(R.id.btn_facebook).setOnClickListener(this);
        findViewById(R.id.btn_delete).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_share) {
            share(null, null);
        } else if (id == R.id.btn_whatsapp) {
            share("com.whatsapp", "WhatsApp");
        } else if (id == R.id.btn_instagram) {
            share("com.instagram.android", "Instagram");
        } else if (id == R.id.btn_facebook) {
            share("com.facebook.katana", "Facebook");
        } else if (id == R.id.btn_delete) {
            // Yes deletes the file; No goes to a shared cancel listener.
            new AlertDialog.Builder(this)
                    .setMessage(R.string.collage_lib_delete_message)
                    .setPositiveButton(R.string.yes, (dialog, which) -> deletePicture())
                    .setNegativeButton(R.string.no, ShareDPCancelListener.INSTANCE)
                    .show();
        }
    }

    /**
     * Sends the picture to the given app, or through the chooser when appPackage is null.
     */
    private void share(String appPackage, String appName) {
        // The authority, package name + ".provider", has to match the FileProvider declared in the
        // manifest. The file must sit under one of that provider's configured paths, or
        // getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(mPath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Gives the receiving app temporary read access to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            if (appPackage == null) {
                startActivity(Intent.createChooser(intent, "Share via"));
            } else {
                // setPackage targets one app. If that app is not installed, startActivity throws
                // ActivityNotFoundException and the catch shows a toast.
                intent.setPackage(appPackage);
                startActivity(intent);
            }
            // Set only when startActivity returned without throwing.
            shareState = 1;
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Sorry, " + appName + " App Not Found", Toast.LENGTH_LONG).show();
        }
    }

    private void deletePicture() {
        if (new File(mPath).delete()) {
            // Lets MediaStore drop the deleted file, so galleries stop listing it.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{mPath}, null, null);
            Toast.makeText(this, "Deleted", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // On failure the screen stays open.
            Toast.makeText(this, "Couldn't delete photo", Toast.LENGTH_SHORT).show();
        }
    }
}
