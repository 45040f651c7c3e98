/*
 * Shows a list of media files in a swipeable pager, one ViewImageFragment per path, and lets the
 * user save, delete, share or play the page on screen. onCreate binds the views, reads the "pos",
 * "SAVED" and "del" extras and adopts the list from Adapter_WhatsappStatus.mFileArrayList before
 * the pager is built, because SetPagerAdapter reads all of them. Each save, share and delete acts
 * on viewPager.getCurrentItem() and takes a file name from that item's path. The presence of a
 * file with that name under str_SaveFilePath decides whether the save button or the delete button
 * is shown. Above API 29 a path is treated as a content URI and streamed by DownloadFileFor11; up
 * to API 29 it is a plain file copied by copyFileOrDirectory. A video mode hides the pager, plays
 * a path in videoView and updates the seek bar from a one-second handler loop.
 */
package video.downloader.hdvideodownloader.storysaver.activity;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

import app.handlers.AdBackClickListener;
import app.handlers.DeleteConfirmListener;
import app.handlers.PlayPauseClickListener;
import app.handlers.WPScanListener;
import app.handlers.WPVideoPreparedListener;
import app.handlers.WhatsAppShareClickListener;

import video.downloader.hdvideodownloader.storysaver.R;
import video.downloader.hdvideodownloader.storysaver.adapter.Adapter_WhatsappStatus;
import video.downloader.hdvideodownloader.storysaver.adapter.FragmentsAdapter;
import video.downloader.hdvideodownloader.storysaver.fragment.ViewImageFragment;
import video.downloader.hdvideodownloader.storysaver.interfaces.VideoClick;
import video.downloader.hdvideodownloader.storysaver.model.Model_WhatsappStatus;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

public class WPImageViewedActivity extends AppCompatActivity implements VideoClick {

    /**
     * Assigned each time FindIdsCallAndClicks runs, so it points at the most recently created
     * instance of this activity.
     */
    public static WPImageViewedActivity wpImageViewedActivity;
    /**
     * Ends with "/" so that plain concatenation builds a full path, e.g. str_SaveFilePath +
     * "abc.jpg" names a file inside the save folder.
     */
    public final String str_SaveFilePath = Utils.RootDirectoryWhatsappShow + "/";
    public ImageView Pause;
    /**
     * Playback position in milliseconds, written by the progress loop and by the seek bar when a
     * drag ends.
     */
    public int mIntCurrentPos;
    /**
     * Index most recently reported by onPageSelected.
     */
    public int mIntPos;
    /**
     * Video length in milliseconds, also used as the seek bar maximum.
     */
    public int mIntTextTotalDuration;
    public ProgressBar progressBar;
    /**
     * Page to open first, taken from the "pos" extra and defaulting to 0.
     */
    public int mIntPosition;
    public boolean mIsSavedBool = false;
    /**
     * Value of the "del" extra, or null when the extra is absent; "del" shows the delete button
     * and hides the save button when the screen opens.
     */
    public String mStrDel;
    /**
     * When the shared adapter list is non-empty this field becomes the same object, so a removal
     * in deleteCurrentStatus also shortens Adapter_WhatsappStatus.mFileArrayList.
     */
    private ArrayList<Model_WhatsappStatus> model_statuses = new ArrayList<>();
    public ViewPager viewPager;
    public VideoView videoView;
    public LinearLayout mDownloadLayout, LLDownload, mLayoutvideo, mLayoutProgress;
    public LinearLayout mDeleteLayout;
    public TextView mName, mCurrent;
    public SeekBar seekBar;
    /**
     * Created while the activity is being constructed on the main thread, so runnables posted to
     * it may update views directly.
     */
    private final Handler progressHandler = new Handler();

