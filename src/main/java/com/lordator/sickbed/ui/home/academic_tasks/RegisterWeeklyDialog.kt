/*
 * Shows a dialog for filling in a weekly report of 21 numeric fields, prefilled from one
 * RateBean.DetailsBean, and saves it to the server. getLayout inflates the layout and defers
 * initViews, which labels every input, defers setData to prefill them and wires the save button.
 * Saving runs only when every field passes checkValue. It then sends the bean's organisation and
 * region identifiers, the logged-in user id and all field values through saveWeekRate. A
 * successful response raises a toast and notifies callBack.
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
import kotlinx.android.synthetic.main.layout_register_weekly_dialog.*

/**
 * 周报填报弹窗
 */
class RegisterWeeklyDialog(
    context: Context,
    val dataRate: RateBean?,
    val bean: RateBean.DetailsBean,
    val date: String
) : BaseDialog(context) {
    // Set by the owner before the user saves. While it is null, a successful save still shows the
    // toast but notifies no one.
    var callBack: CallBack? = null
    override fun getLayout(): View {
        val view = layoutInflater.inflate(R.layout.layout_register_weekly_dialog, null)
        // initViews is posted rather than called directly, so it runs only after getLayout has
        // returned the inflated view.
        view.post { initViews() }
        return view
    }

    // Every input is set up as required and numeric. Related inputs are grouped by their tens
    // digit: weekly patient and sales totals, counts by cancer type, counts by prevention or
    // treatment, and counts by product or usage type.
    private fun initViews() {
        v11.setTitle("本周跟进患者数", true, InputItem.TextInputType.NUMBER)
        v12.setTitle("本周转化患者数", true, InputItem.TextInputType.NUMBER)
        v13.setTitle("本周指标销量（支）", true, InputItem.TextInputType.NUMBER)
        v14.setTitle("本周实际销量（支）", true, InputItem.TextInputType.NUMBER)

        v21.setTitle("乳腺癌（支）", true, InputItem.TextInputType.NUMBER)
        v22.setTitle("肺癌（支）", true, InputItem.TextInputType.NUMBER)
        v23.setTitle("肠癌（支）", true, InputItem.TextInputType.NUMBER)
        v24.setTitle("淋巴瘤（支）", true, InputItem.TextInputType.NUMBER)
        v25.setTitle("妇瘤（支）", true, InputItem.TextInputType.NUMBER)
        v26.setTitle("胃癌（支）", true, InputItem.TextInputType.NUMBER)
        v27.setTitle("食管（支）", true, InputItem.TextInputType.NUMBER)
        v28.setTitle("其他（支）", true, InputItem.TextInputType.NUMBER)

        v31.setTitle("一级预防（支）", true, InputItem.TextInputType.NUMBER)
        v32.setTitle("二级预防（支）", true, InputItem.TextInputType.NUMBER)
        v33.setTitle("治疗（支）", true, InputItem.TextInputType.NUMBER)
        v34.setTitle("不明（支）", true, InputItem.TextInputType.NUMBER)

        v41.setTitle("艾多（支）", true, InputItem.TextInputType.NUMBER)
        v42.setTitle("短效（支）", true, InputItem.TextInputType.NUMBER)
        v43.setTitle("长效（支）", true, InputItem.TextInputType.NUMBER)
        v44.setTitle("初次使用（支）", true, InputItem.TextInputType.NUMBER)
        v45.setTitle("不明（支）", true, InputItem.TextInputType.NUMBER)

        // The prefill is posted, so it runs in a later pass than the setTitle calls above.
        root.post { setData() }
        tv_save.setOnClickListener {
            // The && chain short-circuits, so checking stops at the first field whose checkValue
            // returns false. In that case nothing is sent.
            if (v11.checkValue()
                    && v12.checkValue()
                    && v13.checkValue()
                    && v14.checkValue()
                    && v21.checkValue()
                    && v22.checkValue()
                    && v23.checkValue()
                    && v24.checkValue()
                    && v25.checkValue()
                    && v26.checkValue()
                    && v27.checkValue()
                    && v28.checkValue()
                    && v31.checkValue()
                    && v32.checkValue()
                    && v33.checkValue()
                    && v34.checkValue()
                    && v41.checkValue()
                    && v42.checkValue()
                    && v43.checkValue()
                    && v44.checkValue()
                    && v45.checkValue()
            ) saveData()
            // The keyboard is hidden on every click, whether or not validation passed.
            Utils.hideKeyBoard(it)
        }
    }

    // The arguments are positional, so their order must match saveWeekRate's parameter list. Any
    // field added here also needs a matching line in setData and initViews.
    private fun saveData() {
        RetrofitFac.getIData()
            .saveWeekRate(
                bean.orgId,
                bean.orgName,
                bean.pid,
                bean.regionId,
                bean.regionName,
                "5844bbae-0bc6-4497-9ab7-bd6473bff50c",
                Common.getLoginInfo().userId,
                v11.value,
                v12.value,
                v13.value,
                v14.value,
                v21.value,
                v22.value,
                v23.value,
                v24.value,
                v25.value,
                v26.value,
                v27.value,
                v28.value,
                v31.value,
                v32.value,
                v33.value,
                v34.value,
                v41.value,
                v42.value,
                v43.value,
                v44.value,
                v45.value
            )
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object : MyObserver<String?>(context) {
                // The dialog is not dismissed here. Closing it or refreshing data is left to the
                // callBack owner.
                override fun onSuccess(result: String?) {
                    Utils.showToast("保存成功")
                    callBack?.saveSuccess()
                }

                // The server's error message is shown and the dialog stays open with the entered
                // values, so the user can retry.
                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    Utils.showToast(errorMsg)
                }
            })
    }

    // Each input is filled from the bean field that it is later saved under. This keeps the
    // reopened values consistent with saveData's argument order.
    private fun setData() {
        tv_date.text = date
        tv_region.text = bean.orgName

        v11.value = bean.patientFollowedCount
        v12.value = bean.patientTurnedCount
        v13.value = bean.weekTargetCount
        v14.value = bean.monthTargetCount

        v21.value = bean.mammary_Cancer_Count
        v22.value = bean.lung_Cancer_Count
        v23.value = bean.colorectal_Cancer_Count
        v24.value = bean.lymphoma_Count
        v25.value = bean.gynecoma_Count
        v26.value = bean.gastric_Cancer_Count
        v27.value = bean.esophageal_Cancer_Count
        v28.value = bean.other_Cancer_Count

        v31.value = bean.one_Count
        v32.value = bean.two_Count
        v33.value = bean.treatment_Count
        v34.value = bean.unknown_Count

        v41.value = bean.aiDuo_Count
        v42.value = bean.short_Count
        v43.value = bean.long_Count
        v44.value = bean.first_Count
        v45.value = bean.unknown_Count1
    }

    // This interface carries only the success signal. Failures are handled inside the dialog.
    interface CallBack {
        fun saveSuccess()
    }

}
