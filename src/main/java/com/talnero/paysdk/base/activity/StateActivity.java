/*
 * Adds a loading view, an error view and an empty view to BaseActivity, using its own base layout.
 * onCreate builds all three over the window's decor view after BaseActivity has set up the layout.
 * The LoadingView methods forward to a ProgressView bound to baseLoadingLayout. The ErrorCallback
 * methods return null or 0 or do nothing, leaving subclasses to override them.
 */
package com.talnero.paysdk.base.activity;

import android.os.Bundle;
import android.view.View;

import app.ui.ErrorView;
import app.ui.LazyView;
import app.ui.LoadingView;
import app.ui.ProgressView;

import com.talnero.paysdk.R;

/**
 * 有loadingView errorView  emptyView
 */
public abstract class StateActivity extends BaseActivity implements LoadingView, ErrorView.ErrorCallback {

    private LoadingView loadingView;
    private LazyView emptyView;
    private ErrorView errorView;

    /**
     * Subclasses can override this and getErrorLayoutId to bind the views to other ids in their
     * layouts.
     */
    public int getEmptyLayoutId() {
        return R.id.base_empty_layout;
    }

    public int getErrorLayoutId() {
        return R.id.base_error_layout;
    }

    public void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisible(true);
        }
    }


    @Override
    public void hide() {
        // The loading methods do nothing before onCreate has created loadingView.
        if (loadingView != null) {
            loadingView.hide();
        }
    }

    @Override
    public void setTip(String tip) {
        if (loadingView != null) {
            loadingView.setTip(tip);
        }
    }

    @Override
    public void show() {
        if (loadingView != null) {
            loadingView.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The decor view lets lookups cover the whole window, including the base layout and the
        // added content.
        View rootView = getWindow().getDecorView();
        loadingView = new ProgressView(rootView, R.id.baseLoadingLayout);
        errorView = new ErrorView(rootView, getErrorLayoutId(), R.layout.sp_base_error_layout, this);
        // A null fourth argument is passed for the empty view, while the error view passes this
        // activity as its callback.
        emptyView = new LazyView(rootView, getEmptyLayoutId(), R.layout.sp_base_empty_layout, null);
    }

    @Override
    protected int getBaseLayoutId() {
        return R.layout.sp_base_activity2_layout;
    }

    @Override
    public String getErrorMessage() {
        return null;
    }

    @Override
    public int getCommonIconResId() {
        return 0;
    }

    @Override
    public int getWirelessIconResId() {
        return 0;
    }

    @Override
    public void onRetry() {

    }

    @Override
    public String getReloadMessage() {
        return null;
    }

    @Override
    public void initView(View errorView) {

    }

    @Override
    public void onInitRetryContainer(View v) {

    }

    @Override
    public void onRetryClicked() {

    }

}
