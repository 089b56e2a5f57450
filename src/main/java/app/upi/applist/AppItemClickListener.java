/*
 * Passes a grid cell click to the adapter's select callback, along with the app at that cell's
 * position; nothing happens while no callback is set.
 */
package app.upi.applist;

import android.view.View;

class AppItemClickListener implements View.OnClickListener {
    final AppListPopup.AppGridAdapter adapter;
    final int position;

    AppItemClickListener(AppListPopup.AppGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selectCallback != null) {
            adapter.selectCallback.onAppSelected(adapter.apps.get(position));
        }
    }
}
