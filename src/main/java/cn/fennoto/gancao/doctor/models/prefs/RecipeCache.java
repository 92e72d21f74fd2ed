/*
 * Keeps the prescription being written in a preference store through UserPrefs, with one static
 * getter and setter per field. Each getter and setter first calls changeKeyCache, so the shared
 * UserPrefs.prefsName points at the store named by defaultValue. Key names live in public static
 * fields. The money, time, usage and order-info keys are built by applySuffix, so it must run
 * before their accessors and lets data sets with different suffixes sit side by side.
 * fillFromHistory and fillFromOrder copy a history record or a patient order into the store field
 * by field, routing content and advice by type and decoction code and deriving the
 * registration-fee flag and the taboo default.
 */
package cn.fennoto.gancao.doctor.models.prefs;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.models.entity.Prescription;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.ui.medicine_revision.dialogs.MedicineStorageHelper;
import cn.fennoto.gancao.doctor.usermodel.PatientInfo2;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 开处方期间的处方缓存
 * <p>
 * 部分 key 可通过 initKeys 拼接后缀，使不同后缀的数据互不影响。
 */
public class RecipeCache {

    /**
     * Has no initializer, so it is null until assigned; getPreview and setPreview pass it to
     * UserPrefs as it stands.
     */
    public static String previewKey;
    /**
     * Stays empty until applySuffix assigns "time" plus the suffix. Every other key in this block
     * that starts as an empty string is also assigned by applySuffix.
     */
    public static String timeKey = "";
    public static String feedKey = "";
    public static String amountKey = "";
    /**
     * Keys with a literal name are not touched by applySuffix, so a value stored under them is one
     * entry shared by all suffixes.
     */
    public static String adviceKey = "advice";
    /**
     * Each dosage-form advice key holds the doctor's advice for one decoction code, as routed by
     * the fill methods: "2" pill, "3" granule, "4" powder, "5" mi; adviceKey takes every other
     * code.
     */
    public static String advicePillKey = "advice_pill";
    public static String advicePowderKey = "advice_powder";
    public static String adviceMiKey = "advice_mi";
    public static String adviceGranuleKey = "advice_granule";
    /**
     * photo_id holds the id string copied from the source record, while photo_path holds the
     * comma-joined full URLs that savePhotoIds builds from a history record's photo list.
     */
    public static String photoIdKey = "photo_id";
    public static String photoPathKey = "photo_path";
    public static String othersKey = "others";
    public static String moneyKey = "";
    public static String moneyDeliveryKey = "";
    public static String moneyDoctorKey = "";
    public static String moneyOrderKey = "";
    public static String thisMoneyDoctorKey = "";
    public static String moneyRecipeKey = "";
    public static String moneyProduceKey = "";
    /**
     * Fixed key; the fill methods write it from the source record's recipe weight.
     */
    public static String recipeWeightKey = "recipe_weight";
    public static String orderInfoKey = "";
    public static String moneyTotalKey = "";
    public static String moneyDeductionKey = "";
    public static String notesDeductionKey = "";
    public static String registrationFeeKey = "";
    /**
     * Fixed key; both fill methods store "无" here when the source taboo is empty or null.
     */
    public static String tabooKey = "taboo";
    /**
     * A dosage-form code, not a preference key; like granulesType, pillType, creamType,
     * chineseType, bigPillType and powderType, it is never passed to UserPrefs in this class.
     */
    public static String sliceType = "SLICE";
    public static String usageTimeKey = "";
    public static String msgDeliveryKey = "";
    public static String moneyAuxiliaryKey = "";
    public static String usageModeKey = "";
    public static String usageBriefKey = "";
    /**
     * Upper-case names are fixed keys as well, unaffected by applySuffix.
     */
    public static String USAGE_TYPE = "usage_type";
    public static String SPECIFICATION = "specification";
    /**
     * Stored as a boolean; getNoTip reads it back as a Boolean with false as the fallback.
     */
    public static String NOTIP = "NOTIP";
    public static String OUTER = "outer";
    public static String INSIDE = "inside";
    public static String GRAM_NUM = "gram_num";
    public static String NEI_TYPE = "nei_type";
    public static String WAI_TYPE = "wai_type";
    /**
     * Holds the patient uid written by both fill methods.
     */
    public static String UID = "uid";
    /**
     * The service-fee keys are fixed. SERVICE_FEE_IS holds a boolean, the other two hold strings,
     * and fillFromOrder resets SERVICE_FEE_CHECKED to an empty string.
     */
    public static String SERVICE_FEE_CHECKED = "service_fee_checked";
    public static String SERVICE_FEE_IS = "service_fee_is";
    public static String SERVICE_FEE_END = "service_fee_end";
    public static String isDijianKey = "is_dijian";

