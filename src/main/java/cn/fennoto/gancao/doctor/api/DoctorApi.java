/*
 * Declares the Retrofit 1 service contract through which the doctor-side client calls its HTTP
 * backend, one method per endpoint path relative to the adapter's base URL. Most methods send
 * form-encoded POST fields, while a few use GET with no parameters, a path segment, a multipart
 * body or a caller-built body. Every method returns void and delivers its result asynchronously to
 * the trailing Callback, whose type parameter is the entity the response body is converted into.
 * The interface holds no state; Retrofit's RestAdapter supplies the implementation, base URL and
 * converter. Several paths are declared more than once with different fields or response types, so
 * the caller chooses the request shape and the parsing.
 */
package cn.fennoto.gancao.doctor.api;

import cn.fennoto.gancao.doctor.models.entity.Acdirection;
import cn.fennoto.gancao.doctor.models.entity.ActivityEntity;
import cn.fennoto.gancao.doctor.models.entity.Add;
import cn.fennoto.gancao.doctor.models.entity.Address;
import cn.fennoto.gancao.doctor.models.entity.AddressManage;
import cn.fennoto.gancao.doctor.models.entity.AliPay;
import cn.fennoto.gancao.doctor.models.entity.AllTag;
import cn.fennoto.gancao.doctor.models.entity.Answer;
import cn.fennoto.gancao.doctor.models.entity.AnswerCommon;
import cn.fennoto.gancao.doctor.models.entity.AnswerDetail;
import cn.fennoto.gancao.doctor.models.entity.ArticalDetail;
import cn.fennoto.gancao.doctor.models.entity.Attention;
import cn.fennoto.gancao.doctor.models.entity.Auth;
import cn.fennoto.gancao.doctor.models.entity.BBSArticle;
import cn.fennoto.gancao.doctor.models.entity.BBSContent;
import cn.fennoto.gancao.doctor.models.entity.BBSIndex;
import cn.fennoto.gancao.doctor.models.entity.BBSUser;
import cn.fennoto.gancao.doctor.models.entity.Bank;
import cn.fennoto.gancao.doctor.models.entity.Banner;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.BeanData;
import cn.fennoto.gancao.doctor.models.entity.BingingTag;
import cn.fennoto.gancao.doctor.models.entity.ChatCount;
import cn.fennoto.gancao.doctor.models.entity.ChatEnd;
import cn.fennoto.gancao.doctor.models.entity.ChatHistory;
import cn.fennoto.gancao.doctor.models.entity.ChatOne;
import cn.fennoto.gancao.doctor.models.entity.CheckDefaultEntity;
import cn.fennoto.gancao.doctor.models.entity.CheckInvestName;
import cn.fennoto.gancao.doctor.models.entity.CheckQuestionState;
import cn.fennoto.gancao.doctor.models.entity.ChooseStorage;
import cn.fennoto.gancao.doctor.models.entity.Collection;
import cn.fennoto.gancao.doctor.models.entity.CommunityRndomOne;
import cn.fennoto.gancao.doctor.models.entity.CommunityService;
import cn.fennoto.gancao.doctor.models.entity.Config;
import cn.fennoto.gancao.doctor.models.entity.ConfigEntity;
import cn.fennoto.gancao.doctor.models.entity.Consult;
import cn.fennoto.gancao.doctor.models.entity.ConsultationList;
import cn.fennoto.gancao.doctor.models.entity.ContentStorageJudge;
import cn.fennoto.gancao.doctor.models.entity.CouponList;
import cn.fennoto.gancao.doctor.models.entity.CreamClass;
import cn.fennoto.gancao.doctor.models.entity.CreamList;
import cn.fennoto.gancao.doctor.models.entity.CreateArtical;
import cn.fennoto.gancao.doctor.models.entity.CreateInquiry;
import cn.fennoto.gancao.doctor.models.entity.CreateTag;
import cn.fennoto.gancao.doctor.models.entity.DelQuestion;
import cn.fennoto.gancao.doctor.models.entity.DelTag;
import cn.fennoto.gancao.doctor.models.entity.DeleteInquiry;
import cn.fennoto.gancao.doctor.models.entity.DirectInvite;
import cn.fennoto.gancao.doctor.models.entity.Disease;
import cn.fennoto.gancao.doctor.models.entity.Distribution;
import cn.fennoto.gancao.doctor.models.entity.DistrictTable;
import cn.fennoto.gancao.doctor.models.entity.Docks;
import cn.fennoto.gancao.doctor.models.entity.Doctor;
import cn.fennoto.gancao.doctor.models.entity.DoctorFreeEntity;
import cn.fennoto.gancao.doctor.models.entity.DoctorInfo;
import cn.fennoto.gancao.doctor.models.entity.DoctorInquiryFeeEntity;
import cn.fennoto.gancao.doctor.models.entity.DoctorPlus;
import cn.fennoto.gancao.doctor.models.entity.EditUser;
import cn.fennoto.gancao.doctor.models.entity.FangOne;
import cn.fennoto.gancao.doctor.models.entity.Feedback;
import cn.fennoto.gancao.doctor.models.entity.Follow;
import cn.fennoto.gancao.doctor.models.entity.FollowUp;
import cn.fennoto.gancao.doctor.models.entity.FreeStatus;
import cn.fennoto.gancao.doctor.models.entity.GranuleCheck;
import cn.fennoto.gancao.doctor.models.entity.HXUser;
import cn.fennoto.gancao.doctor.models.entity.HealthyAnswer;
import cn.fennoto.gancao.doctor.models.entity.HealthyComment;
import cn.fennoto.gancao.doctor.models.entity.HealthyFavorite;
import cn.fennoto.gancao.doctor.models.entity.HealthyHome;
import cn.fennoto.gancao.doctor.models.entity.HealthyQueationDetail;
import cn.fennoto.gancao.doctor.models.entity.HealthyQuestionList;
import cn.fennoto.gancao.doctor.models.entity.HealthySupport;
import cn.fennoto.gancao.doctor.models.entity.HealthyUserInfo;
import cn.fennoto.gancao.doctor.models.entity.Help;
import cn.fennoto.gancao.doctor.models.entity.HelperHistory;
import cn.fennoto.gancao.doctor.models.entity.HerbsAlert;
import cn.fennoto.gancao.doctor.models.entity.HerbsSearch;
import cn.fennoto.gancao.doctor.models.entity.HistoryChat;
import cn.fennoto.gancao.doctor.models.entity.InQuiryDefault;
import cn.fennoto.gancao.doctor.models.entity.Info;
import cn.fennoto.gancao.doctor.models.entity.InquiryDetail;
import cn.fennoto.gancao.doctor.models.entity.InquiryMannager;
import cn.fennoto.gancao.doctor.models.entity.InquiryQuestionList;
import cn.fennoto.gancao.doctor.models.entity.InviteDetail;
import cn.fennoto.gancao.doctor.models.entity.InviteIndex;
import cn.fennoto.gancao.doctor.models.entity.InviteSms;
import cn.fennoto.gancao.doctor.models.entity.ListRecipel;
import cn.fennoto.gancao.doctor.models.entity.Lottery;
import cn.fennoto.gancao.doctor.models.entity.MedicineType;
import cn.fennoto.gancao.doctor.models.entity.Message;
import cn.fennoto.gancao.doctor.models.entity.Msg;
import cn.fennoto.gancao.doctor.models.entity.MyAdd;
import cn.fennoto.gancao.doctor.models.entity.MyBill;
import cn.fennoto.gancao.doctor.models.entity.MyBillDetail;
import cn.fennoto.gancao.doctor.models.entity.MyCollect;
import cn.fennoto.gancao.doctor.models.entity.MyPatient;
import cn.fennoto.gancao.doctor.models.entity.MyQuestion;
import cn.fennoto.gancao.doctor.models.entity.MyTopic;
import cn.fennoto.gancao.doctor.models.entity.MyUser;
import cn.fennoto.gancao.doctor.models.entity.Note;
import cn.fennoto.gancao.doctor.models.entity.Notice;
import cn.fennoto.gancao.doctor.models.entity.ObjectData;
import cn.fennoto.gancao.doctor.models.entity.Online;
import cn.fennoto.gancao.doctor.models.entity.OrderInfo;
import cn.fennoto.gancao.doctor.models.entity.OrderInfo2;
import cn.fennoto.gancao.doctor.models.entity.Orders;
import cn.fennoto.gancao.doctor.models.entity.PatientCounts;
import cn.fennoto.gancao.doctor.models.entity.PatientInfo;
import cn.fennoto.gancao.doctor.models.entity.PayAddress;
import cn.fennoto.gancao.doctor.models.entity.PayInfo;
import cn.fennoto.gancao.doctor.models.entity.PhotoRecipelEntity;
import cn.fennoto.gancao.doctor.models.entity.Power;
import cn.fennoto.gancao.doctor.models.entity.PrescriptOne;
import cn.fennoto.gancao.doctor.models.entity.Prescriptions;
import cn.fennoto.gancao.doctor.models.entity.PreviewTransfer;
import cn.fennoto.gancao.doctor.models.entity.Price;
import cn.fennoto.gancao.doctor.models.entity.Publish;
import cn.fennoto.gancao.doctor.models.entity.PushInfo;
import cn.fennoto.gancao.doctor.models.entity.QuestionDetail;
import cn.fennoto.gancao.doctor.models.entity.Random;
import cn.fennoto.gancao.doctor.models.entity.RandomQuestion;
import cn.fennoto.gancao.doctor.models.entity.Recipebbs;
import cn.fennoto.gancao.doctor.models.entity.RecipebbsList;
import cn.fennoto.gancao.doctor.models.entity.RedPackCount;
import cn.fennoto.gancao.doctor.models.entity.Refund;
import cn.fennoto.gancao.doctor.models.entity.ReplyDetail;
import cn.fennoto.gancao.doctor.models.entity.ResultDetail;
import cn.fennoto.gancao.doctor.models.entity.Revise;
import cn.fennoto.gancao.doctor.models.entity.Root;
import cn.fennoto.gancao.doctor.models.entity.ScheduleDetail;
import cn.fennoto.gancao.doctor.models.entity.ScheduleOne;
import cn.fennoto.gancao.doctor.models.entity.SearchAll;
import cn.fennoto.gancao.doctor.models.entity.SearchDisease;
import cn.fennoto.gancao.doctor.models.entity.SearchFang;
import cn.fennoto.gancao.doctor.models.entity.SearchYao;
import cn.fennoto.gancao.doctor.models.entity.Send;
import cn.fennoto.gancao.doctor.models.entity.SendInquiry;
import cn.fennoto.gancao.doctor.models.entity.ServiceForm;
import cn.fennoto.gancao.doctor.models.entity.ServiceTime;
import cn.fennoto.gancao.doctor.models.entity.ServiceType;
import cn.fennoto.gancao.doctor.models.entity.Share;
import cn.fennoto.gancao.doctor.models.entity.ShareCount;
import cn.fennoto.gancao.doctor.models.entity.Shortcut;
import cn.fennoto.gancao.doctor.models.entity.ShowLevel;
import cn.fennoto.gancao.doctor.models.entity.ShowPaper;
import cn.fennoto.gancao.doctor.models.entity.Speed;
import cn.fennoto.gancao.doctor.models.entity.SpringFestival;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.models.entity.StringData;
import cn.fennoto.gancao.doctor.models.entity.Studio;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.models.entity.TMHistoryData;
import cn.fennoto.gancao.doctor.models.entity.TopicList;
import cn.fennoto.gancao.doctor.models.entity.Tweet;
import cn.fennoto.gancao.doctor.models.entity.UpdateDisease;
import cn.fennoto.gancao.doctor.models.entity.Upload;
import cn.fennoto.gancao.doctor.models.entity.User;
import cn.fennoto.gancao.doctor.models.entity.UserContact;
import cn.fennoto.gancao.doctor.models.entity.Version;
import cn.fennoto.gancao.doctor.models.entity.WXPay;
import cn.fennoto.gancao.doctor.models.entity.WebPhone;
import cn.fennoto.gancao.doctor.models.entity.Wxcash;
import cn.fennoto.gancao.doctor.models.entity.YaoOne;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;

