/*
 * Serves a fixed array of already-built page views to a ViewPager. The page count is the array
 * length, and each view is added to the container when the pager asks for it and removed when the
 * pager drops it. The view itself is the key object, which is why isViewFromObject compares by
 * identity.
 */
package android.player.hdvideoplayer.info_hdplayer.info_player_activity.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Gives the ViewPager its fixed pages, in the order they are passed.
 */
public class PagesAdapter extends PagerAdapter {
    private final View[] pages;

    public PagesAdapter(View... pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages[position]);
        return pages[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
