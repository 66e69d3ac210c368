/*
 * Turns parsed ViewColumn lists into input widgets and reads them back as ColumnValue lists.
 * createView picks a widget for each column through newWidget, wires the listener and loading
 * callbacks, and appends the widget to the parent. It also stores that parent in layout, and
 * getLayoutValue, setValue and showChild later walk its direct children. Because of this,
 * createView (called directly or through onLayout) must run before those three, or they return an
 * empty list or do nothing. Nested values reach the result only through each widget's own value.
 */
package com.chen.parsecolumnlibrary.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.chen.parsecolumnlibrary.R;
import com.chen.parsecolumnlibrary.columnentity.BasicColumnValue;
import com.chen.parsecolumnlibrary.columnentity.ColumnInputType;
import com.chen.parsecolumnlibrary.columnentity.ColumnMapName;
import com.chen.parsecolumnlibrary.columnentity.ColumnValue;
import com.chen.parsecolumnlibrary.columnentity.ViewColumn;
import com.chen.parsecolumnlibrary.interfaces.CheckUI;
import com.chen.parsecolumnlibrary.interfaces.IShowUI;
import com.chen.parsecolumnlibrary.interfaces.LayoutState;
import com.chen.parsecolumnlibrary.interfaces.PaserKernelOnLinsener;
import com.chen.parsecolumnlibrary.interfaces.RadioUI;
import com.chen.parsecolumnlibrary.interfaces.ValueUI;
import com.chen.parsecolumnlibrary.mode.UIMode;
import com.chen.parsecolumnlibrary.widget.BaseView;
import com.chen.parsecolumnlibrary.widget.ChCheckBox;
import com.chen.parsecolumnlibrary.widget.ChCityPicker;
import com.chen.parsecolumnlibrary.widget.ChDateTimeView;
import com.chen.parsecolumnlibrary.widget.ChDateView;
import com.chen.parsecolumnlibrary.widget.ChDrugName;
import com.chen.parsecolumnlibrary.widget.ChEditText;
import com.chen.parsecolumnlibrary.widget.ChHierarchicalCheckBox;
import com.chen.parsecolumnlibrary.widget.ChMeasure;
import com.chen.parsecolumnlibrary.widget.ChMoreEditText;
import com.chen.parsecolumnlibrary.widget.ChMultypleImgView;
import com.chen.parsecolumnlibrary.widget.ChNSN;
import com.chen.parsecolumnlibrary.widget.ChNxN;
import com.chen.parsecolumnlibrary.widget.ChNxNxN;
import com.chen.parsecolumnlibrary.widget.ChRadioButton;
import com.chen.parsecolumnlibrary.widget.ChSingleImageView;
import com.chen.parsecolumnlibrary.widget.ChTableView;
import com.chen.parsecolumnlibrary.widget.ChTextView;
import com.chen.parsecolumnlibrary.widget.ChTimeView;
import com.chen.parsecolumnlibrary.widget.OcrTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds one widget per column into a LinearLayout (each tagged with its ViewColumn), reads the
 * entered values back with the required / format / range checks, and fills saved values in.
 */
public class UIModeImpl implements UIMode {
    private static final String TAG = "UIModeImpl";
    /**
     * This is read while widgets are built. Radios, single images and tables receive its current
     * value, and the loading callback is attached only if it is non-null at that moment.
     */
    private PaserKernelOnLinsener paserKernelOnLinsener;
    /**
     * Holds the parent of the most recent createView call. Each new call replaces it, so reading
     * and filling only see the last form built.
     */
    private LinearLayout layout;

    public void setPaserKernelOnLinsener(PaserKernelOnLinsener paserKernelOnLinsener) {
        this.paserKernelOnLinsener = paserKernelOnLinsener;
    }

    @Override
    public void onLayout(Context context, List<ViewColumn> jsonObjects, LayoutState layoutState, PaserKernelOnLinsener paserKernelOnLinsener, String matId, String cureId) {
        setPaserKernelOnLinsener(paserKernelOnLinsener);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        createView(context, jsonObjects, linearLayout, false, "");
        // There are no children when the list is empty or null, and also when newWidget knows none
        // of the input types.
        if (linearLayout.getChildCount() == 0) {
            layoutState.onNo();
        } else {
            layoutState.onUIoK(linearLayout);
        }
    }

