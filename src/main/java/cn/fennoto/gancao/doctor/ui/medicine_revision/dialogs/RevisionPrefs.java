/*
 * Keeps the fields of a prescription being revised (fees, patient details, usage, taboos, storage,
 * content) as string entries in the "copy" preferences file through UserPrefs. Each accessor first
 * calls init, which points the shared static UserPrefs.prefsName at that file, and then reads or
 * writes one key. Getters return "" when nothing is stored. saveFromHistory fills many keys at
 * once from a TMHistory.Data record, deriving the advice text and the registration-fee flag on the
 * way, and clear empties the file. Keys are public static non-final strings, so reassigning one
 * changes where its getter and setter point.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.dialogs;

import android.content.Context;
import android.text.TextUtils;

import cn.fennoto.gancao.doctor.models.entity.Prescription;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * <修改处方 偏好设置类>
 */
public class RevisionPrefs {
    //抚慰金
    public static String moneyDelivery = "money_delivery";
    //诊察费
    public static String moneyDoctor = "money_doctor";
    /**
     * Separate key from moneyDoctor. saveFromHistory writes only moneyDoctor, so this entry holds
     * only what setThisMoneyDoctor stored.
     */
    public static String thisMoneyDoctor = "this_money_doctor";
    //派费
    public static String moneyOrder = "money_order";
    //生产费（或炮制费）
    public static String moneyRecipe = "money_recipe";
    /**
     * Stored under its own key, apart from moneyRecipe, and saveFromHistory does not write it.
     */
    public static String moneyProduce = "money_produce";
    //处方重量
    public static String recipeWeight = "recipe_weight";
    //派费 说明
    public static String orderInfo = "order_info";
    //总金额  或者 此处方 金额
    public static String moneyTotal = "money_total";
    //扣款1 （药费）
    public static String moneyDeduction = "money_deduction";
    //扣款说明
    public static String notesDeduction = "notes_deduction";
    //挂号费 选择
    public static String registrationFee = "registration_fee";
    //用药禁忌
    public static String taboo = "taboo";

    //服药时间
    public static String usageTime = "usage_time";
    //抚慰信息MsgDelivery
    public static String msgDelivery = "msg_delivery";
    //抚慰费
    public static String moneyAuxiliary = "money_auxiliary";
    //用法
    public static String usageMode = "usage_mode";
    //用法简要
    public static String usageBrief = "usage_brief";
    //偏好文件名
    public static String copy = "copy";
    //手机号码
    public static String phone = "phone";
    //年龄
    public static String age = "age";
    //男女
    public static String sex = "sex";
    //昵称
    public static String nickname = "nickname";
    //身体描述
    public static String describe = "des";
    //诊断结果
    public static String result = "result";
    //适用类型
    public static String pillType = "pill_type";
    //剂量 服药天数
    public static String takeDays = "take_days";
    //中药库ID
    public static String storageId = "storage_id";
    //中药库 名称
    public static String storageName = "storage_name";
    //中药库简介
    public static String storageInfo = "storage_info";
    //是否是代煎 的TEXT  段落读取
    public static String isDecoctionList = "is_decoction_list";
    //是否是代煎 的TEXT  总体读取
    public static String isDecoctionStorageList = "is_decoction_storage_list";
    //处方类型ID
    public static String type = "type";
    //处方信息  数据
    public static String contentChinese = "content_chinese";
    /**
     * Prescription content key. setContent and setContentAlt both write here, and saveFromHistory
     * stores the Gson JSON list under it.
     */
    public static String content = "content";
    //pendingKey
    public static String pendingKey;
    //诊断时间
    public static String time = "time";
    //回访天数
    public static String feedBackDay = "feed_back_day";
    //数量  付数
    public static String amount = "amount";
    //叮嘱
    public static String advice = "advice";
    //上传照片
    public static String photo = "photo";
    //上传照片地址
    public static String photoPath = "photo_path";
    //其他 禁忌
    public static String others = "others";
    //总金额
    public static String money = "money";

    /**
     * Like every accessor here, calls init before touching UserPrefs and passes "" as the default,
     * so an absent key reads as an empty string. The cast assumes the stored value is a String.
     */
    public static String getMoneyAuxiliary(Context context) {
        init();
        return (String) UserPrefs.getValue(context, moneyAuxiliary, "");
    }

