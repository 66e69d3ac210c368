/*
 * Builds the patient form from server-side field configuration and wires it to saving and photo
 * recognition. onCreate asks the presenter for the configuration. onSuccess keeps it, stores
 * lookup URLs and ids through BGSharedPreferenceParse and hands the fields to PaserKernel; its
 * onSucessUI puts the built view into fl_content and, when editing, starts loading the existing
 * values. Saving reads every value back from PaserKernel into one SaveDataJson module, and the
 * photo path runs Matisse, then OcrActivity, then the presenter's getOcr, whose map fills fields
 * in onOcrSuccess. FindView.fzRootView is static state shared with the library and must point at
 * this form.
 */
package com.lordator.sickbed.ui.home.add;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chen.parsecolumnlibrary.PaserKernel;
import com.chen.parsecolumnlibrary.activity.TableActivity;
import com.chen.parsecolumnlibrary.columnentity.ColumnMapName;
import com.chen.parsecolumnlibrary.columnentity.ColumnValue;
import com.chen.parsecolumnlibrary.interfaces.PaserKernelOnLinsener;
import com.chen.parsecolumnlibrary.interfaces.ValueUI;
import com.chen.parsecolumnlibrary.mode.UIMode;
import com.chen.parsecolumnlibrary.tools.BGSharedPreferenceParse;
import com.chen.parsecolumnlibrary.tools.FindView;
import com.chen.parsecolumnlibrary.widget.ChTableView;
import com.chen.parsecolumnlibrary.widget.OcrTextView;
import com.lordator.sickbed.App;
import com.lordator.sickbed.R;
import com.lordator.sickbed.bases.BaseActivity;
import com.lordator.sickbed.common.Common;
import com.lordator.sickbed.utils.Utils;
import com.lordator.sickbed.views.ToolBar;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Adds a patient (EXTRA_IS_ADD_NEW_PATIENT) or edits one (EXTRA_PATIENT_ID) through the form
 * that the server's column configuration describes; a photo recognised by OCR fills the fields
 * it names. Returns RESULT_OK once saved.
 */
public class AddPatientActivity extends BaseActivity implements IAddPatient.IView, PaserKernelOnLinsener {
    public static final String EXTRA_IS_ADD_NEW_PATIENT = "EXTRA_IS_ADD_NEW_PATIENT";
    /**
     * An empty or missing id means a new patient: the title, whether existing values are fetched
     * and the _id sent on save all follow from it.
     */
    public static final String EXTRA_PATIENT_ID = "EXTRA_PATIENT_ID";
    /**
     * Sent as the project with the configuration, save and OCR requests, and also stored for the
     * parsing library.
     */
    public static final String PROJECT_ID = "5844bbae-0bc6-4497-9ab7-bd6473bff50c";
    /** Patient form of the visit configuration. */
    private static final int CONFIG_TYPE = 1;
    /**
     * Kept apart from the other codes that the switch in onActivityResult handles, so each result
     * reaches exactly one branch.
     */
    static final int REQUEST_PICK_PHOTO = 2010;
    static final int REQUEST_OCR = 2011;

    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(com.lordator.rws_helper.R.id.tv_save)
    TextView tvSave;

