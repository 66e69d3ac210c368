/*
 * Shows one RateBean.DetailsBean's organization and a date, pre-fills two required numeric inputs
 * from it, and on save sends both values with the bean's org, region and id fields plus the
 * logged-in user's id. Views are set up in a posted runnable after inflation, and a successful
 * save is reported through the optional CallBack.
 */
package com.lordator.sickbed.ui.home.academic_tasks

import android.content.Context
import android.view.View

import com.lordator.sickbed.R
import com.lordator.sickbed.bases.BaseDialog
import com.lordator.sickbed.common.Common
import com.lordator.sickbed.net.MyObserver
import com.lordator.sickbed.net.RetrofitFac
import com.lordator.sickbed.net.RxHelper
import com.lordator.sickbed.utils.Utils
import com.lordator.sickbed.views.widgets.InputItem
import kotlinx.android.synthetic.main.layout_register_month_dialog.*

class RegisterMonthDialog(context: Context, var dataRate: RateBean?, val bean: RateBean.DetailsBean,val date:String) :
    BaseDialog(context) {
    var callBack: CallBack? = null

    override fun getLayout(): View {
        val layout = layoutInflater.inflate(R.layout.layout_register_month_dialog, null)
        // Posted, so initViews runs later on the view's message queue rather than before getLayout
        // returns.
        layout.post { initViews() }
        return layout
    }

    private fun initViews() {
        v1.setTitle("正式进院数量", true, InputItem.TextInputType.NUMBER)
        v2.setTitle("临采医院数量", true, InputItem.TextInputType.NUMBER)
        setData()
        tv_save.setOnClickListener {
            // Both inputs must pass checkValue before any request is sent; the keyboard is hidden
            // either way.
            if(v1.checkValue() && v2.checkValue()){
                saveData()
            }
            Utils.hideKeyBoard(it)
        }
    }

    private fun saveData() {
        // The date sent is the current time formatted by Utils.formatDate, not the date shown in
        // tv_date.
        RetrofitFac.getIData()
            .saveMonthRate(bean.orgId,bean.orgName,bean.pid, Utils.formatDate(System.currentTimeMillis())
            ,bean.regionId,bean.regionName,v1.value,v2.value,"5844bbae-0bc6-4497-9ab7-bd6473bff50c", Common.getLoginInfo().userId)
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object : MyObserver<String?>(context) {
                override fun onSuccess(result: String?) {
                   Utils.showToast("保存成功")
                   // With no callBack set, only the toast appears.
                   callBack?.saveSuccess()
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    // On failure, the dialog stays open with its entered values.
                    Utils.showToast(errorMsg)
                }
            })
    }

    private fun setData() {
         tv_date.text = date
         tv_region.text = bean.orgName
         v1.value = bean.patientFollowedCount
         v2.value = bean.patientTurnedCount
    }

    interface CallBack{
        fun saveSuccess()
    }
}
