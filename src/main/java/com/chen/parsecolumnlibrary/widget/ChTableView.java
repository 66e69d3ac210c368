/*
 * Shows a table-type form column as a list of entered rows in a RecyclerView that does not scroll
 * by itself, with an add button under it. Tapping a row or the add button first notifies the
 * PaserKernelOnLinsener, then opens TableActivity with the column name and columnJson. isEdit and
 * table_position record which of the two started it. setTableData takes the row that comes back
 * and either appends it or replaces the fields of the tapped row. setValue loads saved rows and
 * fills field display names from the column tree flattened by scal, and getValue returns the same
 * row list.
 */
package com.chen.parsecolumnlibrary.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chen.parsecolumnlibrary.R;
import com.chen.parsecolumnlibrary.activity.TableActivity;
import com.chen.parsecolumnlibrary.adapter.TableRecycleListAdapter;
import com.chen.parsecolumnlibrary.columnentity.ColumnValue;
import com.chen.parsecolumnlibrary.columnentity.ColumnValue.InputTableValueBean;
import com.chen.parsecolumnlibrary.columnentity.ViewColumn;
import com.chen.parsecolumnlibrary.interfaces.PaserKernelOnLinsener;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.LandingAnimator;

/**
 * 表格模板
 */

public class ChTableView extends BaseView {
    /**
     * Called before TableActivity opens on every tap, so setView must run before the user can tap
     * anything.
     */
    private PaserKernelOnLinsener paserKernelOnLinsener;
    private TextView tv_add;
    private RecyclerView rc_table;
    private RelativeLayout btn_add;
    /**
     * Rows currently shown. setValue swaps in the list it is given, an add passes it to the
     * adapter, an edit changes one entry's fields, and getValue returns it.
     */
    private List<InputTableValueBean> inputTableValueBeanList = new ArrayList<>();
    /**
     * String form of the table column list, built in setData and sent to TableActivity; stays null
     * when the column has no table columns.
     */
    private String columnJson;
    private TableRecycleListAdapter recycleListAdapter;
    /**
     * True after a row tap and false after the add button; setTableData uses it to choose between
     * replacing a row and appending one.
     */
    private boolean isEdit = false;
    /**
     * Index of the last tapped row, valid only while isEdit is true.
     */
    private int table_position = 0;

    public ChTableView(Context context) {
        this(context, null);
    }

    public void setView(PaserKernelOnLinsener paserKernelOnLinsener) {
        this.paserKernelOnLinsener = paserKernelOnLinsener;
    }

    public ChTableView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    private static String TAG = "jsc";