    private AddPatientPresent present;
    private final PaserKernel paserKernel = new PaserKernel();
    /**
     * Null until onSuccess; saving does nothing before then.
     */
    private ConfigChildBean config;
    /**
     * Root of the built form; it is null until onSucessUI, and onActivityResult ignores results
     * while it is null.
     */
    private ViewGroup form;
    private String patientId;
    /**
     * The table last reported through onTableClick; a row returned from TableActivity is written
     * into it.
     */
    private ChTableView tableView;
    /**
     * Empty until visit data arrives, so OCR for a new patient sends empty hospital and department
     * ids.
     */
    private String hosId = "", depId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_patient);
        unbinder = ButterKnife.bind(this);
        patientId = getIntent().getStringExtra(EXTRA_PATIENT_ID);
        ((ToolBar) findViewById(R.id.toolbar)).setTitle(TextUtils.isEmpty(patientId) ? R.string.add_patient : R.string.edit_patient);
        present = new AddPatientPresent(this);
        // The loading state started here ends in onSucessUI for a new patient, in
        // onVisitDataSuccess when editing, or in onFailed.
        showLoading();
        present.getColumnConfig(CONFIG_TYPE, "", PROJECT_ID);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // TableActivity publishes its own form there; lookups of this form's fields need it back
        if (form != null) {
            FindView.fzRootView = form;
        }
    }

    @Override
    public void onSuccess(ConfigChildBean data) {
        // Kept before the form is built, because save and OCR later read its module and visit ids
        // and names.
        config = data;
        String root = Common.BASE_TOKEN_URL;
        // These entries exist before parseUI runs; each URL is BASE_TOKEN_URL plus a path, e.g.
        // root + "lib/drugs".
        BGSharedPreferenceParse.put(this, "VISITID_PARSE", data.getVisitId());
        BGSharedPreferenceParse.put(this, "MODUEID_PARSE", data.getModuleId());
        BGSharedPreferenceParse.put(this, "PROJECTID_PARSE", PROJECT_ID);
        BGSharedPreferenceParse.put(this, "PROJECT_ID", PROJECT_ID);
        BGSharedPreferenceParse.put(this, "SEARCHNAME_PARSE", root + "lib/drugs");
        BGSharedPreferenceParse.put(this, "Automatic_Calculation_URL", root + "lib/calculate");
        BGSharedPreferenceParse.put(this, "MULTIWALL_PARSE", root + "lib/multiwall");
        BGSharedPreferenceParse.put(this, "NAME_SHORT_URL", root + "lib/nameshort");
        // The fields reach the kernel as JSON from the shared Gson; the kernel answers through
        // this listener with onSucessUI or onFail.
        paserKernel.parseUI(this, App.getGson().toJson(data.getFields()), "", this);
    }

    @Override
    public void onSucessUI(View data) {
        // Also published to FindView so that library lookups search this form; onResume restores
        // it after another screen has replaced it.
        form = FindView.fzRootView = (ViewGroup) data;
        // Clearing first means a rebuilt form replaces the old one instead of stacking below it.
        flContent.removeAllViews();
        flContent.addView(data);
        hookOcrItem();
        // A new patient has nothing to load, so loading ends here; an edit keeps it until the
        // visit data or a failure arrives.
        if (TextUtils.isEmpty(patientId)) {
            dismiss();
        } else {
            present.getVisitData(patientId);
        }
    }

    /** The OCR item's "choose a photo" line starts the recognition. */
    private void hookOcrItem() {
        OcrTextView item = ocrItem(form);
        if (item != null) {
            item.findViewById(R.id.tv_result_ocr).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only one image can be picked; its path comes back in onActivityResult under
                    // REQUEST_PICK_PHOTO.
                    Matisse.from(AddPatientActivity.this).choose(MimeType.ofImage()).maxSelectable(1).forResult(REQUEST_PICK_PHOTO);
                }
            });
        }
    }

    @Override
    public void onVisitDataSuccess(VisitDataBean bean) {
        dismiss();
        // Null ids become empty strings, so getOcr always receives text.
        hosId = bean.getHosId() == null ? "" : bean.getHosId();
        depId = bean.getDepId() == null ? "" : bean.getDepId();
        // The stored visit JSON is parsed and every module's fields are flattened into one list. A
        // null visit or a visit with no modules leaves the list empty, and showPostion then has
        // nothing to fill.
        VisitChildBean visit = App.getGson().fromJson(bean.getDataJson(), VisitChildBean.class);
        List<ColumnValue> values = new ArrayList<>();
        if (visit != null && visit.getModuleCollection() != null) {
            for (VisitChildBean.ModuleCollection module : visit.getModuleCollection()) {
                if (module.getFieldCollection() != null) {
                    values.addAll(module.getFieldCollection());
                }
            }
        }
        paserKernel.showPostion(values);
    }

    @OnClick(com.lordator.rws_helper.R.id.tv_save)
    void onClick(View view) {
        if (config == null) {
            return;
        }
        // Each message the kernel reports for a missing value is shown as a toast.
        List<ColumnValue> values = paserKernel.getValue(new UIMode.OnNullListener() {
            @Override
            public boolean setOnNull(String error) {
                Utils.showToast(error);
                return true;
            }
        });
        // A null list ends the save without a request or loading state.
        if (values == null) {
            return;
        }
        List<SaveDataJson.ModuleCollectionBean.FieldCollectionBean> fields = new ArrayList<>();
        // Each ColumnValue is copied field by field into the save shape, keeping its input value,
        // key and table value together.
        for (ColumnValue value : values) {
            SaveDataJson.ModuleCollectionBean.FieldCollectionBean field = new SaveDataJson.ModuleCollectionBean.FieldCollectionBean();
            field.setFieldID(value.getFieldID());
            field.setFieldName(value.getFieldName());
            field.setEnName(value.getEnName());
            field.setFieldInputType(value.getFieldInputType());
            field.setCurrentUnit(value.getCurrentUnit());
            field.setInputValue(value.getInputValue());
            field.setInputKey(value.getInputKey());
            field.setInputTableValue(value.getInputTableValue());
            fields.add(field);
        }
        // All fields go into a single module that carries the configuration's module id and name.
        SaveDataJson.ModuleCollectionBean module = new SaveDataJson.ModuleCollectionBean();
        module.setTableId(config.getModuleId());
        module.setTableName(config.getModuleName());
        module.setFieldCollection(fields);
        List<SaveDataJson.ModuleCollectionBean> modules = new ArrayList<>();
        modules.add(module);
        SaveDataJson json = new SaveDataJson();
        // For a new patient, both _id and patientId are sent as empty strings.
        json.set_id(patientId == null ? "" : patientId);
        json.setPatientId(patientId == null ? "" : patientId);
        json.setTableId(config.getVisitId());
        json.setTableName(config.getVisitName());
        json.setModuleCollection(modules);
        // Loading lasts until onSaveSuccess or onFailed.
        showLoading();
        present.save(json.toString(), "", PROJECT_ID, Common.getLoginInfo().getUserId());
    }

    @Override
    public void onSaveSuccess() {
        dismiss();
        // RESULT_OK tells the caller that a save completed; leaving any other way returns the
        // default result.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onOcrSuccess(HashMap<String, String> map) {
        // Each key is matched against the field ids in the form; keys with no matching field are
        // skipped, because setContent ignores null.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            setContent(FindView.findValueUiByMatchId(form, entry.getKey()), entry.getValue());
        }
    }

    @Override
    public void onFailed(String msg) {
        dismiss();
        Utils.showToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked before the RESULT_OK test below, which would otherwise drop this result.
        if (requestCode == REQUEST_OCR && resultCode != RESULT_OK && data != null) {
            // recognition failed: its message comes back instead of words
            Utils.showToast(data.getStringExtra("RESULT"));
        }
        // Every branch below needs a successful result with data and a built form.
        if (resultCode != RESULT_OK || data == null || form == null) {
            return;
        }
        switch (requestCode) {
            case 5001:
                setContent(FindView.findValueUiByMapName(form, ColumnMapName.TBYYMName), data.getStringExtra("Result"));
                break;
            case 5002:
                // The returned text is written with "&" appended.
                setContent(FindView.findValueUiByMapName(form, ColumnMapName.getTBYYMNAMEDRUG3()), data.getStringExtra("Result") + "&");
                break;
            case TableActivity.REQUEST_TABLE:
                String row = data.getStringExtra(TableActivity.INTENT_TABLE);
                // Ignored when no table was clicked or the row is empty.
                if (tableView != null && !TextUtils.isEmpty(row)) {
                    tableView.setTableData(App.getGson().fromJson(row, ColumnValue.InputTableValueBean.class));
                }
                break;
            case 2012:
                OcrTextView ocrItem = ocrItem(form);
                if (ocrItem != null) {
                    ocrItem.setContent(data.getStringExtra("OCRResult"));
                }
                break;
            case REQUEST_PICK_PHOTO:
                List<String> paths = Matisse.obtainPathResult(data);
                // Only the first picked path is used; it goes to OcrActivity with POTIONTYPE 1,
                // and the answer comes back as REQUEST_OCR.
                if (paths != null && !paths.isEmpty()) {
                    startActivityForResult(new Intent(this, OcrActivity.class).putExtra(OcrActivity.PHOTOURL, paths.get(0))
                            .putExtra(OcrActivity.POTIONTYPE, 1), REQUEST_OCR);
                }
                break;
            case REQUEST_OCR:
                // The item shows only the recognised lines, while the whole answer goes to getOcr
                // together with hosId and depId. A non-null form means onSuccess has already run,
                // so config is set here.
                String result = data.getStringExtra("RESULT");
                OcrTextView item = ocrItem(form);
                if (item != null) {
                    item.setContent(words(result));
                }
                present.getOcr(PROJECT_ID, config.getModuleId(), config.getOcrConfigTypeKey(), result, hosId, depId);
                break;
            default:
                break;
        }
    }

    /**
     * Shared by every fill path, so a field that is missing from the form is skipped.
     */
    private static void setContent(ValueUI ui, String content) {
        if (ui != null) {
            ui.setContent(content);
        }
    }

    /**
     * Searches only the form's direct children and returns the first OCR item, or null; an OCR
     * item nested deeper is not found.
     */
    private static OcrTextView ocrItem(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof OcrTextView) {
                return (OcrTextView) group.getChildAt(i);
            }
        }
        return null;
    }

    /** The recognised lines of an OCR answer, one per line. */
    private static String words(String json) {
        // Example: {"words_result":[{"words":"A"},{"words":"B"}]} gives "A\nB". A missing
        // words_result gives "", and any exception returns the input unchanged.
        StringBuilder sb = new StringBuilder();
        try {
            JSONArray lines = new JSONObject(json).optJSONArray("words_result");
            for (int i = 0; lines != null && i < lines.length(); i++) {
                sb.append(i > 0 ? "\n" : "").append(lines.optJSONObject(i).optString("words"));
            }
        } catch (Exception e) {
            return json;
        }
        return sb.toString();
    }

    @Override
    public void onFail(String msg) {
        // Library failures take the same path as presenter failures: loading ends and the message
        // is shown as a toast.
        onFailed(msg);
    }

    @Override
    public void onTableClick(View table) {
        // Remembered so that the REQUEST_TABLE result knows which table to fill.
        tableView = (ChTableView) table;
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void dismissLoading() {
        // Maps the view interface's call onto BaseActivity's dismiss.
        dismiss();
    }
}
