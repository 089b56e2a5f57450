package app.upi.applist;

import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

/**
 * On dismiss, detaches the indicator's page listener so the pager no longer references the popup,
 * then reports the dismissal as DismissListener does (this listener replaces it on the popup).
 */
class PageListenerRemover implements PopupWindow.OnDismissListener {
    final AppListPopup owner;
    final ViewPager pager;
    final ViewPager.OnPageChangeListener pageListener;

    PageListenerRemover(AppListPopup owner, ViewPager pager, ViewPager.OnPageChangeListener pageListener) {
        this.owner = owner;
        this.pager = pager;
        this.pageListener = pageListener;
    }

    @Override
    public void onDismiss() {
        pager.removeOnPageChangeListener(pageListener);
        new DismissListener(owner).onDismiss();
    }
}
