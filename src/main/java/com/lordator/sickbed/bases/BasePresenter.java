/*
 * Shared presenter helpers: the success test (result 1) and resolving a Context for a view
 * callback.
 */
package com.lordator.sickbed.bases;

import android.content.Context;
import android.view.View;

import com.lordator.sickbed.App;

/**
 * {@link IBaseView} 中心实现类
 */
public class BasePresenter {

    /**
     * 判断返回数据是否称为错误<br>
     *
     * @param baseResponse 统一的基础实体，result不为1则为失败<br>
     * @return 返回是失败
     */
    protected boolean isFailed(BaseResponse baseResponse) {
        return baseResponse.getResult() != 1;
    }
    protected Context getContext(IBaseView baseView){
        // Checks BaseActivity, then BaseFragment, then View; any other IBaseView falls back to
        // App.context. A fragment that is not attached yields null here.
        if(baseView instanceof BaseActivity){
            return (Context) baseView;
        }
        else if(baseView instanceof BaseFragment){
            return ((BaseFragment) baseView).getContext();
        }
        else if(baseView instanceof View){
            return ((View) baseView).getContext();
        }
        return App.context;
    }

}
