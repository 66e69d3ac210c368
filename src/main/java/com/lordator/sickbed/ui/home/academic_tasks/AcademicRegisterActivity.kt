/*
 * Loads organization rows for one date from the server and shows them in a RecyclerView, in one of
 * three modes picked by the intent's type extra. In daily-sales mode each row is an editable
 * number field that writes its text back into the bound DetailsBean, and the save button sends the
 * adapter's whole list as JSON. In weekly and monthly modes the rows are read-only status cells;
 * tapping one opens a dialog, and a successful save there reloads the list. Both loaders keep the
 * first response element in dataRate, which saving and the dialogs read later, so a load must
 * succeed before either is used. Each response element becomes a header row built with orgId "99",
 * followed by that element's detail rows.
 */
package com.lordator.sickbed.ui.home.academic_tasks

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.lordator.sickbed.App
import com.lordator.sickbed.R
import com.lordator.sickbed.bases.BaseActivity
import com.lordator.sickbed.bases.BaseAdapter
import com.lordator.sickbed.common.Common
import com.lordator.sickbed.net.MyObserver
import com.lordator.sickbed.net.RetrofitFac
import com.lordator.sickbed.net.RxHelper
import com.lordator.sickbed.utils.Utils
import com.lordator.sickbed.views.widgets.InputItem
import kotlinx.android.synthetic.main.activity_academic_count.*
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 登记每日销量、周报或月报
 */
class AcademicRegisterActivity : BaseActivity() {

    /**
     * These type values drive the branches in init, onBindHolder and showDialog; a value outside
     * them sets no title and starts no load.
     */
    companion object {
        const val SALE_COUNT = 0
        const val WEEKLY = 1
        const val MONTH = 2

        /**
         * Intent extra keys: a missing type falls back to SALE_COUNT, and a missing date is filled
         * in by init.
         */
        const val EXTRA_TYPE = "TYPE"
        const val EXTRA_CURR_DATE = "CURR_DATE"

    }

    var type: Int = 0

    /**
     * Items are typed Any, but onBindHolder casts every item to RateBean.DetailsBean, so only that
     * type may be added.
     */
    var adapter: BaseAdapter<RecyclerView.ViewHolder, Any>? = null

    var currDate: String? = null                          //当前日期（页面进入时是默认传递过来的日期）
    var dataRate: RateBean? = null                          //getDayRate获取后的实体类，提交数据时需要当前实体中属性，故定义为全局变量

