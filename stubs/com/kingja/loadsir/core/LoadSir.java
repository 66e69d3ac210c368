// Stand-in for LoadSir, the registry of loading/empty/error screens (library not served here).
package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

public class LoadSir {

    private static LoadSir DEFAULT = new LoadSir();
    private Class<? extends Callback> defaultCallback;

    public static LoadSir getDefault() {
        return DEFAULT;
    }

    /**
     * Wraps the target view so that callback screens can take its place.
     */
    public LoadService register(View target, Callback.OnReloadListener onReloadListener) {
        LoadService service = new LoadService(target, onReloadListener);
        if (defaultCallback != null) {
            service.showCallback(defaultCallback);
        }
        return service;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /**
     * Sets the callbacks that registered views may show, and the one shown when a view is registered.
     */
    public static class Builder {
        private final LoadSir loadSir = new LoadSir();

        /** Each LoadService makes its own callbacks from their classes, so nothing is kept here. */
        public Builder addCallback(Callback callback) {
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> callbackClass) {
            loadSir.defaultCallback = callbackClass;
            return this;
        }

        public void commit() {
            DEFAULT = loadSir;
        }
    }
}
