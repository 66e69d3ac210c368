// Stand-in for LoadSir's Callback, one loading/empty/error screen (library not served here).
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A screen shown in place of the registered content. Its view is inflated from the layout that
 * onCreateView() names the first time it is needed; a tap on it asks for a reload unless
 * onReloadEvent() handles the tap.
 */
public abstract class Callback {

    public interface OnReloadListener {
        void onReload(View v);
    }

    private View view;

    protected abstract int onCreateView();

    protected void onViewCreate(Context context, View view) {
    }

    /**
     * Returns true when the tap is handled here and no reload should follow.
     */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /**
     * Whether the content stays visible beneath this screen.
     */
    public boolean getSuccessVisible() {
        return false;
    }

    /**
     * The screen's view, inflated and added (hidden) to the container on the first call.
     */
    public View getView(ViewGroup container, final OnReloadListener onReloadListener) {
        if (view == null) {
            final Context context = container.getContext();
            view = LayoutInflater.from(context).inflate(onCreateView(), container, false);
            view.setVisibility(View.GONE);
            container.addView(view);
            onViewCreate(context, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!onReloadEvent(context, v) && onReloadListener != null) onReloadListener.onReload(v);
                }
            });
        }
        return view;
    }
}
