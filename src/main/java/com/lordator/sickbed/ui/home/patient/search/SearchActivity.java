/*
 * Patient search screen with two panes, and only one is visible at a time: a history pane of
 * tappable chips backed by the HistoryDao table, and a result pane holding a RecyclerView inside a
 * MultipleStatusView. Pressing Enter with non-blank text stores a History row, adds a chip and
 * calls search. Tapping a chip refills the box, searches and rewrites that row's date. The
 * presenter replies through onSuccess and onFailed, which pick the status view and the pane;
 * emptying the box returns to history.
 */
package com.lordator.sickbed.ui.home.patient.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordator.sickbed.R;
import com.lordator.sickbed.bases.BaseActivity;
import com.lordator.sickbed.db.DBHelper;
import com.lordator.sickbed.db.HistoryDao;
import com.lordator.sickbed.listeners.OnClickListener;
import com.lordator.sickbed.ui.home.patient.IFlow;
import com.lordator.sickbed.ui.home.patient.PatientAdapter;
import com.lordator.sickbed.ui.home.patient.PatientBean;
import com.lordator.sickbed.ui.home.patient.PatientDetailsActivity;
import com.lordator.sickbed.ui.home.patient.PatientPresent;
import com.lordator.sickbed.utils.Utils;
import com.lordator.sickbed.views.ListLayout;
import com.classic.common.MultipleStatusView;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

