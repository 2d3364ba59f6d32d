/*
 * Wires a SearchView action item to one listener: each text change is forwarded as it happens,
 * while a submit is left to the SearchView's default handling.
 */
package android.player.hdvideoplayer.info_hdplayer.info_player_activity.ui;

import android.support.v7.widget.SearchView;
import android.view.MenuItem;

/**
 * Hands each change of the search menu item's text to the OnSearchListener.
 */
public class SearchableLayout {
    private OnSearchListener onSearchListener;

    public void setSearchMenuItem(MenuItem searchMenuItem) {
        ((SearchView) searchMenuItem.getActionView()).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // false lets the SearchView take its default action on submit.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // setOnSearchListener must have been called before any text change, or this call
                // throws NullPointerException; returning true marks the change as handled.
                onSearchListener.onSearchTextChanged(query);
                return true;
            }
        });
    }

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        this.onSearchListener = onSearchListener;
    }

    public interface OnSearchListener {
        void onSearchTextChanged(String query);
    }
}