    /**
     * Adds a widget for each column to parent. Columns shown only for a parent's choice
     * (ValueForShow set) start hidden and get the child colour, as does every column when child is
     * true.
     */
    public void createView(Context context, List<ViewColumn> columns, LinearLayout parent, boolean child, String activeName) {
        // The parent is stored before the null check, so even a null column list makes this parent
        // the layout that is later read and filled.
        layout = parent;
        if (columns == null) {
            return;
        }
        for (ViewColumn column : columns) {
            View view = newWidget(context, column);
            // An unknown input type is logged and skipped instead of stopping the whole form.
            if (view == null) {
                Log.i(TAG, "no widget for input type " + column.getColumnInputType() + ": " + column.getColumnName());
                continue;
            }
            view.setTag(column);
            // A column with ValueForShow depends on a parent's choice. For example, a non-empty
            // ValueForShow makes dependent true, so the widget gets the child colour and
            // isParent(false), and it starts GONE.
            boolean dependent = !TextUtils.isEmpty(column.getValueForShow());
            if (view instanceof ChRadioButton) {
                ((ChRadioButton) view).setView(paserKernelOnLinsener);
            } else if (view instanceof ChSingleImageView) {
                ((ChSingleImageView) view).setView(paserKernelOnLinsener);
            } else if (view instanceof ChTableView) {
                ((ChTableView) view).setView(paserKernelOnLinsener);
            }
            // The callback is attached only when a listener exists at build time. The anonymous
            // class reads the field again on each call.
            if (view instanceof BaseView && paserKernelOnLinsener != null) {
                ((BaseView) view).setCallBack(new BaseView.CallBack() {
                    @Override
                    public void showLoading() {
                        paserKernelOnLinsener.showLoading();
                    }

                    @Override
                    public void dismissLoading() {
                        paserKernelOnLinsener.dismissLoading();
                    }
                });
            }
            // ValueUI widgets get data, title and a colour. A plain ChTextView only gets data and
            // title, so no colour is set for it here.
            if (view instanceof ValueUI) {
                ValueUI ui = (ValueUI) view;
                ui.setData(column);
                ui.setTitle(column.getColumnName());
                if (view instanceof OcrTextView) {
                    ui.setOcrTitle(column.getColumnName());
                }
                if (child || dependent) {
                    ui.setChildColor();
                } else {
                    ui.setParentColor();
                }
            } else if (view instanceof ChTextView) {
                ((ChTextView) view).setData(column);
                ((ChTextView) view).setTitle(column.getColumnName());
            }
            // A radio or single image counts as a parent only when neither child nor dependent
            // holds. For example, child=false with an empty ValueForShow gives isParent(true).
            if (view instanceof ChRadioButton) {
                ((ChRadioButton) view).isParent(!child && !dependent);
            } else if (view instanceof ChSingleImageView) {
                ((ChSingleImageView) view).isParent(!child && !dependent);
            }
            // Hidden widgets are still added, so they keep their place in the order and can be
            // made visible later, for example by showChild.
            if (dependent) {
                view.setVisibility(View.GONE);
            }
            parent.addView(view);
        }
    }

