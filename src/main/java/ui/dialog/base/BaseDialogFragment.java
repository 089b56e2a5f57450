package ui.dialog.base;

import android.app.DialogFragment;
import android.content.Context;

/**
 * The framework's DialogFragment, so the dialogs show over any game activity (it need not be a
 * FragmentActivity). context is the activity the dialog is attached to.
 */
public class BaseDialogFragment extends DialogFragment {

    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Null until attached; nothing here clears it on detach.
        this.context = context;
    }
}