public interface DoctorApi {
    /**
     * 登录
     *
     * @param phone    手机号
     * @param pwd      密码
     * @param callback
     */
    @FormUrlEncoded
    @POST("/doctor/login")
    void login(@Field("phone") String phone, @Field("pwd") String pwd, Callback<User> callback);

    /**
     * 医生登陆(api:doctor/login_authcode)
     *
     * @param phone    手机号
     * @param authcode 验证码
     * @param callback
     */
    @FormUrlEncoded
    @POST("/doctor/login_authcode")
    void loginByAuthcode(@Field("phone") String phone, @Field("authcode") String authcode, Callback<User> callback);

    /**
     * 游客登录(/doctor/guest_login)
     */
    @GET("/doctor/guest_login")
    void guestLogin(Callback<User> callback);

    /**
     * 医生注册(/doctor/create)
     *
     * @param phone    手机号
     * @param pwd      密码
     * @param pwdre    确认密码
     * @param nickname 姓名
     * @param authcode 验证码
     */
    @FormUrlEncoded
    @POST("/doctor/create")
    void createDoctor(@Field("phone") String phone,
                      @Field("pwd") String pwd,
                      @Field("pwdre") String pwdre,
                      @Field("nickname") String nickname,
                      @Field("authcode") String authcode,
                      @Field("is_agree") String is_agree,
                      @Field("province") String province,
                      @Field("city") String city,
                      Callback<User> callback);

    /**
     * 忘记密码(/doctor/forgot_by_phone)
     *
     * @param phone    手机号
     * @param pwd      密码
     * @param pwdre    确认密码
     * @param authcode 验证码
     */
    @FormUrlEncoded
    @POST("/doctor/forgot_by_phone")
    void forgotPasswordByPhone(@Field("phone") String phone,
                               @Field("authcode") String authcode,
                               @Field("pwd") String pwd,
                               @Field("pwdre") String pwdre, Callback<Status> callback);

    /**
     * 获取医生详情(api/doctorcommon/doctor_one)
     */
    @FormUrlEncoded
    @POST("/doctorcommon/doctor_one")
    void getDoctorOne(@Field("uid") String uid, @Field("did") String did, Callback<Doctor> callback);

    /**
     * 获取诊所医生(/doctorcommon/doctor_clinic_doctor)
     */
    @FormUrlEncoded
    @POST("/doctorcommon/doctor_clinic_doctor")
    void getClinicDoctor(@Field("did") String did, Callback<Doctor> callback);

    /**
     * 获取医生简介(/doctorcommon/doctor_intro)
     */
    @FormUrlEncoded
    @POST("/doctorcommon/doctor_intro")
    void getDoctorIntro(@Field("did") String did, Callback<DoctorInfo> callback);

    /**
     * 修改医生信息(/doctor/doctor_edit)
     */
    @FormUrlEncoded
    @POST("/doctor/doctor_edit")
    void editDoctor(
            @Field("content") String content,
            @Field("province") String province,
            @Field("city") String city,
            @Field("region") String region,
            @Field("hospital") String hospital,
            @Field("department") String department,
            @Field("work_phone") String work_phone, Callback<Doctor> callback);

    /**
     * 修改医生简介(/doctor/intro_edit)
     */
    @FormUrlEncoded
    @POST("/doctor/intro_edit")
    void editIntro(@Field("did") String did,
                   @Field("field_name") String field_name,
                   @Field("content") String content, Callback<Status> callback);

    /**
     * 修改擅长类型(/doctor/type_edit)
     */
    @FormUrlEncoded
    @POST("/doctor/type_edit")
    void editTypes(@Field("type_ids") String type_ids,
                   @Field("disease_ids") String disease_ids, Callback<Status> callback);

    /**
     * 获取医生信息(/doctor/get_info)
     */
    @FormUrlEncoded
    @POST("/doctor/get_info")
    void getDoctorInfo(@Field("did") String did, Callback<Info> callback);

    /**
     * 获取邀请列表(/doctor/invite_list)
     */
    @FormUrlEncoded
    @POST("/doctor/invite_list")
    void getDoctorInviteList(@Field("did") String did,
                             @Field("limit") String limit,
                             @Field("page") String page, Callback<Docks> callback);

    /**
     * 修改密码(/doctor/passwd)
     */
    @FormUrlEncoded
    @POST("/doctor/passwd")
    void changePasswordWithUser(@Field("did") String did,
                                @Field("phone") String phone,
                                @Field("pwdo") String pwdo,
                                @Field("pwd") String pwd,
                                @Field("pwdre") String pwdre, Callback<User> callback);

    /**
     * 修改密码(/doctor/passwd)
     */
    @FormUrlEncoded
    @POST("/doctor/passwd")
    void changePassword(@Field("did") String did,
                        @Field("phone") String phone,
                        @Field("pwdo") String pwdo,
                        @Field("pwd") String pwd,
                        @Field("pwdre") String pwdre, Callback<Status> callback);

    /**
     * 申请提现(/doctor/apply_money)
     */
    @FormUrlEncoded
    @POST("/doctor/apply_money")
    void applyMoney(@Field("money") String money, Callback<Base> callback);

    /**
     * 发送验证码(api:authcode/send)
     *
     * @param phone     手机号
     * @param user_type app用户类型
     * @param auth_type 验证码类型
     * @param is_call   是否以电话形式发送
     */
    @FormUrlEncoded
    @POST("/authcode/send")
    void sendAuthCode(@Field("phone") String phone,
                      @Field("user_type") String user_type,
                      @Field("auth_type") String auth_type,
                      @Field("is_call") String is_call, Callback<Auth> callback);

    /**
     * 检查验证码是否正确(/authcode/phone_code_check)
     *
     * @param phone
     * @param authcode
     */
    @FormUrlEncoded
    @POST("/authcode/phone_code_check")
    void checkPhoneCode(@Field("phone") String phone,
                        @Field("authcode") String authcode, Callback<Status> callback);

    /**
     * 发送邮件验证码(/authcode/send_mail)
     */
    @FormUrlEncoded
    @POST("/authcode/send_mail")
    void sendAuthMail(@Field("email") String email,
                      @Field("auth_type") String auth_type,
                      Callback<Auth> callback);

    /**
     * 检查短信验证码(/user/check_phone_sms)
     */
    @FormUrlEncoded
    @POST("/user/check_phone_sms")
    void checkPhoneSms(@Field("phone") String phone,
                       @Field("nickname") String nickname,
                       @Field("age") String age,
                       @Field("gender") String gender, Callback<Message> callback);

    /**
     * 设置医生信息(/doctor/set_qualification)
     */
    @FormUrlEncoded
    @POST("/doctor/set_qualification")
    void setQualification(@Field("photo") String photo,
                          @Field("photo_idcard_front") String photo_idcard_front,
                          @Field("photo_badge") String photo_badge,
                          @Field("photo_cert") String photo_cert,
                          @Field("photo_reg") String photo_reg,
                          @Field("photo_reg2") String photo_reg2,
                          @Field("photo_occupation") String photo_occupation,
                          @Field("photo_occupation2") String photo_occupation2,
                          @Field("hospital") String hospital,
                          @Field("department") String department,
                          @Field("work_phone") String work_phone,
                          @Field("nickname") String nickname,
                          @Field("province") String province,
                          @Field("city") String city,
                          @Field("region") String region, Callback<Status> callback);


    /**
     * 邀请医生(/doctor/invite)
     */
    @FormUrlEncoded
    @POST("/doctor/invite")
    void inviteDoctor(@Field("phone") String phone,
                      @Field("nickname") String nickname,
                      @Field("is_student") String is_student,
                      @Field("did") String did,
                      @Field("province") String province,
                      @Field("city") String city, Callback<User> callback);

    /**
     * 设置诊所诊金(/doctor/set_price)
     */
    @FormUrlEncoded
    @POST("/doctor/set_price")
    void setPrice(@Field("did") String did,
                  @Field("price_text") String price_text,
                  @Field("price_text_vip") String price_text_vip,
                  @Field("price_text_on") String price_text_on,
                  @Field("price_text_msg") String price_text_msg,
                  @Field("money") String money,
                  @Field("is_hide") String is_hide,
                  @Field("price_talk") String price_talk,
                  @Field("price_talk_vip") String price_talk_vip,
                  @Field("price_talk_on") String price_talk_on,
                  @Field("price_follow_msg") String price_follow_msg,
                  @Field("followup_on") String followup_on,
                  @Field("recipel_invest_on") String recipel_invest_on, Callback<Status> callback);

    /**
     * 获取医生诊金(/doctor/get_price)
     */
    @FormUrlEncoded
    @POST("/doctor/get_price")
    void getPrice(@Field("did") String did, Callback<Price> callback);

    /**
     * 医生同意隐私政策(/doctor/set_privacypolicy)
     */
    @FormUrlEncoded
    @POST("/doctor/set_privacypolicy")
    void setPrivacyPolicy(@Field("is_agree") String is_agree, Callback<Status> callback);

    /**
     * 创建课程(/course/create_course)
     */
    @FormUrlEncoded
    @POST("/course/create_course")
    void createCourse(@Field("did") String did,
                      @Field("data") String data, Callback<Status> callback);

    /**
     * 显示课程(/course/show_course)
     */
    @FormUrlEncoded
    @POST("/course/show_course")
    void showCourse(@Field("did") String did, Callback<Status> callback);

    /**
     * 消息列表(/msgsapp/doctor_get_list)
     */
    @FormUrlEncoded
    @POST("/msgsapp/doctor_get_list")
    void getMessageList(@Field("did") String did,
                        @Field("limit") String limit,
                        @Field("page") String page, Callback<Message> callback);

