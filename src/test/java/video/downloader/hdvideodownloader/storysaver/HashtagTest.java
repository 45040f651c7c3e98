/*
 * Robolectric tests of the hashtag screens. They cover the categories grid reached from the home
 * screen, a category's tag groups, and a group's details with copy, the fallback when Instagram is
 * missing, and search highlighting. They also check that the grid recovers after a failed network
 * answer. Two pieces of state reach beyond a single test: the static category list, which is
 * cleared before each test so categories are fetched again, and the JVM's default proxy selector.
 * The selector is replaced to make the server unreachable and restored after each test. pullDown
 * acts out the pull gesture and ends the spinner's animation by hand so that the refresh really
 * starts.
 */
package video.downloader.hdvideodownloader.storysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import video.downloader.hdvideodownloader.storysaver.activity.Activity_Main;
import video.downloader.hdvideodownloader.storysaver.hashtag.Activity_Details;
import video.downloader.hdvideodownloader.storysaver.hashtag.Activity_Home_Tag;
import video.downloader.hdvideodownloader.storysaver.hashtag.Activity_SubCategory;
import video.downloader.hdvideodownloader.storysaver.util.Utils;

/** Issue 11: the hashtag library (categories, sub-lists, details, a failed answer). */
public class HashtagTest extends AppRun {
    /**
     * Captured when the test instance is created, before any test swaps the selector, so it can be
     * put back afterwards.
     */
    private final ProxySelector network = ProxySelector.getDefault();

    @Before
    public void noCategoriesYet() {
        // The list is static, so categories loaded by an earlier test would otherwise persist;
        // clearing it makes the screen fetch them again.
        Activity_Home_Tag.dataArrayList.clear();
    }

    @After
    public void networkBack() {
        // Runs even after a failed assertion, so a broken network never leaks into the next test.
        ProxySelector.setDefault(network);
    }

    @Test
    public void categoriesWithTagsShowInTheGrid() {
        Activity_Home_Tag home = openCategories();
        RecyclerView grid = home.findViewById(R.id.grid);
        // "Empty" has no tags: it is dropped
        assertEquals(3, grid.getAdapter().getItemCount());
        // Categories keep the order the server sent them in.
        assertEquals("Popular", label(grid, 0));
        assertEquals("Food", label(grid, 1));
        assertEquals("Nature", label(grid, 2));
        // Each category's icon is loaded into its cell.
        assertNotNull(((ImageView) grid.getChildAt(1).findViewById(R.id.icon_latter)).getDrawable());
        assertFalse(((SwipeRefreshLayout) home.findViewById(R.id.swipe_reload)).isRefreshing());
        // Leaving through the back button counts as one ad step: Utils.ad_count rises by exactly
        // one.
        int count = Utils.ad_count;
        tap(home, R.id.back);
        assertEquals(count + 1, Utils.ad_count);
        assertTrue(home.isFinishing());
    }

    @Test
    public void aCategoryOpensItsTagGroups() {
        Activity_SubCategory popular = openSubList(0);
        assertEquals("Popular", popular.getIntent().getStringExtra("category"));
        assertEquals("Popular", ((TextView) popular.findViewById(R.id.text)).getText().toString());
        GridView groups = popular.findViewById(R.id.list_view);
        // Popular has two tag groups, listed in the server's order.
        assertEquals(2, groups.getAdapter().getCount());
        assertEquals("Top", ((TextView) groups.getChildAt(0).findViewById(R.id.txtName)).getText().toString());
        assertEquals("Trending", ((TextView) groups.getChildAt(1).findViewById(R.id.txtName)).getText().toString());
    }

