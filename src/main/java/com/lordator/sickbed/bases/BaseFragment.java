/*
 * Base for fragments: onCreateView inflates the layout from getLayoutId, binds it with ButterKnife
 * and then calls initViews, so bound fields are ready there. onHiddenChanged turns becoming
 * visible into onStateChanged, and onDestroyView releases the bindings.
 */
package com.lordator.sickbed.bases;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Fragment基类：{@link #getLayoutId()}的布局经ButterKnife绑定后调用{@link #initViews()}；
 * 页面切换到该Fragment时由宿主调用{@link #onStateChanged()}
 */
public class BaseFragment extends RxFragment {
    protected View rootView;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    protected int getLayoutId() {
        // Subclasses are expected to override this with a real layout resource; 0 names none.
        return 0;
    }

    protected void initViews() {
    }

    /**
     * 宿主切换到该页面时调用
     */
    protected void onStateChanged() {
    }

    /**
     * 宿主以show/hide切换页面，显示时即{@link #onStateChanged()}
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onStateChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulled after unbinding because a second unbind throws IllegalStateException, as the
        // generated bindings show.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