    /**
     * Deletes the file for the page on screen, then reopens this activity so the pager is rebuilt
     * from the updated list. A null mStrDel (no "del" extra) counts as a mode other than "del".
     */
    public void deleteCurrentStatus(DialogInterface dialog, int id) {
        try {
            if (model_statuses != null && model_statuses.size() != 0) {
                // The URI string keeps its percent-encoding, so a folder separator inside the
                // document id still appears as "%2F" for the split below.
                String documentUri = DocumentFile.fromSingleUri(WPImageViewedActivity.this, Uri.parse(model_statuses.get(viewPager.getCurrentItem()).getPath())).getUri().toString();
                File file;

                // the file name is the segment after the last "%2F" (encoded "/") of the document URI
                String fileName = documentUri.split("%2F")[documentUri.split("%2F").length - 1];

                if (Build.VERSION.SDK_INT > 29) {

                    // In "del" mode the File is built from the bare name; in any other mode the
                    // name is resolved inside the save folder.
                    if ("del".equals(mStrDel)) {
                        file = new File(fileName);
                    } else {
                        file = new File(str_SaveFilePath + fileName);

                    }
                } else {

                    // Up to API 29 the item path is a file path, so "/x/y/abc.mp4" is mapped to
                    // the copy str_SaveFilePath + "abc.mp4".
                    file = new File(str_SaveFilePath, new File(model_statuses.get(viewPager.getCurrentItem()).getPath()).getName());

                }
                if (file.exists()) {
                    file.delete();
                    // Rescanning the removed path lets the media index drop its entry.
                    BroadCastCall(String.valueOf(file));
                }

                try {
                    // Only in "del" mode does the entry leave the list; in other modes it stays,
                    // since the saved copy was the thing removed.
                    if (!mStrDel.equals("")) {
                        if (mStrDel.equals("del")) {
                            model_statuses.remove(viewPager.getCurrentItem());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Both branches finish. A non-empty list then relaunches the same intent without
                // transition animations, so the pager is rebuilt and opens again at the original
                // "pos" extra.
                if (model_statuses != null) {
                    if (model_statuses.size() == 0) {
                        finish();
                    } else {
                        finish();
                        overridePendingTransition(0, 0);
                        startActivity(getIntent());
                        overridePendingTransition(0, 0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before SetPagerAdapter, which reads mIntPosition, mStrDel and model_statuses set
     * here.
     */
    private void FindIdsCallAndClicks() {
        wpImageViewedActivity = this;
        progressBar = findViewById(R.id.progressBar);
        LLDownload = findViewById(R.id.download);
        mDownloadLayout = findViewById(R.id.view_download);
        mName = findViewById(R.id.txtname);
        mDeleteLayout = findViewById(R.id.delete);
        videoView = findViewById(R.id.videoview);
        mLayoutvideo = findViewById(R.id.llvideo);
        mLayoutProgress = findViewById(R.id.llseek);
        seekBar = findViewById(R.id.seekbar);
        mCurrent = findViewById(R.id.current);
        Pause = findViewById(R.id.pause);
        try {
            mIntPosition = getIntent().getIntExtra("pos", 0);
            mIsSavedBool = getIntent().getBooleanExtra("SAVED", false);
            mStrDel = getIntent().getStringExtra("del");

            // With no "del" extra neither button is changed here, so both keep the visibility
            // given in the layout.
            if (mStrDel != null) {
                if (mStrDel.equals("del")) {
                    mDeleteLayout.setVisibility(View.VISIBLE);
                    LLDownload.setVisibility(View.GONE);
                } else {
                    mDeleteLayout.setVisibility(View.GONE);
                    LLDownload.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // An empty or null shared list leaves model_statuses as the empty list, so the pager
            // has no pages and every button handler returns without doing anything.
            if (Adapter_WhatsappStatus.mFileArrayList != null && Adapter_WhatsappStatus.mFileArrayList.size() != 0) {
                model_statuses = Adapter_WhatsappStatus.mFileArrayList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mDeleteLayout.setOnClickListener(new DeleteConfirmListener(this));
        findViewById(R.id.back).setOnClickListener(new AdBackClickListener(this));
        findViewById(R.id.share).setOnClickListener(view -> {
            try {
                // An empty list makes the tap do nothing.
                if (model_statuses == null || model_statuses.size() == 0) {
                } else {
                    // The MIME type comes from the path's extension, e.g. "abc.mp4" gives
                    // "video/mp4".
                    ShareData(getShareType(model_statuses.get(viewPager.getCurrentItem()).getPath()), model_statuses.get(viewPager.getCurrentItem()).getPath());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        Pause.setOnClickListener(new PlayPauseClickListener(this));
        LLDownload.setOnClickListener(view -> {
            try {
                if (model_statuses != null && model_statuses.size() != 0) {
                    // Above API 29 the path is opened as a content URI and streamed into the save
                    // folder. Below that it is copied as a plain file, and copyFile shows the saved
                    // state. Either way the buttons change only once the copy is written.
                    if (Build.VERSION.SDK_INT > 29) {
                        if (DownloadFileFor11(WPImageViewedActivity.this, model_statuses.get(viewPager.getCurrentItem()).getPath())) {
                            mDeleteLayout.setVisibility(View.VISIBLE);
                            LLDownload.setVisibility(View.GONE);
                        }
                    } else {
                        // Passing the folder rather than a full target lets copyFileOrDirectory
                        // append the source name, and recurse if the path is a directory.
                        copyFileOrDirectory(model_statuses.get(viewPager.getCurrentItem()).getPath(), str_SaveFilePath);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        findViewById(R.id.re_post).setOnClickListener(new WhatsAppShareClickListener(this));
    }

    /**
     * Builds a content URI for the current page's file through FileProvider with the authority
     * "<package>.provider"; getUriForFile throws IllegalArgumentException for a file outside the
     * provider's configured paths.
     */
    private Uri ProviderFileData() {
        return FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(model_statuses.get(viewPager.getCurrentItem()).getPath()));
    }

    private void SetPagerAdapter() {

        viewPager = findViewById(R.id.viewpager);
        // Each fragment gets its item's path under the "url" argument, and the fragments stay in
        // list order, so a page index equals a list index.
        ArrayList<Fragment> list = new ArrayList<>();
        if (model_statuses != null && model_statuses.size() != 0) {
            for (int i = 0; i < model_statuses.size(); i++) {
                Fragment fragment = new ViewImageFragment();
                list.add(fragment);
                Bundle bd = new Bundle();
                bd.putString("url", model_statuses.get(i).getPath());
                fragment.setArguments(bd);

            }
        }

        FragmentsAdapter adapter = new FragmentsAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        // The start page is set before getCurrentItem is read below, so the label and buttons
        // describe the page that opens first.
        viewPager.setCurrentItem(mIntPosition);

        if (model_statuses != null && model_statuses.size() != 0) {

            // With a null or empty mode the label and buttons are not set when the screen opens;
            // they are first set by onPageSelected after a swipe.
            if (mStrDel != null && !mStrDel.equals("")) {
                if (!mStrDel.equals("")) {
                    if (mStrDel.equals("del")) {
                        // In "del" mode the path is a file path, so File.getName gives the name.
                        // In other modes the name follows the last "%2F" (document URI) or "/"
                        // (file path).
                        File file = new File(model_statuses.get(viewPager.getCurrentItem()).getPath());
                        mName.setText(file.getName());
                        File file1 = new File(str_SaveFilePath, file.getName());
                        // No saved copy with this name means the save button is offered; an
                        // existing copy means the delete button is offered.
                        if (!file1.exists()) {
                            mDeleteLayout.setVisibility(View.GONE);
                            LLDownload.setVisibility(View.VISIBLE);
                        } else {
                            mDeleteLayout.setVisibility(View.VISIBLE);
                            LLDownload.setVisibility(View.GONE);
                        }

                    } else {
                        // The split accepts both separators, e.g. "/storage/x/c.jpg" and
                        // ".../document/a%2Fb%2Fc.jpg" both give "c.jpg".
                        String FileName = model_statuses.get(viewPager.getCurrentItem()).getPath().split("%2F|/")[model_statuses.get(viewPager.getCurrentItem()).getPath().split("%2F|/").length - 1];

                        mName.setText(FileName);

                        File file1 = new File(str_SaveFilePath, FileName);
                        if (!file1.exists()) {
                            mDeleteLayout.setVisibility(View.GONE);
                            LLDownload.setVisibility(View.VISIBLE);
                        } else {
                            mDeleteLayout.setVisibility(View.VISIBLE);
                            LLDownload.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

        // onPageSelected applies the same label and button rule as above to the newly selected
        // page; setOnPageChangeListener replaces any listener set earlier.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mIntPos = i;
                if (model_statuses == null || model_statuses.size() == 0) {
                } else {
                    // Using "del".equals sends a null mode to the name-splitting branch instead of
                    // throwing.
                    if ("del".equals(mStrDel)) {

                        File file = new File(model_statuses.get(i).getPath());
                        mName.setText(file.getName());
                        File file1 = new File(str_SaveFilePath, file.getName());
                        if (!file1.exists()) {
                            mDeleteLayout.setVisibility(View.GONE);
                            LLDownload.setVisibility(View.VISIBLE);
                        } else {
                            mDeleteLayout.setVisibility(View.VISIBLE);
                            LLDownload.setVisibility(View.GONE);
                        }

                    } else {
                        String FileName = model_statuses.get(i).getPath().split("%2F|/")[model_statuses.get(i).getPath().split("%2F|/").length - 1];

                        mName.setText(FileName);

                        File file1 = new File(str_SaveFilePath, FileName);
                        if (!file1.exists()) {
                            mDeleteLayout.setVisibility(View.GONE);
                            LLDownload.setVisibility(View.VISIBLE);
                        } else {
                            mDeleteLayout.setVisibility(View.VISIBLE);
                            LLDownload.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Parses the path as a URI and starts playback at once, then shows the pause icon because the
     * video is now playing.
     */
    private void VideoPlay(String path) {
        try {
            videoView.setVideoURI(Uri.parse(path));
            videoView.start();
            Pause.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The order matters: views and extras must be in place before SetPagerAdapter reads them.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewimage_pager);
        FindIdsCallAndClicks();
        SetPagerAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Playback is stopped only while the player is still showing; onBackPressed stops it when
        // leaving video mode.
        if (videoView.getVisibility() == View.VISIBLE) {
            videoView.stopPlayback();
        }
    }

    /**
     * Switches to video mode by hiding the pager and the download bar. The prepared listener is
     * attached before VideoPlay starts playback, so it is in place for the prepared event.
     */
    @Override
    public void onItemClick(String path) {
        mLayoutvideo.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.VISIBLE);
        mLayoutProgress.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
        mDownloadLayout.setVisibility(View.GONE);
        videoView.setVideoPath(path);
        videoView.setOnPreparedListener(new WPVideoPreparedListener(this));
        VideoPlay(path);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the screen in video mode resumes playback and resets the icon to pause.
        if (videoView.getVisibility() == View.VISIBLE) {
            Pause.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
            videoView.start();
        }
    }

    /**
     * Asks the media scanner to index the given path; the null MIME array leaves the type to the
     * scanner, and WPScanListener.INSTANCE receives the completion callback.
     */
    public void BroadCastCall(String mp) {
        MediaScannerConnection.scanFile(this, new String[]{mp}, null, WPScanListener.INSTANCE);
    }

    /**
     * Sends the current page straight to one app given by packageName. Up to API 29 the source
     * file is shared. Above that the copy in the save folder is shared, and a missing copy is
     * saved first. Failures show a "Fail to sharing" toast, except when the activity is finishing
     * or the list is empty, where nothing happens.
     */
    public void sharePhoto(String packageName) {
        try {
            if (!isFinishing()) {
                if (model_statuses == null || model_statuses.size() == 0) {

                } else {

                    if (Build.VERSION.SDK_INT <= 29) {
                        if (new File(model_statuses.get(viewPager.getCurrentItem()).getPath()).exists()) {
                            Uri uri = ProviderFileData();
                            try {
                                ContentResolver contentResolver = getContentResolver();
                                if (uri != null) {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_SEND);
                                    // The read grant lets the receiving app open the content URI
                                    // without holding storage permission.
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    intent.setDataAndType(uri, contentResolver.getType(uri));
                                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                                    // Restricting the intent to one package makes startActivity
                                    // throw ActivityNotFoundException if that app is missing; the
                                    // inner catch prints it and no toast is shown.
                                    intent.setPackage(packageName);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(WPImageViewedActivity.this, "Fail to sharing", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            Toast.makeText(this, "Fail to sharing", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Above API 29 the path is a content URI, so its file name is the part
                        // after the last "%2F".
                        String fileName = model_statuses.get(viewPager.getCurrentItem()).getPath().split("%2F")[model_statuses.get(viewPager.getCurrentItem()).getPath().split("%2F").length - 1];
                        if (new File(str_SaveFilePath + fileName).exists()) {
                            try {
                                File root = new File(str_SaveFilePath + fileName);
                                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", root);
                                try {
                                    ContentResolver contentResolver = getContentResolver();
                                    if (uri != null) {
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_SEND);
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        intent.setDataAndType(uri, contentResolver.getType(uri));
                                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                                        intent.setPackage(packageName);
                                        startActivity(intent);
                                        // Returning here skips the failure toast below, which is
                                        // reached only when the URI is null or building or sending
                                        // the intent throws.
                                        return;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                Toast.makeText(this, "Fail to sharing", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // The save runs synchronously on this thread, so the copy is written
                            // before the URI for it is built. A failed save shares nothing.
                            if (!DownloadFileFor11(WPImageViewedActivity.this, model_statuses.get(viewPager.getCurrentItem()).getPath())) {
                                Toast.makeText(this, "Fail to sharing", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            mDeleteLayout.setVisibility(View.VISIBLE);
                            LLDownload.setVisibility(View.GONE);

                            try {
                                File root = new File(str_SaveFilePath + fileName);
                                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", root);
                                try {
                                    ContentResolver contentResolver = getContentResolver();
                                    if (uri != null) {
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_SEND);
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        intent.setDataAndType(uri, contentResolver.getType(uri));
                                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                                        intent.setPackage(packageName);
                                        startActivity(intent);
                                        return;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Toast.makeText(this, "Fail to sharing", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } else {

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Durations and positions are in milliseconds, and the seek bar uses the same unit for max and
     * progress. Each call replaces the running one-second update loop with its own. That loop
     * re-posts itself while the player is showing and the activity is not destroyed.
     */
    public void CallSetVideoProgress() {
        mIntCurrentPos = videoView.getCurrentPosition();
        mIntTextTotalDuration = videoView.getDuration();

        ((TextView) findViewById(R.id.total)).setText(timeConversion(mIntTextTotalDuration));
        mCurrent.setText(timeConversion(mIntCurrentPos));
        seekBar.setMax(mIntTextTotalDuration);
        // Passing null clears every pending runnable on this handler.
        progressHandler.removeCallbacksAndMessages(null);

        progressHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    mIntCurrentPos = videoView.getCurrentPosition();
                    mCurrent.setText(timeConversion(mIntCurrentPos));
                    seekBar.setProgress(mIntCurrentPos);
                    // The loop stops once back has hidden the player or the activity is destroyed,
                    // so no update runs against a finished screen.
                    if (videoView.getVisibility() == View.VISIBLE && !isDestroyed()) {
                        progressHandler.postDelayed(this, 1000);
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }, 1000);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The video seeks only when the drag is released, so dragging the thumb does not
                // trigger a seek at each step.
                mIntCurrentPos = seekBar.getProgress();
                videoView.seekTo(mIntCurrentPos);
            }
        });

    }

    /**
     * Formats milliseconds as "HH:MM:SS", or "MM:SS" under an hour: 3725000 gives hours 1, minutes
     * 2, seconds 5, i.e. "01:02:05", while 65000 gives "01:05". The value is cast to int first, so
     * it converts as given only up to Integer.MAX_VALUE, about 596 hours; -1 yields "00:00".
     */
    public String timeConversion(long value) {
        int millis;
        String songTime = "";
        millis = (int) value;
        int hours = millis / 3600000;
        int minutes = (millis / 60000) % 60;
        int seconds = millis % 60000 / 1000;
        if (hours > 0) {
            songTime = String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            songTime = String.format("%02d:%02d", minutes, seconds);
        }
        return songTime;

    }

    /**
     * Streams a content URI into the save folder under the name after its last "%2F", announces
     * the new file to the media scanner and returns true. An IOException, including a source that
     * cannot be opened, returns false. Any other exception, such as a SecurityException from the
     * resolver, propagates to the caller.
     */
    public boolean DownloadFileFor11(Context context, String filePath) {
        if (!new File(str_SaveFilePath).exists()) {
            new File(str_SaveFilePath).mkdirs();
        }
        byte[] buffer;
        String fileName = filePath.split("%2F")[filePath.split("%2F").length - 1];
        Uri image_uri = Uri.fromFile(new File(str_SaveFilePath + fileName));
        // Both streams are closed by try-with-resources, also when the copy throws.
        try (InputStream input = context.getContentResolver().openInputStream(Uri.parse(filePath));
             OutputStream output = context.getContentResolver().openOutputStream(image_uri, "w")) {

            buffer = new byte[1024];
            int size;
            // read returns -1 at the end of the stream, which ends the loop; each pass writes at
            // most 1024 bytes.
            while ((size = input.read(buffer)) > 0) {
                output.write(buffer, 0, size);
            }
            input.close();
            output.flush();
            output.close();

            // The scan broadcast makes the saved file appear in gallery apps.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(image_uri);
            context.sendBroadcast(mediaScanIntent);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Opens a share chooser with the file and a promotional text naming this app's package. Above
     * API 29 the saved copy is shared, and a missing copy is saved first. Up to API 29 filePath is
     * shared directly as a file.
     */
    public void ShareData(String shareType, String filePath) {
        if (Build.VERSION.SDK_INT > 29) {
            boolean exists;
            String fileName = filePath.split("%2F")[filePath.split("%2F").length - 1];

            // The copy's presence decides whether a save must run before sharing.
            exists = new File(str_SaveFilePath + fileName).exists();
            try {
                if (exists) {

                    Intent share = new Intent(android.content.Intent.ACTION_SEND);

                    share.setType(shareType);
                    File root = new File(str_SaveFilePath + fileName);

                    Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", root);
                    share.putExtra(Intent.EXTRA_TEXT, "Get more status with this app \nDownload Now \nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(share, "Share via"));


                } else {

                    // A failed save shares nothing.
                    if (!DownloadFileFor11(WPImageViewedActivity.this, filePath)) {
                        Toast.makeText(this, "Fail to sharing", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mDeleteLayout.setVisibility(View.VISIBLE);
                    LLDownload.setVisibility(View.GONE);

                    Intent share = new Intent(android.content.Intent.ACTION_SEND);

                    share.setType(shareType);
                    File root = new File(str_SaveFilePath + fileName);

                    Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", root);
                    share.putExtra(Intent.EXTRA_TEXT, "Get more status with this app \nDownload Now \nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(share, "Share via"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // In this branch exceptions from getUriForFile or startActivity are not caught here;
            // they reach the share button handler, which prints them.
            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.setType(shareType);
            File root = new File(filePath);

            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", root);
            share.putExtra(Intent.EXTRA_TEXT, "Get more status with this app \nDownload Now \nhttps://play.google.com/store/apps/details?id=" + getPackageName());
            share.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(share, "Share via"));
        }

    }

    /**
     * Copies a file into dstDir under its own name, or recreates a directory tree under it:
     * "/a/b.jpg" becomes dstDir/b.jpg, and "/a/d/x.jpg" inside directory "/a/d" becomes
     * dstDir/d/x.jpg. If a directory cannot be listed, list returns null, and the resulting
     * exception is caught and printed, so nothing more is copied.
     */
    public void copyFileOrDirectory(String srcDir, String dstDir) {
        try {
            File src = new File(srcDir);
            File dst = new File(dstDir, src.getName());
            if (src.isDirectory()) {
                String[] files = src.list();
                int filesLength = files.length;

                for (int i = 0; i < filesLength; ++i) {
                    String file = files[i];
                    String src1 = (new File(src, file)).getPath();
                    String dst1 = dst.getPath();
                    this.copyFileOrDirectory(src1, dst1);
                }
            } else {
                copyFile(src, dst);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Creates any missing parent folders and an empty target, then copies the whole source through
     * file channels starting at offset 0. An empty source returns early, leaving an empty target
     * and no toast or button change. The toast and the switch to the delete button happen only
     * after a non-empty copy; both channels are closed by try-with-resources.
     */
    public void copyFile(File source, File destination) throws IOException {

        if (!destination.getParentFile().exists()) {
            destination.getParentFile().mkdirs();
        }

        if (!destination.exists()) {
            destination.createNewFile();
        }


        try (FileChannel src = new FileInputStream(source).getChannel(); FileChannel dst = new FileOutputStream(destination).getChannel()) {
            if (src.size() == 0) {
                return;
            }
            dst.transferFrom(src, 0, src.size());
            Toast.makeText(this, "Status Saved", Toast.LENGTH_SHORT).show();
            mDeleteLayout.setVisibility(View.VISIBLE);
            LLDownload.setVisibility(View.GONE);
        }
    }

    /**
     * Returns whether the package manager knows packageName; NameNotFoundException is the "not
     * installed" result.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();

        try {
            pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Maps the path's extension to a MIME type, e.g. "abc.jpg" gives "jpg" and then "image/jpeg";
     * an extension MimeTypeMap does not know yields null.
     */
    public static String getShareType(String path) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        if (extension != null) {
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return null;
    }


    @Override
    public void onBackPressed() {

        // The first back press in video mode returns to the pager and stops playback; a back press
        // outside video mode closes the activity.
        if (mLayoutvideo.getVisibility()==View.VISIBLE) {

            mLayoutvideo.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            mDownloadLayout.setVisibility(View.VISIBLE);
            mLayoutProgress.setVisibility(View.GONE);

            if (videoView.isPlaying()) {
               videoView.stopPlayback();
            }

        }else {
            finish();
        }

    }
}