    /**
     * 为金额、时间等 key 拼接后缀（msg_delivery 与 money_auxiliary 不带后缀）
     *
     * @param suffix key 后缀
     */
    public static void applySuffix(String suffix) {
        // Reassigns the key fields in place; it does not touch the stored data or
        // UserPrefs.prefsName. Because the fields are static, the last call decides which entries
        // every later accessor uses. Example: applySuffix("_b") makes timeKey "time_b" and
        // moneyTotalKey "money_total_b", so getMoneyTotal then reads an entry separate from one
        // written under "_a".
        timeKey = "time" + suffix;
        feedKey = "feed" + suffix;
        amountKey = "amount" + suffix;
        moneyKey = "money" + suffix;
        moneyDeliveryKey = "money_delivery" + suffix;
        moneyDoctorKey = "money_doctor" + suffix;
        moneyOrderKey = "money_order" + suffix;
        thisMoneyDoctorKey = "this_money_doctor" + suffix;
        moneyRecipeKey = "money_recipe" + suffix;
        moneyProduceKey = "money_produce" + suffix;
        // These two are set on each call but never take the suffix, so the delivery message and
        // the auxiliary money stay shared across suffixes; they hold these names only after
        // applySuffix has run once.
        msgDeliveryKey = "msg_delivery";
        moneyAuxiliaryKey = "money_auxiliary";
        orderInfoKey = "order_info" + suffix;
        moneyTotalKey = "money_total" + suffix;
        moneyDeductionKey = "money_deduction" + suffix;
        notesDeductionKey = "notes_deduction" + suffix;
        registrationFeeKey = "registration_fee" + suffix;
        usageTimeKey = "usage_time" + suffix;
        usageModeKey = "usage_mode" + suffix;
        usageBriefKey = "usage_brief" + suffix;
    }