public class SearchActivity extends BaseActivity implements IFlow.IView, ListLayout.IListLayout {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.fbl_history)
    FlexboxLayout fblHistory;
    @BindView(R.id.ms_list)
    MultipleStatusView multipleStatusView;
    private PatientAdapter adapter;
    private PatientPresent present;
    private LayoutInflater inflater;
    /**
     * Chip margins in pixels, computed once from 12dp in initData; addHistory reads them, so they
     * must be set before any chip is added.
     */
    private int dpTop, dpRight;
    public static final String EXTRA_HOS_ID = "EXTRA_HOS_ID";
    /**
     * Current result page; 1 marks a first load, which decides between the empty and content
     * states, and onFailed steps it back after a failed later page.
     */
    private int pageIndex = 1;
    private String hosId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must come first because every later step touches the bound views; the binding is
        // kept in the inherited unbinder.
        unbinder = ButterKnife.bind(this);
        inflater = LayoutInflater.from(this);
        present = new PatientPresent(this);
        // initView wires the listeners and the adapter before initData fills the history pane from
        // the database.
        initView();
        initData();
    }

    private void initView() {
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                String searchText = etSearch.getText().toString().trim();
                // Blank or whitespace-only input returns before the key is even checked, so empty
                // searches are never stored.
                if (TextUtils.isEmpty(searchText))
                    return false;
                // Enter delivers both a down and an up event; acting only on ACTION_UP stores and
                // searches once per press. Returning false either way lets the EditText handle the
                // key as usual.
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    HistoryDao historyDao = DBHelper.getDaoSession().getHistoryDao();
                    History history = new History();
                    // A null id lets the DAO assign one on insert; every press inserts a new row,
                    // even for text already in history.
                    history.setId(null);
                    history.setHistory(searchText);
                    history.setDate(System.currentTimeMillis());
                    historyDao.insert(history);
                    hideSoftKeyboard();
                    addHistory(history);
                    search(searchText);
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the box, by deleting or by setText, switches back to the history pane;
                // non-empty text leaves the panes as they are.
                if (TextUtils.isEmpty(editable.toString()))
                    showSearch();
            }
        });

        adapter = new PatientAdapter(this, PatientAdapter.TYPE.TYPE_PATIENT);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(new OnClickListener<PatientBean.PatientDataBean>() {
            @Override
            public void onClick(PatientBean.PatientDataBean patientDataBean, int i) {
                startActivity(new Intent(SearchActivity.this, PatientDetailsActivity.class)
                        .putExtra(PatientDetailsActivity.PATIENT, patientDataBean));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initData() {
        dpTop = Utils.dp2px(this, 12);
        dpRight = Utils.dp2px(this, 12);
        hosId = getIntent().getStringExtra(EXTRA_HOS_ID);
        // Loads the 10 newest entries, newest first; addHistory inserts each at position 0, so the
        // list is walked from its end to put the newest first in the pane.
        List<History> historyDaoList = DBHelper.getDaoSession().getHistoryDao().queryBuilder()
                .orderDesc(HistoryDao.Properties.Date).limit(10).list();
        for (int i = historyDaoList.size() - 1; i >= 0; i--) {
            addHistory(historyDaoList.get(i));
        }
    }

    private void addHistory(History history) {
        TextView tv = (TextView) inflater.inflate(R.layout.item_flow_search_history, null);
        tv.setText(history.getHistory());
        fblHistory.addView(tv, 0);
        // Margins are applied after addView because the chip was inflated with no parent and only
        // receives FlexboxLayout params once it is added.
        setMargins(tv);
        // The History entity rides on the tag so the click handler can reuse and update that same
        // row.
        tv.setTag(history);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboard();
                History his = (History) view.getTag();
                etSearch.setText(his.getHistory());
                // Puts the cursor at the end of the refilled text.
                etSearch.setSelection(his.getHistory().length());
                search(his.getHistory());
                // Refreshes the stored entry's timestamp in place instead of inserting a duplicate
                // row.
                his.setDate(System.currentTimeMillis());
                DBHelper.getDaoSession().getHistoryDao().update(his);
            }
        });
    }

    private void search(String patientName) {
        pageIndex = 1;
        present.searchPatients(hosId, pageIndex, patientName);
    }

    @Override
    public void onSuccess(List<PatientBean.PatientDataBean> list) {
        // On the first page, a null or empty list shows the empty state; later pages always show
        // content so earlier rows stay visible. Example: page 1 with 0 items shows empty, but page
        // 2 with 0 items still shows content.
        if (pageIndex == 1) {
            if (list == null || list.size() == 0) {
                multipleStatusView.showEmpty();
            } else {
                multipleStatusView.showContent();
            }
        } else {
            multipleStatusView.showContent();
        }
        // The pane follows the box's text when the reply arrives, so a result that lands after the
        // user cleared the box stays hidden behind history.
        if (etSearch.getText().toString().equals("")) {
            showSearch();
        } else {
            showList();
        }
        if (pageIndex == 1) adapter.refresh(list);
        else if (list != null) adapter.refreshAdd(list);
    }

    @Override
    public void onFailed(String msg) {
        Utils.showToast(msg);
        // A failed later page keeps the existing rows and undoes the page advance; for example, a
        // failure on page 3 resets pageIndex to 2. A failed first page shows the error state.
        if (pageIndex > 1) {
            multipleStatusView.showContent();
            pageIndex--;
        } else {
            multipleStatusView.showError();
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    private void setMargins(TextView view) {
        FlexboxLayout.LayoutParams params = (FlexboxLayout.LayoutParams) view.getLayoutParams();
        params.setMargins(0, dpTop, dpRight, 0);
        view.setLayoutParams(params);
    }

    @OnClick(R.id.im_clear)
    void clear() {
        // Removes the chips and every stored history row together, so the pane and the table stay
        // in step.
        fblHistory.removeAllViews();
        DBHelper.getDaoSession().getHistoryDao().deleteAll();
    }

    @OnClick(R.id.tv_cancel)
    void cancel() {
        finish();
    }

    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) SearchActivity.this.getSystemService(INPUT_METHOD_SERVICE);
        // getSystemService can return null, so the keyboard is hidden only when a manager was
        // obtained.
        if (imm != null)
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
    }

    private void showList() {
        // Shows results and hides history; showSearch does the reverse, keeping exactly one pane
        // visible.
        multipleStatusView.setVisibility(View.VISIBLE);
        rlSearch.setVisibility(View.GONE);
    }

    private void showSearch() {
        multipleStatusView.setVisibility(View.GONE);
        rlSearch.setVisibility(View.VISIBLE);
    }
}