    @Test
    public void aGroupShowsItsTagsToCountCopyAndSearch() {
        Activity_SubCategory food = openSubList(1);
        ((GridView) food.findViewById(R.id.list_view)).getChildAt(0).performClick();
        // The clock is advanced 150 ms before the started screen is taken, as openSubList does.
        wait(Duration.ofMillis(150));
        Activity_Details details = follow(Activity_Details.class);
        String tags = "#food #foodie #dinner #yummy #delicious";
        assertEquals("Dinner", ((TextView) details.findViewById(R.id.text)).getText().toString());
        assertEquals(tags, details.mTxtTags.getText().toString());
        // The count is the number of tags in the string above: 5.
        assertEquals("5 hashtags", details.mTxtCount.getText().toString());

        tap(details, R.id.btn_copy_tag);
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(tags, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Instagram is not installed: the tags are copied and the user told
        clipboard.setText("");
        tap(details, R.id.btn_instagram);
        assertEquals(tags, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Sorry, Instagram App Not Found", ShadowToast.getTextOfLatestToast());

        // the search item of the action bar
        wait(Duration.ofMillis(100));
        // The toolbar is found through the appcompat action_bar id; the search item lives in its
        // menu.
        Toolbar bar = details.findViewById(androidx.appcompat.R.id.action_bar);
        MenuItem item = bar.getMenu().findItem(R.id.menuSearch);
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery("food", false);
        BackgroundColorSpan[] marks = ((Spanned) details.mTxtTags.getText()).getSpans(0, tags.length(), BackgroundColorSpan.class);
        // "food" occurs in "#food" and "#foodie", so there are two marks; the first starts at
        // index 1, just after the '#'.
        assertEquals(2, marks.length);
        assertEquals(1, ((Spanned) details.mTxtTags.getText()).getSpanStart(marks[0]));
    }

    @Test
    public void aFailedAnswerKeepsTheGridAndAPullAsksAgain() {
        Activity_Home_Tag home = openCategories();
        RecyclerView grid = home.findViewById(R.id.grid);
        SwipeRefreshLayout pull = home.findViewById(R.id.swipe_reload);
        RecyclerView.Adapter<?> shown = grid.getAdapter();
        // From here on, every connection that consults the default selector fails.
        serverUnreachable();
        pullDown(pull);
        // The spinner stopping shows that the failed request has ended.
        until("the failed answer", () -> !pull.isRefreshing());
        // The failure neither clears nor replaces the shown grid: it is the very same adapter
        // instance.
        assertSame(shown, grid.getAdapter());
        assertEquals(3, grid.getAdapter().getItemCount());
        // The network is restored mid-test, so the second pull succeeds and installs a new adapter
        // with the same three categories.
        ProxySelector.setDefault(network);
        pullDown(pull);
        until("the new answer", () -> grid.getAdapter() != shown);
        assertNotSame(shown, grid.getAdapter());
        assertEquals(3, grid.getAdapter().getItemCount());
        assertFalse(pull.isRefreshing());
    }

    private Activity_Home_Tag openCategories() {
        Activity_Main main = launch(Activity_Main.class);
        tap(main, R.id.hashtag);
        Activity_Home_Tag home = follow(Activity_Home_Tag.class);
        RecyclerView grid = home.findViewById(R.id.grid);
        // Waits until the adapter is set and three category cells are laid out.
        until("the categories", () -> grid.getAdapter() != null && grid.getChildCount() == 3);
        return home;
    }

    private Activity_SubCategory openSubList(int category) {
        RecyclerView grid = openCategories().findViewById(R.id.grid);
        // Categories are picked by position in the grid: 0 is Popular and 1 is Food.
        grid.getChildAt(category).performClick();
        wait(Duration.ofMillis(150));
        Activity_SubCategory subList = follow(Activity_SubCategory.class);
        GridView groups = subList.findViewById(R.id.list_view);
        // The groups load asynchronously, so the helper waits until at least one is laid out.
        until("the tag groups", () -> groups.getChildCount() > 0);
        return subList;
    }

    private static String label(RecyclerView grid, int position) {
        return ((TextView) grid.getChildAt(position).findViewById(R.id.hashtagtext)).getText().toString();
    }

    /** The hashtag server cannot be reached: every connection goes to a closed port. */
    private static void serverUnreachable() {
        // This replaces the process-wide selector, so all URL connections in the JVM that consult
        // it fail, not just the hashtag requests, until networkBack or the test restores it.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    /** The user's pull-down gesture on the list. */
    private void pullDown(View view) {
        // One touch stream: a press at y 10, then ten moves 40 px and 20 ms apart down to y 410,
        // then a release at 220 ms.
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20, MotionEvent.ACTION_MOVE, x, 10 + step * 40, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, x, 410, 0));
        // The 400 px drag must leave the layout refreshing; the check fails the test otherwise.
        assertTrue(((SwipeRefreshLayout) view).isRefreshing());
        // the spinner's move into place ends (a device's drawing ends it; Robolectric's view animations do not): the refresh starts
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            // The layout's ImageView child is the spinner. View.onAnimationEnd is protected, so it
            // is called through reflection.
            if (child instanceof ImageView) {
                try {
                    Method end = View.class.getDeclaredMethod("onAnimationEnd");
                    end.setAccessible(true);
                    end.invoke(child);
                } catch (ReflectiveOperationException e) {
                    // A reflection failure becomes a test failure instead of a checked exception.
                    throw new AssertionError(e);
                }
            }
        }
        // Runs the work the refresh has queued.
        settle();
    }
}