    /**
     * Reads under moneyAuxiliaryKey, which has its real name only after applySuffix has run.
     */
    public static String getMoneyAuxiliary(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, moneyAuxiliaryKey, "");
    }

    public static void setMoneyAuxiliary(Context context, String data) {
        changeKeyCache();
        UserPrefs.putValue(context, moneyAuxiliaryKey, data);
    }

    /**
     * Fixed key, the same for every suffix; fillFromOrder clears it when loading an order.
     */
    public static String getServiceFeeChecked(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, SERVICE_FEE_CHECKED, "");
    }

    public static void setServiceFeeChecked(Context context, String data) {
        changeKeyCache();
        UserPrefs.putValue(context, SERVICE_FEE_CHECKED, data);
    }

    /**
     * Fixed key read and written by getStorageNameChinese and setStorageNameChinese.
     */
    public static String storageNameChineseKey = "storage_name_chinese";
    public static String scaleKey = "scale";

    /**
     * 割料
     *
     * @param context
     * @return
     */
    public static String getScale(Context context) {
        // The cast to String assumes the entry was written by setScale; the same assumption holds
        // for every String getter here.
        changeKeyCache();
        return (String) UserPrefs.getValue(context, scaleKey, "");
    }

    public static void setScale(Context context, String scale) {
        changeKeyCache();
        UserPrefs.putValue(context, scaleKey, scale);
    }

    public static String getServiceFeeEnd(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, SERVICE_FEE_END, "");
    }

    public static void setServiceFeeEnd(Context context, String data) {
        changeKeyCache();
        UserPrefs.putValue(context, SERVICE_FEE_END, data);
    }

    /**
     * The cast unboxes to a primitive, so the entry must be a Boolean, as setServiceFeeIs writes
     * it; true is the fallback value passed to UserPrefs.
     */
    public static boolean getServiceFeeIs(Context context) {
        changeKeyCache();
        return (boolean) UserPrefs.getValue(context, SERVICE_FEE_IS, true);
    }

    public static void setServiceFeeIs(Context context, boolean data) {
        changeKeyCache();
        UserPrefs.putValue(context, SERVICE_FEE_IS, data);
    }

    public static String addContentKey = "add_content";

    /**
     * msgDeliveryKey never carries a suffix, but it holds its name only once applySuffix has run.
     */
    public static String getMsgDelivery(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, msgDeliveryKey, "");
    }

    public static void setMsgDelivery(Context context, String data) {
        changeKeyCache();
        UserPrefs.putValue(context, msgDeliveryKey, data);
    }

    /**
     * Returns the raw Object without a cast, so callers get whatever type setInside stored, or the
     * "" fallback, and must check the type themselves.
     */
    public static Object getInside(Context context) {
        changeKeyCache();
        return UserPrefs.getValue(context, INSIDE, "");
    }

    public static void setInside(Context context, Object data) {
        changeKeyCache();
        UserPrefs.putValue(context, INSIDE, data);
    }

    /**
     * Same untyped contract as getInside, under the fixed OUTER key.
     */
    public static Object getOuter(Context context) {
        changeKeyCache();
        return UserPrefs.getValue(context, OUTER, "");
    }

    public static void setOuter(Context context, Object data) {
        changeKeyCache();
        UserPrefs.putValue(context, OUTER, data);
    }

    public static String takeDaysKey = "take_days";
    public static String storageIdKey = "storage_id";

    /**
     * Of the two fill methods, only fillFromOrder writes this key; fillFromHistory leaves any
     * earlier value in place.
     */
    public static String getTakeDays(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, takeDaysKey, "");
    }

    public static void setTakeDays(Context context, String takeDays) {
        changeKeyCache();
        UserPrefs.putValue(context, takeDaysKey, takeDays);
    }

    /**
     * Written by both fill methods from the source's storage id.
     */
    public static String getStorageId(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, storageIdKey, "");
    }

    public static void setStorageId(Context context, String storageId) {
        changeKeyCache();
        UserPrefs.putValue(context, storageIdKey, storageId);
    }

    public static String getUid(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, UID, "");
    }

    public static void setUid(Context context, String uid) {
        changeKeyCache();
        UserPrefs.putValue(context, UID, uid);
    }

    public static String storageAllMoneyKey = "storage_all_money";

    /**
     * Fixed key, not written by the fill methods; callers set it directly.
     */
    public static String getStorageAllMoney(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, storageAllMoneyKey, "");
    }

    public static void setStorageAllMoney(Context context, String money) {
        changeKeyCache();
        UserPrefs.putValue(context, storageAllMoneyKey, money);
    }

    public static String storageNameKey = "storage_name";

    public static String getStorageName(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, storageNameKey, "");
    }

    public static void setStorageName(Context context, String name) {
        changeKeyCache();
        UserPrefs.putValue(context, storageNameKey, name);
    }

    public static String getStorageNameChinese(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, storageNameChineseKey, "");
    }

    public static void setStorageNameChinese(Context context, String name) {
        changeKeyCache();
        UserPrefs.putValue(context, storageNameChineseKey, name);
    }

    /**
     * Fixed key for storage details, kept apart from storage_name and storage_name_chinese.
     */
    public static String storageInfoKey = "storage_info";

    public static String getStorageInfo(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, storageInfoKey, "");
    }

    public static void setStorageInfo(Context context, String data) {
        changeKeyCache();
        UserPrefs.putValue(context, storageInfoKey, data);
    }

    /**
     * Suffixed key, so the value depends on the last applySuffix call.
     */
    public static String getUsageTime(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, usageTimeKey, "");
    }

    public static void setUsageTime(Context context, String usageTime) {
        changeKeyCache();
        UserPrefs.putValue(context, usageTimeKey, usageTime);
    }

    /**
     * 每次克数
     *
     * @param context
     * @return
     */
    public static String getGramNum(Context context) {
        // Fixed key, not written by the fill methods.
        changeKeyCache();
        return (String) UserPrefs.getValue(context, GRAM_NUM, "");
    }

    public static void setGramNum(Context context, String data) {
        changeKeyCache();
        UserPrefs.putValue(context, GRAM_NUM, data);
    }

    /**
     * Suffixed key; the produce money is kept per suffix like the other money keys.
     */
    public static String getMoneyProduce(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, moneyProduceKey, "");
    }

    public static void setMoneyProduce(Context context, String money) {
        changeKeyCache();
        UserPrefs.putValue(context, moneyProduceKey, money);
    }

    public static String pillTypeKey = "pill_type";

    /**
     * Written by both fill methods; fillFromOrder writes it twice with the same value.
     */
    public static String getPillType(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, pillTypeKey, "");
    }

    public static void setPillType(Context context, String type) {
        changeKeyCache();
        UserPrefs.putValue(context, pillTypeKey, type);
    }

    /**
     * A separate fixed key from pillTypeKey; the fill methods do not write it.
     */
    public static String powderPillTypeKey = "powder_pilltype";

    public static String getPowderPillType(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, powderPillTypeKey, "");
    }

    public static void setPowderPillType(Context context, String data) {
        changeKeyCache();
        UserPrefs.putValue(context, powderPillTypeKey, data);
    }

    /**
     * NEI_TYPE and WAI_TYPE are fixed keys that no fill method writes.
     */
    public static String getNeiType(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, NEI_TYPE, "");
    }

    public static void setNeiType(Context context, String type) {
        changeKeyCache();
        UserPrefs.putValue(context, NEI_TYPE, type);
    }

    public static String getWaiType(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, WAI_TYPE, "");
    }

    public static void setWaiType(Context context, String type) {
        changeKeyCache();
        UserPrefs.putValue(context, WAI_TYPE, type);
    }

    public static String getRecipeWeight(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, recipeWeightKey, "");
    }

    public static void setRecipeWeight(Context context, String weight) {
        changeKeyCache();
        UserPrefs.putValue(context, recipeWeightKey, weight);
    }

    /**
     * Suffixed key, so order info for different suffixes is kept apart.
     */
    public static String getOrderInfo(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, orderInfoKey, "");
    }

    public static void setOrderInfo(Context context, String info) {
        changeKeyCache();
        UserPrefs.putValue(context, orderInfoKey, info);
    }

    public static String getMoneyDeduction(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, moneyDeductionKey, "");
    }

    public static void setMoneyDeduction(Context context, String money) {
        changeKeyCache();
        UserPrefs.putValue(context, moneyDeductionKey, money);
    }

    public static String getNotesDeduction(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, notesDeductionKey, "");
    }

    public static void setNotesDeduction(Context context, String notes) {
        changeKeyCache();
        UserPrefs.putValue(context, notesDeductionKey, notes);
    }

    public static String getMoneyDelivery(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, moneyDeliveryKey, "");
    }

    public static void setMoneyDelivery(Context context, String money) {
        changeKeyCache();
        UserPrefs.putValue(context, moneyDeliveryKey, money);
    }

    public static String getMoneyTotal(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, moneyTotalKey, "");
    }

    public static void setMoneyTotal(Context context, String money) {
        changeKeyCache();
        UserPrefs.putValue(context, moneyTotalKey, money);
    }

    public static String getMoneyRecipe(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, moneyRecipeKey, "");
    }

    public static void setMoneyRecipe(Context context, String money) {
        changeKeyCache();
        UserPrefs.putValue(context, moneyRecipeKey, money);
    }

    /**
     * When written by a fill method this holds "1" if the doctor money is non-zero and "0"
     * otherwise; see the derivation in fillFromHistory.
     */
    public static String getRegistrationFee(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, registrationFeeKey, "");
    }

    public static void setRegistrationFee(Context context, String fee) {
        changeKeyCache();
        UserPrefs.putValue(context, registrationFeeKey, fee);
    }

    /**
     * Both fill methods read this back right after writing it, to derive the registration-fee
     * flag.
     */
    public static String getMoneyDoctor(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, moneyDoctorKey, "");
    }

    public static void setMoneyDoctor(Context context, String money) {
        changeKeyCache();
        UserPrefs.putValue(context, moneyDoctorKey, money);
    }

    public static String getMoneyOrder(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, moneyOrderKey, "");
    }

    public static void setMoneyOrder(Context context, String money) {
        changeKeyCache();
        UserPrefs.putValue(context, moneyOrderKey, money);
    }

    public static String getThisMoneyDoctor(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, thisMoneyDoctorKey, "");
    }

    public static void setThisMoneyDoctor(Context context, String money) {
        changeKeyCache();
        UserPrefs.putValue(context, thisMoneyDoctorKey, money);
    }

    public static String getMoney(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, moneyKey, "");
    }

    public static void setMoney(Context context, String money) {
        changeKeyCache();
        UserPrefs.putValue(context, moneyKey, money);
    }

    /**
     * Name that changeKeyCache and removeKey copy into UserPrefs.prefsName. Because it is public
     * and mutable, changing it sends every later accessor in this class to a different store.
     */
    public static String defaultValue = "";

    /**
     * 切换到处方缓存所用的偏好文件
     */
    private static void changeKeyCache() {
        // UserPrefs.prefsName is static and shared, so it is set again before each read or write.
        // This keeps every operation of this class on the store named by defaultValue, whatever
        // prefsName held before.
        UserPrefs.prefsName = defaultValue;
    }

    /**
     * typeKey holds the prescription type id; the fill methods use type "18" to decide whether
     * content goes to contentChineseKey or contentKey.
     */
    public static String typeKey = "type";
    public static String remarkKey = "remark";
    public static String packKey = "pack";

    public static void setType(Context context, String type) {
        changeKeyCache();
        UserPrefs.putValue(context, typeKey, type);
    }

    /**
     * Reads the type id that setType stored, for example "18" after loading a record of that type.
     */
    public static String getType4(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, typeKey, "");
    }

    public static void setRemark(Context context, String remark) {
        changeKeyCache();
        UserPrefs.putValue(context, remarkKey, remark);
    }

    public static String getRemark(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, remarkKey, "");
    }

    public static void setPack(Context context, String pack) {
        changeKeyCache();
        UserPrefs.putValue(context, packKey, pack);
    }

    public static String getPack(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, packKey, "");
    }

    /**
     * General advice entry, used by the fill methods for any decoction code other than "2" to "5".
     */
    public static void setAdvice(Context context, String advice) {
        changeKeyCache();
        UserPrefs.putValue(context, adviceKey, advice);
    }

    public static String getAdvice(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, adviceKey, "");
    }

    public static void setAdvicePill(Context context, String advice) {
        changeKeyCache();
        UserPrefs.putValue(context, advicePillKey, advice);
    }

    public static String getAdvicePill(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, advicePillKey, "");
    }

    public static void setAdviceMi(Context context, String advice) {
        changeKeyCache();
        UserPrefs.putValue(context, adviceMiKey, advice);
    }

    public static String getAdviceMi(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, adviceMiKey, "");
    }

    public static void setAdvicePowder(Context context, String advicePowder) {
        changeKeyCache();
        UserPrefs.putValue(context, advicePowderKey, advicePowder);
    }

    public static String getAdvicePowder(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, advicePowderKey, "");
    }

    public static void setAdviceGranule(Context context, String adviceGranule) {
        changeKeyCache();
        UserPrefs.putValue(context, adviceGranuleKey, adviceGranule);
    }

    public static String getAdviceGranule(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, adviceGranuleKey, "");
    }

    /**
     * Suffixed key; the fill methods write the source amount under the current suffix.
     */
    public static void setAmount(Context context, String amount) {
        changeKeyCache();
        UserPrefs.putValue(context, amountKey, amount);
    }

    public static String getAmount(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, amountKey, "");
    }

    /**
     * Overwritten by savePhotoIds during fillFromHistory; fillFromOrder does not write it, so an
     * earlier path stays until changed.
     */
    public static void setPhotoPath(Context context, String photoPath) {
        changeKeyCache();
        UserPrefs.putValue(context, photoPathKey, photoPath);
    }

    public static String getPhotoPath(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, photoPathKey, "");
    }

    /**
     * 设置病例图片id
     *
     * @param context
     * @param photoId
     */
    public static void setPhotoId(Context context, String photoId) {
        Log.d("zhangsan", "wwwwwwwwww" + photoId);
        // Stores the id string as given; in fillFromHistory, savePhotoIds then writes the matching
        // photo path from the record's photo list.
        changeKeyCache();
        UserPrefs.putValue(context, photoIdKey, photoId);
    }

    public static String getPhotoId(Context context) {
        changeKeyCache();
        String data = (String) UserPrefs.getValue(context, photoIdKey, "");
        return (String) UserPrefs.getValue(context, photoIdKey, "");
    }

    public static String sexKey = "sex";

    public static void setSex(Context context, String sex) {
        changeKeyCache();
        UserPrefs.putValue(context, sexKey, sex);
    }

    public static String getSex(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, sexKey, "");
    }

    public static String ageKey = "age";

    public static void setAge(Context context, String age) {
        changeKeyCache();
        UserPrefs.putValue(context, ageKey, age);
    }

    public static String getAge(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, ageKey, "");
    }

    public static String nicknameKey = "nickname";

    public static String getNickname(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, nicknameKey, "");
    }

    public static void setNickname(Context context, String nickname) {
        changeKeyCache();
        UserPrefs.putValue(context, nicknameKey, nickname);
    }

    public static String desKey = "des";
    public static String resultKey = "result";

    /**
     * Holds the patient's description text copied by both fill methods.
     */
    public static String getDes(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, desKey, "");
    }

    public static void setDes(Context context, String des) {
        changeKeyCache();
        UserPrefs.putValue(context, desKey, des);
    }

    /**
     * 临床诊断
     *
     * @param context
     * @return
     */
    public static String getResult(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, resultKey, "");
    }

    public static void setResult(Context context, String result) {
        changeKeyCache();
        UserPrefs.putValue(context, resultKey, result);
    }

    /**
     * Holds the decoction code, whose values "2" to "5" pick the advice key in the fill methods.
     */
    public static String isDecoctionListKey = "is_decoction_list";
    /**
     * 中药存方模块对应的煎法缓存key
     */
    public static String isDecoctionStorageListKey = "is_decoction_storage_list";

    /**
     * 是否煎法
     *
     * @param context
     * @return
     */
    public static String getIsDecoctionList(Context context) {
        // Returns the raw decoction code as stored, for example "2" for a record whose advice went
        // to advicePillKey.
        changeKeyCache();
        return (String) UserPrefs.getValue(context, isDecoctionListKey, "");
    }

    public static void setIsDecoctionList(Context context, String type) {
        changeKeyCache();
        UserPrefs.putValue(context, isDecoctionListKey, type);
    }

    /**
     * 是否递减
     *
     * @param context
     * @return
     */
    public static String getIsDijian(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, isDijianKey, "");
    }

    public static void setIsDijian(Context context, String type) {
        changeKeyCache();
        UserPrefs.putValue(context, isDijianKey, type);
    }

    /**
     * 中药存方煎法（独立缓存）
     *
     * @param context 上下文
     * @return 煎法值
     */
    public static String getIsDecoctionStorageList(Context context) {
        // The fill methods write here the group code from
        // MedicineStorageHelper.resolveStorageGroupCode, computed from the type id and decoction
        // code, so it can differ from getIsDecoctionList.
        changeKeyCache();
        return (String) UserPrefs.getValue(context, isDecoctionStorageListKey, "");
    }

    public static void setIsDecoctionStorageList(Context context, String type) {
        changeKeyCache();
        UserPrefs.putValue(context, isDecoctionStorageListKey, type);
    }

    public static String phoneKey = "phone";

    public static String getPhone(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, phoneKey, "");
    }

    public static void setPhone(Context context, String phone) {
        changeKeyCache();
        UserPrefs.putValue(context, phoneKey, phone);
    }

    /**
     * 剂型
     **/
    public static String granulesType = "GRANULES";
    /**
     * A dosage-form value, separate from pillTypeKey, which names the stored pill-type entry.
     */
    public static String pillType = "PILL";
    public static String creamType = "CREAM";

    /**
     * Fixed key, not written by the fill methods.
     */
    public static String getAddContent(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, addContentKey, "");
    }

    public static void setAddContent(Context context, String content) {
        changeKeyCache();
        UserPrefs.putValue(context, addContentKey, content);
    }

    public static String contentKey = "content";

    /**
     * Holds the prescription content for any type other than "18". fillFromHistory stores a Gson
     * JSON array of Prescription, while fillFromOrder stores the order's content string unchanged.
     */
    public static String getContent(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, contentKey, "");
    }

    public static void setContent(Context context, String content) {
        changeKeyCache();
        UserPrefs.putValue(context, contentKey, content);
    }

    public static String contentChineseKey = "content_chinese";

    /**
     * Used only for type "18": both fill methods send that type's content here instead of
     * contentKey.
     */
    public static String getContentChinese(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, contentChineseKey, "");
    }

    public static void setContentChinese(Context context, String content) {
        changeKeyCache();
        UserPrefs.putValue(context, contentChineseKey, content);
    }

    public static String chineseType = "CHINESE";
    public static String bigPillType = "BIGPILL";
    public static String powderType = "POWDER";

    /**
     * An empty-string constant that no code in this class reads.
     */
    public static String blankText = "";

    public static String getPreview(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, previewKey, "");
    }

    public static void setPreview(Context context, String preview) {
        changeKeyCache();
        UserPrefs.putValue(context, previewKey, preview);
    }

    /**
     * Suffixed key; the fill methods write the history record's time_re or the order's time here.
     */
    public static String getTime(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, timeKey, "");
    }

    public static void setTime(Context context, String time) {
        changeKeyCache();
        UserPrefs.putValue(context, timeKey, time);
    }

    /**
     * Suffixed key written only by fillFromHistory, from the record's is_recipel_invest value.
     */
    public static String getFeed(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, feedKey, "");
    }

    public static void setFeed(Context context, String feed) {
        changeKeyCache();
        UserPrefs.putValue(context, feedKey, feed);
    }

    public static String getUsageMode(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, usageModeKey, "");
    }

    public static void setUsageMode(Context context, String data) {
        changeKeyCache();
        UserPrefs.putValue(context, usageModeKey, data);
    }

    public static String getUsageBrief(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, usageBriefKey, "");
    }

    public static void setUsageBrief(Context context, String data) {
        changeKeyCache();
        UserPrefs.putValue(context, usageBriefKey, data);
    }

    /**
     * 用法
     */
    public static String getUsageType(Context context) {
        // Both fill methods write this twice with the same source value.
        changeKeyCache();
        return (String) UserPrefs.getValue(context, USAGE_TYPE, "");
    }

    public static void setUsageType(Context context, String data) {
        changeKeyCache();
        UserPrefs.putValue(context, USAGE_TYPE, data);
    }

    /**
     * 包装规格
     */
    public static String getSpecification(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, SPECIFICATION, "");
    }

    public static void setSpecification(Context context, String data) {
        changeKeyCache();
        UserPrefs.putValue(context, SPECIFICATION, data);
    }

    public static String getOthers(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, othersKey, "");
    }

    public static void setOthers(Context context, String data) {
        changeKeyCache();
        UserPrefs.putValue(context, othersKey, data);
    }

    public static String getTaboo(Context context) {
        changeKeyCache();
        return (String) UserPrefs.getValue(context, tabooKey, "");
    }

    public static void setTaboo(Context context, String data) {
        changeKeyCache();
        UserPrefs.putValue(context, tabooKey, data);
    }

    /**
     * Returns the boxed Boolean that UserPrefs yields, false when nothing is stored.
     */
    public static Boolean getNoTip(Context context) {
        changeKeyCache();
        return (Boolean) UserPrefs.getValue(context, NOTIP, false);
    }

    public static void setNoTip(Context context, boolean data) {
        changeKeyCache();
        UserPrefs.putValue(context, NOTIP, data);
    }

    /**
     * 清空处方缓存
     *
     * @param context
     */
    public static void clearAll(Context context) {
        // Points UserPrefs at the recipe store first, so clearPrefs acts on that store and not on
        // whatever prefsName held before.
        changeKeyCache();
        UserPrefs.clearPrefs(context);
    }

    /**
     * 清空某key数据
     * @param context
     * @param key
     */
    public static void removeKey(Context context,String key){
        // Sets prefsName directly, with the same effect as changeKeyCache. The key must be the
        // full stored name, for example the current value of moneyKey after applySuffix, not the
        // bare "money".
        UserPrefs.prefsName = defaultValue;
        UserPrefs.removeValue(context,key);
    }

    /**
     * 从历史记录填充
     *
     * @param context
     * @param data
     */
    public static void fillFromHistory(Context context, TMHistory.Data data) {
        // A null record writes nothing and leaves the earlier cache as it is. Values are written
        // under the suffixed keys current at call time.
        changeKeyCache();
        if (data != null) {
            setType(context, data.getType_id());
            // The TypeToken keeps the List<Prescription> element type for Gson, so the content is
            // stored as a JSON array string under the content key chosen by type.
            if ("18".equals(data.getType_id()))
                setContentChinese(context, (new Gson()).toJson(data.getContent(), new TypeToken<List<Prescription>>() {
                }.getType()));
            else
                setContent(context, (new Gson()).toJson(data.getContent(), new TypeToken<List<Prescription>>() {
                }.getType()));
            setRemark(context, data.getNotes_doctor());
            setUid(context, data.getUid());
            setPhone(context, data.getPhone());
            setAge(context, data.getPatient_age());
            setSex(context, data.getPatient_gender());
            setDes(context, data.getDescribe());
            setResult(context, data.getResult());
            setStorageName(context, data.getStorage_name());
            setNickname(context, data.getPatient_name());
            setTime(context, data.getTime_re());
            setFeed(context, data.getIs_recipel_invest());
            setIsDecoctionList(context, data.getIs_decoction());
            setUsageType(context, data.getUsage_type());

            // The storage group code goes under its own key, so the value the storage module reads
            // is kept apart from isDecoctionListKey.
            String decoctionStorageCode = MedicineStorageHelper.resolveStorageGroupCode(data.getType_id(), data.getIs_decoction());
            setIsDecoctionStorageList(context, decoctionStorageCode);
            // For pill advice only the text before the first "约" is kept. For example "每日两次约十丸"
            // becomes "每日两次", and text without it is kept whole; empty or null advice stores "".
            if ("2".equals(data.getIs_decoction())) {
                String pill_advice = "";
                if (!TextUtils.isEmpty(data.getDoc_advice())) {
                    pill_advice = data.getDoc_advice();
                    if (pill_advice.contains("约"))
                        pill_advice = pill_advice.substring(0, pill_advice.indexOf("约"));
                }
                setAdvicePill(context, pill_advice);
            } else if ("3".equals(data.getIs_decoction())) {
                setAdviceGranule(context, data.getDoc_advice());
            } else if ("4".equals(data.getIs_decoction())) {
                setAdvicePowder(context, data.getDoc_advice());
            } else if ("5".equals(data.getIs_decoction())) {
                setAdviceMi(context, data.getDoc_advice());
            } else {
                // Any other code, null included, falls through to the general advice key.
                setAdvice(context, data.getDoc_advice());
            }
            // Amount, money and doctor money go under the suffixed keys set by the last
            // applySuffix.
            setAmount(context, data.getAmount());
            setMoney(context, data.getMoney());
            setMoneyDoctor(context, data.getMoney_doctor());
            // Reads the value back from the store rather than from the record, so the flag
            // reflects what was actually stored.
            String money_doctor = getMoneyDoctor(context);
            // Only an empty value or the spellings "0", "0.0" and "0.00" count as zero. For
            // example "20.00" stores "1", while "0.00" or "" store "0".
            if (!TextUtils.isEmpty(money_doctor) && (!"0".equals(money_doctor)) && !"0.0".equals(money_doctor) && !"0.00".equals(money_doctor))
                setRegistrationFee(context, "1");
            else
                setRegistrationFee(context, "0");

            setStorageId(context, data.getStorage_id());
            setUsageTime(context, data.getUsage_time());
            // An empty or null taboo from the record is replaced with "无", so getTaboo never
            // returns an empty string after this method.
            if (TextUtils.isEmpty(data.getTaboo())) {
                setTaboo(context, "无");
            } else {
                setTaboo(context, data.getTaboo());
            }
            setSpecification(context, data.getSpecification());
            // Writes the raw photo ids; savePhotoIds, called last, writes the matching photo path.
            setPhotoId(context, data.getPhoto_ids());
            setOthers(context, data.getOthers());
            setPillType(context, data.getPill_type());
            setRecipeWeight(context, data.getRecipe_weight());
            setUsageMode(context, data.getUsage_mode());
            setUsageBrief(context, data.getUsage_brief());
            setUsageType(context, data.getUsage_type());

            // Runs after all other writes and replaces photo_path from the record's photo list, or
            // clears it when that list is null or empty.
            savePhotoIds(context,data);
        }
    }

    /**
     * 从订单填充
     *
     * @param context
     * @param orderList
     */
    public static void fillFromOrder(Context context, PatientInfo2 orderList) {
        // No changeKeyCache call is needed here because each setter makes it. A null order writes
        // nothing.
        if (orderList != null) {
            setType(context, orderList.getTypeId());

            // Order content is already a string, so it is stored unchanged, with no Gson step as
            // in fillFromHistory.
            if ("18".equals(orderList.getTypeId()))
                setContentChinese(context, orderList.getContent());
            else
                setContent(context, orderList.getContent());

            // Take days come only from orders; fillFromHistory has no matching field.
            setTakeDays(context, orderList.getTakeDays());
            setPillType(context, orderList.getPillType());
            setRemark(context, orderList.getRemark());
            setUid(context, orderList.getUid());// 病人uid
            setPhone(context, orderList.getPhone());
            setAge(context, orderList.getPatientAge());
            setSex(context, orderList.getPatientGender());
            setDes(context, orderList.getDescribe());
            setResult(context, orderList.getResult());
            setStorageName(context, orderList.getStorageName());
            setNickname(context, orderList.getPatientName());
            setTime(context, orderList.getTime());
            setIsDecoctionList(context, orderList.getIsDecoction());
            setUsageType(context, orderList.getUsageType());

            // Same storage-group derivation as fillFromHistory, from the order's type id and
            // decoction code.
            String decoctionStorageCode = MedicineStorageHelper.resolveStorageGroupCode(orderList.getTypeId(), orderList.getIsDecoction());
            setIsDecoctionStorageList(context, decoctionStorageCode);
            // Same advice routing and "约" truncation as fillFromHistory, applied to the order's
            // doctor advice.
            if ("2".equals(orderList.getIsDecoction())) {
                String pill_advice = "";
                if (!TextUtils.isEmpty(orderList.getDocAdvice())) {
                    pill_advice = orderList.getDocAdvice();
                    if (pill_advice.contains("约"))
                        pill_advice = pill_advice.substring(0, pill_advice.indexOf("约"));
                }
                setAdvicePill(context, pill_advice);
            } else if ("3".equals(orderList.getIsDecoction())) {
                setAdviceGranule(context, orderList.getDocAdvice());
            } else if ("4".equals(orderList.getIsDecoction())) {
                setAdvicePowder(context, orderList.getDocAdvice());
            } else if ("5".equals(orderList.getIsDecoction())) {
                setAdviceMi(context, orderList.getDocAdvice());
            } else {
                setAdvice(context, orderList.getDocAdvice());
            }
            setAmount(context, orderList.getAmount());
            setMoney(context, orderList.getMoney());
            setMoneyDoctor(context, orderList.getMoneyDoctor());
            // Same rule as fillFromHistory: the stored doctor money decides whether the
            // registration-fee flag is "1" or "0".
            String money_doctor = getMoneyDoctor(context);
            if (!TextUtils.isEmpty(money_doctor) && (!"0".equals(money_doctor)) && !"0.0".equals(money_doctor) && !"0.00".equals(money_doctor))
                setRegistrationFee(context, "1");
            else
                setRegistrationFee(context, "0");

            setStorageId(context, orderList.getStorageId());
            setUsageTime(context, orderList.getUsageTime());
            // An empty or null taboo becomes "无", as in fillFromHistory.
            if (TextUtils.isEmpty(orderList.getTaboo())) {
                setTaboo(context, "无");
            } else {
                setTaboo(context, orderList.getTaboo());
            }
            setSpecification(context, orderList.getSpecification());
            // Only the ids are stored here; photo_path is not rebuilt, so it keeps its earlier
            // value.
            setPhotoId(context, orderList.getPhotoIds());
            setOthers(context, orderList.getOthers());
            setPillType(context, orderList.getPillType());
            setRecipeWeight(context, orderList.getRecipeWeight());
            setUsageMode(context, orderList.getUsageMode());
            setUsageBrief(context, orderList.getUsageBrief());
            setUsageType(context, orderList.getUsageType());
            /** 清除服务费状态 */
            setServiceFeeChecked(context, "");
        }
    }

    /**
     * 保存多图
     * @param context
     * @param histroy
     */
    private static void savePhotoIds(Context context, TMHistory.Data histroy){
        // Builds photo_path from the history record's photo list, prefixing each entry with
        // App.uploadUrl.
        List<String> photurl = histroy.getPhoto();
        if (photurl != null && photurl.size() > 0) {
            StringBuffer sb = new StringBuffer("");
            for (int i = 0; i < photurl.size(); i++) {
                // Each entry adds a comma before its URL. With uploadUrl U and photos ["a.jpg",
                // "b.jpg"], sb becomes ",Ua.jpg,Ub.jpg".
                sb.append(",").append(App.uploadUrl).append(photurl.get(i));
            }
            String data = sb.toString();
            // Drops the leading comma, turning ",Ua.jpg,Ub.jpg" into "Ua.jpg,Ub.jpg"; the list is
            // non-empty here, so there is always a comma to drop.
            if (!"".equals(data))
                data = data.substring(1, data.length());
            setPhotoPath(context, data);
        } else {
            // A null or empty photo list clears the path, so no path from an earlier record is
            // left behind.
            setPhotoPath(context, "");
        }
    }
}
