/*
 * Serves as the base for the SDK's screens. It wraps the context in a locale, fixes the
 * orientation by device type and tracks page enter and leave for stats. onCreate reads a manager
 * id from the "keyManager" extra, and outgoing launches copy that id so related screens can be
 * finished together. onCreate sets a base layout holding a "root" view, adds an optional title
 * bar, and places the content layout beneath it. Every content change rebuilds the status bar
 * helper, whose colour is chosen from the light setting and the API level.
 */
package com.talnero.paysdk.base.activity;

import app.assertion.Logger;
import app.stats.StatsManager;
import app.task.HexUtils;
import app.ui.ExitSelfRegistrar;
import app.ui.TitleBar;
import app.util.LocaleUtils;
import app.permission.PermissionManager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talnero.paysdk.R;

public abstract class BaseActivity extends FragmentActivity {

    /**
     * Stays null when hasTitleBarLayout returns false; every title setter then does nothing.
     */
    private TitleBar titleBar;
    protected View contentView;
    /**
     * True from onSaveInstanceState until the next onResume or onRestoreInstanceState.
     */
    public boolean stateSaved = false;
    /**
     * Package-private so the SetStatusBar*Task runnables can reach it; replaced on every
     * onContentChanged.
     */
    StatusBarHelper statusBarHelper;
    private boolean firstStart = true;
    private boolean finishPending = false;
    /**
     * Only read by the two-argument startActivityForResult, where it decides whether
     * onActivityLaunched runs.
     */
    private boolean refreshOnResult = false;
    private boolean statusBarEnabled = true;
    private ExitSelfRegistrar exitSelfRegistrar;
    /**
     * Stays 0 unless the starting intent carried "keyManager";
     * ActivityTracker.finishSameActivities compares it, and startActivityForResult copies it into
     * outgoing intents.
     */
    protected int managerId;

    public void addTitleRightView(View view) {
        if (titleBar != null) {
            titleBar.setRightView(view);
        }
    }

    /**
     * Subclasses return false to skip the title bar; the content is then added at index 0 with no
     * top margin.
     */
    public boolean hasTitleBarLayout() {
        return true;
    }

    /**
     * 0, or an id not found in the current hierarchy, makes setupStatusBar use the one-argument
     * StatusBarHelper.
     */
    protected int getStatusBarMarginId() {
        return 0;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrapped context becomes this activity's base, so its resources are resolved through
        // LocaleUtils' wrapper.
        super.attachBaseContext(LocaleUtils.wrapContextWithLocale(newBase));
    }

    public void setTitleRightClickListener(View.OnClickListener listener) {
        if (titleBar != null) {
            titleBar.setRightClickListener(listener);
        }
    }

    public void setTitleRightText(String text) {
        if (titleBar != null) {
            titleBar.setRightText(text);
        }
    }

    public void setTitleRightIcon(int iconId) {
        if (titleBar != null) {
            titleBar.setRightIcon(iconId);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any Exception raised while dispatching is dropped and the event is reported as handled.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            return true;
        }
    }

    public void setTitleReturnIcon(int iconId) {
        if (titleBar != null) {
            titleBar.setReturnIcon(iconId);
        }
    }

    @Override
    public void finish() {
        Logger.debug("SPBaseActivity", getClass().getSimpleName() + ".finish()");
        super.finish();
        // onSessionEnd runs after super.finish on every call, including the fallback from
        // onBackPressed.
        onSessionEnd();
    }

    public int getManagerId() {
        return managerId;
    }

    @Override
    public void onBackPressed() {
        try {
            // An IllegalStateException from the default back handling falls back to finish().
            super.onBackPressed();
        } catch (IllegalStateException ise) {
            finish();
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // The platform calls this from setContentView, so the setContentView in onCreate sets up
        // the status bar before the title bar and content are added.
        setupStatusBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tablets may rotate freely; all other devices are locked to portrait.
        if (HexUtils.getDeviceType(this) == HexUtils.DeviceType.DEVICE_PAD) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Registered here and unregistered in onDestroy.
        exitSelfRegistrar = new ExitSelfRegistrar(this);
        exitSelfRegistrar.register();
        if (getIntent() != null && getIntent().hasExtra("keyManager")) {
            managerId = getIntent().getIntExtra("keyManager", 0);
        }

        // The base layout must contain R.id.root; both the title bar and the content view are
        // added to it.
        setContentView(getBaseLayoutId());
        if (hasTitleBarLayout()) {
            titleBar = new TitleBar((ViewGroup) findViewById(R.id.root), BaseActivity.this,
                    R.layout.sp_common_title_bar, findViewById(R.id.common_titlebar));
        }
        // A layout id of 0, as SPBridgeActivity returns, skips inflation and leaves contentView
        // null.
        if (getContentLayoutId() != 0) {
            // Inflated with no parent, so the layout params are supplied when it is added to root.
            contentView = LayoutInflater.from(this).inflate(getContentLayoutId(), null);

            if (hasTitleBarLayout()) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                params.gravity = Gravity.TOP;
                // A top margin equal to the title bar height keeps the content below the bar; the
                // view goes in at index 1 of root.
                params.topMargin = (int) getResources().getDimension(R.dimen.sp_common_title_height);
                ((ViewGroup) findViewById(R.id.root)).addView(contentView, 1, params);
            } else {
                ((ViewGroup) findViewById(R.id.root)).addView(contentView, 0);
            }
        }
    }