    public ChTableView(final Context context, AttributeSet attributeSet, int styleAttr) {
        super(context, attributeSet, styleAttr);
        mRootView = LayoutInflater.from(context).inflate(R.layout.view_layout_table, this);
        ll_item = (LinearLayout) mRootView.findViewById(R.id.ll_item);
        tv_title = (TextView) mRootView.findViewById(R.id.tv_title);
        tv_add = (TextView) mRootView.findViewById(R.id.tv_add);
        rc_table = (RecyclerView) mRootView.findViewById(R.id.rc_table);
        btn_add = (RelativeLayout) mRootView.findViewById(R.id.rl_add);
        // Vertical scrolling is switched off on this manager, so the list never scrolls its own
        // rows.
        LinearLayoutManager simpleLinearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                //自动适配大小时 不能滚动
                return false;
            }
        };
        simpleLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_table.setLayoutManager(simpleLinearLayoutManager);
        recycleListAdapter = new TableRecycleListAdapter();
        rc_table.setItemAnimator(new LandingAnimator());
        rc_table.getItemAnimator().setRemoveDuration(300);
        rc_table.getItemAnimator().setAddDuration(300);
        // Spacing of 9 dp between rows in pixels; at density 2.0 that is 9 * 2 + 0.5 = 18.5,
        // truncated to 18.
        int spacingInPixels = dip2px(context, 9);
        rc_table.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        rc_table.setAdapter(recycleListAdapter);
        recycleListAdapter.setOnItemClick(new TableRecycleListAdapter.onItemClick() {
            @Override
            public void onClick(int position) {
                // Edit path: mark the edit and keep the position before opening the activity, so
                // the returned row replaces this entry.
                paserKernelOnLinsener.onTableClick(ChTableView.this);
                isEdit = true;
                ChTableView.this.table_position = position;
                InputTableValueBean inputTableValueBean = inputTableValueBeanList.get(position);
                TableActivity.startActivityForResult(context, viewColumn.getColumnName(), columnJson, inputTableValueBean);
            }
        });
        btn_add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add path: no row bean is passed, and clearing isEdit makes the result an
                // appended row.
                paserKernelOnLinsener.onTableClick(ChTableView.this);
                isEdit = false;
                TableActivity.startActivityForResult(context, viewColumn.getColumnName(), columnJson);
            }
        });

    }

    /**
     * 获取table返回来的值 更新view
     *
     * @param inputTableValueBean
     */
    public void setTableData(InputTableValueBean inputTableValueBean) {
        // A null result is ignored and leaves the list unchanged.
        if (inputTableValueBean != null) {
            List<ColumnValue> fieldCollection = inputTableValueBean.getFieldCollection();
            List<ViewColumn> tableColumn = viewColumn.getTableColumn();
            Log.i(TAG, "tableColumn count: " + tableColumn.size());
            // Flatten every top-level table column together with its hidden columns so that field
            // ids can be matched against all of them.
            List<ViewColumn> viewColumnList = new ArrayList<>();
            for (int i = 0; i < tableColumn.size(); i++) {
                ViewColumn viewColumn = tableColumn.get(i);
                viewColumnList.addAll(scal(viewColumn));
            }
            //处理隐藏栏位
            for (int i = 0; i < viewColumnList.size(); i++) {
                ViewColumn viewColumn = viewColumnList.get(i);
                // Each field's value and key are decoded when this loop reaches it. The first
                // field whose id equals the column id takes the column name and ends the loop.
                // Fields before it are also matched against the hidden trees and ids of the
                // top-level columns.
                for (int j = 0; j < fieldCollection.size(); j++) {
                    ColumnValue columnValue = fieldCollection.get(j);
                    columnValue.setInputValue(filtratValue(columnValue.getInputValue()));
                    columnValue.setInputKey(filtratValue(columnValue.getInputKey()));
                    if (columnValue.getFieldID().equals(viewColumn.getId())) {
                        columnValue.setFieldDisplayName(viewColumn.getColumnName());
                        break;
                    } else {
                        //检查 隐藏栏位
                        for (int k = 0; k < this.viewColumn.getTableColumn().size(); k++) {
                            ViewColumn viewColumn1 = this.viewColumn.getTableColumn().get(k);
                            cycleTraverse(viewColumn1.getHiddenColumn(), columnValue);
                            if (columnValue.getFieldID().equals(viewColumn1.getId())) {
                                Log.i(TAG, "setTableData: " + viewColumn1.getColumnName());
                                columnValue.setFieldDisplayName(viewColumn1.getColumnName());
                            }
                        }
                    }
                }
            }
            // Adding gives the adapter the shared row list and then the new row. Editing copies
            // only the returned field collection into the stored row at table_position and reloads
            // the whole list.
            if (!isEdit) {
                recycleListAdapter.setAddDataObject(inputTableValueBeanList);
                recycleListAdapter.setAddData(inputTableValueBean);
            } else {
                inputTableValueBeanList.get(table_position).setFieldCollection(inputTableValueBean.getFieldCollection());
                recycleListAdapter.setData(inputTableValueBeanList);
            }
        }
    }

    /**
     * Turns the markers &br&, &xy& and &dy& back into a newline, < and >; for example
     * "a&xy&b&br&c" becomes "a<b" followed by a newline and "c". The value must not be null.
     */
    private String filtratValue(String value) {
        Log.i("JBH", "filtratValue: " + value);
        if (value.contains("&br&")) {
            value = value.replaceAll("&br&", "\n");
        }
        if (value.contains("&xy&")) {
            value = value.replaceAll("&xy&", "<");
        }
        if (value.contains("&dy&")) {
            value = value.replaceAll("&dy&", ">");
        }
        return value;
    }

    @Override
    public void setValue(ColumnValue columnValue) {
        // A value without table rows keeps the current list. Otherwise the given list is used
        // directly, not copied.
        if (columnValue.getInputTableValue() != null) {
            inputTableValueBeanList = columnValue.getInputTableValue();
        }
        List<ViewColumn> tableColumn = viewColumn.getTableColumn();
        Log.i(TAG, "tableColumn count: " + tableColumn.size());
        List<ViewColumn> viewColumnList = new ArrayList<>();
        for (int i = 0; i < tableColumn.size(); i++) {
            ViewColumn viewColumn = tableColumn.get(i);
            viewColumnList.addAll(scal(viewColumn));
        }
        Log.i(TAG, "setValue: " + viewColumnList.size());
        // For each flattened column, the first field with the same id in each row gets the column
        // name. Only exact id equality counts here, and hidden trees are not searched as they are
        // in setTableData.
        for (int i = 0; i < viewColumnList.size(); i++) {
            ViewColumn viewColumn = viewColumnList.get(i);
            for (int j = 0; j < inputTableValueBeanList.size(); j++) {
                List<ColumnValue> fieldCollection = inputTableValueBeanList.get(j).getFieldCollection();
                for (int k = 0; k < fieldCollection.size(); k++) {
                    ColumnValue columnValue1 = fieldCollection.get(k);
                    if (columnValue1.getFieldID().equals(viewColumn.getId())) {
                        columnValue1.setFieldDisplayName(viewColumn.getColumnName());
                        break;
                    }
                }
            }
        }
        // The adapter is refreshed only when there is at least one row, so an empty value leaves
        // the displayed rows as they were.
        if (inputTableValueBeanList != null && inputTableValueBeanList.size() > 0) {
            recycleListAdapter.setData(inputTableValueBeanList);
        }
    }

    /**
     * Returns the hidden columns, then the expansion of each hidden column, then the column
     * itself. A column with hidden B and C and no deeper levels gives [B, C, B, C, A], so nested
     * columns repeat, which only repeats the same name assignment.
     */
    private List<ViewColumn> scal(ViewColumn viewColumn) {
        List<ViewColumn> arrayList = new ArrayList<>();
        List<ViewColumn> hiddenColumn = viewColumn.getHiddenColumn();
        if (hiddenColumn != null && hiddenColumn.size() > 0) {
            Log.i(TAG, "scal:快速运算 ");
            arrayList.addAll(hiddenColumn);
            for (int i = 0; i < hiddenColumn.size(); i++) {
                ViewColumn viewColumn1 = hiddenColumn.get(i);
                arrayList.addAll(scal(viewColumn1));
            }
            arrayList.add(viewColumn);
        } else {
            Log.i(TAG, "scal:快速运算2 " + arrayList.size());
            arrayList.add(viewColumn);
        }

        return arrayList;
    }


    /**
     * Searches the hidden-column tree depth first and gives the field the display name of the
     * matching leaf.
     * Only columns with no hidden children are compared, ids are trimmed before comparing, and a
     * match ends only the current level.
     */
    private void cycleTraverse(List<ViewColumn> viewColumnList, ColumnValue columnValue) {
        // A column without a hidden list ends this branch.
        if (viewColumnList == null) {
            return;
        }
        for (int i = 0; i < viewColumnList.size(); i++) {
            ViewColumn viewColumn = viewColumnList.get(i);
            // Columns that have hidden children are descended into and are never compared
            // themselves.
            if (viewColumn.getHiddenColumn() != null && viewColumn.getHiddenColumn().size() > 0) {
                cycleTraverse(viewColumn.getHiddenColumn(), columnValue);
            } else {
                if (columnValue.getFieldID().trim().equals(viewColumn.getId().trim())) {
                    columnValue.setFieldDisplayName(viewColumn.getColumnName());
                    break;
                }
            }
        }
    }

    @Override
    public ColumnValue getValue() {
        // Column metadata plus contentStr and inputKeyStr from BaseView, the first unit's name or
        // "" when there are no units, and the live row list.
        ColumnValue columnValue = new ColumnValue(viewColumn.getId(), viewColumn.getMapName(), viewColumn.getEnName(), viewColumn.getColumnInputType(), contentStr, inputKeyStr, viewColumn.getUnit() != null && viewColumn.getUnit().size() > 0 ? viewColumn.getUnit().get(0).getUnitName().toString() : "", inputTableValueBeanList);
        return columnValue;
    }


    @Override
    public void setData(ViewColumn data) {
        super.setData(data);
        List<ViewColumn> tableColumns = data.getTableColumn();
        if (tableColumns != null) {
            // The activity receives whatever toString of the table column list produces.
            columnJson = tableColumns.toString();
        }
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
        // The add button label is the "add" string immediately followed by the column title.
        tv_add.setText(getContext().getString(R.string.add) + title);
    }

    /**
     * Converts dp to pixels by multiplying by the screen density; adding 0.5 before the int cast
     * rounds positive results to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        Log.i("Marshmallow", "dip2px: " + scale);
        return (int) (dpValue * scale + 0.5f);
    }
}