    /**
     * 设置信息已读(/msgsapp/set_read)
     */
    @FormUrlEncoded
    @POST("/msgsapp/set_read")
    void setMessageRead(@Field("entry_id") String entry_id, Callback<Message> callback);

    /**
     * 设置已读全部消息(/msgsapp/set_read_all)
     */
    @FormUrlEncoded
    @POST("/msgsapp/set_read_all")
    void setAllMessagesRead(@Field("did") String did, Callback<Msg> callback);

    /**
     * 删除全部已读信息(/msgsapp/delete_read_all)
     */
    @FormUrlEncoded
    @POST("/msgsapp/delete_read_all")
    void deleteAllReadMessages(@Field("did") String did, Callback<Msg> callback);

    /**
     * 医师工作室收益列表(/userpay/doctor_getlist2)
     */
    @FormUrlEncoded
    @POST("/userpay/doctor_getlist2")
    void getBillList(@Field("did") String did,
                     @Field("limit") String limit,
                     @Field("page") String page, Callback<MyBill> callback);

    /**
     * 获取医生在线状态(/doctorstatus/get_one)
     */
    @FormUrlEncoded
    @POST("/doctorstatus/get_one")
    void getOnlineStatus(@Field("did") String did, Callback<Online> callback);

    /**
     * 设置在线(/doctorstatus/set_online)
     */
    @FormUrlEncoded
    @POST("/doctorstatus/set_online")
    void setOnline(@Field("did") String did, Callback<Status> callback);

    /**
     * 设置离线(/doctorstatus/set_offline)
     */
    @FormUrlEncoded
    @POST("/doctorstatus/set_offline")
    void setOffline(@Field("did") String did, Callback<Status> callback);

    /**
     * 添加班次表(/doctorschedule/updateall)
     */
    @FormUrlEncoded
    @POST("/doctorschedule/updateall")
    void updateAllSchedules(@Field("data") String data, Callback<ScheduleDetail> callback);

    /**
     * 查看班次表(/doctorschedule/getlist)
     */
    @FormUrlEncoded
    @POST("/doctorschedule/getlist")
    void getScheduleList(
            @Field("limit") String limit,
            @Field("page") String page, Callback<ScheduleDetail> callback);


    /**
     * 获取我的银行卡列表(/doctorbankcard/get_list)
     */
    @FormUrlEncoded
    @POST("/doctorbankcard/get_list")
    void getBankCards(
            @Field("did") String did, Callback<Bank> callback);

    /**
     * 医生列表(/acrandomly/doctor_list)
     */
    @FormUrlEncoded
    @POST("/acrandomly/doctor_list")
    void getRandomDoctorList(
            @Field("did") String did,
            @Field("limit") String limit,
            @Field("page") String page,
            @Field("contact_realname") String contact_realname,
            Callback<Random> callback);

    /**
     * 随机抢答聊天列表(/acrandomly/doctor_chat_list)
     */
    @FormUrlEncoded
    @POST("/acrandomly/doctor_chat_list")
    void getRandomChatList(
            @Field("limit") String limit,
            @Field("page") String page,
            @Field("chattype") String chattype,
            Callback<Speed> callback);

    /**
     * 随机抢答订单信息(/acrandomly/get_info)
     */
    @FormUrlEncoded
    @POST("/acrandomly/get_info")
    void getRandomOrderInfo(
            @Field("orderid") String orderid, Callback<OrderInfo> callback);

    /**
     * 随机抢答详情(/acrandomly/getone)
     */
    @FormUrlEncoded
    @POST("/acrandomly/getone")
    void getRandomOne(
            @Field("entry_id") String entry_id, Callback<OrderInfo2> callback);

    /**
     * 随机抢答(/acrandomly/put)
     */
    @FormUrlEncoded
    @POST("/acrandomly/put")
    void putRandom(
            @Field("entry_id") String entry_id,
            @Field("did") String did, Callback<Orders> callback);

    /**
     * 获取用户Plus(/userplus/getlist)
     */
    @FormUrlEncoded
    @POST("/userplus/getlist")
    void getUserPlusList(
            @Field("limit") String limit,
            @Field("page") String page,
            @Field("expired") String expired,
            Callback<ScheduleDetail> callback);

    /**
     * Plus排班(/userplus/getone)
     */
    @FormUrlEncoded
    @POST("/userplus/getone")
    void getPlusOne(
            @Field("orderid") String orderid,
            Callback<ScheduleOne> callback);

    /**
     * 获取医生Plus(/doctorplus/get_info)
     */
    @FormUrlEncoded
    @POST("/doctorplus/get_info")
    void getPlusInfo(
            @Field("weekday") String weekday,
            @Field("period") String period,
            Callback<DoctorPlus> callback);

    /**
     * 获取Plus列表(/doctorplus/getlist)
     */
    @FormUrlEncoded
    @POST("/doctorplus/getlist")
    void getPlusList(
            @Field("did") String did,
            @Field("limit") String limit,
            @Field("page") String page,
            Callback<Add> callback);

    /**
     * 创建Plus(/doctorplus/create)
     */
    @FormUrlEncoded
    @POST("/doctorplus/create")
    void createDoctorPlus(
            @Field("place_id") String place_id,
            @Field("plustime") String plustime,
            @Field("total") String total,
            @Field("timestart") String timestart,
            @Field("timeend") String timeend,
            Callback<Add> callback);

    /**
     * 获取Plus计划(/doctorplus/getlist)
     */
    @FormUrlEncoded
    @POST("/doctorplus/getlist")
    void getPlusSchedule(
            @Field("limit") String limit,
            @Field("page") String page,
            Callback<ScheduleDetail> callback);

    /**
     * 获取Plus用户列表(/doctorplus/get_user_list)
     */
    @FormUrlEncoded
    @POST("/doctorplus/get_user_list")
    void getPlusUserList(
            @Field("limit") String limit,
            @Field("page") String page,
            @Field("expired") String expired,
            Callback<MyAdd> callback);

    /**
     * 编辑我的银行卡(/doctorbankcard/edit)
     */
    @FormUrlEncoded
    @POST("/doctorbankcard/edit")
    void editBankCard(
            @Field("did") String did,
            @Field("entry_id") String entry_id,
            @Field("card_username") String card_username,
            @Field("card_no") String card_no,
            @Field("card_bankname") String card_bankname,
            @Field("card_addr") String card_addr,
            @Field("addr_ids") String addr_ids,
            Callback<Status> callback);

    /**
     * 添加我的银行卡(/doctorbankcard/create)
     */
    @FormUrlEncoded
    @POST("/doctorbankcard/create")
    void createBankCard(
            @Field("did") String did,
            @Field("card_username") String card_username,
            @Field("card_no") String card_no,
            @Field("card_bankname") String card_bankname,
            @Field("card_addr") String card_addr,
            @Field("addr_ids") String addr_ids,
            Callback<Status> callback);

    /**
     * 获取各科室地址(/doctorplace/getlist)
     */
    @FormUrlEncoded
    @POST("/doctorplace/getlist")
    void getPlaceList(
            @Field("did") String did,
            @Field("limit") String limit,
            @Field("page") String page,
            Callback<Address> callback);

    /**
     * 编辑医生开诊地址(/doctorplace/edit)
     */
    @FormUrlEncoded
    @POST("/doctorplace/edit")
    void editPlace(
            @Field("entry_id") String entry_id,
            @Field("addr") String addr,
            @Field("addr_ids") String addr_ids,
            @Field("hospital") String hospital,
            @Field("type_title") String type_title,
            @Field("money") String money,
            @Field("timestart1") String timestart1,
            @Field("timeend1") String timeend1,
            @Field("timestart2") String timestart2,
            @Field("timeend2") String timeend2,
            @Field("timestart3") String timestart3,
            @Field("timeend3") String timeend3, Callback<Address> callback);

    /**
     * 添加医生开诊地址(/doctorplace/create)
     */
    @FormUrlEncoded
    @POST("/doctorplace/create")
    void createPlace(
            @Field("addr") String addr,
            @Field("addr_ids") String addr_ids,
            @Field("hospital") String hospital,
            @Field("type_title") String type_title,
            @Field("money") String money,
            @Field("timestart1") String timestart1,
            @Field("timeend1") String timeend1,
            @Field("timestart2") String timestart2,
            @Field("timeend2") String timeend2,
            @Field("timestart3") String timestart3,
            @Field("timeend3") String timeend3, Callback<Address> callback);

    /**
     * 删除医生开诊地址(/doctorplace/vdelete)
     */
    @FormUrlEncoded
    @POST("/doctorplace/vdelete")
    void deletePlace(@Field("entry_id") String entry_id, Callback<Address> callback);

    /**
     * 健康顾问列表(/acdirection/getlist)
     */
    @FormUrlEncoded
    @POST("/acdirection/getlist")
    void getConsultList(
            @Field("did") String did,
            @Field("limit") String limit,
            @Field("page") String page,
            @Field("inquiry_type") String inquiry_type,
            @Field("contact_realname") String contact_realname,
            Callback<Consult> callback);

    /**
     * 定向咨询订单信息(/acdirection/get_info)
     */
    @FormUrlEncoded
    @POST("/acdirection/get_info")
    void getConsultOrderInfo(
            @Field("orderid") String orderid, Callback<OrderInfo> callback);

    /**
     * 定向咨询详情(/acdirection/getone)
     */
    @FormUrlEncoded
    @POST("/acdirection/getone")
    void getConsultOne(
            @Field("orderid") String orderid, Callback<OrderInfo2> callback);

    /**
     * 开处方→智能配伍(/acrecipel/granule_check)
     */
    @FormUrlEncoded
    @POST("/acrecipel/granule_check")
    void checkGranule(
            @Field("content") String content, Callback<GranuleCheck> callback);

    /**
     * 开方智能添加煎法用法(/acrecipel/content_storage_judge)
     */
    @FormUrlEncoded
    @POST("/acrecipel/content_storage_judge")
    void judgeContentStorage(
            @Field("content") String content,
            @Field("type_id") String type_id,
            @Field("is_decoction_list") String is_decoction_list,
            @Field("storage_id") String storage_id,
            Callback<ContentStorageJudge> callback);

    /**
     * 草药预览(/acrecipel/preview)
     */
    @FormUrlEncoded
    @POST("/acrecipel/preview")
    void previewRecipel(
            @Field("phone") String phone,
            @Field("uid") String uid,
            @Field("content") String content,
            @Field("amount") String amount,
            @Field("type_id") String type_id,
            @Field("registration_fee") String registration_fee,
            @Field("is_decoction_list") String is_decoction_list,
            @Field("others") String others,
            @Field("money_doctor") String money_doctor,
            @Field("pill_type") String pill_type,
            @Field("doc_advice") String doc_advice,
            @Field("storage_id") String storage_id,
            @Field("operation") String operation,
            @Field("dcid") String dcid,
            @Field("recipel_invest_days") String recipel_invest_days,
            @Field("auxiliary_notify") String auxiliary_notify,
            @Field("service_fee") String service_fee,
            @Field("pack") String pack,
            @Field("usage_mode") String usage_mode,
            @Field("usage_type") String usage_type,
            Callback<HerbsAlert> callback);

