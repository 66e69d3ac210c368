/*
 * Holds a record's edit flag, ids, a raw DataJson string, status codes, the list of modules with
 * their display state, and the images attached to modules. ModuleStatusListBean describes each
 * module's status and visibility flags; ImagesBean groups image data by module id, either as bare
 * path strings (ImgUrl) or as detailed ImgsBean records, and DoubtImgBean repeats the ImgsBean
 * fields without a module id. Several getters replace a null or empty string with "" and store it
 * back, so reading a value changes the object's state. The classes use android.text.TextUtils and
 * Gson, so they depend on the Android runtime and the Gson library.
 */
package com.chen.parsecolumnlibrary.entity;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

// 图片列表的 实体类
public class MenuList {


    /**
     * ModuleStatusList : [{"ModuleStatus":1,"ModuleId":"0acd13d5-9078-6429-58e6-3a424c9f68a6","ModuleName":"志愿书(自体） ","ModuleIconName":null,"ModuleIcon":"/Portal/Images/default_icon.png","IsCurrent":false,"TargetColStatus":0,"IsHidden":false,"HasValue":true,"HasImg":false},{"ModuleStatus":3,"ModuleId":"4071fff5-f797-6f4d-d6ae-38b08c936d53","ModuleName":"志愿书(同种异体)","ModuleIconName":null,"ModuleIcon":"/Portal/Images/default_icon.png","IsCurrent":false,"TargetColStatus":5,"IsHidden":false,"HasValue":false,"HasImg":false},{"ModuleStatus":3,"ModuleId":"518dc873-a38b-585a-35fa-c5806284f838","ModuleName":"瘤种留取登记表","ModuleIconName":null,"ModuleIcon":"/Portal/Images/default_icon.png","IsCurrent":false,"TargetColStatus":5,"IsHidden":true,"HasValue":false,"HasImg":false},{"ModuleStatus":3,"ModuleId":"a0197682-4458-4386-794f-f850563aee7e","ModuleName":"Œ´×´Ÿ¤´è 337.41","ModuleIconName":null,"ModuleIcon":"/Portal/Images/default_icon.png","IsCurrent":false,"TargetColStatus":5,"IsHidden":false,"HasValue":false,"HasImg":false},{"ModuleStatus":1,"ModuleId":"b7d3e72d-39f1-7afa-5c72-dad0ea4a63c6","ModuleName":"直臂式冷冻刀病人承诺书","ModuleIconName":null,"ModuleIcon":"/Portal/Images/default_icon.png","IsCurrent":false,"TargetColStatus":0,"IsHidden":false,"HasValue":false,"HasImg":false},{"ModuleStatus":3,"ModuleId":"b818aca3-4b7e-8030-cebe-ae893d24d22a","ModuleName":"肿瘤治疗知情同意书(病情记录)","ModuleIconName":null,"ModuleIcon":"/Portal/Images/default_icon.png","IsCurrent":false,"TargetColStatus":5,"IsHidden":true,"HasValue":false,"HasImg":false}]
     * Modules : ["Dbu8bMdstD0_kf443Uy6bI-lpUKUMgqc","Qu6k_P7U4qSwiUwL0eNxSY5E1GnQNcoe","Qu6k_P7U4qSwiUwL0eNxSY5E1GnQNcoe","Qu6k_P7U4qSwiUwL0eNxSY5E1GnQNcoe","VmIH9OKo_X0IicY1DtGy0CxBgvlqpuQp","uj_aV9YKWwNm4-b6gJKhx8HJ3lhSY9hj"]
     * IsEdit : 1
     * Id : 4a4a0f8f7f32195d60ad29794c024c9d
     * DataJson :
     * Images : [{"ImgUrl":["3072/191130/8eec3689bd8d760e60e6ec7b5b79b93e","3072/191130/1e3f8af2b1cbbbc831d6a4cab226fdd3","3072/191130/09b03268f78e7856d3f5a815f605858e"],"ModuleId":"12e9d016-b43b-8f5d-7cb0-f7f7a3dcd6bd"},{"imgs":[{"ImgId":"e6ec404def2f5746bc399a0bb4b2cda6","Img_Url":"3072/191130/abe28407782896531b0d5620ef0ea2c4","Approve_Type":3,"ApproveStatus":1,"ModuleId":"c31920e7-3dff-e2c2-f91f-f8ef253da764","ApproveTypeStr":"医保外自费","Remark":"","ModuleName":"治疗费知情同意书(svp)1.docx"}],"ModuleId":"c31920e7-3dff-e2c2-f91f-f8ef253da764"},{"ImgUrl":["3072/191130/6651c1afce35a02cb10c7a85c03e2c7b"],"ModuleId":"0a4e84e9-47de-3dc0-a925-5bd71aaf80c6"},{"ImgUrl":["3072/191130/ea13d492c820f8e47b2dfcf7626fb0c5"],"ModuleId":"43d6ee40-13d8-7233-08c5-62e0d23fa204"}]
     * DataStatus : 3
     */

