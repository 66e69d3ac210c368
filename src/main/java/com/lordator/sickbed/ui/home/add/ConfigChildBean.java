/*
 * Describes one visit module's form, parsed with Gson from ColumnConfigBean's DataContent. It
 * holds visit and module ids and names, an OCR configuration key and the list of ViewColumn field
 * definitions from the parse-column library.
 */
package com.lordator.sickbed.ui.home.add;

import com.chen.parsecolumnlibrary.columnentity.ViewColumn;

import java.util.List;

public class ConfigChildBean {

    /**
     * VisitId : string
     * VisitName : string
     * ModuleId : string
     * ModuleName : string
     * OcrConfigTypeKey : string
     * Fields : [ViewColumn]
     */

    private String VisitId;
    private String VisitName;
    private String ModuleId;
    private String ModuleName;
    private String OcrConfigTypeKey;
    /**
     * Gson leaves a field it finds no JSON for at null, so callers of getFields should expect null
     * when the key is absent.
     */
    private List<ViewColumn> Fields;

    public void setVisitId(String VisitId) {
        this.VisitId = VisitId;
    }

    public String getVisitId() {
        return VisitId;
    }

    public void setVisitName(String VisitName) {
        this.VisitName = VisitName;
    }

    public String getVisitName() {
        return VisitName;
    }

    public void setModuleId(String ModuleId) {
        this.ModuleId = ModuleId;
    }

    public String getModuleId() {
        return ModuleId;
    }

    public void setModuleName(String ModuleName) {
        this.ModuleName = ModuleName;
    }

    public String getModuleName() {
        return ModuleName;
    }

    public String getOcrConfigTypeKey() {
        return OcrConfigTypeKey;
    }

    public void setOcrConfigTypeKey(String ocrConfigTypeKey) {
        OcrConfigTypeKey = ocrConfigTypeKey;
    }

    public List<ViewColumn> getFields() {
        return Fields;
    }

    public void setFields(List<ViewColumn> Fields) {
        this.Fields = Fields;
    }

}