    /**
     * 提交处方(/acrecipel/transfer)
     */
    @FormUrlEncoded
    @POST("/acrecipel/transfer")
    void transferRecipel(
            @Field("phone") String phone,
            @Field("did") String did,
            @Field("content") String content,
            @Field("time_re") String time_re,
            @Field("patient_name") String patient_name,
            @Field("patient_age") String patient_age,
            @Field("patient_gender") String patient_gender,
            @Field("photo") String photo,
            @Field("describe") String describe,
            @Field("result") String result,
            @Field("is_decoction") String is_decoction,
            @Field("amount") String amount,
            @Field("doc_advice") String doc_advice,
            @Field("type_id") String type_id,
            @Field("pack") String pack,
            @Field("registration_fee") String registration_fee,
            @Field("others") String others,
            @Field("money_doctor") String money_doctor,
            @Field("pill_type") String pill_type,
            @Field("origin") String origin,
            @Field("take_days") String take_days,
            @Field("storage_id") String storage_id,
            @Field("usage_time") String usage_time,
            @Field("dcid") String dcid,
            @Field("recipel_invest_days") String recipel_invest_days,
            @Field("usage_mode") String usage_mode,
            @Field("usage_brief") String usage_brief,
            @Field("taboo") String taboo,
            @Field("usage_type") String usage_type,
            @Field("specification") String specification,
            @Field("service_fee") String service_fee,
            @Field("uid") String uid,
            @Field("notes_doctor") String notes_doctor,
            @Field("force_commit") String force_commit,
            Callback<TMHistoryData> callback);

    /**
     * 处方列表(/acrecipel/getlist)
     */
    @FormUrlEncoded
    @POST("/acrecipel/getlist")
    void getRecipelList(
            @Field("order_status") String order_status,
            @Field("kw") String kw,
            @Field("did") String did,
            @Field("limit") String limit,
            @Field("page") String page,
            @Field("orderby") String orderby,
            @Field("direction") String direction,
            @Field("paid_flag") String paid_flag,
            @Field("phone") String phone,
            @Field("contact_name") String contact_name,
            @Field("uid") String uid,
            Callback<TMHistory> callback);

    /**
     * 轮换服务费(/acrecipel/rotate_service_fee)
     */
    @FormUrlEncoded
    @POST("/acrecipel/rotate_service_fee")
    void rotateServiceFee(
            @Field("service_fee") String service_fee,
            @Field("phone") String phone,
            @Field("uid") String uid, Callback<Base> callback);

    /**
     * 获取处方详情(/acrecipel/getone)
     */
    @FormUrlEncoded
    @POST("/acrecipel/getone")
    void getRecipelOne(
            @Field("orderid") String orderid, Callback<TMHistory> callback);

    /**
     * 获取综合详情(/questionnaire/get_answer_common)
     */
    @FormUrlEncoded
    @POST("/questionnaire/get_answer_common")
    void getCommonAnswer(
            @Field("orderid") String orderid, Callback<AnswerCommon> callback);

    /**
     * 获取社区问卷回答(/questionnaire/get_answer_community)
     */
    @FormUrlEncoded
    @POST("/questionnaire/get_answer_community")
    void getCommunityAnswer(
            @Field("orderid") String orderid,
            @Field("did_bbs") String did_bbs, Callback<Answer> callback);

    /**
     * 获取问诊历史(/inquirycommunity/gethistory)
     */
    @FormUrlEncoded
    @POST("/inquirycommunity/gethistory")
    void getInquiryHistory(
            @Field("orderid") String orderid, Callback<Root> callback);

    /**
     * 健康顾问服务列表()
     */
    @FormUrlEncoded
    @POST("/inquirycommunity/getlist")
    void getInquiryCommunityList(
            @Field("limit") String limit,
            @Field("page") String page,
            Callback<CommunityService> callback);

    /**
     * 随机抢答列表()
     */
    @FormUrlEncoded
    @POST("/inquirycommunity/getlist_random")
    void getRandomInquiryCommunity(
            @Field("limit") String limit,
            @Field("page") String page,
            Callback<CommunityService> callback);

    /**
     * 医生抢答(/inquirycommunity/doctor_put)
     */
    @FormUrlEncoded
    @POST("/inquirycommunity/doctor_put")
    void putInquiryCommunity(
            @Field("orderid") String orderid,
            @Field("usernick") String usernick,
            @Field("u_usernick") String u_usernick,
            @Field("did_bbs") String did_bbs,
            Callback<CommunityService> callback);

    /**
     * Web电话开始(/inquirycommunity/web_phone_start)
     */
    @FormUrlEncoded
    @POST("/inquirycommunity/web_phone_start")
    void startWebPhone(
            @Field("did_bbs") String did_bbs,
            @Field("orderid") String orderid,
            Callback<WebPhone> callback);

    /**
     * 获取处方列表(/inquirycommunity/get_recipe_bbs_list)
     */
    @FormUrlEncoded
    @POST("/inquirycommunity/get_recipe_bbs_list")
    void getRecipeBbsList(
            @Field("orderid") String orderid,
            Callback<RecipebbsList> callback);

    /**
     * 获取处方(/inquirycommunity/get_recipe_bbs)
     */
    @FormUrlEncoded
    @POST("/inquirycommunity/get_recipe_bbs")
    void getRecipeBbs(
            @Field("orderid") String orderid,
            @Field("recipe_bbs_id") String recipe_bbs_id,
            Callback<Recipebbs> callback);

    /**
     * 获取抢答详情(/inquirycommunity/get_one)
     */
    @FormUrlEncoded
    @POST("/inquirycommunity/get_one")
    void getInquiryCommunityOne(
            @Field("orderid") String orderid, Callback<CommunityRndomOne> callback);

    /**
     * 获取我的患者的数量()
     */
    @GET("/patient/get_patient_counts")
    void getPatientCounts(Callback<PatientCounts> callback);

    /**
     * 向患者推送微信消息(/patient/push_patient_info_by_wx)
     */
    @FormUrlEncoded
    @POST("/patient/push_patient_info_by_wx")
    void pushPatientInfoByWx(
            @Field("openid") String openid, Callback<PushInfo> callback);

    /**
     * 显示病理树(/patient/show_pathology_tree)
     */
    @FormUrlEncoded
    @POST("/patient/show_pathology_tree")
    void showPathologyTree(
            @Field("contact_id") String contact_id, Callback<PatientInfo> callback);

    /**
     * 患者标签列表()
     */
    @FormUrlEncoded
    @POST("/patient/show_tag_lists")
    void showPatientTags(
            @Field("id") String id,
            Callback<AllTag> callback);

    /**
     * 删除标签()
     */
    @FormUrlEncoded
    @POST("/patient/del_tag")
    void deletePatientTag(
            @Field("tag_id") String tag_id,
            Callback<DelTag> callback);

    /**
     * 创建患者标签()
     */
    @FormUrlEncoded
    @POST("/patient/create_tag")
    void createPatientTag(
            @Field("tag_name") String tag_name,
            Callback<CreateTag> callback);

    /**
     * 绑定标签()
     */
    @FormUrlEncoded
    @POST("/patient/binging_tag")
    void bindPatientTag(
            @Field("tag_ids") String tag_ids,
            @Field("id") String id,
            @Field("tag_names") String tag_names,
            Callback<BingingTag> callback);

    /**
     * 更新患者病情(/patient/update_disease)
     */
    @FormUrlEncoded
    @POST("/patient/update_disease")
    void updateDisease(
            @Field("describe") String describe,
            @Field("result") String result,
            @Field("id") String id,
            Callback<UpdateDisease> callback);


    /**
     * 展示历史聊天记录()
     */
    @FormUrlEncoded
    @POST("/patient/show_history_chats")
    void showPatientHistoryChats(
            @Field("orderid") String orderid,
            Callback<ChatHistory> callback);

    /**
     * 获取患者信息列表(/patient/show_patient_infos)
     */
    @FormUrlEncoded
    @POST("/patient/show_patient_infos")
    void showPatientInfos(
            @Field("kw") String kw,
            @Field("limit") String limit,
            @Field("page") String page,
            @Field("data_source") String data_source,
            @Field("is_newer") String is_newer,
            @Field("recently") String recently,
            Callback<MyPatient> callback);

    /**
     * 删除患者记录(/patient/del_patient_note)
     */
    @FormUrlEncoded
    @POST("/patient/del_patient_note")
    void deletePatientNote(
            @Field("note_id") String note_id, Callback<Note> callback);

    /**
     * 新建患者记录(/patient/create_patient_note)
     */
    @FormUrlEncoded
    @POST("/patient/create_patient_note")
    void createPatientNote(
            @Field("photos") String photos,
            @Field("describe") String describe,
            @Field("uid") String uid,
            @Field("contact_id") String contact_id,
            @Field("note_id") String note_id,
            @Field("note_date") String note_date,
            Callback<Note> callback);

    /**
     * 编辑处方→检查是否为用户开过该处方()
     */
    @FormUrlEncoded
    @POST("/consultation/check_did_prescription")
    void checkDidPrescription(
            @Field("uid") String uid, Callback<Power> callback);

    /**
     * 延长聊天(/consultation/extends_chat)
     */
    @FormUrlEncoded
    @POST("/consultation/extends_chat")
    void extendChat(
            @Field("orderid") String orderid,
            @Field("add_msg_line") String add_msg_line,
            Callback<ChatEnd> callback);

    /**
     * 获取聊天数(/consultation/get_chat_count)
     */
    @GET("/consultation/get_chat_count")
    void getChatCount(Callback<ChatCount> callback);

    /**
     * 获取重新聊天需要的消息数和时间()
     */
    @FormUrlEncoded
    @POST("/consultation/get_chat_time_end")
    void getChatTimeEnd(
            @Field("orderid") String orderid, Callback<ChatEnd> callback);

    /**
     * 问诊列表(/consultation/get_consultation_list)
     */
    @FormUrlEncoded
    @POST("/consultation/get_consultation_list")
    void getConsultationList(
            @Field("keyword") String keyword,
            @Field("limit") String limit,
            @Field("page") String page,
            @Field("chat_count") String chat_count,
            Callback<ConsultationList> callback);

    /**
     * 历史聊天记录(/consultation/show_history_chats)
     */
    @FormUrlEncoded
    @POST("/consultation/show_history_chats")
    void showHistoryChats(
            @Field("orderid") String orderid,
            @Field("limit") String limit,
            @Field("page") String page,
            @Field("order_by") String order_by,
            @Field("timeline") String timeline,
            Callback<HistoryChat> callback);

    /**
     * 获取咨询信息和患者信息()
     */
    @FormUrlEncoded
    @POST("/chat/doctor_getone")
    void getChatOne(
            @Field("orderid") String orderid, Callback<ChatOne> callback);

