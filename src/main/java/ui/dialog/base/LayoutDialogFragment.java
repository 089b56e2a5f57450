/*
 * Builds a dialog fragment from a layout resource supplied by the subclass. onCreateView inflates
 * getLayoutId(). onViewCreated first lets the subclass bind its views, then fills an optional
 * title view with getTitle() and makes an optional back image dismiss the dialog. The back key
 * also dismisses, on its down event.
 */
package ui.dialog.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talnero.gamecommon.R;

public abstract class LayoutDialogFragment extends FullScreenDialogFragment {

    protected abstract int getLayoutId();

    protected abstract String getTitle();

    protected abstract void bindViews(View view);

    @Override
    protected boolean onKeyBack(int keyCode, KeyEvent event) {
        // Only the down event dismisses and is consumed; the up event of the same press falls
        // through to the base, which returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            dismiss();
            return true;
        }
        return super.onKeyBack(keyCode, event);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        TextView titleTv = view.findViewById(R.id.game_title_text);
        if (titleTv != null) {
            titleTv.setText(getTitle());
        }
        ImageView backImg = view.findViewById(R.id.game_back_img);
        if (backImg != null) {
            backImg.setOnClickListener(new BackButtonListener(this));
        }
    }
}
