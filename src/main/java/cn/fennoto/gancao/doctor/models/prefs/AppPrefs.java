/*
 * Keeps patient details, recipe options and money amounts as string values in a preferences file
 * of its own, through static getters and setters over UserPrefs. Before each read, write or clear,
 * usePrefs points the static UserPrefs.prefsName at that file, and nothing here sets it back.
 * saveHistory fills most keys from one TMHistory.Data record, and savePhotoPaths turns its photo
 * list into one comma-joined string of upload URLs. Getters pass an empty string as the default,
 * except getDid, which passes "0".
 */
package cn.fennoto.gancao.doctor.models.prefs;

import android.content.Context;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class AppPrefs {

    /**
     * Assigned to UserPrefs.prefsName by usePrefs, so every accessor below reads and writes under
     * this name.
     */
    public static final String PREFS_NAME = "advise_transfer";//存医师端转方临时数据

    /**
     * Each key below is a name inside the PREFS_NAME file; changing one of these strings leaves
     * values already saved under the old name unread.
     */
    public static final String PHONE = "phone";  //电话
    public static final String DID = "did";
    /**
     * saveHistory stores the history's content list under CONTENT_TAG, not under this key.
     */
    public static final String CONTENT = "content";//选择的症状
    /**
     * saveHistory fills this from getTime_re.
     */
    public static final String TIME = "time";
    public static final String NICKNAME = "nickname";  //名字
    public static final String DES = "des";  //病情描述
    public static final String RESULT = "result";  //中医诊断
    public static final String IS_DECOCTION = "is_decoction";   //是否需要代煎
    public static final String AMOUNT = "amount";   //方子数量
    public static final String ADVICE = "advice";   //医生建议
    public static final String TYPE = "type";   //类型
    public static final String CONTENT_TAG = "content_tag";   //类型标签
    public static final String AGE = "age";    //年龄
    public static final String SEX = "sex";   //性别
    /**
     * saveHistory stores the photo ids here, while PHOTO_PATH gets the full URLs.
     */
    public static final String PHOTO = "photo";   //上传照片
    public static final String PHOTO_PATH = "photo_path"; //照片路径
    /**
     * Stored under the key "boxType", the only camel-case key name in this class.
     */
    public static final String BOX_TYPE = "boxType";  //包装
    public static final String OTHERS = "others";  //其他
    public static final String MONEY = "money"; //方子总价
    public static final String MONEY_DELIVERY = "money_delivery"; //配送费
    public static final String MONEY_DOCTOR = "money_doctor"; //医师的钱
    /**
     * saveHistory writes only MONEY_DOCTOR, so this key keeps whatever setThisMoneyDoctor wrote
     * last.
     */
    public static final String THIS_MONEY_DOCTOR = "this_money_doctor"; //请求接口后的医师的钱
    /**
     * Neither these keys down to PILL_TYPE nor MONEY_DELIVERY are written by saveHistory, so
     * loading a history leaves their earlier values in place unless clearAll ran first.
     */
    public static final String MONEY_RECIPE = "money_recipe"; //分解后的方子价格
    public static final String MONEY_TOTAL = "money_total"; //方子价格
    public static final String MONEY_DEDUCTION = "money_deduction"; //费用抵扣
    public static final String NOTES_DEDUCTION = "notes_deduction"; //代金券抵扣抵扣
    public static final String REGISTRATION_FEE = "registration_fee"; //挂号费用
    public static final String RECIPE_WEIGHT = "recipe_weight"; //方子重量
    public static final String PILL_TYPE = "pill_type"; //剂型

    /**
     * Like every accessor here, it first calls usePrefs so UserPrefs works under PREFS_NAME; the
     * String cast relies on the value having been stored as a String, as each setter here passes
     * one.
     */
    public static String getOthers(Context context) {
        usePrefs();
        return (String) UserPrefs.getValue(context, OTHERS, "");
    }

    /**
     * saveHistory writes this from data.getOthers().
     */
    public static void setOthers(Context context, String str) {
        usePrefs();
        UserPrefs.putValue(context, OTHERS, str);
    }

    public static String getPillType(Context context) {
        usePrefs();
        return (String) UserPrefs.getValue(context, PILL_TYPE, "");
    }

    /**
     * Separate from getMoneyDoctor: the two keys are stored and read independently, so setting one
     * leaves the other unchanged.
     */
    public static String getThisMoneyDoctor(Context context) {
        usePrefs();
        return (String) UserPrefs.getValue(context, THIS_MONEY_DOCTOR, "");
    }

    public static void setPillType(Context context, String str) {
        usePrefs();
        UserPrefs.putValue(context, PILL_TYPE, str);
    }

    /**
     * Returns the weight as stored text; the empty default throws NumberFormatException if handed
     * straight to Integer.parseInt or Double.parseDouble.
     */
    public static String getRecipeWeight(Context context) {
        usePrefs();
        return (String) UserPrefs.getValue(context, RECIPE_WEIGHT, "");
    }

    public static void setRecipeWeight(Context context, String str) {
        usePrefs();
        UserPrefs.putValue(context, RECIPE_WEIGHT, str);
    }

    /**
     * Deductions are kept as text like every other value; nothing in this class adds, subtracts or
     * checks them.
     */
    public static String getMoneyDeduction(Context context) {
        usePrefs();
        return (String) UserPrefs.getValue(context, MONEY_DEDUCTION, "");
    }

    public static void setMoneyDeduction(Context context, String str) {
        usePrefs();
        UserPrefs.putValue(context, MONEY_DEDUCTION, str);
    }

    public static String getNotesDeduction(Context context) {
        usePrefs();
        return (String) UserPrefs.getValue(context, NOTES_DEDUCTION, "");
    }

    public static void setNotesDeduction(Context context, String str) {
        usePrefs();
        UserPrefs.putValue(context, NOTES_DEDUCTION, str);
    }

    public static String getMoneyDelivery(Context context) {
        usePrefs();
        return (String) UserPrefs.getValue(context, MONEY_DELIVERY, "");
    }

    public static void setMoneyDelivery(Context context, String str) {
        usePrefs();
        UserPrefs.putValue(context, MONEY_DELIVERY, str);
    }

    /**
     * MONEY_TOTAL, MONEY_RECIPE and MONEY are independent keys; no method here derives one from
     * another.
     */
    public static String getMoneyTotal(Context context) {
        usePrefs();
        return (String) UserPrefs.getValue(context, MONEY_TOTAL, "");
    }

    public static void setMoneyTotal(Context context, String str) {
        usePrefs();
        UserPrefs.putValue(context, MONEY_TOTAL, str);
    }

    public static String getMoneyRecipe(Context context) {
        usePrefs();
        return (String) UserPrefs.getValue(context, MONEY_RECIPE, "");
    }

    public static void setMoneyRecipe(Context context, String str) {
        usePrefs();
        UserPrefs.putValue(context, MONEY_RECIPE, str);
    }

    public static String getRegistrationFee(Context context) {
        usePrefs();
        return (String) UserPrefs.getValue(context, REGISTRATION_FEE, "");
    }

    public static void setRegistrationFee(Context context, String str) {
        usePrefs();
        UserPrefs.putValue(context, REGISTRATION_FEE, str);
    }

    public static String getMoneyDoctor(Context context) {
        usePrefs();
        return (String) UserPrefs.getValue(context, MONEY_DOCTOR, "");
    }

    public static void setMoneyDoctor(Context context, String str) {
        usePrefs();
        UserPrefs.putValue(context, MONEY_DOCTOR, str);
    }

    public static void setThisMoneyDoctor(Context context, String str) {
        usePrefs();
        UserPrefs.putValue(context, THIS_MONEY_DOCTOR, str);
    }

    /**
     * When written by saveHistory this holds Gson JSON of a List<TMHistory.Data.Content>, so
     * reading it back as a list needs a type token for that same type.
     */
    public static String getContentTag(Context context) {
        usePrefs();
        return (String) UserPrefs.getValue(context, CONTENT_TAG, "");
    }

    public static void setContentTag(Context context, String str) {
        usePrefs();
        UserPrefs.putValue(context, CONTENT_TAG, str);
    }

    public static String getMoney(Context context) {
        usePrefs();
        return (String) UserPrefs.getValue(context, MONEY, "");
    }

    public static void setMoney(Context context, String str) {
        usePrefs();
        UserPrefs.putValue(context, MONEY, str);
    }

    // All values of this class live in their own preferences file
    private static void usePrefs() {
        // UserPrefs.prefsName keeps this value after the call returns; nothing in this class
        // restores the earlier name.
        UserPrefs.prefsName = PREFS_NAME;
    }

    /**
     * saveHistory fills TYPE from getType_id.
     */
    public static void setType(Context context, String str) {
        usePrefs();
        UserPrefs.putValue(context, TYPE, str);
    }

    public static String getType(Context context) {
        usePrefs();
        return (String) UserPrefs.getValue(context, TYPE, "");
    }

    public static void setAdvice(Context context, String str) {
        usePrefs();
        UserPrefs.putValue(context, ADVICE, str);
    }

    public static String getAdvice(Context context) {
        usePrefs();
        return (String) UserPrefs.getValue(context, ADVICE, "");
    }

    /**
     * saveHistory copies getAmount into this key unchanged.
     */
    public static void setAmount(Context context, String str) {
        usePrefs();
        UserPrefs.putValue(context, AMOUNT, str);
    }

    public static String getAmount(Context context) {
        usePrefs();
        return (String) UserPrefs.getValue(context, AMOUNT, "");
    }

    public static void setBoxType(Context context, String str) {
        usePrefs();
        UserPrefs.putValue(context, BOX_TYPE, str);
    }

    public static String getBoxType(Context context) {
        usePrefs();
        return (String) UserPrefs.getValue(context, BOX_TYPE, "");
    }

    /**
     * Takes the comma-joined URL list that savePhotoPaths builds, or "" when there are no photos.
     */
    public static void setPhotoPath(Context context, String str) {
        usePrefs();
        UserPrefs.putValue(context, PHOTO_PATH, str);
    }

    public static String getPhotoPath(Context context) {
        usePrefs();
        return (String) UserPrefs.getValue(context, PHOTO_PATH, "");
    }

    public static void setPhoto(Context context, String str) {
        usePrefs();
        UserPrefs.putValue(context, PHOTO, str);
    }

    public static String getPhoto(Context context) {
        usePrefs();
        return (String) UserPrefs.getValue(context, PHOTO, "");
    }

    public static void setSex(Context context, String str) {
        usePrefs();
        UserPrefs.putValue(context, SEX, str);
    }

    public static String getSex(Context context) {
        usePrefs();
        return (String) UserPrefs.getValue(context, SEX, "");
    }

    public static void setAge(Context context, String str) {
        usePrefs();
        UserPrefs.putValue(context, AGE, str);
    }

    public static String getAge(Context context) {
        usePrefs();
        return (String) UserPrefs.getValue(context, AGE, "");
    }

    public static String getNickname(Context context) {
        usePrefs();
        return (String) UserPrefs.getValue(context, NICKNAME, "");
    }

    public static void setNickname(Context context, String str) {
        usePrefs();
        UserPrefs.putValue(context, NICKNAME, str);
    }

    public static String getDes(Context context) {
        usePrefs();
        return (String) UserPrefs.getValue(context, DES, "");
    }

    public static void setDes(Context context, String str) {
        usePrefs();
        UserPrefs.putValue(context, DES, str);
    }

    public static String getResult(Context context) {
        usePrefs();
        return (String) UserPrefs.getValue(context, RESULT, "");
    }

    public static void setResult(Context context, String str) {
        usePrefs();
        UserPrefs.putValue(context, RESULT, str);
    }

    public static String getIsDecoction(Context context) {
        usePrefs();
        return (String) UserPrefs.getValue(context, IS_DECOCTION, "");
    }

    public static void setIsDecoction(Context context, String str) {
        usePrefs();
        UserPrefs.putValue(context, IS_DECOCTION, str);
    }

    public static String getPhone(Context context) {
        usePrefs();
        return (String) UserPrefs.getValue(context, PHONE, "");
    }

    public static void setPhone(Context context, String str) {
        usePrefs();
        UserPrefs.putValue(context, PHONE, str);
    }

    public static String getDid(Context context) {
        usePrefs();
        // A missing DID reads as "0", unlike the "" default of every other getter; saveHistory
        // does not set it, so it keeps its last value.
        return (String) UserPrefs.getValue(context, DID, "0");
    }

    public static void setDid(Context context, String str) {
        usePrefs();
        UserPrefs.putValue(context, DID, str);
    }

    public static String getContent(Context context) {
        usePrefs();
        return (String) UserPrefs.getValue(context, CONTENT, "");
    }

    public static void setContent(Context context, String str) {
        usePrefs();
        UserPrefs.putValue(context, CONTENT, str);
    }

    public static String getTime(Context context) {
        usePrefs();
        return (String) UserPrefs.getValue(context, TIME, "");
    }

    public static void setTime(Context context, String str) {
        usePrefs();
        UserPrefs.putValue(context, TIME, str);
    }

    /**
     * Calls usePrefs first so UserPrefs.clearPrefs runs with prefsName set to this class's file
     * rather than whatever name was set last.
     */
    public static void clearAll(Context context) {
        usePrefs();
        UserPrefs.clearPrefs(context);
    }

    //临时转方箱子使用
    public static void saveHistory(Context context, TMHistory.Data data) {
        // usePrefs runs even for null data; in that case nothing else is written and the stored
        // values stay as they were.
        usePrefs();
        if (data != null) {
            // The content list goes in as one JSON string; the anonymous TypeToken subclass gives
            // Gson the generic List<TMHistory.Data.Content> type.
            setContentTag(context, new Gson().toJson(data.getContent(), new TypeToken<List<TMHistory.Data.Content>>() {
            }.getType()));

            // Each setter below calls usePrefs again and writes one key; the values are stored as
            // the getters return them, with no format checks here.
            setPhone(context, data.getPhone());
            setAge(context, data.getPatient_age());     //年龄
            setSex(context, data.getPatient_gender());    //性别
            setDes(context, data.getDescribe());     //病情描述
            setResult(context, data.getResult());      //中医诊断
            setType(context, data.getType_id());      //疾病类别
            setNickname(context, data.getPatient_name());      //姓名

            setBoxType(context, data.getPack());    //包装
            setTime(context, data.getTime_re());
            setAdvice(context, data.getDoc_advice());       //医师建议
            setAmount(context, data.getAmount());    //方子数量
            setIsDecoction(context, data.getIs_decoction());   // 是否代煎
            setMoney(context, data.getMoney());    // 方子总价格
            setMoneyDoctor(context, data.getMoney_doctor());    // 医师的钱
            setPhoto(context, data.getPhoto_ids());    // 照片id
            setOthers(context, data.getOthers());

            // Runs last and writes PHOTO_PATH from data.getPhoto(), apart from the photo ids
            // stored under PHOTO just above.
            savePhotoPaths(context, data);


        }
    }

    /**
     * Does not call usePrefs itself; setPhotoPath does. Example with App.uploadUrl U and photos
     * [a, b]: the loop yields ",Ua,Ub", and substring(1) drops the leading comma to give "Ua,Ub".
     */
    private static void savePhotoPaths(Context context, TMHistory.Data data) {
        List<String> photo = data.getPhoto();
        // A null or empty list stores "" so no paths from an earlier case remain under PHOTO_PATH.
        if (photo != null && photo.size() > 0) {
            String photoPath = "";
            for (int i = 0; i < photo.size(); i++) {

                String photoItem = photo.get(i);
                // Putting the comma before every item spares the loop a first-item check; string
                // concatenation turns a null item into the text "null".
                photoPath += "," + App.uploadUrl + photoItem;

            }
            if (!"".equals(photoPath)) {
                photoPath = photoPath.substring(1);


            }
            setPhotoPath(context, photoPath);
        } else {
            setPhotoPath(context, "");
        }
    }
}