    /**
     * 发送消息(/aceasemob/send_msgbynetease)
     */
    @Multipart
    @POST("/aceasemob/send_msgbynetease")
    void sendMessage(@Part("msg") String msg,
                     @Part("orderid") String orderid,
                     @Part("type") String type,
                     @Part("endType") String endType,
                     @Part("chattype") String chattype,
                     @Part("invest_serial") String invest_serial,
                     @Part("file") TypedFile file,
                     Callback<Send> callback);

    /**
     * 发起呼叫(/aceasemob/send_call)
     */
    @FormUrlEncoded
    @POST("/aceasemob/send_call")
    void sendCall(
            @Field("orderid") String orderid, Callback<Base> callback);

    /**
     * 获取用户的地址列表()
     */
    @FormUrlEncoded
    @POST("/useraddress/getlist")
    void getAddressList(
            @Field("limit") String limit,
            @Field("page") String page,
            @Field("orderby") String orderby,
            @Field("direction") String direction,
            @Field("uid") String uid,
            Callback<AddressManage> callback);

    /**
     * 获取分享信息(/acrecipel_share/getshare)
     */
    @FormUrlEncoded
    @POST("/acrecipel_share/getshare")
    void getShare(
            @Field("orderid") String orderid,
            Callback<Share> callback);

    /**
     * 预览分享(/acrecipel_share/preview)
     */
    @FormUrlEncoded
    @POST("/acrecipel_share/preview")
    void previewShare(
            @Field("orderid") String orderid,
            @Field("photo") String photo,
            @Field("title") String title,
            @Field("content") String content,
            Callback<Share> callback);

    /**
     * 帮助(/shu/index_list)
     */
    @FormUrlEncoded
    @POST("/shu/index_list")
    void getShuIndexList(
            @Field("did") String did,
            Callback<Help> callback);

    /**
     * 帮助(/fang/index_list)
     */
    @FormUrlEncoded
    @POST("/fang/index_list")
    void getFangIndexList(
            @Field("rows") String rows,
            @Field("currentPage") String currentPage,
            Callback<Help> callback);

    /**
     * 帮助(/yao/index_list)
     */
    @FormUrlEncoded
    @POST("/yao/index_list")
    void getYaoIndexList(
            @Field("rows") String rows,
            @Field("currentPage") String currentPage,
            Callback<Help> callback);

    /**
     * 修改我的资料()
     */
    @FormUrlEncoded
    @POST("/doctor/info_edit")
    void editDoctorInfo(
            @Field("nickname") String nickname,
            @Field("province") String province,
            @Field("city") String city,
            Callback<EditUser> callback);

    /**
     * 邀请列表(/doctor_invite/invite_list)
     */
    @FormUrlEncoded
    @POST("/doctor_invite/invite_list")
    void getInviteList(
            @Field("page") String page,
            @Field("limit") String limit,
            Callback<InviteDetail> callback);

    /**
     * 审方列表(/acrecipel/getlist_audit)
     */
    @FormUrlEncoded
    @POST("/acrecipel/getlist_audit")
    void getAuditList(
            @Field("did_audit") String did_audit,
            @Field("limit") String limit,
            @Field("page") String page,
            Callback<Studio> callback);

    /**
     * 确认审核()
     */
    @FormUrlEncoded
    @POST("/acrecipel/audit")
    void auditRecipel(
            @Field("entry_id") String entry_id,
            @Field("did") String did,
            Callback<Status> callback);

    /**
     * 开处方拍照/acrecipelpre/transfer()
     */
    @FormUrlEncoded
    @POST("/acrecipelpre/transfer")
    void transferPrescriptionPhoto(
            @Field("type_id") String type_id,
            @Field("photo") String photo,
            @Field("registration_fee") String registration_fee,
            @Field("money_doctor") String money_doctor,
            @Field("is_decoction") String is_decoction,
            @Field("patient_age") String patient_age,
            @Field("patient_gender") String patient_gender,
            @Field("pill_type") String pill_type,
            @Field("doc_advice") String doc_advice,
            @Field("patient_name") String patient_name,
            @Field("phone") String phone,
            @Field("usage_type") String usage_type,
            @Field("specification") String specification,
            @Field("usage_mode") String usage_mode,
            Callback<TMHistoryData> callback);

    /**
     * 删除拍照处方(/acrecipelpre/vdelete)
     */
    @FormUrlEncoded
    @POST("/acrecipelpre/vdelete")
    void deletePhotoRecipel(
            @Field("entry_id") String entry_id,
            @Field("is_del") String is_del,
            Callback<TMHistoryData> callback);

    /**
     * 获取拍照处方(/acrecipelpre/get_recipelpre)
     */
    @FormUrlEncoded
    @POST("/acrecipelpre/get_recipelpre")
    void getPhotoRecipel(
            @Field("entry_id") String entry_id,
            Callback<PhotoRecipelEntity> callback);

    /**
     * 图片上传()
     */
    @POST("/upload/photo")
    void uploadPhoto(@Body MultipartTypedOutput multipartTypedOutput, Callback<Upload> callback);

    /**
     * This posts to the same /upload/photo path as uploadPhoto, but Retrofit assembles the
     * multipart body from two parts: the file under the name upload_file and a flag under the name
     * is_watermark. The Java parameter name type has no effect on the request. uploadPhoto instead
     * takes a MultipartTypedOutput that the caller has already filled, so the caller chooses the
     * part names and count there. The TypedFile is streamed as it is. The String part goes through
     * the adapter's converter rather than being written as raw text, so its exact encoding depends
     * on that converter.
     */
    @Multipart
    @POST("/upload/photo")
    void uploadPhotoWithWatermark(@Part("upload_file") TypedFile file,
                                  @Part("is_watermark") String type,
                                  Callback<Upload> callback);


    /**
     * 账单详情列表()
     */
    @FormUrlEncoded
    @POST("/userpay/doctor_income_monthlist")
    void getIncomeMonthList(
            @Field("did") String did,
            @Field("limit") String limit,
            @Field("page") String page,
            @Field("year") String year,
            @Field("month") String month,
            Callback<MyBillDetail> callback);

    /**
     * 搜索诊所对应医生的开方记录()
     */
    @FormUrlEncoded
    @POST("/acrecipel/search")
    void searchRecipel(
            @Field("did") String did,
            @Field("kw") String kw,
            @Field("limit") String limit,
            @Field("page") String page,
            Callback<TMHistory> callback);

    /**
     * 选择药房(/acrecipel/storage_select)
     */
    @FormUrlEncoded
    @POST("/acrecipel/storage_select")
    void selectStorage(
            @Field("content") String content,
            @Field("type_id") String type_id,
            @Field("is_decoction_list") String is_decoction_list,
            @Field("phone") String phone,
            Callback<ChooseStorage> callback);

    /**
     * 核对处方锁定状态(/acrecipel/check_recipel_lock)
     */
    @FormUrlEncoded
    @POST("/acrecipel/check_recipel_lock")
    void checkRecipelLock(
            @Field("orderid") String orderid,
            @Field("action") String action,
            Callback<BeanData> callback);

    /**
     * 删除处方(/acrecipel/vdelete)
     */
    @FormUrlEncoded
    @POST("/acrecipel/vdelete")
    void deleteRecipel(
            @Field("entry_id") String entry_id,
            @Field("is_del") String is_del,
            Callback<TMHistory> callback);

    /**
     * 开草药查询药材标签()
     */
    @FormUrlEncoded
    @POST("/acrecipel/type_select")
    void selectMedicineType(
            @Field("content") String content,
            Callback<MedicineType> callback);

    /**
     * 获取配送信息(/acrecipel/get_express_info)
     */
    @FormUrlEncoded
    @POST("/acrecipel/get_express_info")
    void getExpressInfo(
            @Field("orderid") String orderid,
            @Field("addr_ids") String addr_ids,
            Callback<Distribution> callback);

    /**
     * 编辑地址()
     */
    @FormUrlEncoded
    @POST("/acrecipel/edit_addr")
    void editRecipelAddress(
            @Field("entry_id") String entry_id,
            @Field("receiver_name") String receiver_name,
            @Field("receiver_addr") String receiver_addr,
            @Field("receiver_phone") String receiver_phone,
            @Field("receiver_id") String receiver_id,
            @Field("shipping_name") String shipping_name,
            @Field("uid") String uid,
            Callback<PayAddress> callback);

    /**
     * 搜索药材(/medicine/search)
     */
    @FormUrlEncoded
    @POST("/medicine/search")
    void searchMedicine(
            @Field("did") String did,
            @Field("kw") String kw,
            @Field("type_id") String type_id,
            @Field("is_decoction_list") String is_decoction_list,
            @Field("storage_id") String storage_id,
            Callback<HerbsSearch> callback);

    /**
     * 常用方列表(/prescript/getlist)
     */
    @FormUrlEncoded
    @POST("/prescript/getlist")
    void getPrescriptList(
            @Field("did") String did,
            Callback<Prescriptions> callback);

    /**
     * 个人常用方列表(/prescript/getlist_personal)
     */
    @FormUrlEncoded
    @POST("/prescript/getlist_personal")
    void getPersonalPrescriptList(
            @Field("did") String did,
            @Field("orderby") String orderby,
            @Field("direction") String direction,
            Callback<Prescriptions> callback);

    /**
     * 搜索常用方(/prescript/search)
     */
    @FormUrlEncoded
    @POST("/prescript/search")
    void searchPrescript(
            @Field("kw") String kw,
            @Field("scopes") String scopes,
            Callback<Prescriptions> callback);

    /**
     * 创建常用方(/prescript/create)
     */
    @FormUrlEncoded
    @POST("/prescript/create")
    void createPrescript(
            @Field("did") String did,
            @Field("title") String title,
            @Field("content") String content,
            Callback<Prescriptions> callback);

    /**
     * 编辑常用方(/prescript/edit)
     */
    @FormUrlEncoded
    @POST("/prescript/edit")
    void editPrescript(
            @Field("entry_id") String entry_id,
            @Field("title") String title,
            @Field("content") String content,
            Callback<Prescriptions> callback);

    /**
     * 删除常用方(/prescript/vdelete)
     */
    @FormUrlEncoded
    @POST("/prescript/vdelete")
    void deletePrescript(
            @Field("entry_id") String entry_id,
            Callback<Prescriptions> callback);

    /**
     * 常用方详情(/prescript/getone)
     */
    @FormUrlEncoded
    @POST("/prescript/getone")
    void getPrescriptOne(
            @Field("entry_id") String entry_id,
            Callback<PrescriptOne> callback);

    /**
     * 膏方分类(/prescript/cream_class)
     */
    @GET("/prescript/cream_class")
    void getCreamClasses(Callback<CreamClass> callback);