    private int IsEdit;
    /**
     * Id, PatientId and DataJson are null until set; DataJson is kept as raw text that nothing
     * here parses, and the sample shows it empty.
     */
    private String Id;
    private String PatientId;
    private String DataJson;
    /**
     * DataStatus and IsEdit default to 0 when never set, so a stored 0 cannot be told apart from a
     * missing value.
     */
    private int DataStatus;
    private List<ModuleStatusListBean> ModuleStatusList;
    /**
     * The only list created up front: on a fresh object getModules returns an empty list rather
     * than null, unless setModules later stores null. The sample repeats one string three times,
     * so entries are not unique.
     */
    private List<String> Modules = new ArrayList<>();
    /**
     * Images and ModuleStatusList start as null, so callers must check before iterating.
     */
    private List<ImagesBean> Images;
    /**
     * Starts at -1 rather than 0, so an object whose TransformStatus was never assigned can be
     * told apart from one assigned 0.
     */
    private int	TransformStatus	= -1;

    public List<ModuleStatusListBean> getModuleStatusList() {
        return ModuleStatusList;
    }

    public void setModuleStatusList(List<ModuleStatusListBean> moduleStatusList) {
        ModuleStatusList = moduleStatusList;
    }

    public List<String> getModules() {
        return Modules;
    }

    /**
     * Replaces the pre-created empty list with the caller's reference, so later changes to the
     * caller's list show up here too.
     */
    public void setModules(List<String> modules) {
        Modules = modules;
    }

    public int getIsEdit() {
        return IsEdit;
    }

