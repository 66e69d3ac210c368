/*
 * Groups three LoadSir callbacks, each supplying the layout shown for the empty, loading or error
 * state.
 */
package com.lordator.sickbed.utils;

import android.content.Context;
import android.view.View;

import com.lordator.sickbed.R;
import com.kingja.loadsir.callback.Callback;

public interface LoadSirCallBack {

    class EmptyCallBack extends Callback {

        @Override
        protected int onCreateView() {
            return R.layout.custom_empty_view;
        }

        /**
         * Nothing is set up after inflation; the layout is shown as it is.
         */
        @Override
        protected void onViewCreate(Context context, View view) {
        }


    }


    class LoadingCallBack extends Callback {

        @Override
        public boolean getSuccessVisible() {
            return super.getSuccessVisible();
        }

        @Override
        protected int onCreateView() {
            return R.layout.custom_loading_view;
        }

        /**
         * Returning true consumes the reload event, so tapping the loading view does not trigger a
         * reload.
         */
        @Override
        protected boolean onReloadEvent(Context context, View view) {
            return true;
        }
    }

    class ErrorCallBack extends Callback {

        @Override
        protected int onCreateView() {
            return R.layout.custom_error_view;
        }
    }
}