    /**
     * 膏方列表(/prescript/getlist_cream)
     */
    @FormUrlEncoded
    @POST("/prescript/getlist_cream")
    void getCreamList(
            @Field("class_id") String class_id,
            @Field("limit") String limit,
            @Field("page") String page,
            @Field("kw") String kw,
            @Field("orderby") String orderby,
            @Field("direction") String direction,
            Callback<CreamList> callback);

    /**
     * 分享统计(/analytics/shares)
     */
    @FormUrlEncoded
    @POST("/analytics/shares")
    void reportShare(
            @Field("class") String classes,
            @Field("method") String method,
            @Field("id") String id,
            @Field("result") String result,
            Callback<ShareCount> callback);

    /**
     * 根据环信用户名获取信息(/appapi/get_info_by_easemob)
     */
    @FormUrlEncoded
    @POST("/appapi/get_info_by_easemob")
    void getEasemobUserInfo(
            @Field("username") String username,
            Callback<HXUser> callback);

    /**
     * 分享二维码(/gcmall/share_qrcode)
     */
    @FormUrlEncoded
    @POST("/gcmall/share_qrcode")
    void shareQrcode(
            @Field("qucode_url") String qucode_url,
            Callback<Object> callback);

    /**
     * 商场推送()
     */
    @FormUrlEncoded
    @POST("/gcmall/push_item_by_doctor")
    void pushItemByDoctor(
            @Field("uids") String uids,
            @Field("share_info") String share_info,
            @Field("doctor_name") String doctor_name,
            Callback<Base> callback);

    /**
     * 膏方节推送(/gaofang_festival/push_gaofang_festival_by_doctor)
     */
    @FormUrlEncoded
    @POST("/gaofang_festival/push_gaofang_festival_by_doctor")
    void pushGaofangFestival(
            @Field("doctor_name") String doctor_name,
            @Field("uids") String uids,
            Callback<Base> callback);

    /**
     * 膏方节二维码(/gaofang_festival/gaofang_festival_qrcode)
     */
    @GET("/gaofang_festival/gaofang_festival_qrcode")
    void getGaofangFestivalQrcode(Callback<Object> callback);

    /**
     * 发送邀请短信(/doctor_invite/invite_sms_send)
     */
    @FormUrlEncoded
    @POST("/doctor_invite/invite_sms_send")
    void sendInviteSms(
            @Field("xcode") String xcode,
            Callback<InviteSms> callback);

    /**
     * 邀请首页(/doctor_invite/index)
     */
    @GET("/doctor_invite/index")
    void getInviteIndex(
            Callback<InviteIndex> callback);

    /**
     * 直接邀请()
     */
    @FormUrlEncoded
    @POST("/doctor_invite/log_create")
    void createInviteLog(
            @Field("phone") String phone,
            @Field("nickname") String nickname,
            @Field("province") String province,
            @Field("city") String city,
            Callback<DirectInvite> callback);

    /**
     * 获取开药地址(/useraddress/doctor_pay_address)
     */
    @FormUrlEncoded
    @POST("/useraddress/doctor_pay_address")
    void getDoctorPayAddress(
            @Field("uid") String uid,
            Callback<PayAddress> callback);

    /**
     * 编辑地址()
     */
    @FormUrlEncoded
    @POST("/useraddress/edit")
    void editAddressObject(
            @Field("entry_id") String entry_id,
            @Field("realname") String realname,
            @Field("phone") String phone,
            @Field("addr") String addr,
            @Field("addr_ids") String addr_ids,
            @Field("is_default") String is_default,
            Callback<ObjectData> callback);

    /**
     * 添加地址()
     */
    @FormUrlEncoded
    @POST("/useraddress/create")
    void createAddress(
            @Field("realname") String realname,
            @Field("phone") String phone,
            @Field("addr") String addr,
            @Field("addr_ids") String addr_ids,
            @Field("is_default") String is_default,
            Callback<ObjectData> callback);

    /**
     * 添加地址()
     */
    @FormUrlEncoded
    @POST("/useraddress/create")
    void createAddressForUser(
            @Field("realname") String realname,
            @Field("phone") String phone,
            @Field("addr") String addr,
            @Field("addr_ids") String addr_ids,
            @Field("is_default") String is_default,
            @Field("uid") String uid,
            Callback<PayAddress> callback);

    /**
     * 删除地址()
     */
    @FormUrlEncoded
    @POST("/useraddress/delete")
    void deleteAddress(
            @Field("entry_id") String entry_id,
            Callback<ObjectData> callback);

    /**
     * 删除收藏()
     */
    @FormUrlEncoded
    @POST("/yao/del_collection")
    void deleteYaoCollection(
            @Field("id") String id,
            Callback<Collection> callback);

    /**
     * 检查是否被收藏()
     */
    @FormUrlEncoded
    @POST("/yao/is_collection")
    void isYaoCollected(
            @Field("id") String id,
            Callback<Collection> callback);

    /**
     * 加入收藏()
     */
    @FormUrlEncoded
    @POST("/yao/add_collection")
    void addYaoCollection(
            @Field("id") String id,
            Callback<Collection> callback);

    /**
     * 访问记录()
     */
    @FormUrlEncoded
    @POST("/yao/add_view")
    void addYaoView(
            @Field("id") String id,
            Callback<HelperHistory> callback);

    /**
     * 获取药详情(/yao/{id})
     */
    @GET("/yao/{id}")
    void getYaoOne(
            @Path("id") String id,
            Callback<YaoOne> callback);

    /**
     * 检查是否被收藏()
     */
    @FormUrlEncoded
    @POST("/fang/is_collection")
    void isFangCollected(
            @Field("id") String id,
            Callback<Collection> callback);

    /**
     * 加入收藏()
     */
    @FormUrlEncoded
    @POST("/fang/add_collection")
    void addFangCollection(
            @Field("id") String id,
            Callback<Collection> callback);

    /**
     * 访问记录()
     */
    @FormUrlEncoded
    @POST("/fang/add_view")
    void addFangView(
            @Field("id") String id,
            Callback<HelperHistory> callback);

    /**
     * 获取方详情()
     */
    @GET("/fang/{id}")
    void getFangOne(
            @Path("id") String id,
            Callback<FangOne> callback);

    /**
     * 删除收藏()
     */
    @FormUrlEncoded
    @POST("/fang/del_collection")
    void deleteFangCollection(
            @Field("id") String id,
            Callback<Collection> callback);

    /**
     * 综合搜索(/search/)
     */
    @FormUrlEncoded
    @POST("/search/")
    void searchAll(
            @Field("kw") String kw,
            @Field("rows") String rows,
            @Field("currentPage") String currentPage,
            Callback<SearchAll> callback);

    /**
     * 搜索方(/search/fang)
     */
    @FormUrlEncoded
    @POST("/search/fang")
    void searchFang(
            @Field("kw") String kw,
            @Field("rows") String rows,
            @Field("currentPage") String currentPage,
            Callback<SearchFang> callback);

    /**
     * 搜索药(/search/yao)
     */
    @FormUrlEncoded
    @POST("/search/yao")
    void searchYao(
            @Field("kw") String kw,
            @Field("rows") String rows,
            @Field("currentPage") String currentPage,
            Callback<SearchYao> callback);

    /**
     * 搜索疾病(/disease_icd/search)
     */
    @FormUrlEncoded
    @POST("/disease_icd/search")
    void searchDisease(
            @Field("kw") String kw,
            Callback<SearchDisease> callback);

    /**
     * 显示身体检查单()
     */
    @FormUrlEncoded
    @POST("/medical_record/show_medical_record_info")
    void showMedicalRecordInfo(
            @Field("id") String id,
            Callback<ResultDetail> callback);

    /**
     * 开通微信提现(/doctor/open_wxcash)
     */
    @FormUrlEncoded
    @POST("/doctor/open_wxcash")
    void openWxcash(
            @Field("opt") String opt,
            Callback<Wxcash> callback);

    /**
     * 检查工作时间()
     */
    @FormUrlEncoded
    @POST("/hc_chat/check_work_time")
    void checkWorkTime(
            @Field("did") String did,
            Callback<ServiceTime> callback);

    /**
     * 是工单()
     */
    @FormUrlEncoded
    @POST("/hc_chat/is_work_order")
    void isWorkOrder(
            @Field("id") String id,
            Callback<ServiceForm> callback);

    /**
     * 显示hc语句()
     */
    @FormUrlEncoded
    @POST("/hc_chat/show_hc_statements")
    void showHcStatements(
            @Field("mid") String mid,
            Callback<ServiceType> callback);

    /**
     * 提交工单(/hc_chat/insert_work_order)
     */
    @FormUrlEncoded
    @POST("/hc_chat/insert_work_order")
    void insertWorkOrder(
            @Field("id") String id,
            @Field("describe") String describe,
            Callback<ServiceForm> callback);

    /**
     * 编辑地址(/useraddress/edit)
     */
    @FormUrlEncoded
    @POST("/useraddress/edit")
    void editAddress(
            @Field("entry_id") String entry_id,
            @Field("realname") String realname,
            @Field("phone") String phone,
            @Field("addr") String addr,
            @Field("addr_ids") String addr_ids,
            @Field("is_default") String is_default,
            @Field("uid") String uid,
            Callback<PayAddress> callback);

    /**
     * 红包配置(/service/envelope_cfg)
     */
    @FormUrlEncoded
    @POST("/service/envelope_cfg")
    void getEnvelopeConfig(
            @Field("activity_type") String activity_type,
            Callback<ActivityEntity> callback);

    /**
     * 红包计数(/banner/envelope_count)
     */
    @FormUrlEncoded
    @POST("/banner/envelope_count")
    void getEnvelopeCount(
            @Field("did") String did,
            Callback<ShowPaper> callback);

    /**
     * 未拆红包数(/envelope/get_not_open_envelope_num)
     */
    @GET("/envelope/get_not_open_envelope_num")
    void getUnopenedEnvelopeCount(Callback<RedPackCount> callback);

    /**
     * 医生端广告(/banner/doctor)
     */
    @GET("/banner/doctor")
    void getBanner(Callback<Banner> callback);

    /**
     * 推文(/banner/Tweet)
     */
    @FormUrlEncoded
    @POST("/banner/Tweet")
    void getTweet(
            @Field("type") String type,
            Callback<Tweet> callback);

    /**
     * 开始问诊(/inquirycommunity/start)
     */
    @FormUrlEncoded
    @POST("/inquirycommunity/start")
    void startInquiryCommunity(
            @Field("orderid") String orderid,
            Callback<Status> callback);

    /**
     * 剩余抽奖次数(/eventactivitycream/lottery_left)
     */
    @GET("/eventactivitycream/lottery_left")
    void getLotteryLeft(
            Callback<Lottery> callback);

    /**
     * 春节活动剩余抽奖次数(/eventactivity/spring_festival_draw_left)
     */
    @GET("/eventactivity/spring_festival_draw_left")
    void getSpringFestivalLeft(Callback<SpringFestival> callback);

