/*
 * Mutable holder that keeps a progress number, an id, a url, a value, status and type codes, a
 * display flag and an optional ImgsBean with a patient name together. Its constructors fill
 * different subsets of these fields and leave the rest at Java defaults; toString renders the
 * whole object, nested ImgsBean included, as JSON through Gson.
 */
package com.chen.parsecolumnlibrary.entity;

import com.google.gson.Gson;

public class UpdatePic {
    private int progress;
    private String id;
    private String url;
    private String value;
    /**
     * Holds the ImgsBean reference passed in, not a copy, so later changes to that record are
     * visible through this object.
     */
    private MenuList.ImagesBean.ImgsBean imgsBean;
    private String patientName;
    private int status;
    private int type;
    private int isShowCha;

    public int getIsShowCha() {
        return isShowCha;
    }

    public void setIsShowCha(int isShowCha) {
        this.isShowCha = isShowCha;
    }

    /**
     * Gson's default settings leave null fields such as url or imgsBean out of the JSON, while int
     * fields always appear, as 0 when unset.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public MenuList.ImagesBean.ImgsBean getImgsBean() {
        return imgsBean;
    }

    public void setImgsBean(MenuList.ImagesBean.ImgsBean imgsBean) {
        this.imgsBean = imgsBean;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public UpdatePic(int progress, String id, String url, String value, int type) {
        this.progress = progress;
        this.id = id;
        this.url = url;
        this.value = value;
        this.type = type;
    }

    /**
     * Leaves value, imgsBean and patientName null, and status and isShowCha at 0.
     */
    public UpdatePic(int progress, String id, String url, int type) {
        this.progress = progress;
        this.id = id;
        this.url = url;
        this.type = type;
    }

    public UpdatePic(int progress, String id, String url, String value, int type, MenuList.ImagesBean.ImgsBean imgsBean, String patientName) {
        this.progress = progress;
        this.id = id;
        this.url = url;
        this.value = value;
        this.type = type;
        this.imgsBean = imgsBean;
        this.patientName = patientName;
    }

    public UpdatePic(int progress, String id, String url) {
        this.progress = progress;
        this.id = id;
        this.url = url;
    }

    public UpdatePic(String url) {
        this.url = url;
    }

    /**
     * Sets only type; progress is 0 and every string field is null.
     */
    public UpdatePic(int type) {
        this.type = type;
    }

    public UpdatePic() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


}
