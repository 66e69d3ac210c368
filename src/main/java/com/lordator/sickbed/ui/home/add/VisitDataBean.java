/*
 * Data holder for one record: an Id, a PatientId, a DataJson string, hospital, department and
 * doctor ids with names, a list of module strings and a list of Images groups. Every getter and
 * setter touches only its own field, so nothing ties, checks or converts the values, and DataJson
 * stays a raw string here.
 */
package com.lordator.sickbed.ui.home.add;

import java.util.List;

public class VisitDataBean {

    private String Id;
    private String PatientId;
    private String DataJson;
    /**
     * These lower-case fields sit beside capitalised ones such as Id and DataJson; the names are
     * used exactly as written.
     */
    private String hosId;
    private String hosName;
    private String depId;
    private String depName;
    private String docId;
    private String docName;
    private List<Images> Images;
    /**
     * Modules is a separate plain list of strings, not derived from the ModuleId values in Images.
     */
    private List<String> Modules;

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getId() {
        return Id;
    }

    public void setPatientId(String PatientId) {
        this.PatientId = PatientId;
    }

    public String getPatientId() {
        return PatientId;
    }

    public void setDataJson(String DataJson) {
        this.DataJson = DataJson;
    }

    public String getDataJson() {
        return DataJson;
    }

    public void setImages(List<Images> Images) {
        this.Images = Images;
    }

    public List<Images> getImages() {
        return Images;
    }

    public void setModules(List<String> Modules) {
        this.Modules = Modules;
    }

    public List<String> getModules() {
        return Modules;
    }

    public void setHosId(String hosId) {
        this.hosId = hosId;
    }

    public String getHosId() {
        return hosId;
    }

    public void setHosName(String hosName) {
        this.hosName = hosName;
    }

    public String getHosName() {
        return hosName;
    }

    public void setDepId(String depId) {
        this.depId = depId;
    }

    public String getDepId() {
        return depId;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public String getDepName() {
        return depName;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getDocName() {
        return docName;
    }

    /**
     * Static nested class, so it can be created without a VisitDataBean; each instance links one
     * ModuleId to a list of image URL strings.
     */
    public static class Images {

        private String ModuleId;
        private List<String> ImgUrl;

        public void setModuleId(String ModuleId) {
            this.ModuleId = ModuleId;
        }

        public String getModuleId() {
            return ModuleId;
        }

        public void setImgUrl(List<String> ImgUrl) {
            this.ImgUrl = ImgUrl;
        }

        public List<String> getImgUrl() {
            return ImgUrl;
        }
    }
}