    /**
     * 医生活动等级(/activity_apps/show_doctor_activity_level)
     */
    @GET("/activity_apps/show_doctor_activity_level")
    void showActivityLevel(Callback<ShowLevel> callback);

    /**
     * 预览转方(/inquirycommunity/transfer)
     */
    @FormUrlEncoded
    @POST("/inquirycommunity/transfer")
    void previewInquiryTransfer(
            @Field("content") String content,
            @Field("patient_name") String patient_name,
            @Field("patient_age") String patient_age,
            @Field("patient_gender") String patient_gender,
            @Field("photo") String photo,
            @Field("describe") String describe,
            @Field("result") String result,
            @Field("amount") String amount,
            @Field("doc_advice") String doc_advice,
            @Field("others") String others,
            @Field("orderid") String orderid,
            @Field("usernick") String usernick,
            Callback<PreviewTransfer> callback);

    /**
     * 开始定向咨询(/acdirection/start)
     */
    @FormUrlEncoded
    @POST("/acdirection/start")
    void startConsult(
            @Field("orderid") String orderid,
            @Field("doctor_is_replay") String doctor_is_replay,
            Callback<Acdirection> callback);

    /**
     * 关闭申请(/consultation/close_apply)
     */
    @FormUrlEncoded
    @POST("/consultation/close_apply")
    void closeConsultApply(
            @Field("orderid") String orderid,
            Callback<OrderInfo> callback);

    /**
     * 关闭申请(/acrandomly/close_apply)
     */
    @FormUrlEncoded
    @POST("/acrandomly/close_apply")
    void closeApply(
            @Field("orderid") String orderid,
            Callback<OrderInfo> callback);

    /**
     * 开始随访(/followup/start)
     */
    @FormUrlEncoded
    @POST("/followup/start")
    void startFollowUp(
            @Field("orderid") String orderid,
            Callback<Object> callback);

    /**
     * 随访详情(/followup/getone)
     */
    @FormUrlEncoded
    @POST("/followup/getone")
    void getFollowUp(
            @Field("orderid") String orderid,
            Callback<FollowUp> callback);

    /**
     * 随访列表(/followup/doctor_list)
     */
    @FormUrlEncoded
    @POST("/followup/doctor_list")
    void getFollowUpList(
            @Field("did") String did,
            @Field("limit") String limit,
            @Field("page") String page,
            @Field("contact_realname") String contact_realname,
            Callback<Follow> callback);

    /**
     * 申请退款(/refund/doctor_apply)
     */
    @FormUrlEncoded
    @POST("/refund/doctor_apply")
    void applyRefund(
            @Field("orderid") String orderid,
            Callback<Refund> callback);

    /**
     * 优惠券列表(/coupon/doctor_coupon_list)
     */
    @FormUrlEncoded
    @POST("/coupon/doctor_coupon_list")
    void getCouponList(
            @Field("order_info") String order_info,
            @Field("is_valid") String is_valid,
            @Field("type") String type,
            Callback<CouponList> callback);

    /**
     * 快捷回复列表(/hotkeys/hotkeys_list)
     */
    @FormUrlEncoded
    @POST("/hotkeys/hotkeys_list")
    void getShortcuts(
            @Field("did") String did,
            Callback<Shortcut> callback);

    /**
     * 添加快捷回复(/hotkeys/hotkeys_create)
     */
    @FormUrlEncoded
    @POST("/hotkeys/hotkeys_create")
    void createShortcut(
            @Field("content") String content,
            Callback<Status> callback);

    /**
     * 删除快捷回复(/hotkeys/hotkeys_del)
     */
    @FormUrlEncoded
    @POST("/hotkeys/hotkeys_del")
    void deleteShortcut(
            @Field("did") String did,
            @Field("id") String id,
            Callback<Status> callback);

    /**
     * 意见反馈(/feedback/insert_feedback)
     */
    @FormUrlEncoded
    @POST("/feedback/insert_feedback")
    void insertFeedback(
            @Field("content") String content,
            Callback<Status> callback);

    /**
     * 医生公告列表(/doctor_notice/show_doctor_notice_list)
     */
    @FormUrlEncoded
    @POST("/doctor_notice/show_doctor_notice_list")
    void getNoticeList(
            @Field("did") String did,
            Callback<Notice> callback);

    /**
     * 删除医生公告(/doctor_notice/del_doctor_notice)
     */
    @FormUrlEncoded
    @POST("/doctor_notice/del_doctor_notice")
    void deleteNotice(
            @Field("id") String id,
            Callback<Base> callback);

    /**
     * 发布医生公告(/doctor_notice/send_doctor_notice)
     */
    @FormUrlEncoded
    @POST("/doctor_notice/send_doctor_notice")
    void sendNotice(
            @Field("content") String content,
            Callback<Base> callback);

    /**
     * 设置免费问诊(/inquiry_free/set_doctor_inquiry_free)
     */
    @FormUrlEncoded
    @POST("/inquiry_free/set_doctor_inquiry_free")
    void setInquiryFree(
            @Field("is_open") String is_open,
            @Field("inquiry_type") String inquiry_type,
            @Field("frequency_time") String frequency_time,
            @Field("frequency_day") String frequency_day,
            @Field("week_day") String week_day,
            @Field("week_time") String week_time,
            @Field("num") String num,
            @Field("continued_time") String continued_time,
            Callback<FreeStatus> callback);

    /**
     * 获取免费问诊设置(/inquiry_free/get_doctor_inquiry_free)
     */
    @GET("/inquiry_free/get_doctor_inquiry_free")
    void getInquiryFree(Callback<DoctorFreeEntity> callback);

    /**
     * 获取免费问诊条件(/inquiry_free/get_doctor_inquiryfree_term)
     */
    @FormUrlEncoded
    @POST("/inquiry_free/get_doctor_inquiryfree_term")
    void getInquiryFreeTerm(
            @Field("did") String did,
            Callback<DoctorInquiryFeeEntity> callback);

    /**
     * 患者列表(/usercontact/doctor_getlist)
     */
    @FormUrlEncoded
    @POST("/usercontact/doctor_getlist")
    void getUserContacts(
            @Field("phone") String phone,
            @Field("limit") String limit,
            @Field("page") String page,
            Callback<UserContact> callback);

    /**
     * 开方患者列表(/usercontact/doctor_getlist_recipel)
     */
    @FormUrlEncoded
    @POST("/usercontact/doctor_getlist_recipel")
    void getRecipelContacts(
            @Field("kw") String kw,
            @Field("limit") String limit,
            @Field("page") String page,
            Callback<ListRecipel> callback);

    /**
     * 创建问诊单(/invest/create_invest)
     */
    @FormUrlEncoded
    @POST("/invest/create_invest")
    void createInquiry(
            @Field("invest_id") String invest_id,
            @Field("invest_name") String invest_name,
            @Field("questions_json") String questions_json,
            Callback<CreateInquiry> callback);

    /**
     * 检查问诊单名称(/invest/check_invest_name)
     */
    @FormUrlEncoded
    @POST("/invest/check_invest_name")
    void checkInquiryName(
            @Field("invest_id") String invest_id,
            @Field("invest_name") String invest_name,
            @Field("questions_json") String questions_json,
            Callback<CheckInvestName> callback);

    /**
     * 发送问诊单(/invest/send_invest)
     */
    @FormUrlEncoded
    @POST("/invest/send_invest")
    void sendInquiryWithChatType(
            @Field("invest_id") String invest_id,
            @Field("orderid") String orderid,
            @Field("chattype") String chattype,
            Callback<SendInquiry> callback);

    /**
     * 发送问诊单(/invest/send_invest)
     */
    @FormUrlEncoded
    @POST("/invest/send_invest")
    void sendInquiry(
            @Field("invest_id") String invest_id,
            @Field("orderid") String orderid,
            Callback<SendInquiry> callback);

    /**
     * 设置默认问诊单(/invest/setting_invest_default)
     */
    @FormUrlEncoded
    @POST("/invest/setting_invest_default")
    void setInquiryDefault(
            @Field("invest_id") String invest_id,
            @Field("default") String isDefault,
            Callback<InQuiryDefault> callback);

    /**
     * 检查默认设置(/invest/check_default_setting)
     */
    @FormUrlEncoded
    @POST("/invest/check_default_setting")
    void checkDefaultSetting(
            @Field("tag_ids") String tag_ids,
            @Field("invest_id") String invest_id,
            Callback<CheckDefaultEntity> callback);

    /**
     * 问诊单详情(/invest/get_invest_one)
     */
    @FormUrlEncoded
    @POST("/invest/get_invest_one")
    void getInquiryDetail(
            @Field("invest_id") String invest_id,
            @Field("orderid") String orderid,
            Callback<InquiryDetail> callback);

    /**
     * 问诊单列表(/invest/get_invest_list)
     */
    @FormUrlEncoded
    @POST("/invest/get_invest_list")
    void getInquiryList(
            @Field("id") String id,
            Callback<InquiryMannager> callback);

    /**
     * 删除问诊单(/invest/del_invest)
     */
    @FormUrlEncoded
    @POST("/invest/del_invest")
    void deleteInquiry(
            @Field("invest_id") String invest_id,
            Callback<DeleteInquiry> callback);

    /**
     * 问题列表(/invest/show_question_list)
     */
    @FormUrlEncoded
    @POST("/invest/show_question_list")
    void showQuestionList(
            @Field("keyword") String keyword,
            Callback<InquiryQuestionList> callback);

    /**
     * 检查问题状态(/invest/check_question_status)
     */
    @FormUrlEncoded
    @POST("/invest/check_question_status")
    void checkQuestionStatus(
            @Field("defQuestion_id") String defQuestion_id,
            Callback<CheckQuestionState> callback);

    /**
     * 修改问题(/invest/update_question)
     */
    @FormUrlEncoded
    @POST("/invest/update_question")
    void updateQuestion(
            @Field("defQuestion_name") String defQuestion_name,
            @Field("defQuestion_type") String defQuestion_type,
            @Field("defQuestion_id") String defQuestion_id,
            @Field("label_id") String label_id,
            @Field("answers") String answers,
            Callback<QuestionDetail> callback);

    /**
     * 删除问题(/invest/del_question)
     */
    @FormUrlEncoded
    @POST("/invest/del_question")
    void deleteQuestion(
            @Field("defQuestion_id") String defQuestion_id,
            @Field("invest_id_json") String invest_id_json,
            Callback<DelQuestion> callback);

    /**
     * 问诊单回复详情(/invest/show_reply_detail)
     */
    @FormUrlEncoded
    @POST("/invest/show_reply_detail")
    void showReplyDetail(
            @Field("invest_serial") String invest_serial,
            @Field("chattype") String chattype,
            Callback<ReplyDetail> callback);

    /**
     * 医生提交用药反馈(/invest/insert_recipel_invest_by_doctor)
     */
    @FormUrlEncoded
    @POST("/invest/insert_recipel_invest_by_doctor")
    void insertRecipelInvest(
            @Field("invest_serial") String invest_serial,
            @Field("msg") String msg,
            Callback<Feedback> callback);

