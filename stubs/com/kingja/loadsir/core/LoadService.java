// Stand-in for LoadSir's LoadService (library not served here).
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the registered content in a frame that takes its place in its parent, and switches the
 * frame between the content and callback screens. Callbacks are made from their class on first
 * use, one instance per service.
 */
public class LoadService {

    private final View target;
    private final FrameLayout container;
    private final Callback.OnReloadListener onReloadListener;
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();

    LoadService(View target, Callback.OnReloadListener onReloadListener) {
        this.target = target;
        this.onReloadListener = onReloadListener;
        container = new FrameLayout(target.getContext());
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(container, index, params);
        }
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private Callback callback(Class<? extends Callback> callbackClass) {
        Callback callback = callbacks.get(callbackClass);
        if (callback == null) {
            try {
                callback = callbackClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("cannot create " + callbackClass, e);
            }
            callbacks.put(callbackClass, callback);
        }
        return callback;
    }

    public void showCallback(Class<? extends Callback> callbackClass) {
        Callback shown = callback(callbackClass);
        View shownView = shown.getView(container, onReloadListener);
        for (Callback callback : callbacks.values()) {
            if (callback != shown) callback.getView(container, onReloadListener).setVisibility(View.GONE);
        }
        shownView.setVisibility(View.VISIBLE);
        target.setVisibility(shown.getSuccessVisible() ? View.VISIBLE : View.GONE);
    }

    public void showSuccess() {
        for (Callback callback : callbacks.values()) {
            callback.getView(container, onReloadListener).setVisibility(View.GONE);
        }
        target.setVisibility(View.VISIBLE);
    }

    /**
     * Hands the callback's view to the transport, creating the view if it was not shown yet.
     */
    public LoadService setCallBack(Class<? extends Callback> callbackClass, Transport transport) {
        transport.order(target.getContext(), callback(callbackClass).getView(container, onReloadListener));
        return this;
    }
}