    @Override
    protected void onDestroy() {
        Logger.debug("SPBaseActivity", getClass().getSimpleName() + ".onDestroy()");
        // Balances the register call made in onCreate.
        if (this.exitSelfRegistrar != null) {
            this.exitSelfRegistrar.unregister();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.debug("SPBaseActivity", getClass().getSimpleName() + ".onPause()");
        // Pairs with onPageEnter in onResume, so each visible period is reported once.
        StatsManager.getInstance().onPageLeave(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Logger.info("SPBaseActivity", "onRequestPermissionsResult: "+permissions);
        // Grant results go to the PermissionManager singleton; super is not called.
        PermissionManager.getInstance().onRequestResult(permissions,grantResults);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        stateSaved = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        stateSaved = false;
        Logger.debug("SPBaseActivity", getClass().getSimpleName() + ".onResume()");
        StatsManager.getInstance().onPageEnter(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the flag is set; super is not called, so the framework adds no view or fragment
        // state to outState.
        stateSaved = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.debug("SPBaseActivity", getClass().getSimpleName() + ".onStart()");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.debug("SPBaseActivity", getClass().getSimpleName() + ".onStop()");
    }

    protected void setupStatusBar() {
        int viewId = getStatusBarMarginId();
        // A positive id whose view is missing falls back to 0. For example, an id inside the
        // content layout is not found yet, because this first runs from setContentView before the
        // content is added.
        if (viewId > 0) {
            if (findViewById(getStatusBarMarginId()) == null) {
                viewId = 0;
            }
        }
        if (viewId > 0) {
            statusBarHelper = new StatusBarHelper(this, viewId);
        } else {
            statusBarHelper = new StatusBarHelper(this);
        }

        // When enabled, the colour comes from resolveStatusBarColor; when disabled, the helper's
        // light mode is switched off.
        if (isStatusBarEnabled()) {
            statusBarHelper.setColorRes(resolveStatusBarColor());
        } else {
            statusBarHelper.setLightStatusBar(false);
        }
        // Light mode asks for dark status icons and lets the layout extend under the status bar.
        if (isLightStatusBar()) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        Logger.debug("SPBaseActivity", getClass().getSimpleName() + ".startActivity()");
        // ActivityNotFoundException is rethrown; any other Throwable is dropped and
        // onActivityLaunched still runs.
        try {
            super.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            throw anfe;
        } catch (Throwable e) {
        }
        onActivityLaunched();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        Logger.debug("SPBaseActivity", getClass().getSimpleName() + ".startActivityForResult()");
        // The platform's two-argument form calls the three-argument overload below, so the manager
        // id is copied here as well.
        super.startActivityForResult(intent, requestCode);
        if (refreshOnResult) {
            onActivityLaunched();
        }
    }

    @Override
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        // super.startActivity skips this class's startActivity override and its logging and catch;
        // the request code is not used.
        super.startActivity(intent);
        onActivityLaunched();
    }

    /**
     * 是否初始化状态颜色(状态栏透明设置)
     * @return 是否
     */
    protected boolean isStatusBarEnabled() {
        return statusBarEnabled;
    }

    /**
     * 修改状态栏颜色.
     */
    public void setStatusBarColor(final int color) {
        // Off the main thread the change is posted with runOnUiThread, and the task repeats the
        // enabled and null checks when it runs.
        if (HexUtils.isMainThread()) {
            if (isStatusBarEnabled() && statusBarHelper != null) {
                statusBarHelper.setColor(color);
            }
        } else {
            runOnUiThread(new SetStatusBarColorTask(this, color));
        }
    }

    /**
     * 修改状态栏颜色.
     */
    public void setStatusBarDrawable(final Drawable drawable) {
        if (HexUtils.isMainThread()) {
            if (isStatusBarEnabled() && statusBarHelper != null) {
                statusBarHelper.setDrawable(drawable);
            }
        } else {
            runOnUiThread(new SetStatusBarDrawableTask(this, drawable));
        }
    }

    /**
     * 是否为浅色状态栏.
     * @return 是否
     */
    protected boolean isLightStatusBar() {
        return false;
    }

    /**
     * Android 5.0以下的状态栏颜色.
     * @return 颜色资源id
     */
    protected int getDefaultStatusBarColor() {
        // Used below API 21: white for light bars, primary blue otherwise.
        return isLightStatusBar() ? R.color.sp_color_ffffff : R.color.sp_primary_blue;
    }

    /**
     * Android 5.0及以上的状态栏颜色.
     * @return 颜色资源id
     */
    protected int getDarkStatusBarColor() {
        // Used on API 21 and above: the light colour for light bars, dark blue otherwise.
        return isLightStatusBar() ? getLightStatusBarColor() : R.color.sp_primary_dark_blue;
    }

    /**
     * 浅色状态栏的颜色.
     * @return 颜色资源id
     */
    private int getLightStatusBarColor() {
        // White on API 23 and above, and sp_color_dcdcdc on API 21 and 22.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                R.color.sp_color_ffffff : R.color.sp_color_dcdcdc;
    }

    /**
     * 按系统版本选择状态栏颜色.
     * @return 颜色资源id
     */
    private int getStatusBarColor() {
        // Example: a light bar on API 22 takes getDarkStatusBarColor, then getLightStatusBarColor,
        // and gets sp_color_dcdcdc; a non-light bar on API 19 gets sp_primary_blue.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                getDarkStatusBarColor() : getDefaultStatusBarColor();
    }

    /**
     * 状态栏颜色
     * @return 颜色资源id
     */
    protected int resolveStatusBarColor() {
        return getStatusBarColor();
    }

    /**
     * 添加标题点击事件
     * @param listener   事件监听
     */
    public void setTitleReturnClickListener(View.OnClickListener listener) {
        if (titleBar != null) {
            titleBar.setReturnClickListener(listener);
        }
    }

    /**
     * 添加标题是否可见
     * @param show 是否可见
     */
    public void setTitleCloseVisible(boolean show) {
        if (titleBar != null) {
            titleBar.setCloseVisible(show);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        // An extra already on the intent wins, and id 0 is never copied. The platform's
        // startActivity also reaches this overload.
        if (intent != null && !intent.hasExtra("keyManager") && managerId != 0) {
            Logger.info("SPBaseActivity", "override the managerId " + managerId);
            intent.putExtra("keyManager", managerId);
        }
        super.startActivityForResult(intent, requestCode, options);
    }

    /**
     * 设置是否启用状态栏颜色
     * @param enable 是否启用
     */
    protected void setStatusBarEnabled(boolean enable) {
        // Needs statusBarHelper, which exists only after setupStatusBar has run from
        // onContentChanged.
        this.statusBarEnabled = enable;
        if (enable) {
            statusBarHelper.setColorRes(resolveStatusBarColor());
        } else {
            statusBarHelper.setLightStatusBar(false);
        }
    }

    /**
     * 设置标题头是否可见
     * @param visible 是否可见
     */
    public void setTitleBarVisible(boolean visible) {
        FrameLayout.LayoutParams layoutParams;
        if (visible) {
            if (titleBar != null && contentView != null) {
                // The cast holds because, when a title bar exists, onCreate added the content with
                // FrameLayout.LayoutParams.
                layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
                layoutParams.topMargin = (int) getResources().getDimension(R.dimen.sp_common_title_height);
                contentView.setLayoutParams(layoutParams);
            }
            if (titleBar != null) {
                titleBar.setVisible(true);
            }
        } else {
            if (titleBar != null && contentView != null) {
                layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
                // The content moves up into the space the hidden title bar used.
                layoutParams.topMargin = 0;
                contentView.setLayoutParams(layoutParams);
            }
            if (titleBar != null) {
                titleBar.setVisible(false);
            }
        }
    }

    /**
     * 设置标题头名称
     * @param text 标题头名称
     */
    public void setTitleLeftText(String text) {
        if (titleBar != null) {
            titleBar.setLeftText(text);
        }
    }

    /**
     * 设置标题头名称
     * @param text  标题头名称
     */
    public void setTitle(String text) {
        if (titleBar != null) {
            titleBar.setTitle(text);
        }
    }

    /**
     * 设置右侧点击事件
     * @param listener 事件监听
     */
    public void setTitleCloseClickListener(View.OnClickListener listener) {
        if (titleBar != null) {
            titleBar.setCloseClickListener(listener);
        }
    }

    /**
     * Empty hook that finish() calls after super.finish.
     */
    protected void onSessionEnd() {

    }

    /**
     * Empty hook run after launches made from this activity.
     */
    private void onActivityLaunched() {

    }

    /**
     * 获取xml资源Id.
     * @return  layout资源
     */
    protected abstract int getContentLayoutId();

    /**
     * 获取xml资源Id.
     * @return  layout资源
     */
    protected int getBaseLayoutId() {
        // StateActivity overrides this with its own base layout; any replacement must still
        // contain R.id.root.
        return R.layout.sp_base_activity_layout;
    }

}