    /**
     * Maps an input type to a new widget, with several types sharing one widget class. Two cases
     * also look at the column itself, and any type not listed gives null.
     */
    private View newWidget(Context context, ViewColumn column) {
        switch (column.getColumnInputType()) {
            case ColumnInputType.TYPE_TEXT:
            case ColumnInputType.TYPE_SCIENCE:
            case ColumnInputType.TYPE_SCIENCE_2:
            case ColumnInputType.TYPE_QUESTION_DIGTIAL:
            case ColumnInputType.TYPE_MHSS:
                return new ChEditText(context);
            case ColumnInputType.TYPE_MULTI:
                return new ChMoreEditText(context);
            case ColumnInputType.TYPE_RADIO:
            case ColumnInputType.TYPE_DROPDOWN:
            case ColumnInputType.TYPE_Hospital:
            case ColumnInputType.TYPE_HOSPITAL_DEP:
            case ColumnInputType.TYPE_HOSPITAL_DEP_DOC:
                return new ChRadioButton(context);
            case ColumnInputType.TYPE_CHECK:
            case ColumnInputType.TYPE_Multi_Select:
                // An empty hidden-column list gives a flat ChCheckBox, and any entry gives
                // ChHierarchicalCheckBox. This call needs getHiddenColumn to return a non-null
                // list.
                return column.getHiddenColumn().isEmpty() ? new ChCheckBox(context) : new ChHierarchicalCheckBox(context);
            case ColumnInputType.TYPE_DATE:
            case ColumnInputType.TYPE_BIRTHDAY:
            case ColumnInputType.TYPE_YEAR_MONTH:
                return new ChDateView(context);
            case ColumnInputType.TYPE_TIME:
            case ColumnInputType.TYPE_HOUR_MINUTE:
                return new ChTimeView(context);
            case ColumnInputType.TYPE_DATE_TIME:
                return new ChDateTimeView(context);
            case ColumnInputType.TYPE_NXN:
            case ColumnInputType.TYPE_N_line_N:
                return new ChNxN(context);
            case ColumnInputType.TYPE_NXNXN:
                return new ChNxNxN(context);
            case ColumnInputType.TYPE_NSN:
            case ColumnInputType.TYPE_NSN_OK:
                return new ChNSN(context);
            case ColumnInputType.TYPE_MEASUREMENT:
            case ColumnInputType.TYPE_MESURE:
                return new ChMeasure(context);
            case ColumnInputType.TYPE_TABLE:
            case ColumnInputType.TYPE_EASYTABLE:
                return new ChTableView(context);
            case ColumnInputType.TYPE_TITLE:
            case ColumnInputType.TYPE_SAMLL_TITLE:
                // Title types become OcrTextView only when the map name equals
                // ColumnMapName.OCRTITLE; otherwise they become ChTextView.
                return ColumnMapName.OCRTITLE.equals(column.getMapName()) ? new OcrTextView(context) : new ChTextView(context);
            case ColumnInputType.TYPE_Drug:
                return new ChDrugName(context);
            case ColumnInputType.TYPE_ProvinceCity:
                return new ChCityPicker(context);
            case ColumnInputType.TYPE_SINGLE_IMG:
                return new ChSingleImageView(context);
            case ColumnInputType.TYPE_MULTIPLE_IMG:
            case ColumnInputType.TYPE_SELECEIMAGES:
                return new ChMultypleImgView(context);
            default:
                return null;
        }
    }