    /**
     * Setter pattern shared by the class: init, then store the value under its key in the copy
     * file.
     */
    public static void setMoneyAuxiliary(Context context, String _moneyAuxiliary) {
        init();
        UserPrefs.putValue(context, moneyAuxiliary, _moneyAuxiliary);
    }

    public static String getMsgDelivery(Context context) {
        init();
        return (String) UserPrefs.getValue(context, msgDelivery, "");
    }

    public static void setMsgDelivery(Context context, String _msgDelivery) {
        init();
        UserPrefs.putValue(context, msgDelivery, _msgDelivery);
    }

    /**
     * The day count is kept as text, and callers parse it themselves; an unset value comes back as
     * "".
     */
    public static String getTakeDays(Context context) {
        init();
        return (String) UserPrefs.getValue(context, takeDays, "");
    }

    public static void setTakeDays(Context context, String _takeDays) {
        init();
        UserPrefs.putValue(context, takeDays, _takeDays);
    }

    /**
     * saveFromHistory fills the storage id and name together but never writes storageInfo.
     */
    public static String getStorageId(Context context) {
        init();
        return (String) UserPrefs.getValue(context, storageId, "");
    }

    public static void setStorageId(Context context, String _storageId) {
        init();
        UserPrefs.putValue(context, storageId, _storageId);
    }

    public static String getStorageName(Context context) {
        init();
        return (String) UserPrefs.getValue(context, storageName, "");
    }

    public static void setStorageName(Context context, String _storageName) {
        init();
        UserPrefs.putValue(context, storageName, _storageName);
    }

    public static String getStorageInfo(Context context) {
        init();
        return (String) UserPrefs.getValue(context, storageInfo, "");
    }

    public static void setStorageInfo(Context context, String _storageInfo) {
        init();
        UserPrefs.putValue(context, storageInfo, _storageInfo);
    }

    public static String getUsageTime(Context context) {
        init();
        return (String) UserPrefs.getValue(context, usageTime, "");
    }

    public static void setUsageTime(Context context, String _usageTime) {
        init();
        UserPrefs.putValue(context, usageTime, _usageTime);
    }

    public static String getMoneyProduce(Context context) {
        init();
        return (String) UserPrefs.getValue(context, moneyProduce, "");
    }

    public static void setMoneyProduce(Context context, String _moneyProduce) {
        init();
        UserPrefs.putValue(context, moneyProduce, _moneyProduce);
    }

    public static String getPillType(Context context) {
        init();
        return (String) UserPrefs.getValue(context, pillType, "");
    }

    public static void setPillType(Context context, String _pillType) {
        init();
        UserPrefs.putValue(context, pillType, _pillType);
    }

    public static String getRecipeWeight(Context context) {
        init();
        return (String) UserPrefs.getValue(context, recipeWeight, "");
    }

    public static void setRecipeWeight(Context context, String _recipeWeight) {
        init();
        UserPrefs.putValue(context, recipeWeight, _recipeWeight);
    }

    public static String getOrderInfo(Context context) {
        init();
        return (String) UserPrefs.getValue(context, orderInfo, "");
    }

    public static void setOrderInfo(Context context, String _orderInfo) {
        init();
        UserPrefs.putValue(context, orderInfo, _orderInfo);
    }

    public static String getMoneyDeduction(Context context) {
        init();
        return (String) UserPrefs.getValue(context, moneyDeduction, "");
    }

    public static void setMoneyDeduction(Context context, String _moneyDeduction) {
        init();
        UserPrefs.putValue(context, moneyDeduction, _moneyDeduction);
    }

    public static String getNotesDeduction(Context context) {
        init();
        return (String) UserPrefs.getValue(context, notesDeduction, "");
    }

    public static void setNotesDeduction(Context context, String _notesDeduction) {
        init();
        UserPrefs.putValue(context, notesDeduction, _notesDeduction);
    }

    public static String getMoneyDelivery(Context context) {
        init();
        return (String) UserPrefs.getValue(context, moneyDelivery, "");
    }

    public static void setMoneyDelivery(Context context, String _moneyDelivery) {
        init();
        UserPrefs.putValue(context, moneyDelivery, _moneyDelivery);
    }

