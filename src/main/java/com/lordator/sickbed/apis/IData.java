package com.lordator.sickbed.apis;

import com.lordator.sickbed.bases.BaseResponse;
import com.lordator.sickbed.entities.CancerBean;
import com.lordator.sickbed.ui.home.academic_tasks.HomeRateBean;
import com.lordator.sickbed.ui.home.academic_tasks.RateBean;
import com.lordator.sickbed.ui.home.add.DepartBean;
import com.lordator.sickbed.ui.home.add.DoctorBean;
import com.lordator.sickbed.ui.home.add.PatientInfoBean;
import com.lordator.sickbed.ui.home.add.SaveResultBean;
import com.lordator.sickbed.ui.home.add.VisitDataBean;
import com.lordator.sickbed.ui.home.home.HomeBean;
import com.lordator.sickbed.ui.home.home.SaleCountBean;
import com.lordator.sickbed.ui.home.home.SalerBean;
import com.lordator.sickbed.ui.home.patient.PatientBean;
import com.lordator.sickbed.ui.home.patient.PatientDetailsBean;
import com.lordator.sickbed.ui.home.task.FeedBackInfoBean;
import com.lordator.sickbed.ui.home.task.FollowUpInfoBean;
import com.lordator.sickbed.ui.home.task.PreLevel1Bean;
import com.lordator.sickbed.ui.home.task.PreLevel1DetailBean;
import com.lordator.sickbed.ui.home.task.TasksBean;
import com.lordator.sickbed.ui.home.user.UserInfoBean;
import com.lordator.sickbed.ui.login.beans.LoginInfoBean;
import com.lordator.sickbed.ui.select.ProductLineBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IData {

    /**
     * 获取登录信息
     *
     * @param mobile 手机号
     * @param code   验证码
     * @return Observable<BaseResponse < LoginInfoBean>>
     */
    @FormUrlEncoded
    @POST("Login")
    Observable<BaseResponse<LoginInfoBean>> login(@Field("mobile") String mobile,
                                                  @Field("code") String code);

    /**
     * Reminder list for one user in one project; status is sent as a plain int, and its meaning is
     * set by the server.
     */
    @GET("TaskRemind")
    Observable<BaseResponse<TasksBean>> getMsgs(@Query("projectId") String projectId,
                                                @Query("status") int status,
                                                @Query("userId") String userId);

    /**
     * 消息设为已读
     *
     * @param projectId    项目id
     * @param taskRemindId 提醒id
     * @param userId       用户id
     * @return Observable<BaseResponse < String>>
     */
    @FormUrlEncoded
    @POST("TaskRemind")
    Observable<BaseResponse<String>> setRead(@Field("projectId") String projectId,
                                             @Field("taskRemindId") String taskRemindId,
                                             @Field("userId") String userId);

    /**
     * 发送短信验证码
     *
     * @param mobile 手机号
     * @return Observable<BaseResponse < String>>
     */
    @GET("VerificationCode")
    Observable<BaseResponse<String>> sendCode(@Query("mobile") String mobile,
                                              @Query("userId") String userId);

    /**
     * 上传临床流程抓取数据
     *
     * @param projectId 项目
     * @param moduleId  模块
     * @param typeKey   类型
     * @param result    抓取结果
     * @param hosId     医院
     * @param depId     科室
     * @return Observable<BaseResponse < String>>
     */
    @FormUrlEncoded
    @POST("Ocr")
    Observable<BaseResponse<String>> getOcr(@Field("projectId") String projectId,
                                            @Field("moduleId") String moduleId,
                                            @Field("typeKey") String typeKey,
                                            @Field("result") String result,
                                            @Field("hosId") String hosId,
                                            @Field("depId") String depId);

    /**
     * Paged task list for one patient. The caller chooses both the page index and the page size.
     */
    @GET("PatientTask")
    Observable<BaseResponse<PatientDetailsBean>> getPatientDetail(
            @Query("patientId") String patientId,
            @Query("pageIndex") int pageIndex,
            @Query("pageSize") int pageSize);

    /**
     * pageSize is fixed at 10 in the path, so callers pass only pageIndex. This overload returns the
     * patient rows as a list and has a different parameter order from the PatientManage call below.
     */
    @GET("Patient/PatientList?pageSize=10")
    Observable<BaseResponse<List<PatientBean.PatientDataBean>>> getPatients(@Query("hosId") String hosId,
                                                            @Query("pageIndex") int pageIndex,
                                                            @Query("producelineId") String producelineId,
                                                            @Query("projectId") String projectId,
                                                            @Query("searchText") String searchText,
                                                            @Query("userId") String userId);

    /**
     * This overload has the same name as the one above, but it hits PatientManage and returns one
     * PatientBean per page rather than a list, so the two cannot be swapped.
     */
    @GET("PatientManage")
    Observable<BaseResponse<PatientBean>> getPatients(@Query("userId") String userId,
                                                      @Query("departmentId") String departmentId,
                                                      @Query("doctorId") String doctorId,
                                                      @Query("hospitalId") String hospitalId,
                                                      @Query("dateType") String dateType,
                                                      @Query("estimatedDateBegin") String beginDate,
                                                      @Query("estimatedDateEnd") String endDate,
                                                      @Query("pageIndex") int pageIndex,
                                                      @Query("pageSize") int pageSize);

    /**
     * 二级预防任务
     *
     * @param userId             用户id
     * @param departmentId       科室id
     * @param doctorId           医生id
     * @param hospitalId         医院id
     * @param dateType           日期类型
     * @param estimatedDateBegin 开始时间
     * @param estimatedDateEnd   结束时间
     * @param pageIndex          页码
     * @param pageSize           页数
     * @return Observable<BaseResponse < PatientBean>>
     */
    @GET("TwoLevelPrevention")
    Observable<BaseResponse<PatientBean>> getPreLevel2s(@Query("userId") String userId,
                                                        @Query("departmentId") String departmentId,
                                                        @Query("doctorId") String doctorId,
                                                        @Query("hospitalId") String hospitalId,
                                                        @Query("dateType") String dateType,
                                                        @Query("estimatedDateBegin") String estimatedDateBegin,
                                                        @Query("estimatedDateEnd") String estimatedDateEnd,
                                                        @Query("pageIndex") int pageIndex,
                                                        @Query("pageSize") int pageSize);

    /**
     * 获取患者基本信息
     *
     * @param patientId 病人id
     * @return Observable<BaseResponse < PatientInfoBean>>
     */
    @GET("Patient")
    Observable<BaseResponse<PatientInfoBean>> getPatientInfo(
            @Query("patientId") String patientId);

    /**
     * 保存病人
     */
    @FormUrlEncoded
    @POST("Patient")
    Observable<BaseResponse<String>> savePatient(@Field("jObject") String jObject,
                                                 @Field("pictureList") String pictureList,
                                                 @Field("projectId") String projectId,
                                                 @Field("userId") String userId);

    /**
     * 项目
     */
    @GET("visit/getProductLine")
    Observable<BaseResponse<List<ProductLineBean>>> getProductLine(
            @Query("userId") String userId);

    /**
     * 保存数据
     */
    @FormUrlEncoded
    @POST("visit/Save")
    Observable<BaseResponse<SaveResultBean>> save(@Field("dataId") String dataId,
                                                  @Field("dataJson") String dataJson,
                                                  @Field("depId") String depId,
                                                  @Field("depName") String depName,
                                                  @Field("docId") String docId,
                                                  @Field("docName") String docName,
                                                  @Field("hosId") String hosId,
                                                  @Field("hosName") String hosName,
                                                  @Field("img") String img,
                                                  @Field("moduleId") String moduleId,
                                                  @Field("mongoId") String mongoId,
                                                  @Field("patientId") String patientId,
                                                  @Field("producelineId") String producelineId,
                                                  @Field("projectId") String projectId,
                                                  @Field("userId") String userId,
                                                  @Field("visitId") String visitId,
                                                  @Field("device") String device,
                                                  @Field("source") String source,
                                                  @Field("version") String version);

    /**
     * 获取数据
     *
     * @param dataId 数据id
     */
    @GET("visit/GetVisitData")
    Observable<BaseResponse<VisitDataBean>> getVisitData(
            @Query("dataId") String dataId);

    /**
     * 后续跟进
     *
     * @param userId             用户id
     * @param departmentId       科室id
     * @param doctorId           医生id
     * @param hospitalId         医院id
     * @param dateType           日期类型
     * @param estimatedDateBegin 开始时间
     * @param estimatedDateEnd   结束时间
     * @param status             状态
     * @param pageIndex          页码
     * @param pageSize           页数
     * @return Observable<BaseResponse < PatientBean>>
     */
    @GET("FollowUp")
    Observable<BaseResponse<PatientBean>> getFollowUps(@Query("userId") String userId,
                                                       @Query("departmentId") String departmentId,
                                                       @Query("doctorId") String doctorId,
                                                       @Query("hospitalId") String hospitalId,
                                                       @Query("dateType") String dateType,
                                                       @Query("estimatedDateBegin") String estimatedDateBegin,
                                                       @Query("estimatedDateEnd") String estimatedDateEnd,
                                                       @Query("status") String status,
                                                       @Query("pageIndex") int pageIndex,
                                                       @Query("pageSize") int pageSize);

    /**
     * 临床反馈任务详情
     *
     * @param taskId 任务id
     * @return Observable<BaseResponse < FeedBackInfoBean>>
     */
    @GET("ClinicalFeedbackInfo")
    Observable<BaseResponse<FeedBackInfoBean>> getFeedBackDetail(@Query("taskId") String taskId);

    /**
     * 保存临床反馈
     *
     * @param effectEvaluation 效果评价
     * @param neutrophilCount  中性粒细胞计数
     * @param projectId        项目id
     * @param remark           备注
     * @param taskId           任务id
     * @param userId           用户id
     * @return Observable<BaseResponse < String>>
     */
    @FormUrlEncoded
    @POST("ClinicalFeedbackInfo")
    Observable<BaseResponse<String>> saveFeedback(@Field("effectEvaluation") String effectEvaluation,
                                                  @Field("neutrophilCount") String neutrophilCount,
                                                  @Field("projectId") String projectId,
                                                  @Field("remark") String remark,
                                                  @Field("taskId") String taskId,
                                                  @Field("userId") String userId);

    /**
     * 获取用户信息
     *
     * @param userId 用户id
     * @return Observable<BaseResponse < UserInfoBean>>
     */
    @GET("My")
    Observable<BaseResponse<UserInfoBean>> getUserInfo(@Query("userId") String userId);

    /**
     * 修改头像 姓名
     *
     * @param headPictureUrl 头像
     * @param mobile         手机号
     * @param code           验证码
     * @param realName       姓名
     * @param userId         用户id
     */
    @FormUrlEncoded
    @POST("My")
    Observable<BaseResponse<String>> modifyUserInfo(@Field("headPictureUrl") String headPictureUrl,
                                                    @Field("mobile") String mobile,
                                                    @Field("code") String code,
                                                    @Field("realName") String realName,
                                                    @Field("userId") String userId);

    /**
     * 一级预防列表
     *
     * @param type           日期类型
     * @param geCheckInDate  开始时间
     * @param leCheckInDate  结束时间
     * @param departmentId   科室id
     * @param doctorId       医生id
     * @param hospitalId     医院id
     * @param projectId      产品id
     * @param userId         用户id
     * @param roleType       角色类型
     * @param pageIndex      页码
     * @param pageSize       页数
     * @return Observable<BaseResponse < PreLevel1Bean>>
     */
    @GET("PrimaryPrevention/queryList")
    Observable<BaseResponse<PreLevel1Bean>> getLevel1s(@Query("DateType") String type,
                                                       @Query("GeCheckInDate") String geCheckInDate,
                                                       @Query("LeCheckInDate") String leCheckInDate,
                                                       @Query("DepartmentId") String departmentId,
                                                       @Query("DoctorId") String doctorId,
                                                       @Query("HospitalId") String hospitalId,
                                                       @Query("ProjectId") String projectId,
                                                       @Query("UserId") String userId,
                                                       @Query("RoleType") int roleType,
                                                       @Query("pageIndex") int pageIndex,
                                                       @Query("pageSize") int pageSize);

    /**
     * 保存一级预防
     *
     * @return Observable<BaseResponse < String>>
     */
    @FormUrlEncoded
    @POST("PrimaryPrevention/SavePP")
    Observable<BaseResponse<String>> saveLevel1(@Field("AdejyfcfCount") String adejyfcfCount,
                                                @Field("AdyjyfcfCount") String adyjyfcfCount,
                                                @Field("DepartmentId") String departmentId,
                                                @Field("DoctorId") String doctorId,
                                                @Field("HighRiskPatientCount") String highRiskPatientCount,
                                                @Field("HosId") String hosId,
                                                @Field("Id") String id,
                                                @Field("IsNotRecommend") String isNotRecommend,
                                                @Field("NeutrophilCountLess") String neutrophilCountLess,
                                                @Field("ProjectId") String projectId,
                                                @Field("Remark") String remark,
                                                @Field("UserId") String userId);

    /**
     * 临床反馈任务
     *
     * @param userId             用户id
     * @param departmentId       科室id
     * @param doctorId           医生id
     * @param hospitalId         医院id
     * @param dateType           日期类型
     * @param estimatedDateBegin 开始时间
     * @param estimatedDateEnd   结束时间
     * @param status             状态
     * @param pageIndex          页码
     * @param pageSize           页数
     * @return Observable<BaseResponse < PatientBean>>
     */
    @GET("ClinicalFeedback")
    Observable<BaseResponse<PatientBean>> getFeedBacks(@Query("userId") String userId,
                                                       @Query("departmentId") String departmentId,
                                                       @Query("doctorId") String doctorId,
                                                       @Query("hospitalId") String hospitalId,
                                                       @Query("dateType") String dateType,
                                                       @Query("estimatedDateBegin") String estimatedDateBegin,
                                                       @Query("estimatedDateEnd") String estimatedDateEnd,
                                                       @Query("status") String status,
                                                       @Query("pageIndex") int pageIndex,
                                                       @Query("pageSize") int pageSize);

    /**
     * 获取任务
     *
     * @param userId 用户id
     * @return Observable<BaseResponse < TasksBean>>
     */
    @GET("SaleTask")
    Observable<BaseResponse<TasksBean>> getTasks(@Query("userId") String userId);

    /**
     * 后续跟进任务 详情
     *
     * @param taskId 任务id
     * @return Observable<BaseResponse < FollowUpInfoBean>>
     */
    @GET("FollowUpInfo")
    Observable<BaseResponse<FollowUpInfoBean>> getFollowUpDetail(@Query("taskId") String taskId);

    /**
     * 保存后续跟进
     *
     * @param clinicalFeedback     临床反馈
     * @param isHave               是否有任何症状
     * @param isReduce             症状是否缓解
     * @param nextChemotherapyDate 计划下次化疗日期
     * @param patientFeedback      患者反馈
     * @param projectId            项目id
     * @param remark               备注
     * @param taskId               任务id
     * @param userId               用户id
     * @return Observable<BaseResponse < String>>
     */
    @FormUrlEncoded
    @POST("FollowUpInfo")
    Observable<BaseResponse<String>> saveFollowUp(@Field("clinicalFeedback") String clinicalFeedback,
                                                  @Field("isHave") String isHave,
                                                  @Field("isReduce") String isReduce,
                                                  @Field("nextChemotherapyDate") String nextChemotherapyDate,
                                                  @Field("patientFeedback") String patientFeedback,
                                                  @Field("projectId") String projectId,
                                                  @Field("remark") String remark,
                                                  @Field("taskId") String taskId,
                                                  @Field("userId") String userId);

    /**
     * 首页
     *
     * @param userId 用户id
     * @return Observable<BaseResponse < HomeBean>>
     */
    @GET("TargetReport")
    Observable<BaseResponse<HomeBean>> getHomeSaleCount(@Query("userId") String userId);

    /**
     * 获取癌种
     *
     * @return Observable<BaseResponse < List < CancerBean>>>
     */
    @GET("Type")
    Observable<BaseResponse<List<CancerBean>>> getCancers();

    /**
     * 获取科室
     *
     * @param hospitalId 医院id
     * @param userId     用户id
     * @return Observable<BaseResponse < List < DepartBean>>>
     */
    @GET("Department")
    Observable<BaseResponse<List<DepartBean>>> getDeparts(@Query("hospitalId") String hospitalId,
                                                          @Query("userId") String userId);

    /**
     * 添加科室
     *
     * @param hospitalId     医院id
     * @param departmentName 科室名称
     * @param userId         用户id
     * @return Observable<BaseResponse < String>>
     */
    @FormUrlEncoded
    @POST("Department")
    Observable<BaseResponse<String>> addDepart(@Field("hospitalId") String hospitalId,
                                               @Field("departmentName") String departmentName,
                                               @Field("userId") String userId);

    /**
     * 获取医生
     *
     * @param departmentId 科室id
     * @param hospitalId   医院id
     * @return Observable<BaseResponse < List < DoctorBean>>>
     */
    @GET("Doctor")
    Observable<BaseResponse<List<DoctorBean>>> getDoctors(@Query("departmentId") String departmentId,
                                                          @Query("hospitalId") String hospitalId);


    /**
     * 添加医生
     *
     * @param departmentId         科室id
     * @param doctorName           医生名称
     * @param skilledCancerSpecies 擅长癌种
     * @param userId               用户id
     * @return Observable<BaseResponse < String>>
     */
    @FormUrlEncoded
    @POST("Doctor")
    Observable<BaseResponse<String>> addDoctor(@Field("departmentId") String departmentId,
                                               @Field("doctorName") String doctorName,
                                               @Field("skilledCancerSpecies") String skilledCancerSpecies,
                                               @Field("userId") String userId);

    /**
     * 保存clientId
     *
     * @param projectId         项目id
     * @param phoneSerialNumber clientId
     * @param userId            用户id
     * @return Observable<BaseResponse < String>>
     */
    @FormUrlEncoded
    @POST("PhoneSerialNumber")
    Observable<BaseResponse<String>> saveClientId(@Field("projectId") String projectId,
                                                  @Field("phoneSerialNumber") String phoneSerialNumber,
                                                  @Field("userId") String userId);

    /**
     * 获取我的销量
     *
     * @param month    月
     * @param saleType 销售类型
     * @param userId   用户id
     * @param year     年
     * @return Observable<BaseResponse < SaleCountBean>>
     */
    @GET("DailySalesVolume")
    Observable<BaseResponse<SaleCountBean>> getSaleCount(@Query("month") String month,
                                                         @Query("saleType") String saleType,
                                                         @Query("userId") String userId,
                                                         @Query("year") String year);

    /**
     * 获取我的销量列表
     *
     * @param userId 用户id
     * @return Observable<BaseResponse < SalerBean>>
     */
    @GET("SaleByUser")
    Observable<BaseResponse<SalerBean>> getSales(@Query("userId") String userId);

    /**
     * 保存销量
     *
     * @param month     月
     * @param year      年
     * @param projectId 项目id
     * @param saleList  销量
     * @param saleType  销售类型
     * @param userId    用户id
     * @return Observable<BaseResponse < String>>
     */
    @FormUrlEncoded
    @POST("DailySalesVolume")
    Observable<BaseResponse<String>> saveSaleCount(@Field("month") String month,
                                                   @Field("year") String year,
                                                   @Field("projectId") String projectId,
                                                   @Field("saleList") String saleList,
                                                   @Field("saleType") String saleType,
                                                   @Field("userId") String userId);

    /*************************考勤***********************/

    /**
     * 获取一个日期的考勤
     *
     * @param checkInDate 打卡日期
     * @param projectId   项目ID
     * @param userId      用户ID
     */
    @GET("CycleDateRate/GetDateRate")
    Observable<BaseResponse<List<RateBean>>> getDayRate(@Query("CheckInDate") String checkInDate,
                                                        @Query("ProjectId") String projectId,
                                                        @Query("UserId") String userId);

    /**
     * 保存打卡详情
     *
     * @param checkInDate 打卡日期
     * @param jsonData    打卡详细数据
     * @param orgId       销售部ID
     * @param orgName     销售部名称
     * @param projectId   项目ID
     * @param userId      用户ID
     */
    @FormUrlEncoded
    @POST("CycleDateRate/SaveDateRate")
    Observable<BaseResponse<String>> saveDayRate(@Field("CheckInDate") String checkInDate,
                                                 @Field("JsonData") String jsonData,
                                                 @Field("OrgId") String orgId,
                                                 @Field("OrgName") String orgName,
                                                 @Field("ProjectId") String projectId,
                                                 @Field("UserId") String userId);

    /**
     * 获取一个周的考勤
     *
     * @param checkInDate 打卡日期
     * @param projectId   项目ID
     * @param userId      用户ID
     */
    @GET("CycleDateRate/GetWeekRate")
    Observable<BaseResponse<List<RateBean>>> getWeekInfo(@Query("CheckInDate") String checkInDate,
                                                         @Query("ProjectId") String projectId,
                                                         @Query("UserId") String userId);

    /**
     * 保存一周抢救疗程详情
     *
     * @param childOrgId           销售组ID
     * @param childOrgName         销售组名称
     * @param id                   id
     * @param parentOrgId          销售部ID
     * @param parentOrgName        销售部名称
     * @param projectId            项目ID
     * @param userId               用户ID
     * @param patientFollowedCount 已跟进疗程数
     * @param patientTurnedCount   已跟转疗程数
     * @param weekTargetCount      本周目标疗程数
     * @param monthTargetCount     当月目标疗程数
     * @return Observable<BaseResponse < String>>
     */
    @FormUrlEncoded
    @POST("CycleDateRate/SaveWeekRate")
    Observable<BaseResponse<String>> saveWeekRate(@Field("ChildOrgId") String childOrgId,
                                                  @Field("ChildOrgName") String childOrgName,
                                                  @Field("Id") String id,
                                                  @Field("ParentOrgId") String parentOrgId,
                                                  @Field("ParentOrgName") String parentOrgName,
                                                  @Field("ProjectId") String projectId,
                                                  @Field("UserId") String userId,
                                                  @Field("PatientFollowedCount") String patientFollowedCount,
                                                  @Field("PatientTurnedCount") String patientTurnedCount,
                                                  @Field("WeekTargetCount") String weekTargetCount,
                                                  @Field("MonthTargetCount") String monthTargetCount,
                                                  @Field("Mammary_Cancer_Count") String mammaryCancerCount,
                                                  @Field("Lung_Cancer_Count") String LungCancerCount,
                                                  @Field("Colorectal_Cancer_Count") String colorectalCancerCount,
                                                  @Field("Lymphoma_Count") String lymphomaCount,
                                                  @Field("Gynecoma_Count") String gynecomaCount,
                                                  @Field("Gastric_Cancer_Count") String gastricCancerCount,
                                                  @Field("Esophageal_Cancer_Count") String esophagealCancerCount,
                                                  @Field("Other_Cancer_Count") String otherCancerCount,
                                                  @Field("One_Count") String oneCount,
                                                  @Field("Two_Count") String twoCount,
                                                  @Field("Treatment_Count") String treatmentCount,
                                                  @Field("Unknown_Count") String unknownCount,
                                                  @Field("AiDuo_Count") String AiDuoCount,
                                                  @Field("Short_Count") String shortCount,
                                                  @Field("Long_Count") String longCount,
                                                  @Field("First_Count") String firstCount,
                                                  @Field("Unknown_Count1") String unknownCount1);

    /**
     * 获取整月的考勤
     *
     * @param checkInDate 打卡日期
     * @param projectId   项目ID
     * @param userId      用户ID
     */
    @GET("CycleDateRate/GetMonthRate")
    Observable<BaseResponse<List<RateBean>>> getMonthInfo(@Query("CheckInDate") String checkInDate,
                                                          @Query("ProjectId") String projectId,
                                                          @Query("UserId") String userId);

    /**
     * 保存整月抢救疗程详情
     *
     * @param childOrgId           子机构ID
     * @param childOrgName         子机构名
     * @param id                   id
     * @param Month_Date           时间(月)
     * @param parentOrgId          父机构ID
     * @param parentOrgName        父机构名
     * @param patientFollowedCount 已跟进患者数
     * @param patientTurnedCount   已跟转患者数
     * @param projectId            项目ID
     * @param userId               用户ID
     */
    @FormUrlEncoded
    @POST("CycleDateRate/SaveMonthRate")
    Observable<BaseResponse<String>> saveMonthRate(@Field("ChildOrgId") String childOrgId,
                                                   @Field("ChildOrgName") String childOrgName,
                                                   @Field("Id") String id,
                                                   @Field("Month_Date") String Month_Date,
                                                   @Field("ParentOrgId") String parentOrgId,
                                                   @Field("ParentOrgName") String parentOrgName,
                                                   @Field("PatientFollowedCount") String patientFollowedCount,
                                                   @Field("PatientTurnedCount") String patientTurnedCount,
                                                   @Field("ProjectId") String projectId,
                                                   @Field("UserId") String userId);


    /**
     * 周报
     *
     * @param BeginDate 开始日期
     * @param EndDate   结束日期
     * @param projectId 项目ID
     * @param userId    用户ID
     * @return Observable<BaseResponse < HomeRateBean>>
     */
    @GET("CycleDateRate/GetDateRateReport")
    Observable<BaseResponse<HomeRateBean>> getHomeRate(@Query("BeginDate") String BeginDate,
                                                       @Query("EndDate") String EndDate,
                                                       @Query("ProjectId") String projectId,
                                                       @Query("UserId") String userId);

    /**
     * 一级预防详情
     *
     * @param ppId 一级预防Id
     * @return Observable<BaseResponse < PreLevel1DetailBean>>
     */
    @GET("PrimaryPrevention/GetPP")
    Observable<BaseResponse<PreLevel1DetailBean>> getLevel1Detail(@Query("ppId") String ppId);

}
