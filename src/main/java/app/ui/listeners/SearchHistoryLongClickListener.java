/*
 * Shared long-press handler that returns false, leaving the long click unconsumed so the view's
 * normal handling proceeds.
 */
package app.ui.listeners;

import android.view.View;

public final class SearchHistoryLongClickListener implements View.OnLongClickListener {
    public static final SearchHistoryLongClickListener INSTANCE = new SearchHistoryLongClickListener();

    @Override
    public final boolean onLongClick(View view) {
        return false;
    }
}