    /**
     * 显示用药反馈(/invest/show_recipel_invest_by_doctor)
     */
    @FormUrlEncoded
    @POST("/invest/show_recipel_invest_by_doctor")
    void showRecipelInvest(
            @Field("invest_serial") String invest_serial,
            Callback<Feedback> callback);

    /**
     * 该district地址()
     */
    @GET("/district/get_table")
    void getDistrictTable(
            Callback<DistrictTable> callback);

    /**
     * 修改()
     */
    @FormUrlEncoded
    @POST("/revise/add")
    void reviseAdd(
            @Field("name") String name,
            @Field("description") String description,
            @Field("isAnonymous") String isAnonymous,
            Callback<Revise> callback);

    /**
     * 纠错更新(/revise/update)
     */
    @FormUrlEncoded
    @POST("/revise/update")
    void updateRevise(
            @Field("type_name") String type_name,
            @Field("type_id") String type_id,
            @Field("from_book") String from_book,
            @Field("description") String description,
            @Field("isAnonymous") String isAnonymous,
            Callback<Revise> callback);

    /**
     * 纠错更新(/revise/update)
     */
    @FormUrlEncoded
    @POST("/revise/update")
    void submitRevise(
            @Field("type_name") String type_name,
            @Field("type_id") String type_id,
            @Field("from_book") String from_book,
            @Field("description") String description,
            @Field("isAnonymous") String isAnonymous,
            Callback<Revise> callback);


    /**
     * 获取支付信息(/cashier/pay_info)
     */
    @FormUrlEncoded
    @POST("/cashier/pay_info")
    void getPayInfo(
            @Field("uid") String uid,
            @Field("orderid") String orderid,
            Callback<PayInfo> callback);


    /**
     * 获取微信支付配置(/cashier/wxpay_config)
     */
    @FormUrlEncoded
    @POST("/cashier/wxpay_config")
    void getWxpayConfig(
            @Field("payname") String payname, Callback<WXPay> callback);


    /**
     * 获取支付宝支付配置(/cashier/pay_config)
     */
    @FormUrlEncoded
    @POST("/cashier/pay_config")
    void getAliPayConfig(
            @Field("payname") String payname, Callback<AliPay> callback);

    /**
     * 银行卡支付(/bankpay/start_pay)
     */
    @FormUrlEncoded
    @POST("/bankpay/start_pay")
    void startBankPay(
            @Field("orderid") String orderid, Callback<StringData> callback);


    /**
     * 生成微信支付二维码(/wxpay/create_pay_qr)
     */
    @FormUrlEncoded
    @POST("/wxpay/create_pay_qr")
    void createWxpayQr(
            @Field("orderid") String orderid, Callback<StringData> callback);

    /**
     * 生成支付宝支付二维码(/alipay/create_pay_qr)
     */
    @FormUrlEncoded
    @POST("/alipay/create_pay_qr")
    void createAlipayQr(
            @Field("orderid") String orderid, Callback<StringData> callback);

    /**
     * 处方初始化(/acrecipel/recipe_init)
     */
    @FormUrlEncoded
    @POST("/acrecipel/recipe_init")
    void initRecipe(
            @Field("orderid") String orderid, Callback<BeanData> callback);

    /**
     * 应用启动配置(/appconfig/app_start)
     */
    @FormUrlEncoded
    @POST("/appconfig/app_start")
    void startAppConfig(
            @Field("app") String app, Callback<Config> callback);

    /**
     * 获取社区配置(/community_timeline/config)
     */
    @FormUrlEncoded
    @POST("/community_timeline/config")
    void getCommunityConfig(@Field("id") String id, Callback<ConfigEntity> callback);

    /**
     * 获得主页()
     */
    @FormUrlEncoded
    @POST("/community_timeline/index")
    void getCommunityIndex(@Field("page") String id, Callback<HealthyHome> callback);

    /**
     * 获得主页()
     */
    @FormUrlEncoded
    @POST("/community_timeline/homepage")
    void getHomepage(@Field("page") String page,
                     @Field("post_did") String post_did,
                     @Field("post_uid") String post_uid,
                     Callback<HealthyUserInfo> callback);

    /**
     * 获取主题信息()
     */
    @FormUrlEncoded
    @POST("/community_topic/getlist")
    void getTopicList(@Field("page") String id, Callback<TopicList> callback);

    /**
     * 获取疾病分类(/disease/types_list)
     */
    @FormUrlEncoded
    @POST("/disease/types_list")
    void getDiseaseTypes(@Field("typeid") String id, Callback<Disease> callback);


    /**
     * 创建主题()
     */
    @FormUrlEncoded
    @POST("/community_thread/create")
    void createThread(@Field("type") String type,
                      @Field("message") String message,
                      @Field("photo") String photo,
                      @Field("topic_ids") String topic_ids,
                      @Field("title") String title,
                      Callback<CreateArtical> callback);

    /**
     * 获取文章评论(/community_comment/get_commentlist_article)
     */
    @FormUrlEncoded
    @POST("/community_comment/get_commentlist_article")
    void getArticleComments(@Field("tid") String id,
                            @Field("page") String page,
                            @Field("limit") String limit,
                            Callback<ArticalDetail> callback);

    /**
     * 获取文章列表(/community_thread/getlist_article)
     */
    @FormUrlEncoded
    @POST("/community_thread/getlist_article")
    void getArticles(@Field("page") String page,
                     @Field("limit") String limit,
                     Callback<BBSArticle> callback);


    /**
     * 对某条动态关注()
     */
    @FormUrlEncoded
    @POST("/community_user_thread_of/create")
    void followThread(@Field("tid") String tid,
                      Callback<Attention> callback);

    /**
     * 取消对某条动态关注()
     */
    @FormUrlEncoded
    @POST("/community_user_thread_of/delete")
    void unfollowThread(@Field("tid") String tid,
                        Callback<Attention> callback);

    /**
     * 发表评论()
     */
    @FormUrlEncoded
    @POST("/community_comment/create")
    void createComment(@Field("uid_at") String uid_at,
                       @Field("did_at") String did_at,
                       @Field("pid") String pid,
                       @Field("message") String message,
                       Callback<HealthyComment> callback);

    /**
     * 发表回答()
     */
    @FormUrlEncoded
    @POST("/community_post/create")
    void createPost(@Field("tid") String tid,
                    @Field("message") String message,
                    @Field("photo") String photo,
                    Callback<HealthyAnswer> callback);

    /**
     * 创建收藏()
     */
    @FormUrlEncoded
    @POST("/community_favorite/create")
    void createFavorite(@Field("pid") String pid,
                        Callback<HealthyFavorite> callback);

    /**
     * 删除收藏()
     */
    @FormUrlEncoded
    @POST("/community_favorite/delete")
    void deleteFavorite(@Field("pid") String pid,
                        Callback<HealthyFavorite> callback);

    /**
     * 获取随机问题()
     */
    @FormUrlEncoded
    @POST("/community_thread/getlist_question_random")
    void getRandomQuestions(@Field("page") String page,
                            Callback<RandomQuestion> callback);

    /**
     * 获取收藏列表()
     */
    @FormUrlEncoded
    @POST("/community_favorite/getlist")
    void getFavorites(@Field("page") String page,
                      @Field("type") String type,
                      Callback<MyCollect> callback);

    /**
     * 获取问题列表()
     */
    @FormUrlEncoded
    @POST("/community_thread/getlist_question")
    void getQuestionList(@Field("page") String page,
                         Callback<HealthyQuestionList> callback);

    /**
     * 搜索动态()
     */
    @FormUrlEncoded
    @POST("/community_timeline/search_thread")
    void searchThreads(@Field("kw") String kw,
                       @Field("limit") String limit, @Field("page") String page,
                       Callback<BBSContent> callback);

    /**
     * 搜索用户()
     */
    @FormUrlEncoded
    @POST("/community_timeline/search_user")
    void searchUsers(@Field("kw") String kw,
                     @Field("limit") String limit, @Field("page") String page,
                     Callback<BBSUser> callback);

    /**
     * 获取问题评论()
     */
    @FormUrlEncoded
    @POST("/community_comment/get_commentlist_question")
    void getQuestionComments(@Field("pid") String pid,
                             @Field("page") String page,
                             Callback<AnswerDetail> callback);

    /**
     * 获取问题回答()
     */
    @FormUrlEncoded
    @POST("/community_post/getlist_question")
    void getQuestionPosts(@Field("page") String page, @Field("tid") String tid, Callback<HealthyQueationDetail> callback);

    /**
     * 点赞()
     */
    @FormUrlEncoded
    @POST("/community_attitude/create")
    void createAttitude(@Field("pid") String pid,
                        @Field("attitude") String attitude,
                        Callback<HealthySupport> callback);

    /**
     * 版本检查(/service/android_version_request)
     */
    @FormUrlEncoded
    @POST("/service/android_version_request")
    void requestAndroidVersion(@Field("client_type") String client_type, Callback<Version> callback);

    /**
     * 关注话题(/community_topic/attention)
     */
    @FormUrlEncoded
    @POST("/community_topic/attention")
    void attentionTopics(@Field("topic_ids") String topic_ids, Callback<Attention> callback);

    /**
     * 我关注的话题(/community_topic/getlist_listen)
     */
    @FormUrlEncoded
    @POST("/community_topic/getlist_listen")
    void getListenedTopics(@Field("page") String page, Callback<MyTopic> callback);

    /**
     * 我关注的问题(/community_thread/getlist_question_listen)
     */
    @FormUrlEncoded
    @POST("/community_thread/getlist_question_listen")
    void getListenedQuestions(@Field("page") String page, Callback<MyQuestion> callback);

    /**
     * 我关注的用户(/community_user_of/getlist_listen)
     */
    @FormUrlEncoded
    @POST("/community_user_of/getlist_listen")
    void getListenedUsers(@Field("page") String page, Callback<MyUser> callback);


    /**
     * 创建收藏(/community_favorite/create)
     */
    @FormUrlEncoded
    @POST("/community_favorite/create")
    void createPublishFavorite(@Field("pid") String pid, Callback<Publish> callback);

    /**
     * 删除收藏(/community_favorite/delete)
     */
    @FormUrlEncoded
    @POST("/community_favorite/delete")
    void deletePublishFavorite(@Field("pid") String pid, Callback<Publish> callback);

    /**
     * 关注用户(/community_user_of/create)
     */
    @FormUrlEncoded
    @POST("/community_user_of/create")
    void createUserFollow(@Field("post_did") String post_did, @Field("post_uid") String post_uid, Callback<BBSIndex> callback);

    /**
     * 取消关注用户(/community_user_of/delete)
     */
    @FormUrlEncoded
    @POST("/community_user_of/delete")
    void deleteUserFollow(@Field("post_did") String post_did, @Field("post_uid") String post_uid, Callback<BBSIndex> callback);
}
