/*
 * Drives an inline drop-down. show stores the caller's view, arrow and items, then toggles: it
 * either builds the list with a slide-in and a rotating arrow, or hides it. A popup id lets
 * several triggers share one instance, so tapping another trigger switches lists and tapping the
 * same one closes it. Choosing a row hides the list and passes the row's position to the listener.
 */
package app.ui.select;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talnero.gamecommon.R;

public class SelectDataPopup implements AdapterView.OnItemClickListener {

    /**
     * True from setupList until hideList; toggle reads it to decide whether to open or close.
     */
    private boolean visible;
    private View contentView;
    private ListView listView;
    private OnItemSelectListener listener;
    private String[] items;
    private Context context;
    /**
     * Which popup the caller opened (its own number); -1 means none. hideList resets it to this.
     */
    private int popupId = -1;
    private ImageView arrowImage;
    private RotateAnimation showAnimation;
    private RotateAnimation hideAnimation;

    /**
     * Builds a new adapter and new animations on every opening, so the items last passed to show
     * are the ones listed. contentView must contain a ListView with id my_listview.
     */
    private void setupList() {
        listView = contentView.findViewById(R.id.my_listview);
        SelectDataAdapter adapter = new SelectDataAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        showAnimation = (RotateAnimation) AnimationUtils.loadAnimation(context, R.anim.start_reverse_anim);
        hideAnimation = (RotateAnimation) AnimationUtils.loadAnimation(context, R.anim.end_reverse_anim);
        showList();
    }

    private void hideList() {
        // Clearing popupId here means a later show with the same id opens the list again
        // instead of closing it.
        visible = false;
        popupId = -1;
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }

        if (contentView != null) {
            contentView.clearAnimation();
        }

        if (arrowImage != null) {
            // Plays the closing rotation that setupList loaded.
            arrowImage.startAnimation(hideAnimation);
        }

    }

    private void showList() {
        // The list slides down into place from the height of the common_dimens_180dp resource over
        // 500 ms, while the arrow plays the opening rotation.
        int height = context.getResources().getDimensionPixelSize(R.dimen.common_dimens_180dp);
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -height, 0);
        translateAnimation.setDuration(500);
        listView.setAnimation(translateAnimation);
        listView.startAnimation(translateAnimation);
        arrowImage.startAnimation(showAnimation);
        contentView.setVisibility(View.VISIBLE);
    }

    public void show(Context context, int popupId, View view, ImageView arrowImage,
                     String[] items, OnItemSelectListener listener) {
        // A different id while open closes the old list first, so the toggle below opens the
        // new one.
        if (visible && (this.popupId != popupId)) {
            hideList();
        }
        this.popupId = popupId;
        this.context = context;
        this.items = items;
        this.contentView = view;
        this.arrowImage = arrowImage;
        this.listener = listener;
        // State is stored before toggling, so showing again with the same id while open closes
        // the list.
        toggle();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Hides before notifying, so the listener sees the popup already closed with popupId reset
        // to -1; the position indexes into items.
        hideList();
        listener.onItemSelected(position);
    }

    /**
     * Showing id 1 opens its list, and showing id 1 again closes it. Showing id 2 while 1 is open
     * opens list 2, because show's hideList call clears visible first.
     */
    private void toggle() {
        if (visible) {
            hideList();
        } else {
            visible = true;
            setupList();
        }
    }

    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }


    /**
     * Plain text rows: a row view is inflated only when none is offered for reuse, and each
     * position just replaces the text of item_data_text.
     */
    public class SelectDataAdapter extends BaseAdapter {
        private Context context;
        private String[] items;

        public SelectDataAdapter(Context context, String[] items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.bizgame_login_adapter_select_data_item, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.item_data_text)).setText(items[position]);
            return convertView;
        }
    }
}