    public void setIsEdit(int isEdit) {
        IsEdit = isEdit;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getPatientId() {
        return PatientId;
    }

    public void setPatientId(String patientId) {
        PatientId = patientId;
    }

    public String getDataJson() {
        return DataJson;
    }

    public void setDataJson(String dataJson) {
        DataJson = dataJson;
    }

    public List<ImagesBean> getImages() {
        return Images;
    }

    public void setImages(List<ImagesBean> images) {
        Images = images;
    }

    public int getDataStatus() {
        return DataStatus;
    }

    public void setDataStatus(int dataStatus) {
        DataStatus = dataStatus;
    }

    public int getTransformStatus() {
        return TransformStatus;
    }

    public void setTransformStatus(int transformStatus) {
        TransformStatus = transformStatus;
    }

    /**
     * One module entry. The sample has hidden modules next to visible ones, and nothing here
     * filters them, so a caller listing modules must check isIsHidden itself.
     */
    public static class ModuleStatusListBean {
        /**
         * ModuleStatus : 1
         * ModuleId : 0acd13d5-9078-6429-58e6-3a424c9f68a6
         * ModuleName : 志愿书(自体）
         * ModuleIconName : null
         * ModuleIcon : /Portal/Images/default_icon.png
         * IsCurrent : false
         * TargetColStatus : 0
         * IsHidden : false
         * HasValue : true
         * HasImg : false
         */

        private int ModuleStatus;
        private String ModuleId;
        private String ModuleName;
        /**
         * Typed Object because the sample only shows null here; a non-null value comes back as
         * whatever type was stored.
         */
        private Object ModuleIconName;
        private String ModuleIcon;
        private boolean IsCurrent;
        private int TargetColStatus;
        private boolean IsHidden;
        private boolean HasValue;
        private boolean HasImg;
        /**
         * CheckModuleType, OutDataModuleType and IsHasColumnModuleConfig are absent from the
         * sample and default to 0; IsHasColumnModuleConfig is an int, not a boolean.
         */
        private int CheckModuleType;
        private int OutDataModuleType;
        private int IsHasColumnModuleConfig;

        public int getModuleStatus() {
            return ModuleStatus;
        }

        public void setModuleStatus(int ModuleStatus) {
            this.ModuleStatus = ModuleStatus;
        }

        public String getModuleId() {
            return ModuleId;
        }

        public void setModuleId(String ModuleId) {
            this.ModuleId = ModuleId;
        }

        public String getModuleName() {
            return ModuleName;
        }

        public void setModuleName(String ModuleName) {
            this.ModuleName = ModuleName;
        }

        public Object getModuleIconName() {
            return ModuleIconName;
        }

        public void setModuleIconName(Object ModuleIconName) {
            this.ModuleIconName = ModuleIconName;
        }

        public String getModuleIcon() {
            return ModuleIcon;
        }

        public void setModuleIcon(String ModuleIcon) {
            this.ModuleIcon = ModuleIcon;
        }

        public boolean isIsCurrent() {
            return IsCurrent;
        }

        public void setIsCurrent(boolean IsCurrent) {
            this.IsCurrent = IsCurrent;
        }

        public int getTargetColStatus() {
            return TargetColStatus;
        }

        public void setTargetColStatus(int TargetColStatus) {
            this.TargetColStatus = TargetColStatus;
        }

        public boolean isIsHidden() {
            return IsHidden;
        }

        public void setIsHidden(boolean IsHidden) {
            this.IsHidden = IsHidden;
        }

        public boolean isHasValue() {
            return HasValue;
        }

        public void setHasValue(boolean HasValue) {
            this.HasValue = HasValue;
        }

        public boolean isHasImg() {
            return HasImg;
        }

        public void setHasImg(boolean HasImg) {
            this.HasImg = HasImg;
        }

        public int getCheckModuleType() {
            return CheckModuleType;
        }

        public void setCheckModuleType(int checkModuleType) {
            CheckModuleType = checkModuleType;
        }

        public int getOutDataModuleType() {
            return OutDataModuleType;
        }

        public void setOutDataModuleType(int outDataModuleType) {
            OutDataModuleType = outDataModuleType;
        }

        public int getIsHasColumnModuleConfig() {
            return IsHasColumnModuleConfig;
        }

        public void setIsHasColumnModuleConfig(int isHasColumnModuleConfig) {
            IsHasColumnModuleConfig = isHasColumnModuleConfig;
        }
    }

    /**
     * Images for one module. The sample has two shapes: some entries carry only ImgUrl, a list of
     * path strings, and one carries only imgs, a list of detailed records. The field not given
     * stays null, so a reader must check both.
     */
    public static class ImagesBean {
        /**
         * imgs : [{"ImgId":"e6ec404def2f5746bc399a0bb4b2cda6","Img_Url":"3072/191130/abe28407782896531b0d5620ef0ea2c4","Approve_Type":3,"ApproveStatus":1,"ModuleId":"c31920e7-3dff-e2c2-f91f-f8ef253da764","ApproveTypeStr":"医保外自费","Remark":"","ModuleName":"治疗费知情同意书(svp)1.docx"}]
         * ModuleId : c31920e7-3dff-e2c2-f91f-f8ef253da764
         */

        private String ModuleId;
        private List<ImgsBean> imgs;
        private List<String> ImgUrl;

        /**
         * Replaces a null or empty ModuleId with "" and writes it back, so after the first call
         * the field is never null. Example: an entry whose ModuleId was never set returns "" and
         * keeps "" from then on.
         */
        public String getModuleId() {
            if (TextUtils.isEmpty(ModuleId)) ModuleId = "";
            return ModuleId;
        }

        /**
         * Accepts null; the getter turns it into "" on the next read.
         */
        public void setModuleId(String ModuleId) {
            this.ModuleId = ModuleId;
        }

        public List<ImgsBean> getImgs() {
            return imgs;
        }

        public void setImgs(List<ImgsBean> imgs) {
            this.imgs = imgs;
        }

        public List<String> getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(List<String> imgUrl) {
            ImgUrl = imgUrl;
        }

        /**
         * A detailed image record; in the sample its ModuleId repeats the enclosing ImagesBean's
         * ModuleId.
         */
        public static class ImgsBean {
            /**
             * Serializes through a new Gson instance on each call, writing each field under its
             * Java field name, so renaming a field changes the key in this text. Gson omits null
             * fields by default, so the output depends on earlier getter calls: while Img_Url is
             * null the key is absent, but after getImg_Url has run it appears as "Img_Url":"".
             */
            @Override
            public String toString() {
                return new Gson().toJson(this);
            }

            /**
             * ImgId : e6ec404def2f5746bc399a0bb4b2cda6
             * Img_Url : 3072/191130/abe28407782896531b0d5620ef0ea2c4
             * Approve_Type : 3
             * ApproveStatus : 1
             * ModuleId : c31920e7-3dff-e2c2-f91f-f8ef253da764
             * ApproveTypeStr : 医保外自费
             * Remark :
             * ModuleName : 治疗费知情同意书(svp)1.docx
             */

            private String ImgId;
            private String Img_Url;
            private int Approve_Type;
            private int ApproveStatus;
            private String ModuleId;
            private String ApproveTypeStr;
            private String Remark;
            private String ModuleName;
            /**
             * Absent from the sample; stays null unless set.
             */
            private String Patient_Id;

            public String getImgId() {
                return ImgId;
            }

            public void setImgId(String ImgId) {
                this.ImgId = ImgId;
            }

            /**
             * Same write-back to "" as ImagesBean.getModuleId; this class's other string getters,
             * ModuleId included, return the stored value, which may be null.
             */
            public String getImg_Url() {
                if (TextUtils.isEmpty(Img_Url)) Img_Url = "";
                return Img_Url;
            }

            public void setImg_Url(String Img_Url) {
                this.Img_Url = Img_Url;
            }

            public int getApprove_Type() {
                return Approve_Type;
            }

            public void setApprove_Type(int Approve_Type) {
                this.Approve_Type = Approve_Type;
            }

            public int getApproveStatus() {
                return ApproveStatus;
            }

            public void setApproveStatus(int ApproveStatus) {
                this.ApproveStatus = ApproveStatus;
            }

            public String getModuleId() {
                return ModuleId;
            }

            public void setModuleId(String ModuleId) {
                this.ModuleId = ModuleId;
            }

            public String getApproveTypeStr() {
                return ApproveTypeStr;
            }

            public void setApproveTypeStr(String ApproveTypeStr) {
                this.ApproveTypeStr = ApproveTypeStr;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }

            public String getModuleName() {
                return ModuleName;
            }

            public void setModuleName(String ModuleName) {
                this.ModuleName = ModuleName;
            }

            public String getPatient_Id() {
                return Patient_Id;
            }

            public void setPatient_Id(String Patient_Id) {
                this.Patient_Id = Patient_Id;
            }
        }
    }

    /**
     * Carries the ImgsBean fields except ModuleId, and unlike ImgsBean it does not override
     * toString.
     */
    public static class DoubtImgBean {
        /**
         * ImgId : f460d29470c5f6d6b03dd0e2d3e0356b
         * Img_Url :
         * Approve_Type : 1
         * ApproveStatus : 3
         * ApproveTypeStr : 待审核
         * Remark : test11
         * ModuleName : 造影拒绝知情同意书.docx
         */

        private String ImgId;
        private String Img_Url;
        private int Approve_Type;
        private int ApproveStatus;
        private String ApproveTypeStr;
        private String Remark;
        private String ModuleName;
        private String Patient_Id;

        public String getImgId() {
            return ImgId;
        }

        public void setImgId(String ImgId) {
            this.ImgId = ImgId;
        }

        /**
         * A null or empty value becomes "" and is stored, so this getter always returns a non-null
         * string and the field stays non-null afterwards.
         */
        public String getImg_Url() {
            if (TextUtils.isEmpty(Img_Url)) Img_Url = "";
            return Img_Url;
        }

        public void setImg_Url(String Img_Url) {
            this.Img_Url = Img_Url;
        }

        public int getApprove_Type() {
            return Approve_Type;
        }

        public void setApprove_Type(int Approve_Type) {
            this.Approve_Type = Approve_Type;
        }

        public int getApproveStatus() {
            return ApproveStatus;
        }

        public void setApproveStatus(int ApproveStatus) {
            this.ApproveStatus = ApproveStatus;
        }

        public String getApproveTypeStr() {
            return ApproveTypeStr;
        }

        public void setApproveTypeStr(String ApproveTypeStr) {
            this.ApproveTypeStr = ApproveTypeStr;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getModuleName() {
            return ModuleName;
        }

        public void setModuleName(String ModuleName) {
            this.ModuleName = ModuleName;
        }

        public String getPatient_Id() {
            return Patient_Id;
        }

        public void setPatient_Id(String Patient_Id) {
            this.Patient_Id = Patient_Id;
        }
    }

}