    /**
     * Its own key, apart from money; saveFromHistory fills money and leaves this one untouched.
     */
    public static String getMoneyTotal(Context context) {
        init();
        return (String) UserPrefs.getValue(context, moneyTotal, "");
    }

    public static void setMoneyTotal(Context context, String _moneyTotal) {
        init();
        UserPrefs.putValue(context, moneyTotal, _moneyTotal);
    }

    public static String getMoneyRecipe(Context context) {
        init();
        return (String) UserPrefs.getValue(context, moneyRecipe, "");
    }

    public static void setMoneyRecipe(Context context, String _moneyRecipe) {
        init();
        UserPrefs.putValue(context, moneyRecipe, _moneyRecipe);
    }

    /**
     * Holds a flag rather than an amount. saveFromHistory stores "0" or "1" here, derived from the
     * doctor fee.
     */
    public static String getRegistrationFee(Context context) {
        init();
        return (String) UserPrefs.getValue(context, registrationFee, "");
    }

    public static void setRegistrationFee(Context context, String _registrationFee) {
        init();
        UserPrefs.putValue(context, registrationFee, _registrationFee);
    }

    public static String getMoneyDoctor(Context context) {
        init();
        return (String) UserPrefs.getValue(context, moneyDoctor, "");
    }

    public static void setMoneyDoctor(Context context, String _moneyDoctor) {
        init();
        UserPrefs.putValue(context, moneyDoctor, _moneyDoctor);
    }

    public static String getMoneyOrder(Context context) {
        init();
        return (String) UserPrefs.getValue(context, moneyOrder, "");
    }

    public static void setMoneyOrder(Context context, String _moneyOrder) {
        init();
        UserPrefs.putValue(context, moneyOrder, _moneyOrder);
    }

    public static String getThisMoneyDoctor(Context context) {
        init();
        return (String) UserPrefs.getValue(context, thisMoneyDoctor, "");
    }

    public static void setThisMoneyDoctor(Context context, String _thisMoneyDoctor) {
        init();
        UserPrefs.putValue(context, thisMoneyDoctor, _thisMoneyDoctor);
    }

    public static String getMoney(Context context) {
        init();
        return (String) UserPrefs.getValue(context, money, "");
    }

    public static void setMoney(Context context, String _money) {
        init();
        UserPrefs.putValue(context, money, _money);
    }

    /**
     * prefsName is a static field on UserPrefs shared by every caller, so each accessor resets it
     * right before its read or write to make sure it targets the copy file.
     */
    private static void init() {
        UserPrefs.prefsName = copy;
    }

    public static void setType(Context context, String _type) {
        init();
        UserPrefs.putValue(context, type, _type);
    }

    /**
     * Reads the type key written by setType, which saveFromHistory fills from the record's
     * type_id.
     */
    public static String getType5(Context context) {
        init();
        return (String) UserPrefs.getValue(context, type, "");
    }

    public static void setAdvice(Context context, String _advice) {
        init();
        UserPrefs.putValue(context, advice, _advice);
    }

    public static String getAdvice(Context context) {
        init();
        return (String) UserPrefs.getValue(context, advice, "");
    }

    public static void setAmount(Context context, String _amount) {
        init();
        UserPrefs.putValue(context, amount, _amount);
    }

    public static String getAmount(Context context) {
        init();
        return (String) UserPrefs.getValue(context, amount, "");
    }

    /**
     * Separate from photo. saveFromHistory fills photo with the record's photo ids and never
     * touches photoPath.
     */
    public static void setPhotoPath(Context context, String _photoPath) {
        init();
        UserPrefs.putValue(context, photoPath, _photoPath);
    }

    public static String getPhotoPath(Context context) {
        init();
        return (String) UserPrefs.getValue(context, photoPath, "");
    }

    public static void setPhoto(Context context, String _photo) {
        init();
        UserPrefs.putValue(context, photo, _photo);
    }

    public static String getPhoto(Context context) {
        init();
        return (String) UserPrefs.getValue(context, photo, "");
    }

    public static void setSex(Context context, String _sex) {
        init();
        UserPrefs.putValue(context, sex, _sex);
    }

    public static String getSex(Context context) {
        init();
        return (String) UserPrefs.getValue(context, sex, "");
    }