    /**
     * 周报和月报对话框
     */
    var weeklyDialog: RegisterWeeklyDialog? = null
    /**
     * Each showDialog call replaces these fields, so a save callback dismisses the dialog it was
     * created with.
     */
    var monthDialog: RegisterMonthDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_academic_count)
        // Both extras must be read before init, because init branches on type and uses currDate
        // for the first request.
        type = intent.getIntExtra(EXTRA_TYPE, SALE_COUNT)
        currDate = intent.getStringExtra(EXTRA_CURR_DATE)
        init()
    }

    /**
     * 1. currDate为空时取当前系统日期
     * 2. 根据type区分每日销量、周报和月报：
     *    SALE_COUNT 类型显示保存按钮，调用 getDayRate()
     *    WEEKLY 类型调用 getWeekOrMonthInfo(true)
     *    MONTH 类型调用 getWeekOrMonthInfo(false)
     *    并设置Toolbar的BigTitle
     * 3. 适配器
     * 4. 保存按钮调用 saveDayCount()
     */
    private fun init() {
        // Without this fallback the server calls below would get a null date when the caller
        // passes none.
        if (currDate == null) currDate = Utils.formatDate(System.currentTimeMillis())
        tv_date.text = currDate
        when (type) {
            SALE_COUNT -> {
                // Only daily mode saves from this screen; the weekly and monthly modes save
                // through their dialogs instead.
                tv_save.visibility = View.VISIBLE
                toolbar.bigTitle.text = "登记每日销量"
                getDayRate()
            }
            WEEKLY -> {
                tv_save.visibility = View.GONE
                toolbar.bigTitle.text = "登记周报"
                getWeekOrMonthInfo(true)
            }
            MONTH -> {
                tv_save.visibility = View.GONE
                toolbar.bigTitle.text = "登记月报"
                getWeekOrMonthInfo(false)
            }
        }

        //适配器
        val context = this
        rv.layoutManager = LinearLayoutManager(context)
        adapter = object : BaseAdapter<RecyclerView.ViewHolder, Any>(context) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                // The holder is an empty anonymous subclass, so the child views are looked up
                // again on every bind.
                val itemView = layoutInflater.inflate(R.layout.item_register, parent, false)
                return object : RecyclerView.ViewHolder(itemView) {}
            }

            override fun onBindHolder(holder: RecyclerView.ViewHolder, data: Any, position: Int) {
                val item = holder.itemView.findViewById<InputItem>(R.id.item)
                val txText = holder.itemView.findViewById<TextView>(R.id.tx_text)
                val txDate = holder.itemView.findViewById<TextView>(R.id.tx_date)
                val linText = holder.itemView.findViewById<LinearLayout>(R.id.lin_text)
                // Holders are recycled between header and detail rows, so every branch sets the
                // visibility of both item and linText.
                when (type) {
                    SALE_COUNT -> {
                        data as RateBean.DetailsBean
                        // Rows carrying orgId "99" are the header rows the loaders insert; they
                        // show orgName and saleCount as plain text in lin_text instead of the
                        // input field.
                        if (data.orgId.equals("99")) {
                            txText.text = data.orgName
                            txDate.text = data.saleCount
                            item.visibility = View.GONE
                            linText.visibility = View.VISIBLE
                        } else {
                            item.setTitle(data.orgName, false, InputItem.TextInputType.NUMBER)
                            // The edit goes into the bean itself, not just the view, so the value
                            // survives recycling and comes back through item.value on rebind.
                            item.setCallBack(object : InputItem.CallBack {
                                override fun onTextChanged(text: String?) {
                                    data.saleCount = text
                                }
                            })
                            item.value = data.saleCount
                            linText.visibility = View.GONE
                            item.visibility = View.VISIBLE
                        }
                    }
                    else -> {
                        data as RateBean.DetailsBean
                        // Turns the value view into a non-editable button; a status of 0 shows the
                        // text "未完成" with no icon, and any other status shows empty text with
                        // tick_blue on the right.
                        fun update(item: InputItem, isUndone: Boolean) {
                            item.valueView.isFocusable = false
                            item.valueView.isCursorVisible = false
                            item.valueView.isFocusableInTouchMode = false
                            item.valueView.hint = ""
                            if (isUndone) {
                                item.valueView.text = "未完成"
                                item.valueView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                            } else {
                                item.valueView.text = ""
                                item.valueView.setCompoundDrawablesWithIntrinsicBounds(null, null, Utils.getDrawableWithIntrinsicBounds(R.mipmap.tick_blue), null)
                            }
                        }
                        if (data.orgId.equals("99")) {
                            txText.text = data.orgName
                            txDate.text = data.saleCount
                            item.visibility = View.GONE
                            linText.visibility = View.VISIBLE
                        } else {
                            linText.visibility = View.GONE
                            item.visibility = View.VISIBLE
                            item.setTitle(data.orgName)
                            // The value view opens the dialog for this row's bean, and a click
                            // anywhere on the row is forwarded to it, so both behave the same.
                            item.valueView.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    adapter!!.getNewList()
                                    showDialog(data)
                                }
                            })
                            item.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    item.valueView.callOnClick()
                                }
                            })
                            update(item, data.status == 0)
                        }
                    }
                }
            }
        }
        rv.adapter = adapter
        // The button is only visible in daily mode; the keyboard is hidden after the request
        // starts.
        tv_save.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                saveDayCount()
                Utils.hideKeyBoard(v)
            }
        })
    }

    /**
     * 每日销量保存至服务器
     * 成功：关闭本页
     * 失败：显示Toast
     */
    private fun saveDayCount() {
        val context: Context = this
        // Sends currDate, the full adapter list as Gson JSON with header rows included, and the
        // org id and name from dataRate; until getDayRate has succeeded there is nothing to save.
        val rate = dataRate ?: return
        RetrofitFac.getIData()
            .saveDayRate(currDate, App.getGson().toJson(adapter!!.getNewList()), rate.orgId, rate.orgName, "5844bbae-0bc6-4497-9ab7-bd6473bff50c", Common.getLoginInfo().userId)
            .compose(RxHelper.observableIO2Main<String>(context))
            .subscribe(object : MyObserver<String>(context, true) {
                override fun onSuccess(info: String?) {
                    Utils.showToast("保存成功")
                    // The screen closes only on success, so on failure the typed values stay on
                    // screen for another attempt.
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    Utils.showToast(errorMsg)
                }
            })
    }

    /**
     * 根据类型新建并显示周报或月报对话框
     */
    private fun showDialog(bean: RateBean.DetailsBean) {
        // A fresh dialog is built on each tap from dataRate, the tapped bean and the text
        // currently in tv_date.
        when (type) {
            WEEKLY -> {
                weeklyDialog = RegisterWeeklyDialog(this, dataRate, bean, tv_date.text.toString())
                weeklyDialog?.callBack = object : RegisterWeeklyDialog.CallBack {
                    // RESULT_OK is set while the screen stays open so the caller still learns of
                    // the change later, and the reload refreshes every row's status icon.
                    override fun saveSuccess() {
                        setResult(Activity.RESULT_OK)
                        weeklyDialog?.dismiss()
                        getWeekOrMonthInfo(true)
                    }
                }
                weeklyDialog?.show()
            }
            MONTH -> {
                monthDialog = RegisterMonthDialog(this, dataRate, bean, tv_date.text.toString())
                monthDialog?.callBack = object : RegisterMonthDialog.CallBack {
                    override fun saveSuccess() {
                        // Same flow as the weekly case, but it reloads through the month endpoint.
                        setResult(Activity.RESULT_OK)
                        monthDialog?.dismiss()
                        getWeekOrMonthInfo(false)
                    }

                }
                monthDialog?.show()
            }
        }
    }

    /**
     * Requests the day's rates for currDate; the response is cast to MutableList<RateBean>, and
     * list[0] requires at least one element.
     */
    private fun getDayRate() {
        val context: Context = this
        RetrofitFac.getIData()
            .getDayRate(currDate, "5844bbae-0bc6-4497-9ab7-bd6473bff50c", Common.getLoginInfo().userId)
            .compose(RxHelper.observableIO2Main<Any>(context))
            .subscribe(object : MyObserver<Any>(context,false) {
                override fun onSuccess(data: Any?) {
                    val list = data as MutableList<RateBean>
                    dataRate = list[0]
                    // Example: two RateBeans with 3 and 2 details produce seven rows: header, 3
                    // details, header, 2 details. Only the first header gets checkInDate; later
                    // ones get an empty date string.
                    var index = 0
                    for (bean in list) {
                        val list0: MutableList<Any> = ArrayList()
                        val dateS = if (index > 0) {
                            ""
                        } else {
                            list[index].checkInDate.toString()
                        }
                        val mRateBean = RateBean(list[index].orgName.toString(), "99", dateS,
                            list[index].orgId.toString(), list[index].orgName.toString(), list[index].id.toString())
                        // The header item is the beans property of a RateBean built with "99" as
                        // its second argument, which the binder recognises as a header.
                        list0.add(mRateBean.beans!!)
                        val size1 = list[index].details!!.size
                        val list1: MutableList<Any> = ArrayList()
                        for (j in 0 until size1) {
                            list1.add(list[index].details!![j])
                        }
                        // The header is appended before its details, which keeps each group
                        // together in response order.
                        adapter?.refreshAdd(list0)
                        adapter?.refreshAdd(list1)
                        index++
                    }
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    Utils.showToast(errorMsg)
                }
            })
    }

    /**
     * Only the endpoint differs between week and month; both take currDate and the login user's
     * id, and both feed the same list-building code.
     */
    private fun getWeekOrMonthInfo(isWeek: Boolean) {
        val observable = if (isWeek) {
            RetrofitFac.getIData().getWeekInfo(currDate, "5844bbae-0bc6-4497-9ab7-bd6473bff50c"
                    , Common.getLoginInfo().userId)
        } else {
            RetrofitFac.getIData().getMonthInfo(currDate, "5844bbae-0bc6-4497-9ab7-bd6473bff50c"
                    , Common.getLoginInfo().userId)
        }

        val context: Context = this
        observable.compose(RxHelper.observableIO2Main<Any>(context))
                .subscribe(object : MyObserver<Any>(context,false) {
                    override fun onSuccess(data: Any?) {
                        val list = data as MutableList<RateBean>
                        dataRate = list[0]
                        // This method runs again after every dialog save, so the list is cleared
                        // first to keep rows from repeating.
                        adapter?.clearList()
                        var index = 0
                        for (bean in list) {
                            val list0: MutableList<Any> = ArrayList()
                            var dateS = ""
                            if (index <= 0) {
                                // Month mode: with no checkInDate, today's date is used in the
                                // "yyyy-MM-dd" pattern. Otherwise the date is cut at its last '-',
                                // so a value shaped "yyyy-MM-dd" becomes "yyyy-MM".
                                if (type == MONTH) {
                                    if (list[0].checkInDate == null) {
                                        val df = SimpleDateFormat("yyyy-MM-dd")//设置日期格式
                                        dateS = df.format(Date()) // new Date()为获取当前系统时间，也可使用当前时间戳
                                    } else {
                                        dateS = if (null != list[0].checkInDate) {
                                            list[0].checkInDate?.substring(0, list[0].checkInDate?.lastIndexOf("-")!!).toString()
                                        } else {
                                            list[0].checkInDate.toString()
                                        }
                                    }
                                } else {
                                    // Weekly mode passes the first element's checkInDate through
                                    // unchanged.
                                    dateS = list[0].checkInDate.toString()

                                }
                            }
                            // Groups are built exactly as in getDayRate: one "99" header row, then
                            // that element's details in order.
                            val mRateBean = RateBean(list[index].orgName.toString(), "99", dateS,
                                    list[index].orgId.toString(), list[index].orgName.toString(), list[index].id.toString())
                            list0.add(mRateBean.beans!!)
                            val size1 = list[index].details!!.size
                            val list1: MutableList<Any> = ArrayList()
                            for (j in 0 until size1) {
                                list1.add(list[index].details!![j])
                            }
                            adapter?.refreshAdd(list0)
                            adapter?.refreshAdd(list1)
                            index++
                        }
                    }

                    // On failure the cleared list is not rebuilt; the only feedback is the
                    // server's message in a Toast.
                    override fun onFailure(e: Throwable?, errorMsg: String?) {
                        Utils.showToast(errorMsg)
                    }
                })
    }
}
