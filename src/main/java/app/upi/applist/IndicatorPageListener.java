/*
 * Keeps a page indicator in step with a ViewPager by forwarding each newly selected position to
 * it. Scroll offsets and scroll-state changes are ignored.
 */
package app.upi.applist;

import androidx.viewpager.widget.ViewPager;

import com.talnero.paysdk.base.widget.SPViewPagerIndicator;

/**
 * Moves the indicator's selected dot to the page the pager shows.
 */
class IndicatorPageListener implements ViewPager.OnPageChangeListener {
    final AppListPopup owner;
    final SPViewPagerIndicator indicator;

    IndicatorPageListener(AppListPopup owner, SPViewPagerIndicator indicator) {
        this.owner = owner;
        this.indicator = indicator;
    }

    @Override
    public void onPageSelected(int position) {
        // Only a finished selection moves the dot, so it jumps to the page instead of following a
        // drag.
        indicator.setCurrentPage(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
