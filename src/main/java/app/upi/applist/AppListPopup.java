/*
 * Shows a full-screen popup from the bottom that pages a list of apps, eight per grid page, and
 * reports either one pick or a dismissal. show() wires small listener classes back to this
 * instance. AppSelectListener sets selected and hands the app to the callback, the dismiss path
 * reports onDismissed only when nothing was selected, and LayoutShowListener sends the show
 * callback once the popup is laid out. Each path clears the callback after using it, so a caller
 * hears at most one of onAppSelected or onDismissed per show.
 */
package app.upi.applist;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talnero.paysdk.R;
import com.talnero.paysdk.base.widget.SPViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class AppListPopup {
    PopupWindow popup;
    boolean selected = false;
    AppListCallback callback;
    String showCallback;
    Activity activity;
    /**
     * Static, so the one-second repeat-click window in AppSelectListener is shared across all
     * popup instances.
     */
    static long lastClickTime;

    /**
     * The popup reference is cleared only after a real dismiss; a popup that is not showing keeps
     * its reference.
     */
    final void dismissPopup() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            popup = null;
        }
    }

    /**
     * Resetting selected lets a reused instance start fresh; the listener classes read the
     * callback, the show URL and the activity later.
     */
    public void show(Activity activity, List<AppInfo> apps, String showCallUrl, final AppListCallback callback) {
        selected = false;
        this.callback = callback;
        this.showCallback = showCallUrl;
        this.activity = activity;

        View contentView = LayoutInflater.from(activity).inflate(R.layout.sp_layout_upi_app_list, null);
        popup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentView.findViewById(R.id.closeIv).setOnClickListener(new CloseClickListener(this));
        popup.setOnDismissListener(new DismissListener(this));

        ViewPager viewPager = contentView.findViewById(R.id.viewPager);
        viewPager.setOffscreenPageLimit(1);
        final AppPagerAdapter adapter = new AppPagerAdapter(activity, apps);
        viewPager.setAdapter(adapter);
        adapter.setSelectCallback(new AppSelectListener(this));
        SPViewPagerIndicator indicator = contentView.findViewById(R.id.viewPagerIndicator);

        IndicatorPageListener pageListener = new IndicatorPageListener(this, indicator);
        // The indicator gets the pager's page count, for example 3 for 17 apps and 0 for an empty
        // or null list.
        indicator.setPageCount(adapter.getCount());
        viewPager.addOnPageChangeListener(pageListener);

        popup.setFocusable(true);
        popup.setOutsideTouchable(false);
        popup.setBackgroundDrawable(new ColorDrawable());
        popup.setAnimationStyle(R.style.sp_pop_window_from_bottom_anim);
        // A PopupWindow holds one dismiss listener, so this replaces the DismissListener set
        // above; PageListenerRemover detaches the page listener and then runs the same dismissal
        // check.
        popup.setOnDismissListener(new PageListenerRemover(this, viewPager, pageListener));

        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // This fires after the popup is first laid out, which is when the show callback is sent.
        popup.getContentView().getViewTreeObserver().addOnGlobalLayoutListener(new LayoutShowListener(this));
    }

    public interface AppListCallback extends SelectCallback {
        void onDismissed();
    }

    public interface SelectCallback {
        void onAppSelected(AppInfo appInfo);
    }

    /**
     * Splits the apps into pages of eight, and builds each page as a new GridView with its own
     * AppGridAdapter.
     */
    public static class AppPagerAdapter extends PagerAdapter {
        private List<AppInfo> apps;
        private Context context;
        private SelectCallback selectCallback;

        public AppPagerAdapter(Context context, List<AppInfo> apps) {
            this.context = context;
            this.apps = apps;
        }

        /**
         * Each grid adapter copies the value current when its page is instantiated, so a later
         * call does not reach pages already built.
         */
        public void setSelectCallback(SelectCallback callback) {
            selectCallback = callback;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            int appCount = apps != null ? apps.size() : 0;
            // Ceiling division: 17 apps give (17+7)/8 = 3 pages, 16 give 2, and none or null give
            // 0.
            return (appCount + 8 - 1) / 8;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View items = LayoutInflater.from(context).inflate(R.layout.sp_layout_upi_app_page, null);
            GridView gridView = items.findViewById(R.id.gridView);
            AppGridAdapter appsAdapter = new AppGridAdapter(context, getPageApps(position));
            appsAdapter.setSelectCallback(selectCallback);
            gridView.setAdapter(appsAdapter);
            container.addView(items);
            return items;
        }

        /**
         * Returns indices pos*8 up to pos*8+7, cut at the end of the list, so page 2 of 17 apps
         * holds only index 16. A null or empty list returns null, but getCount is 0 then, so no
         * page asks for it.
         */
        public List<AppInfo> getPageApps(int pos) {
            if (apps != null && apps.size() > 0) {
                int startPos = pos * 8;
                List<AppInfo> pageApps = new ArrayList<>();
                for (int i = startPos; i < startPos + 8 && i < apps.size(); i++) {
                    pageApps.add(apps.get(i));
                }
                return pageApps;
            }
            return null;
        }
    }

    /**
     * Backs the grid of one page; apps and selectCallback are package-visible so that
     * AppItemClickListener can read them directly.
     */
    public static class AppGridAdapter extends BaseAdapter {
        List<AppInfo> apps;
        private Context context;
        SelectCallback selectCallback;

        public AppGridAdapter(Context context, List<AppInfo> apps) {
            this.context = context;
            setApps(apps);
        }

        @Override
        public int getCount() {
            return apps != null ? apps.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return apps != null ? apps.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            AppItemHolder holder;
            // A new cell inflates the layout and stores its holder as the tag; a recycled cell
            // reuses that tag, which skips the findViewById lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.sp_item_upi_app_list, null);
                holder = new AppItemHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (AppItemHolder) convertView.getTag();
            }
            holder.bind(apps.get(position), context);
            // A new listener on each bind ties the click to this position and replaces the
            // listener left from the cell's earlier use.
            convertView.setOnClickListener(new AppItemClickListener(this, position));
            return convertView;
        }

        public static class AppItemHolder {
            public TextView nameView;
            public ImageView iconView;

            public AppItemHolder(View convertView) {
                nameView = convertView.findViewById(R.id.nameTv);
                iconView = convertView.findViewById(R.id.iconIv);
            }

            public void bind(AppInfo appInfo, Context context) {
                nameView.setText(appInfo.getLabel());
                iconView.setImageDrawable(appInfo.getIcon());
            }
        }

        public void setSelectCallback(SelectCallback callback) {
            selectCallback = callback;
        }

        /**
         * notifyDataSetChanged refreshes a grid already attached to this adapter.
         */
        public void setApps(List<AppInfo> apps) {
            this.apps = apps;
            notifyDataSetChanged();
        }
    }
}
