/*
 * Inflates the main screen layout and keeps its root and its ViewPager, so the activity can place
 * the pages and add the root; search wiring comes from SearchableLayout.
 */
package android.player.hdvideoplayer.info_hdplayer.info_player_activity.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.hdmaxplayer.hdvideoplayer.R;

/**
 * The main screen's views: the pages' ViewPager above the ad view.
 */
public class MainLayout extends SearchableLayout {
    private final View rootView;
    private final ViewPager viewPager;

    public MainLayout(Context context, ViewGroup parent) {
        // attachToRoot is false: the parent only supplies layout params, and the caller adds
        // rootView itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.activity_main, parent, false);
        viewPager = rootView.findViewById(R.id.viewPager);
    }

    public View getRootView() {
        return rootView;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }
}
