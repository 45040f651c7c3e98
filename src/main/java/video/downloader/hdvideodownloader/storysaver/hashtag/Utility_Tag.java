/*
 * Helpers for hashtag text: copying text to the clipboard with a toast, counting one character in
 * a string, and highlighting search matches inside a TextView.
 */
package video.downloader.hdvideodownloader.storysaver.hashtag;

import android.app.Activity;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.widget.TextView;
import android.widget.Toast;

public class Utility_Tag {
    public void copyToClipBoard(Activity activity, String str) {
        // Null or empty text only shows a toast and leaves the clipboard unchanged.
        if (TextUtils.isEmpty(str)) {
            Toast.makeText(activity, "No tag copied", Toast.LENGTH_SHORT).show();
            return;
        }
        // The string "clipboard" is the system service name for ClipboardManager, and setText
        // replaces the current clip.
        Toast.makeText(activity, "Copied to clipboard", Toast.LENGTH_SHORT).show();
        ((ClipboardManager) activity.getSystemService("clipboard")).setText(str);
    }

    /**
     * Compares exact char values, so the match is case-sensitive; counting '#' in "#a #b" gives 2,
     * and a null string throws.
     */
    public int getCharacterCountFromString(Character ch, String str) {
        int count = 0;
        for (int index = 0; index < str.length(); index++) {
            if (str.charAt(index) == ch.charValue()) {
                count++;
            }
        }
        return count;
    }

    // Clears old highlights, then marks every occurrence of str with a yellow background.
    public void setHighLightedText(TextView textView, String str) {
        SpannableString spannable = new SpannableString(textView.getText());
        for (BackgroundColorSpan removeSpan : spannable.getSpans(0, spannable.length(), BackgroundColorSpan.class)) {
            spannable.removeSpan(removeSpan);
        }
        int indexOf = spannable.toString().indexOf(str);
        while (indexOf >= 0 && str.length() > 0) {
            spannable.setSpan(new BackgroundColorSpan(Color.YELLOW), indexOf, str.length() + indexOf, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The next search starts after the end of this match, so matches never overlap:
            // searching "aa" in "aaa" marks only one match, at index 0.
            indexOf = spannable.toString().indexOf(str, str.length() + indexOf);
        }
        textView.setText(spannable);
    }
}
