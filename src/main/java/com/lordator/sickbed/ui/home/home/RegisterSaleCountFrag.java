/*
 * Editable list of per-person counts for one month, year and type, where type 1 is sales and 2 is
 * targets. getInstance stores those three values in the arguments; initViews builds the adapter,
 * reads them back and calls getSaleCount, which shows the server total and fills the rows. Each
 * row edit writes into its SaleCountDataBean and reruns calculateTotal. The save click sends every
 * row's saleId and saleCount, then closes the host activity with RESULT_OK on success.
 */
package com.lordator.sickbed.ui.home.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordator.rws_helper.R;
import com.lordator.sickbed.App;
import com.lordator.sickbed.bases.BaseAdapter;
import com.lordator.sickbed.bases.BaseFragment;
import com.lordator.sickbed.common.Common;
import com.lordator.sickbed.net.MyObserver;
import com.lordator.sickbed.net.RetrofitFac;
import com.lordator.sickbed.net.RxHelper;
import com.lordator.sickbed.utils.Utils;
import com.lordator.sickbed.views.widgets.InputItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class RegisterSaleCountFrag extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView recyclerView;

    @BindView(R.id.tv_save)
    TextView tvSave;

    @BindView(com.lordator.sickbed.R.id.tv_count_total)
    TextView tvTotal;

    /**
     * Shared by the bind callbacks, calculateTotal and the save click; its items are the same bean
     * objects that edits modify.
     */
    private BaseAdapter<Holder, SaleCountBean.SaleCountDataBean> adapter;
    private int month;
    private int year;
    private int saleType;

    @OnClick(R.id.tv_save)
    void onClick(View v) {
        List<SaleCountBean.SaleCountDataBean> list = adapter.getList();
        // An empty or missing list shows a toast and sends nothing.
        if (list == null || list.size() == 0) {
            Utils.showToast("没有销售");
            return;
        }
        // Each row becomes {saleId, saleCount} with the count kept as the typed text, so a row
        // left at "12" is sent as the string "12", not parsed.
        List<Map<String, String>> insertList = new ArrayList<>();
        for (SaleCountBean.SaleCountDataBean bean : list) {
            Map<String, String> map = new HashMap<>();
            map.put("saleId", bean.getSaleId());
            map.put("saleCount", bean.getSaleCount());
            insertList.add(map);
        }
        // The JSON array is sent with month, year, saleType, a fixed string argument and the
        // logged-in user id, all as strings; the numeric fields come from the arguments read in
        // initViews.
        RetrofitFac.getIData().saveSaleCount(String.valueOf(month), String.valueOf(year),
                "5844bbae-0bc6-4497-9ab7-bd6473bff50c", App.getGson().toJson(insertList), String.valueOf(saleType)
        , Common.getLoginInfo().getUserId()).compose(RxHelper.observableIO2Main(getContext()))
        .subscribe(new MyObserver<String>(getContext()) {
            @Override
            public void onSuccess(String s) {
                Utils.showToast("保存成功");
                // RESULT_OK tells the caller that the counts were saved before this screen closes.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                Utils.showToast(errorMsg);
            }
        });
    }

    /**
     * @param month 月
     * @param year  年
     * @param type   1:销量 2:指标
     * @return frag
     */
    public static RegisterSaleCountFrag getInstance(int month, int year, int type) {
        RegisterSaleCountFrag frag = new RegisterSaleCountFrag();
        Bundle bundle = new Bundle();
        frag.setArguments(bundle);
        // The keys month, year and saleType must match the getInt calls in initViews.
        bundle.putInt("month", month);
        bundle.putInt("year", year);
        bundle.putInt("saleType", type); //1:销量 2:指标
        return frag;
    }

    @Override
    protected void initViews() {
        super.initViews();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter is assigned before any request, so getSaleCount's callback and
        // calculateTotal always find it set.
        recyclerView.setAdapter(adapter = new BaseAdapter<Holder, SaleCountBean.SaleCountDataBean>(getContext()) {
            @Override
            protected void onBindHolder(@NotNull Holder holder, SaleCountBean.SaleCountDataBean data, int position) {
                holder.item.setTitle(data.getRealName(), false, InputItem.TextInputType.NUMBER);
                // The old callback is dropped before the value is shown, so binding writes into no
                // bean and keeps the server's total; the new callback writes into the bean the row
                // now shows, and each edit then recomputes the whole total.
                holder.item.setCallBack(null);
                holder.item.setValue(data.getSaleCount());
                holder.item.setCallBack(new InputItem.CallBack() {
                    @Override
                    public void onTextChanged(String text) {
                        data.setSaleCount(text);
                        calculateTotal();
                    }
                });
            }

            @NonNull
            @Override
            public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new Holder(getInflater().inflate(com.lordator.sickbed.R.layout.item_saler_sale_count, parent, false));
            }
        });

        // Without arguments no request is made; the screen shows a toast and closes the activity.
        if (getArguments() != null) {
            year = getArguments().getInt("year");
            month = getArguments().getInt("month");
            saleType = getArguments().getInt("saleType"); //1:销量 2:指标
            getSaleCount();
        } else {
            Utils.showToast("缺少参数");
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    private void getSaleCount() {
        RetrofitFac.getIData().getSaleCount(String.valueOf(month), String.valueOf(saleType)
                , Common.getLoginInfo().getUserId(), String.valueOf(year))
                .compose(RxHelper.observableIO2Main(getContext()))
                .subscribe(new MyObserver<SaleCountBean>(getContext()) {
                    @Override
                    public void onSuccess(SaleCountBean saleCountBean) {
                        // The server total is shown before the list check, so it appears even when
                        // there are no rows.
                        tvTotal.setText(saleCountBean.getTotalSaleCount());
                        // A null or empty list returns early and leaves the adapter's current rows
                        // in place.
                        if (saleCountBean.getSaleList() == null || saleCountBean.getSaleList().size() == 0) {
                            return;
                        }
                        adapter.refresh(saleCountBean.getSaleList());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Utils.showToast(errorMsg);
                    }
                });
    }

    private void calculateTotal() {
        int total = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Text that is not an integer counts as 0, so rows "5", "" and "3" total 8.
            total += convertInt(adapter.getItem(i).getSaleCount());
        }
        tvTotal.setText(String.valueOf(total));
    }

    private int convertInt(String str) {
        // Integer.parseInt throws on null, empty, non-numeric or out-of-int-range text; all of
        // these are caught and mapped to 0.
        try {
            return Integer.parseInt(str);
        }catch (Exception e) {
            return  0;
        }
    }

    @Override
    protected int getLayoutId() {
        return com.lordator.sickbed.R.layout.fragment_register_sale_count;
    }

    private class Holder extends RecyclerView.ViewHolder {

        private InputItem item;

        public Holder(View itemView) {
            super(itemView);
            // Each row holds one InputItem, looked up by id in the inflated item layout.
            item = itemView.findViewById(com.lordator.sickbed.R.id.input);
        }
    }
}