    public static void setAge(Context context, String _age) {
        init();
        UserPrefs.putValue(context, age, _age);
    }

    public static String getAge(Context context) {
        init();
        return (String) UserPrefs.getValue(context, age, "");
    }

    public static String getNickname(Context context) {
        init();
        return (String) UserPrefs.getValue(context, nickname, "");
    }

    public static void setNickname(Context context, String _nickname) {
        init();
        UserPrefs.putValue(context, nickname, _nickname);
    }

    public static String getDescribe(Context context) {
        init();
        return (String) UserPrefs.getValue(context, describe, "");
    }

    public static void setDescribe(Context context, String _describe) {
        init();
        UserPrefs.putValue(context, describe, _describe);
    }

    public static String getResult(Context context) {
        init();
        return (String) UserPrefs.getValue(context, result, "");
    }

    public static void setResult(Context context, String _result) {
        init();
        UserPrefs.putValue(context, result, _result);
    }

    /**
     * saveFromHistory stores is_decoction here. The value "2" also changes how it stores advice.
     */
    public static String getIsDecoctionList(Context context) {
        init();
        return (String) UserPrefs.getValue(context, isDecoctionList, "");
    }

    public static void setIsDecoctionList(Context context, String _isDecoctionList) {
        init();
        UserPrefs.putValue(context, isDecoctionList, _isDecoctionList);
    }

    public static String getIsDecoctionStorageList(Context context) {
        init();
        return (String) UserPrefs.getValue(context, isDecoctionStorageList, "");
    }

    public static void setIsDecoctionStorageList(Context context, String _isDecoctionStorageList) {
        init();
        UserPrefs.putValue(context, isDecoctionStorageList, _isDecoctionStorageList);
    }

    public static String getPhone(Context context) {
        init();
        return (String) UserPrefs.getValue(context, phone, "");
    }

    public static void setPhone(Context context, String _phone) {
        init();
        UserPrefs.putValue(context, phone, _phone);
    }

    public static String getContent(Context context) {
        init();
        return (String) UserPrefs.getValue(context, content, "");
    }

    public static void setContent(Context context, String _content) {
        init();
        UserPrefs.putValue(context, content, _content);
    }

    /**
     * Reads the same content key as getContent, so both return one stored value.
     */
    public static String getContentAlt(Context context) {
        init();
        return (String) UserPrefs.getValue(context, content, "");
    }

    /**
     * Writes the content key, replacing whatever setContent stored last.
     */
    public static void setContentAlt(Context context, String drugList_cache_18) {
        init();
        UserPrefs.putValue(context, content, drugList_cache_18);
    }


    public static String getPendingKey(Context context) {
        init();
        return (String) UserPrefs.getValue(context, pendingKey, "");
    }

    public static void setPendingKey(Context context, String _pendingKey) {
        init();
        UserPrefs.putValue(context, pendingKey, _pendingKey);
    }

    /**
     * saveFromHistory fills this from the record's time_re.
     */
    public static String getTime(Context context) {
        init();
        return (String) UserPrefs.getValue(context, time, "");
    }

    public static void setTime(Context context, String _time) {
        init();
        UserPrefs.putValue(context, time, _time);
    }


    public static String getFeedBackDay(Context context) {
        init();
        return (String) UserPrefs.getValue(context, feedBackDay, "");
    }

    public static void setFeedBackDay(Context context, String _feedBackDay) {
        init();
        UserPrefs.putValue(context, feedBackDay, _feedBackDay);
    }


    public static String getUsageMode(Context context) {
        init();
        return (String) UserPrefs.getValue(context, usageMode, "");
    }

    public static void setUsageMode(Context context, String _usageMode) {
        init();
        UserPrefs.putValue(context, usageMode, _usageMode);
    }

    public static String getUsageBrief(Context context) {
        init();
        return (String) UserPrefs.getValue(context, usageBrief, "");
    }

    public static void setUsageBrief(Context context, String _usageBrief) {
        init();
        UserPrefs.putValue(context, usageBrief, _usageBrief);
    }

    public static String getOthers(Context context) {
        init();
        return (String) UserPrefs.getValue(context, others, "");
    }

