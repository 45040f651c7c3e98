/*
 * Shows one hashtag group passed in by Intent: the title from the ConstantTag.mStrTAG_NAME extra,
 * the tag text from the "tag_name_detail" extra and a count of its '#' characters. onCreate binds
 * the views, wires the four buttons to this activity's onClick and fills the text, in that order.
 * Each button copies the tag text to the clipboard, and three of them then try to launch a social
 * app. Each edit in the menu's search box goes to Utility_Tag.setHighLightedText along with the
 * tag view.
 */
package video.downloader.hdvideodownloader.storysaver.hashtag;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import app.listener.hashtag.FinishClickListener;

import video.downloader.hdvideodownloader.storysaver.R;

@SuppressWarnings("ALL")
public class Activity_Details extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener {

    /**
     * Button rows and text views, all assigned in FindIds; they stay null until onCreate has
     * called it.
     */
    public LinearLayout mLLCopyTag, mLLFacebook, mLLTwitter, mLLInstagram;

    public TextView mTxtCount, mTxtTags;

    /**
     * Must run before IBAction and updateTagsView, which dereference the fields it assigns.
     */
    private void FindIds() {
        mTxtCount = (TextView) findViewById(R.id.txtTagCount);
        mTxtTags = (TextView) findViewById(R.id.txtTags);
        mLLCopyTag = (LinearLayout) findViewById(R.id.btn_copy_tag);
        mLLInstagram = (LinearLayout) findViewById(R.id.btn_instagram);
        mLLFacebook = (LinearLayout) findViewById(R.id.btn_facebook);
        mLLTwitter = (LinearLayout) findViewById(R.id.btn_twitter);
    }

    private void IBAction() {
        mLLCopyTag.setOnClickListener(this);
        mLLInstagram.setOnClickListener(this);
        mLLFacebook.setOnClickListener(this);
        mLLTwitter.setOnClickListener(this);
    }

    private void updateTagsView() {
        // Passes '#' and the detail extra to Utility_Tag.getCharacterCountFromString and formats
        // the result into the hashtag_count string; the same extra is read again for the tag text.
        mTxtCount.setText(getString(R.string.hashtag_count, String.valueOf(new Utility_Tag().getCharacterCountFromString('#', getIntent().getStringExtra("tag_name_detail")))));
        mTxtTags.setText(getIntent().getStringExtra("tag_name_detail"));
    }

    /**
     * getPackageInfo throws when the package is missing, and that is what chooses between the app
     * deep link and the web profile.
     */
    public void openTwitterProfile() {
        Intent intent;
        try {
            // get the Twitter app if possible
            this.getPackageManager().getPackageInfo("com.twitter.android", 0);
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?user_id=USERID"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e) {
            // no Twitter app, revert to browser
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/" + "PROFILENAME"));
        }
        // Outside the try, so a failure to start either intent is not caught here.
        this.startActivity(intent);
    }

    public void openInstagram() {
        try {
            // getLaunchIntentForPackage returns null when the app is not installed; any exception
            // from looking it up or starting it ends in the toast below.
            Intent intent = getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.instagram.android");
            getApplicationContext().startActivity(intent);
        } catch (Exception e) {
            // The toast has its own try, so a failure to show it is only printed.
            try {
                Toast.makeText(this, "Sorry, Instagram App Not Found", Toast.LENGTH_LONG).show();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by comparing the clicked view's id with each field's id; an id
        // that matches none of them does nothing.
        int id = v.getId();
        Utility_Tag utility = new Utility_Tag();

        if (id == mLLCopyTag.getId()) {
            // Every branch copies the tag text first, so the clipboard holds it even when the app
            // launch that follows fails.
            utility.copyToClipBoard(this, mTxtTags.getText().toString());
        } else if (id == mLLInstagram.getId()) {
            utility.copyToClipBoard(this, mTxtTags.getText().toString());
            openInstagram();
        } else if (id == mLLFacebook.getId()) {
            try {
                utility.copyToClipBoard(this, mTxtTags.getText().toString());
                // An explicit component name is set, so if that package or activity is missing,
                // startActivity throws and the catch shows the toast.
                Intent intent = new Intent("android.intent.category.LAUNCHER");
                intent.setClassName("com.facebook.katana", "com.facebook.katana.LoginActivity");
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(this, "Sorry, Facebook App Not Found", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        } else if (id == mLLTwitter.getId()) {
            try {
                utility.copyToClipBoard(this, mTxtTags.getText().toString());
                // For a missing app this is null, so putExtra throws a NullPointerException that
                // the catch turns into the toast.
                Intent launchTwitter = getPackageManager().getLaunchIntentForPackage("com.twitter.android");
                launchTwitter.putExtra("WHAT_TO_PUT_HERE?", "USER_ID");
                startActivity(launchTwitter);
            } catch (Exception e) {
                Toast.makeText(this, "Sorry, Twitter App Not Found", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_details);
        TextView txt_name = (TextView) findViewById(R.id.text);
        // The title comes from the tag_name extra, while updateTagsView reads tag_name_detail.
        txt_name.setText(getIntent().getStringExtra(ConstantTag.mStrTAG_NAME));
        View back = findViewById(R.id.back);
        back.setOnClickListener(new FinishClickListener(this));
        // Order matters: FindIds fills the fields that IBAction and updateTagsView use.
        FindIds();
        IBAction();
        updateTagsView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.hashtag_menu_main, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.menuSearch).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Utility_Tag utility_tag = new Utility_Tag();
                utility_tag.setHighLightedText(mTxtTags, newText);
                // Returning false leaves the SearchView's own handling in place.
                return false;
            }
        });

        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The action bar's up button closes the screen; the super call still runs after it.
        if (id == android.R.id.home) {
            finish();
        } else {
            if (item.getTitle().toString().equals("Share")) {

            }
        }
        return super.onOptionsItemSelected(item);
    }

}