    /**
     * The values of every field, nested values flattened after their parent. A required visible
     * field left empty, a badly formed or unreasonable value is told to onNullListener; when it
     * answers true the reading stops and null is returned.
     */
    @Override
    public List<ColumnValue> getLayoutValue(OnNullListener onNullListener) {
        // A missing layout gives an empty list rather than null, so null is returned only when the
        // listener rejects a check.
        List<ColumnValue> list = new ArrayList<>();
        if (layout == null) {
            return list;
        }
        Context context = layout.getContext();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View v = layout.getChildAt(i);
            // Children that are not ValueUI carry no value and are skipped.
            if (!(v instanceof ValueUI)) {
                continue;
            }
            ValueUI ui = (ValueUI) v;
            ColumnValue cv = ui.getValue();
            // A widget that returns null has nothing to report and is skipped without any checks.
            if (cv == null) {
                continue;
            }
            // The required check applies only to visible fields, so hidden dependent fields may
            // stay empty. The listener is asked only when a field fails the check, and an answer
            // of false lets the reading go on with the empty value.
            if (ui.isNeedFul() && v.getVisibility() == View.VISIBLE && TextUtils.isEmpty(cv.getInputValue())
                    && onNullListener.setOnNull(ui.getTitle() + context.getString(R.string.can_not_null))) {
                return null;
            }
            // For the format check, the message is the title, then the format-error text, then the
            // type name. An answer of false moves on to the range check.
            if (!ui.isType() && onNullListener.setOnNull(ui.getTitle() + context.getString(R.string.fill_format_error) + ui.getTypeName())) {
                return null;
            }
            // isRational maps false to a message when the value is out of range. A null map, or a
            // map without a false key, passes.
            Map<Boolean, String> rational = ui.isRational();
            if (rational != null && rational.containsKey(false) && onNullListener.setOnNull(rational.get(false))) {
                return null;
            }
            // A structured value is copied and followed by copies of its nested values in order.
            // For example, a parent with two nested values adds three entries.
            if (cv instanceof BasicColumnValue) {
                list.add(copy(cv));
                List<ColumnValue> children = ((BasicColumnValue) cv).getColumnValueList();
                if (children != null) {
                    for (ColumnValue c : children) {
                        list.add(copy(c));
                    }
                }
            } else if (v instanceof RadioUI && ((RadioUI) v).isOther()) {
                // For a radio with an other answer, the key becomes title#other and the value
                // becomes the original key#other. For example, title "Smoking", key "3" and other
                // "cigars" give key "Smoking#cigars" and value "3#cigars".
                ColumnValue other = copy(cv);
                other.setInputKey(ui.getTitle() + "#" + ((RadioUI) v).getOther());
                other.setInputValue(cv.getInputKey() + "#" + ((RadioUI) v).getOther());
                list.add(other);
            } else if (v instanceof CheckUI && ((CheckUI) v).isOther()) {
                // For a check box with an other answer, the other text is appended to both key and
                // value with no separator. For example, key "1,2" plus "x" gives "1,2x".
                ColumnValue other = copy(cv);
                other.setInputKey(cv.getInputKey() + ((CheckUI) v).getOther());
                other.setInputValue(cv.getInputValue() + ((CheckUI) v).getOther());
                list.add(other);
            } else {
                // Every other value is added as the same object the widget returned.
                list.add(cv);
            }
        }
        return list;
    }

    /**
     * Builds a new ColumnValue from eight of the source's fields, so calling setters on the copy
     * leaves the widget's own object unchanged.
     */
    private static ColumnValue copy(ColumnValue cv) {
        return new ColumnValue(cv.getFieldID(), cv.getFieldName(), cv.getEnName(), cv.getFieldInputType(),
                cv.getInputValue(), cv.getInputKey(), cv.getCurrentUnit(), cv.getInputTableValue());
    }

    /**
     * Fills each field with the saved value of the same id (one with input preferred), then the
     * nested children of radios and multi-level check boxes.
     */
    @Override
    public void setValue(List<ColumnValue> values) {
        // Without a built form or a value list, nothing is filled.
        if (layout == null || values == null) {
            return;
        }
        for (int i = 0; i < layout.getChildCount(); i++) {
            View v = layout.getChildAt(i);
            if (!(v instanceof ValueUI)) {
                continue;
            }
            // Matches the widget's match id against each FieldID in the saved list.
            ColumnValue value = search(values, ((ValueUI) v).getMatchId());
            if (value == null) {
                continue;
            }
            // Each widget is filled inside its own try, so a widget that throws is logged and the
            // rest are still filled.
            try {
                ((ValueUI) v).setValue(value);
                // These widgets receive the whole saved list, not just their own matched value, so
                // they can fill their nested fields.
                if (v instanceof ChRadioButton) {
                    ((ChRadioButton) v).setChildValue(values);
                } else if (v instanceof ChSingleImageView) {
                    ((ChSingleImageView) v).setChildValue(values);
                } else if (v instanceof ChHierarchicalCheckBox) {
                    ((ChHierarchicalCheckBox) v).setChildValue(values);
                }
            } catch (Exception e) {
                Log.i(TAG, "setValue failed for " + value.getFieldID() + ": " + e);
            }
        }
    }

    /**
     * Linear search by FieldID. The first match with a non-empty input value is returned at once;
     * otherwise the last match with an empty value is returned, or null if there is none. For
     * example, A="" followed by A="5" returns the second entry, and A="" followed by A="" returns
     * the last. A null id never matches.
     */
    private static ColumnValue search(List<ColumnValue> values, String id) {
        ColumnValue found = null;
        for (ColumnValue value : values) {
            if (value.getFieldID() != null && value.getFieldID().equals(id)) {
                if (!TextUtils.isEmpty(value.getInputValue())) {
                    return value;
                }
                found = value;
            }
        }
        return found;
    }

    /** Shows the fields that have a saved value. */
    @Override
    public void showChild(List<ColumnValue> viewcolumns) {
        if (layout == null || viewcolumns == null) {
            return;
        }
        for (int i = 0; i < layout.getChildCount(); i++) {
            View v = layout.getChildAt(i);
            // The id comes from ValueUI first, then IShowUI. Other views have no id and keep their
            // visibility.
            String id = v instanceof ValueUI ? ((ValueUI) v).getMatchId() : v instanceof IShowUI ? ((IShowUI) v).getMatchId() : null;
            ColumnValue value = id == null ? null : search(viewcolumns, id);
            // This only ever shows fields. Fields with an empty saved value or no saved value keep
            // their current visibility.
            if (value != null && !TextUtils.isEmpty(value.getInputValue())) {
                v.setVisibility(View.VISIBLE);
            }
        }
    }
}
