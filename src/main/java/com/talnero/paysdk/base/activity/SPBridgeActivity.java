/*
 * Acts as a bridge screen with no title bar and no content layout. It turns a portal name into a
 * platform action and returns the outcome to a caller's callback. start stores the callback in a
 * static map under a time-based id and passes that id, the portal and the params as extras. On a
 * fresh create the portal is dispatched; "openAddressBook" opens the contact picker with request
 * code 1. Its result either reports null at once or is loaded by ContactLoaderCallbacks, which
 * reports the contact and finishes this activity.
 */
package com.talnero.paysdk.base.activity;

import app.util.ContactUtils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.SparseArray;

import androidx.fragment.app.FragmentActivity;

/**
 * 桥接Activity，用来实现支付与外部模块的交互
 */

public class SPBridgeActivity extends BaseActivity {

    private String portal;
    private String params;
    private int listenerId;
    /**
     * Shared with ContactLoaderCallbacks; each entry is removed once its callback has fired.
     */
    static SparseArray<ResultCallback> pendingCallbacks = new SparseArray<>();

    @Override
    public boolean hasTitleBarLayout() {
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    private void readIntentExtras() {
        final Intent intent = getIntent();
        portal = intent.getStringExtra("portal");
        params = intent.getStringExtra("params");
        // A missing "listenerId" extra gives 0.
        listenerId = intent.getIntExtra("listenerId", 0);
    }

    /**
     * Start bridge with extra parameters.
     */
    public static void start(FragmentActivity activity, String portal,
                             String params, ResultCallback listener) {
        // The id is elapsed milliseconds truncated to int; two starts in the same millisecond
        // share an id, and the later listener replaces the earlier one.
        int id = (int) SystemClock.elapsedRealtime();
        pendingCallbacks.put(id, listener);
        Intent intent = new Intent(activity, SPBridgeActivity.class);
        intent.putExtra("portal", portal);
        intent.putExtra("params", params);
        intent.putExtra("listenerId", id);
        activity.startActivity(intent);
    }

    private void dispatchPortal() {
        // Only "openAddressBook" starts anything; any other portal leaves the bridge open with
        // nothing pending.
        switch (portal) {
            case "openAddressBook":
                // Request code 1 must match the case handled in onActivityResult.
                ContactUtils.pickContact(this, 1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1: // select one contact
                // Uses the listenerId read from the intent in onCreate.
                handleResult(requestCode, resultCode, data, listenerId);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        // A recreated bridge waits for the result of the screen it already started.
        if (savedInstanceState == null) {
            dispatchPortal();
        }
    }

    private void handleResult(int requestCode, int resultCode, Intent data, final int listenerId) {
        // No data, as when the picker returns nothing, reports null to the callback and finishes.
        if (data == null) {
            if (pendingCallbacks.get(listenerId)  != null) {
                pendingCallbacks.get(listenerId).onResult(null);
                pendingCallbacks.remove(listenerId);
            }
            finish();
            return;
        }
        Uri uri = data.getData();
        // Loader id 0; ContactLoaderCallbacks handles the picked URI and finishes the activity
        // when loading completes.
        getLoaderManager().initLoader(0, null,
                new ContactLoaderCallbacks(this, uri, listenerId));
    }

    /**
     * Callback to listen the result.JSONObject data.
     */
    public interface ResultCallback {
        void onResult(Object data);
    }
}