    /**
     * Stores under the others key regardless of the parameter's name.
     */
    public static void setOthers(Context context, String _usageBrief) {
        init();
        UserPrefs.putValue(context, others, _usageBrief);
    }

    public static String getTaboo(Context context) {
        init();
        return (String) UserPrefs.getValue(context, taboo, "");
    }

    public static void setTaboo(Context context, String _taboo) {
        init();
        UserPrefs.putValue(context, taboo, _taboo);
    }

    /**
     * init runs first so that clearPrefs acts while prefsName names the copy file.
     */
    public static void clear(Context context) {
        init();
        UserPrefs.clearPrefs(context);
    }

    /**
     * Copies a history record into the copy file for revision. A null record writes nothing. Keys
     * it does not set, such as moneyTotal, usageMode or takeDays, keep their previous values
     * unless clear ran first.
     */
    public static void saveFromHistory(Context context, TMHistory.Data mData) {
        init();
        if (mData != null) {
            RevisionPrefs.setType(context, mData.getType_id());
            // Type id "18" goes through setContentAlt and other types through setContent. Either
            // way Gson serializes the content as a List<Prescription>, with the anonymous
            // TypeToken subclass carrying the generic element type.
            if ("18".equals(mData.getType_id())) {
                RevisionPrefs.setContentAlt(context, new Gson().toJson(mData.getContent(), new TypeToken<List<Prescription>>() {
                }.getType()));
            } else {
                RevisionPrefs.setContent(context, new Gson().toJson(mData.getContent(), new TypeToken<List<Prescription>>() {
                }.getType()));
            }
            RevisionPrefs.setPhone(context, mData.getPhone());

            RevisionPrefs.setAge(context, mData.getPatient_age());
            RevisionPrefs.setSex(context, mData.getPatient_gender());

            RevisionPrefs.setDescribe(context, mData.getDescribe());
            RevisionPrefs.setResult(context, mData.getResult());
            RevisionPrefs.setStorageName(context, mData.getStorage_name());
            RevisionPrefs.setNickname(context, mData.getPatient_name());
            RevisionPrefs.setTime(context, mData.getTime_re());
            RevisionPrefs.setIsDecoctionList(context, mData.getIs_decoction());
            // When is_decoction is "2", advice is cut before its first 约: "每日两次约200ml" becomes
            // "每日两次". A text without 约 is kept whole, and an empty advice is stored as "".
            if ("2".equals(mData.getIs_decoction())) {
                String advice = "";
                if (!TextUtils.isEmpty(mData.getDoc_advice())) {
                    advice = mData.getDoc_advice();
                    if (advice.contains("约")) {
                        int indexEnd = advice.indexOf("约");
                        advice = advice.substring(0, indexEnd);
                    }
                }
                RevisionPrefs.setAdvice(context, advice);
            } else {
                // Any other decoction value stores the advice unchanged.
                RevisionPrefs.setAdvice(context, mData.getDoc_advice());
            }
            RevisionPrefs.setAmount(context, mData.getAmount());
            RevisionPrefs.setMoney(context, mData.getMoney());
            RevisionPrefs.setMoneyDoctor(context, mData.getMoney_doctor());
            // Reads the fee back from prefs so the check sees the stored string. Only empty, "0",
            // "0.0" and "0.00" give "0". So "15" gives "1", and so does "0.000", since it is a
            // different string.
            String money_doctor = RevisionPrefs.getMoneyDoctor(context);
            if (TextUtils.isEmpty(money_doctor) || "0".equals(money_doctor) || "0.0".equals(money_doctor) || "0.00".equals(money_doctor)) {
                RevisionPrefs.setRegistrationFee(context, "0");
            } else {
                RevisionPrefs.setRegistrationFee(context, "1");
            }
            // The remaining fields are copied one to one; photo receives the record's photo ids.
            RevisionPrefs.setStorageId(context, mData.getStorage_id());
            RevisionPrefs.setUsageTime(context, mData.getUsage_time());
            RevisionPrefs.setTaboo(context, mData.getTaboo());
            RevisionPrefs.setPhoto(context, mData.getPhoto_ids());
            RevisionPrefs.setOthers(context,mData.getOthers());
            RevisionPrefs.setPillType(context, mData.getPill_type());
        }
    }
}
