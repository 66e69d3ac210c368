package com.lordator.sickbed.ui.home.academic_tasks

/**
*   解析参数
* */
class RateBean(orgname: String, orgid: String, scount: String, regid: String, regname: String, pid: String){
    var Id: String? = null
    var UserId: String? = null
    var OrgId: String? = null
    var OrgName: String? = null
    var CheckInDate: String? = null
    var ProjectId: String? = null
    var Beans: DetailsBean? = null
    var Details: List<DetailsBean>? = null
    var DetailList: List<DetailListBean>? = null
    var Data: List<DataList>? = null
    /**
     * The constructor arguments fill only Beans; Id, Details, Data and the other top-level fields
     * stay null.
     */
    init {
        Beans = DetailsBean()
        Beans!!.OrgName = orgname
        Beans!!.OrgId = orgid
        Beans!!.SaleCount = scount
        Beans!!.RegionId = regid
        Beans!!.RegionName = regname
        Beans!!.Pid = pid
    }

    /**
     * In getNewList, a row with OrgId "99" is a region header, and the rows after it take its
     * RegionId, RegionName and Pid.
     */
    class DetailsBean {
        var OrgId: String? = null
        var OrgName: String? = null
        /**
         * Counts are kept as strings and are null when unset, so callers must parse and null-check
         * them.
         */
        var One_Count: String? = null
        var Two_Count: String? = null
        var Long_Count: String? = null
        var First_Count: String? = null
        var Short_Count: String? = null
        var Gynecoma_Count: String? = null
        var AiDuo_Count: String? = null
        var Mammary_Cancer_Count: String? = null
        var Esophageal_Cancer_Count: String? = null
        var Gastric_Cancer_Count: String? = null
        var Colorectal_Cancer_Count: String? = null
        var Lung_Cancer_Count: String? = null
        var Lymphoma_Count: String? = null
        var Other_Cancer_Count: String? = null
        var Treatment_Count: String? = null
        var Unknown_Count: String? = null
        var Unknown_Count1: String? = null
        var PatientFollowedCount: String? = null
        var PatientTurnedCount: String? = null
        var WeekTargetCount: String? = null
        var MonthTargetCount: String? = null
        var SaleCount: String? = null
        var Status = 0

        //区域
        var RegionId: String? = ""
        //区域名
        var RegionName: String? =""

        var Pid:String? =""
    }

    /**
     * Has the same count fields as DetailsBean, but no SaleCount or region fields.
     */
    class DetailListBean{
        var OrgId: String? = null
        var OrgName: String? = null
        var One_Count: String? = null
        var Two_Count: String? = null
        var Long_Count: String? = null
        var First_Count: String? = null
        var Short_Count: String? = null
        var Gynecoma_Count: String? = null
        var AiDuo_Count: String? = null
        var Mammary_Cancer_Count: String? = null
        var Esophageal_Cancer_Count: String? = null
        var Gastric_Cancer_Count: String? = null
        var Colorectal_Cancer_Count: String? = null
        var Lung_Cancer_Count: String? = null
        var Lymphoma_Count: String? = null
        var Other_Cancer_Count: String? = null
        var Treatment_Count: String? = null
        var Unknown_Count: String? = null
        var Unknown_Count1: String? = null
        var PatientFollowedCount: String? = null
        var PatientTurnedCount: String? = null
        var WeekTargetCount: String? = null
        var MonthTargetCount: String? = null
        var Status = 0
    }
    class DataList {
        var UserId: String? = null
        var OrgId: String? = null
        var OrgName: String? = null
        var CheckInDate: String? = null
        var ProjectId: String? = null
        var DetailList: List<DetailListBean>? = null
        var Details: List<DetailsBean>?=null
    }
}
