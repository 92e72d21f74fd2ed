/*
 * Declares the User requests and a set of string key constants. registerUser and loginUser take
 * the same phone and code pair, while updateUserFull and updateUserPartial send token and id plus
 * different profile fields; all four deliver User through a Retrofit Callback. The constants are
 * implicitly public static final, so any class can read them as UserApi.token and so on.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.User;

import retrofit.Callback;

public interface UserApi {

    void registerUser(String phone,
                      String code,
                      Callback<User> callback);

    /**
     * Same signature as registerUser, so the method name alone picks which request is made.
     */
    void loginUser(String phone,
                      String code,
                      Callback<User> callback);

    void updateUserFull(String token,
                        String id,
                        String uname,
                        String ease_username,
                        String ease_password,
                        String nickname,
                        String phone,
                        String email,
                        Callback<User> callback);

    /**
     * Sends hospital, branch and office after token and id, a different field set from
     * updateUserFull, which sends identity and contact fields.
     */
    void updateUserPartial(String token,
                        String id,
                        String hospital,
                        String branch,
                        String office,
                        Callback<User> callback);

    /**
     * Several constant names differ from their values, for example userName holds "uname", userId
     * holds "id" and myName holds "my_name". Match keys by value, not by field name; editing a
     * value changes it for every reader of the constant.
     */
    String token = "token";
    String userKey = "user";
    String money = "money";
    String phone = "phone";
    String nickname = "nickname";
    String recipel_all_pay = "recipel_all_pay";
    String userName = "uname";
    String phoneTell = "phone_tell";
    String doctorMoney = "doctor_money";
    String randomly_num = "randomly_num";
    String inquiry_num = "inquiry_num";
    String myName = "my_name";
    String email = "email";
    String userId = "id";
    String isOnline = "is_online";
    String xcode = "xcode";
    String easePassword = "ease_password";
    String easeUsername = "ease_username";
    String couponValidNum = "coupon_valid_num";
    String newBill = "new_bill";
    String couponTotalNum = "coupon_total_num";
    String freeNew = "free_new";
    String photo = "photo";
    String photoNoUri = "photo_no_uri";
    String level = "level";
    String followUser = "follow_user";
    String audit = "audit";
    String isStudio = "is_studio";
    String isStudent = "is_student";
    String isActived = "is_actived";
    String recipe = "recipe";
    String doctorMoneyMax = "doctor_money_max";
    String draft = "draft";
    String draftNew = "draft_new";
}
