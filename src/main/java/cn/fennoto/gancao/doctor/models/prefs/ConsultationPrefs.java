/*
 * Holds one consultation's form state as string entries in the "gaofang_advise_transfer" prefs
 * store, read and written through UserPrefs. Each accessor first calls selectStore.
 * UserPrefs.prefsName is a single static shared by every prefs class, and it names whichever store
 * the next read or write touches; skipping selectStore would hit the store last chosen elsewhere.
 * Getters return "" for unset keys, except getDid, which returns "0". saveHistory fills most keys
 * at once from a TMHistory.Data record, savePhotos turns its photo list into one comma-joined
 * string, and clearStore empties the whole store.
 */
package cn.fennoto.gancao.doctor.models.prefs;

import android.content.Context;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ConsultationPrefs {

    /**
     * selectStore assigns this store name to UserPrefs.prefsName; values saved under a different
     * name are not read by this class.
     */
    public static final String storeName = "gaofang_advise_transfer";

    public static String getOthers(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, othersKey, "");
    }

    public static void setOthers(Context context, String content) {
        selectStore();
        UserPrefs.putValue(context, othersKey, content);
    }

    /**
     * saveHistory writes this key from data.getOthers(), so loading a history record replaces any
     * value set here earlier.
     */
    public static final String othersKey = "others";

    /**
     * saveHistory does not write recipe weight, so it keeps the last value set here until
     * clearStore runs or a caller sets it again.
     */
    public static String getRecipeWeight(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, recipeWeightKey, "");
    }

    public static void setRecipeWeight(Context context, String content) {
        selectStore();
        UserPrefs.putValue(context, recipeWeightKey, content);
    }

    public static final String recipeWeightKey = "recipe_weight";

    /**
     * The deduction, notes deduction, delivery, total, recipe and registration-fee entries below
     * are also left untouched by saveHistory, as is thisMoneyDoctor. After a record is loaded they
     * still hold whatever was stored before, unless clearStore ran first.
     */
    public static String getMoneyDeduction(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, moneyDeductionKey, "");
    }

    public static void setMoneyDeduction(Context context, String content) {
        selectStore();
        UserPrefs.putValue(context, moneyDeductionKey, content);
    }

    public static final String moneyDeductionKey = "money_deduction";

    public static String getNotesDeduction(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, notesDeductionKey, "");
    }

    public static void setNotesDeduction(Context context, String content) {
        selectStore();
        UserPrefs.putValue(context, notesDeductionKey, content);
    }

    public static final String notesDeductionKey = "notes_deduction";

    public static String getMoneyDelivery(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, moneyDeliveryKey, "");
    }

    public static void setMoneyDelivery(Context context, String content) {
        selectStore();
        UserPrefs.putValue(context, moneyDeliveryKey, content);
    }

    public static final String moneyDeliveryKey = "money_delivery";

    public static String getMoneyTotal(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, moneyTotalKey, "");
    }

    public static void setMoneyTotal(Context context, String content) {
        selectStore();
        UserPrefs.putValue(context, moneyTotalKey, content);
    }

    public static final String moneyTotalKey = "money_total";

    public static String getMoneyRecipe(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, moneyRecipeKey, "");
    }

    public static void setMoneyRecipe(Context context, String content) {
        selectStore();
        UserPrefs.putValue(context, moneyRecipeKey, content);
    }

    public static final String moneyRecipeKey = "money_recipe";

    public static String getRegistrationFee(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, registrationFeeKey, "");
    }

    public static void setRegistrationFee(Context context, String content) {
        selectStore();
        UserPrefs.putValue(context, registrationFeeKey, content);
    }

    public static final String registrationFeeKey = "registration_fee";


    /**
     * saveHistory fills this entry from data.getMoney_doctor(); thisMoneyDoctorKey below is a
     * separate key that saveHistory does not write.
     */
    public static String getMoneyDoctor(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, moneyDoctorKey, "");
    }

    public static void setMoneyDoctor(Context context, String content) {
        selectStore();
        UserPrefs.putValue(context, moneyDoctorKey, content);
    }

    public static final String moneyDoctorKey = "money_doctor";

    public static String getThisMoneyDoctor(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, thisMoneyDoctorKey, "");
    }

    public static void setThisMoneyDoctor(Context context, String content) {
        selectStore();
        UserPrefs.putValue(context, thisMoneyDoctorKey, content);
    }

    public static final String thisMoneyDoctorKey = "this_money_doctor";

    /**
     * Holds the JSON array that saveHistory builds from the record's content list, so turning it
     * back into objects needs the same List<TMHistory.Data.Content> type.
     */
    public static String getContentTag(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, contentTagKey, "");
    }

    public static void setContentTag(Context context, String content) {
        selectStore();
        UserPrefs.putValue(context, contentTagKey, content);
    }

    public static final String contentTagKey = "content_tag";

    public static String getMoney(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, moneyKey, "");
    }

    public static void setMoney(Context context, String money) {
        selectStore();
        UserPrefs.putValue(context, moneyKey, money);
    }

    public static final String moneyKey = "money";

    /**
     * Points the shared UserPrefs.prefsName at this store. It stays pointed here after the call,
     * until another prefs class runs its own selectStore.
     */
    private static void selectStore() {
        UserPrefs.prefsName = storeName;
    }

    public static void setType(Context context, String type) {
        selectStore();
        UserPrefs.putValue(context, typeKey, type);
    }

    /**
     * Reads the same typeKey entry that setType writes, which saveHistory fills from
     * data.getType_id().
     */
    public static String getType3(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, typeKey, "");
    }

    public static final String typeKey = "type";

    public static void setAdvice(Context context, String advice) {
        selectStore();
        UserPrefs.putValue(context, adviceKey, advice);
    }

    public static String getAdvice(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, adviceKey, "");
    }

    public static final String adviceKey = "advice";

    public static void setAmount(Context context, String amount) {
        selectStore();
        UserPrefs.putValue(context, amountKey, amount);
    }

    public static String getAmount(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, amountKey, "");
    }

    public static final String amountKey = "amount";

    public static void setBoxType(Context context, String boxType) {
        selectStore();
        UserPrefs.putValue(context, boxTypeKey, boxType);
    }

    public static String getBoxType(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, boxTypeKey, "");
    }

    public static final String boxTypeKey = "boxType";

    /**
     * photo_path holds the full URLs that savePhotos builds. photoKey below holds
     * data.getPhoto_ids() as given, so the two entries differ in form.
     */
    public static void setPhotoPath(Context context, String photo_path) {
        selectStore();
        UserPrefs.putValue(context, photoPathKey, photo_path);
    }

    public static String getPhotoPath(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, photoPathKey, "");
    }

    public static final String photoPathKey = "photo_path";

    public static void setPhoto(Context context, String photo) {
        selectStore();
        UserPrefs.putValue(context, photoKey, photo);
    }

    public static String getPhoto(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, photoKey, "");
    }

    public static final String photoKey = "photo";

    public static void setSex(Context context, String sex) {
        selectStore();
        UserPrefs.putValue(context, sexKey, sex);
    }

    public static String getSex(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, sexKey, "");
    }

    public static final String sexKey = "sex";

    public static void setAge(Context context, String age) {
        selectStore();
        UserPrefs.putValue(context, ageKey, age);
    }

    public static String getAge(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, ageKey, "");
    }

    public static final String ageKey = "age";

    public static String getNickname(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, nicknameKey, "");
    }

    public static void setNickname(Context context, String nickname) {
        selectStore();
        UserPrefs.putValue(context, nicknameKey, nickname);
    }

    public static final String nicknameKey = "nickname";

    public static String getDes(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, desKey, "");
    }

    public static void setDes(Context context, String des) {
        selectStore();
        UserPrefs.putValue(context, desKey, des);
    }

    public static final String desKey = "des";

    public static String getResult(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, resultKey, "");
    }

    public static void setResult(Context context, String result) {
        selectStore();
        UserPrefs.putValue(context, resultKey, result);
    }

    public static final String resultKey = "result";

    public static String getIsDecoction(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, isDecoctionKey, "");
    }

    public static void setIsDecoction(Context context, String is_Decoction) {
        selectStore();
        UserPrefs.putValue(context, isDecoctionKey, is_Decoction);
    }

    public static final String isDecoctionKey = "is_decoction";


    public static String getPhone(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, phoneKey, "");
    }

    public static void setPhone(Context context, String phone) {
        selectStore();
        UserPrefs.putValue(context, phoneKey, phone);
    }

    public static final String phoneKey = "phone";

    /**
     * Unlike every other getter in this class, this falls back to "0" rather than "" when no id
     * has been stored; saveHistory never writes this key.
     */
    public static String getDid(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, didKey, "0");
    }

    public static void setDid(Context context, String did) {
        selectStore();
        UserPrefs.putValue(context, didKey, did);
    }

    public static final String didKey = "did";

    /**
     * The plain content entry is separate from content_tag, and saveHistory does not write it.
     */
    public static String getContent(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, contentKey, "");
    }

    public static void setContent(Context context, String content) {
        selectStore();
        UserPrefs.putValue(context, contentKey, content);
    }

    public static final String contentKey = "content";

    public static String getTime(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, timeKey, "");
    }

    public static void setTime(Context context, String time) {
        selectStore();
        UserPrefs.putValue(context, timeKey, time);
    }

    public static final String timeKey = "time";

    /**
     * Selects this store first, so that clearPrefs empties gaofang_advise_transfer and not
     * whichever store was selected last.
     */
    public static void clearStore(Context context) {
        selectStore();
        UserPrefs.clearPrefs(context);
    }

    /**
     * Copies a TMHistory.Data record into the store field by field. A null record writes nothing
     * and leaves the existing values in place. The keys it does not cover (recipe weight, the
     * deduction, delivery, total, recipe and fee entries, thisMoneyDoctor, did and content) keep
     * their previous values.
     */
    public static void saveHistory(Context context, TMHistory.Data data) {
        selectStore();
        if (data != null) {
            // The anonymous TypeToken subclass carries the generic List<TMHistory.Data.Content>
            // type to Gson, which serializes the list as a JSON array string.
            String contents = new Gson().toJson(data.getContent(), new TypeToken<List<TMHistory.Data.Content>>() {
            }.getType());
            setContentTag(context, contents);
            setPhone(context, data.getPhone());
            setAge(context, data.getPatient_age());
            setSex(context, data.getPatient_gender());
            setDes(context, data.getDescribe());
            setResult(context, data.getResult());
            setType(context, data.getType_id());
            setNickname(context, data.getPatient_name());
            setBoxType(context, data.getPack());
            setTime(context, data.getTime_re());
            setAdvice(context, data.getDoc_advice());
            setAmount(context, data.getAmount());
            setIsDecoction(context, data.getIs_decoction());
            setMoney(context, data.getMoney());
            setMoneyDoctor(context, data.getMoney_doctor());
            setPhoto(context, data.getPhoto_ids());
            setOthers(context, data.getOthers());
            // Runs last and writes photo_path from the record's photo list; setPhotoPath selects
            // the store itself.
            savePhotos(context, data);
        }
    }

    /**
     * Joins the record's photo paths into one comma-separated string and puts App.uploadUrl before
     * each path. Every item is added with a leading comma, which substring(1) then removes. For
     * example, with uploadUrl U and photos [a.jpg, b.jpg], the loop builds ",Ua.jpg,Ub.jpg" and
     * the stored value is "Ua.jpg,Ub.jpg". A null or empty list stores "", which replaces any
     * earlier path instead of keeping it.
     */
    private static void savePhotos(Context context, TMHistory.Data data) {
        List<String> photoList = data.getPhoto();
        if (photoList != null && photoList.size() > 0) {
            String photo = "";
            for (int i = 0; i < photoList.size(); i++) {
                String photoPath = photoList.get(i);
                photo += ("," + App.uploadUrl + photoPath);
            }
            photo = !"".equals(photo) ? photo.substring(1) : photo;
            setPhotoPath(context, photo);
        } else {
            setPhotoPath(context, "");
        }
    }
}
