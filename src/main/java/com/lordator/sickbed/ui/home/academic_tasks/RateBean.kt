/*
 * Gson model for a rate response: a record with organisation fields, a Details list of
 * per-organisation counts, a DetailList, and a Data list whose entries nest both list kinds.
 * DetailsBean maps capitalised JSON keys to camel-case properties through SerializedName.
 * DetailListBean and DataList use the JSON key spelling as property names, which Gson matches by
 * default. BaseAdapter.getNewList reads orgId, regionId, regionName and pid from DetailsBean rows.
 */
package com.lordator.sickbed.ui.home.academic_tasks

import com.google.gson.annotations.SerializedName

/**
*   解析参数
* */
class RateBean(orgname: String, orgid: String, scount: String, regid: String, regname: String, pid: String){
    @SerializedName("Id") var id: String? = null
    /**
     * This has no SerializedName, so Gson fills it from a JSON key spelled exactly UserId;
     * ProjectId, DetailList and Data work the same way.
     */
    var UserId: String? = null
    @SerializedName("OrgId") var orgId: String? = null
    @SerializedName("OrgName") var orgName: String? = null
    @SerializedName("CheckInDate") var checkInDate: String? = null
    var ProjectId: String? = null
    /**
     * Built in init from the constructor arguments, which are not kept as properties of their own.
     */
    var beans: DetailsBean? = null
    @SerializedName("Details") var details: List<DetailsBean>? = null
    var DetailList: List<DetailListBean>? = null
    var Data: List<DataList>? = null
    /**
     * Copies the arguments into a new DetailsBean: scount becomes saleCount, regid becomes
     * regionId and regname becomes regionName.
     */
    init {
        beans = DetailsBean()
        beans!!.orgName = orgname
        beans!!.orgId = orgid
        beans!!.saleCount = scount
        beans!!.regionId = regid
        beans!!.regionName = regname
        beans!!.pid = pid
    }

    /**
     * One row per organisation; BaseAdapter.getNewList treats a row whose orgId is "99" as a
     * region header.
     */
    class DetailsBean {
        @SerializedName("OrgId") var orgId: String? = null
        @SerializedName("OrgName") var orgName: String? = null
        /**
         * Counts are kept as strings and are not parsed into numbers here.
         */
        @SerializedName("One_Count") var one_Count: String? = null
        @SerializedName("Two_Count") var two_Count: String? = null
        @SerializedName("Long_Count") var long_Count: String? = null
        @SerializedName("First_Count") var first_Count: String? = null
        @SerializedName("Short_Count") var short_Count: String? = null
        @SerializedName("Gynecoma_Count") var gynecoma_Count: String? = null
        @SerializedName("AiDuo_Count") var aiDuo_Count: String? = null
        @SerializedName("Mammary_Cancer_Count") var mammary_Cancer_Count: String? = null
        @SerializedName("Esophageal_Cancer_Count") var esophageal_Cancer_Count: String? = null
        @SerializedName("Gastric_Cancer_Count") var gastric_Cancer_Count: String? = null
        @SerializedName("Colorectal_Cancer_Count") var colorectal_Cancer_Count: String? = null
        @SerializedName("Lung_Cancer_Count") var lung_Cancer_Count: String? = null
        @SerializedName("Lymphoma_Count") var lymphoma_Count: String? = null
        @SerializedName("Other_Cancer_Count") var other_Cancer_Count: String? = null
        @SerializedName("Treatment_Count") var treatment_Count: String? = null
        @SerializedName("Unknown_Count") var unknown_Count: String? = null
        @SerializedName("Unknown_Count1") var unknown_Count1: String? = null
        @SerializedName("PatientFollowedCount") var patientFollowedCount: String? = null
        @SerializedName("PatientTurnedCount") var patientTurnedCount: String? = null
        @SerializedName("WeekTargetCount") var weekTargetCount: String? = null
        @SerializedName("MonthTargetCount") var monthTargetCount: String? = null
        @SerializedName("SaleCount") var saleCount: String? = null
        /**
         * An Int, so it stays 0 rather than null when the key is absent.
         */
        @SerializedName("Status") var status = 0

        //区域
        @SerializedName("RegionId") var regionId: String? = ""
        //区域名
        @SerializedName("RegionName") var regionName: String? =""

        /**
         * Like regionId and regionName, this defaults to an empty string, unlike the other fields;
         * getNewList overwrites all three on non-header rows.
         */
        @SerializedName("Pid") var pid:String? =""
    }

    /**
     * Holds the same counts as DetailsBean but without SerializedName, so each property matches an
     * identically spelled JSON key; it has no region, pid or SaleCount fields.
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
    /**
     * Data entry that repeats the user, organisation, date and project fields and carries both a
     * DetailList and a Details list.
     */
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
