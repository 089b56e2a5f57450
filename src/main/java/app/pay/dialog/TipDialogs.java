/*
 * Builds a TipDialogFragment whose arguments hold the title, message and two button labels under
 * the keys TipDialogFragment reads, attaches the callback, and shows the fragment. Nothing happens
 * when the activity is null or already finishing.
 */
package app.pay.dialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class TipDialogs {
    public static void show(FragmentActivity activity, String title, String message, String button1Text, String button2Text, BaseDialogFragment.Callback callback) {
        if (activity != null && !activity.isFinishing()) {
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("msg", message);
            bundle.putString("btn1", button1Text);
            bundle.putString("btn2", button2Text);
            TipDialogFragment fragment = new TipDialogFragment();
            fragment.setArguments(bundle);
            fragment.setCallback(callback);
            fragment.show(activity.getSupportFragmentManager(), "cantContinueTipDialog");
        }
    }
}
