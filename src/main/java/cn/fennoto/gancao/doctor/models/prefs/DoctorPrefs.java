/*
 * Keeps a doctor's profile and upload state as entries in the "doctorupload" prefs store via
 * UserPrefs. The entries are text fields such as hospital, subject, address and counts, an int
 * keyboard height, and many image slots. Every accessor first runs selectStore to set the shared
 * static UserPrefs.prefsName, because that single field decides which store the next getValue or
 * putValue touches. Most image slots come as a pair of keys, one ending in net and one in local,
 * which are set and read on their own. The zc slots have local keys only, plus ZC_PHOTO and
 * ZC_PATH entries, matching the ZYZCZ_PHOTO and ZYZCZ_PATH pair. Getters return "" for unset
 * strings and 0 for the keyboard height.
 */
package cn.fennoto.gancao.doctor.models.prefs;

import android.content.Context;

import cn.fennoto.gancao.doctor.utils.UserPrefs;

public class DoctorPrefs {
    /**
     * Every key below lives under this store name. This class defines no method that clears the
     * store, so a value here stays until a setter overwrites it.
     */
    public static final String storeName = "doctorupload";

    /**
     * Each string getter casts the Object from UserPrefs.getValue to String, so a key that held a
     * non-String value would raise ClassCastException.
     */
    public static String getNotice(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, noticeKey, "");
    }

    public static void setNotice(Context context, String notice) {
        selectStore();
        UserPrefs.putValue(context, noticeKey, notice);
    }

    public static final String noticeKey = "notice";

    /**
     * Overwrites the shared store name. Because another prefs class may have changed it in
     * between, each accessor here reselects this store instead of relying on an earlier call.
     */
    private static void selectStore() {
        UserPrefs.prefsName = storeName;
    }

    /**
     * This is the same key string as ConsultationPrefs.contentKey, but it is stored under
     * doctorupload, so the two values are independent.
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

    /**
     * typeids and typetitle are two separate strings, and setting one does not update the other.
     */
    public static String getTypeIds(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, typeIdsKey, "");
    }

    public static void setTypeIds(Context context, String typeids) {
        selectStore();
        UserPrefs.putValue(context, typeIdsKey, typeids);
    }

    public static final String typeIdsKey = "typeids";

    public static String getTypeTitle(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, typeTitleKey, "");
    }

    public static void setTypeTitle(Context context, String typetitle) {
        selectStore();
        UserPrefs.putValue(context, typeTitleKey, typetitle);
    }

    public static final String typeTitleKey = "typetitle";

    public static String getCaste(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, casteKey, "");
    }

    public static void setCaste(Context context, String caste) {
        selectStore();
        UserPrefs.putValue(context, casteKey, caste);
    }

    public static final String casteKey = "caste";

    public static String getFollowUser(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, followUserKey, "");
    }

    public static void setFollowUser(Context context, String followuser) {
        selectStore();
        UserPrefs.putValue(context, followUserKey, followuser);
    }

    public static final String followUserKey = "followuser";

    /**
     * Counts such as randomly_num and inquiry_num are stored as strings, not numbers; an unset
     * count reads as "" rather than "0", so any parsing must handle the empty case.
     */
    public static String getRandomlyNum(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, randomlyNumKey, "");
    }

    public static void setRandomlyNum(Context context, String randomly_num) {
        selectStore();
        UserPrefs.putValue(context, randomlyNumKey, randomly_num);
    }
    public static final String randomlyNumKey = "randomly_num";

    public static String getInquiryNum(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, inquiryNumKey, "");
    }

    public static void setInquiryNum(Context context, String inquiry_num) {
        selectStore();
        UserPrefs.putValue(context, inquiryNumKey, inquiry_num);
    }
    public static final String inquiryNumKey = "inquiry_num";

    /**
     * The payment figure is kept as a string too and reads "" until set.
     */
    public static String getRecipelAllPay(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, recipelAllPayKey, "");
    }

    public static void setRecipelAllPay(Context context, String recipel_all_pay) {
        selectStore();
        UserPrefs.putValue(context, recipelAllPayKey, recipel_all_pay);
    }
    public static final String recipelAllPayKey = "recipel_all_pay";

    /**
     * address and address_detail are separate keys, and setting one leaves the other unchanged.
     */
    public static String getAddress(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, addressKey, "");
    }

    public static void setAddress(Context context, String address) {
        selectStore();
        UserPrefs.putValue(context, addressKey, address);
    }

    public static final String addressKey = "address";

    public static final String addrKey = "addr";

    public static String getAddressDetail(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, addressDetailKey, "");
    }

    public static void setAddressDetail(Context context, String address_detail) {
        selectStore();
        UserPrefs.putValue(context, addressDetailKey, address_detail);
    }

    public static final String addressDetailKey = "address_detail";

    public static String getHospital(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, hospitalKey, "");
    }

    public static void setHospital(Context context, String hospital) {
        selectStore();
        UserPrefs.putValue(context, hospitalKey, hospital);
    }

    public static final String hospitalKey = "hospital";

    public static String getSubject(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, subjectKey, "");
    }

    public static void setSubject(Context context, String subject) {
        selectStore();
        UserPrefs.putValue(context, subjectKey, subject);
    }

    public static final String subjectKey = "subject";

    public static String getDisease(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, diseaseKey, "");
    }

    public static void setDisease(Context context, String disease) {
        selectStore();
        UserPrefs.putValue(context, diseaseKey, disease);
    }

    public static final String diseaseKey = "disease";

    public static String getWorkPhone(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, workPhoneKey, "");
    }

    public static void setWorkPhone(Context context, String workphone) {
        selectStore();
        UserPrefs.putValue(context, workPhoneKey, workphone);
    }

    public static final String workPhoneKey = "workphone";

    /**
     * province, city and region reuse the key strings of AddressPrefs, but AddressPrefs writes to
     * the store named "address". These doctorupload values therefore do not follow changes made
     * there.
     */
    public static String getProvince(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, provinceKey, "");
    }

    public static void setProvince(Context context, String province) {
        selectStore();
        UserPrefs.putValue(context, provinceKey, province);
    }

    public static final String provinceKey = "province";

    public static String getCity(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, cityKey, "");
    }

    public static void setCity(Context context, String city) {
        selectStore();
        UserPrefs.putValue(context, cityKey, city);
    }

    public static final String cityKey = "city";

    public static String getRegion(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, regionKey, "");
    }

    public static void setRegion(Context context, String region) {
        selectStore();
        UserPrefs.putValue(context, regionKey, region);
    }

    public static final String regionKey = "region";

    /**
     * nickname also matches a ConsultationPrefs key name but is a separate entry in this store.
     */
    public static String getNickname(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, nicknameKey, "");
    }

    public static void setNickname(Context context, String nickname) {
        selectStore();
        UserPrefs.putValue(context, nicknameKey, nickname);
    }

    public static final String nicknameKey = "nickname";

    /**
     * Returns "" when unset, whereas ConsultationPrefs.getDid falls back to "0"; the two did
     * entries live in different stores.
     */
    public static String getDid(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, didKey, "");
    }

    public static void setDid(Context context, String did) {
        selectStore();
        UserPrefs.putValue(context, didKey, did);
    }

    public static final String didKey = "did";

    /**
     * The signature is stored as a plain string under doctor_photo_signature and is not tied to
     * the docphoto entry.
     */
    public static String getDoctorPhotoSignature(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, doctorPhotoSignatureKey, "");
    }

    public static void setDoctorPhotoSignature(Context context, String signature) {
        selectStore();
        UserPrefs.putValue(context, doctorPhotoSignatureKey, signature);
    }

    public static final String doctorPhotoSignatureKey = "doctor_photo_signature";

    /**
     * Casts the stored Object to Integer and unboxes it to int. The default is the Integer 0, so
     * an unset key gives 0, and a key holding another type would throw ClassCastException on the
     * cast.
     */
    public static int getKeyHeight(Context context) {
        selectStore();
        return (Integer) UserPrefs.getValue(context, keyHeightKey, 0);
    }

    /**
     * The int is autoboxed to Integer before it is passed to putValue, which is what
     * getKeyHeight's Integer cast expects to read back.
     */
    public static void setKeyHeight(Context context, int key_height) {
        selectStore();
        UserPrefs.putValue(context, keyHeightKey, key_height);
    }

    public static final String keyHeightKey = "key_height";


    /**
     * docphoto is its own key and is not kept in step with the tx net or local entries below.
     */
    public static String getDocPhoto(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, docPhotoKey, "");
    }

    public static void setDocPhoto(Context context, String docPhoto) {
        selectStore();
        UserPrefs.putValue(context, docPhotoKey, docPhoto);
    }

    public static final String docPhotoKey = "docphoto";

    /**
     * The net and local values for one image slot are independent entries. Writing the net path
     * does not clear or change the local one, so each must be set on its own.
     */
    public static String getTxNet(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, txNetKey, "");
    }

    public static void setTxNet(Context context, String netPath) {
        selectStore();
        UserPrefs.putValue(context, txNetKey, netPath);
    }

    public static final String txNetKey = "txnet";

    public static String getTxLocal(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, txLocalKey, "");
    }

    public static void setTxLocal(Context context, String localPath) {
        selectStore();
        UserPrefs.putValue(context, txLocalKey, localPath);
    }

    public static final String txLocalKey = "txlocal";

    /**
     * The sfz pair follows the same rule: the net and local keys are written separately.
     */
    public static String getSfzNet(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, sfzNetKey, "");
    }

    public static void setSfzNet(Context context, String netPath) {
        selectStore();
        UserPrefs.putValue(context, sfzNetKey, netPath);
    }

    public static final String sfzNetKey = "sfznet";

    public static String getSfzLocal(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, sfzLocalKey, "");
    }

    public static void setSfzLocal(Context context, String localPath) {
        selectStore();
        UserPrefs.putValue(context, sfzLocalKey, localPath);
    }

    public static final String sfzLocalKey = "sfzlocal";

    /**
     * The gp pair is likewise two unrelated entries, each defaulting to "".
     */
    public static String getGpNet(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, gpNetKey, "");
    }

    public static void setGpNet(Context context, String netPath) {
        selectStore();
        UserPrefs.putValue(context, gpNetKey, netPath);
    }

    public static final String gpNetKey = "gpnet";

    public static String getGpLocal(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, gpLocalKey, "");
    }

    public static void setGpLocal(Context context, String localPath) {
        selectStore();
        UserPrefs.putValue(context, gpLocalKey, localPath);
    }

    public static final String gpLocalKey = "gplocal";

    /**
     * The zczs pair is stored the same way, as one net key and one local key.
     */
    public static String getZczsNet(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, zczsNetKey, "");
    }

    public static void setZczsNet(Context context, String netPath) {
        selectStore();
        UserPrefs.putValue(context, zczsNetKey, netPath);
    }

    public static final String zczsNetKey = "zczsnet";

    public static String getZczsLocal(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, zczsLocalKey, "");
    }

    public static void setZczsLocal(Context context, String localPath) {
        selectStore();
        UserPrefs.putValue(context, zczsLocalKey, localPath);
    }

    public static final String zczsLocalKey = "zczslocal";

    /**
     * Each zyzcz slot from 1 to 4 has a net key and a local key. The accessors appear as 1 net, 1
     * local, then 2 to 4 net, then 2 to 4 local, and this order has no effect on storage.
     */
    public static String getZyzcz1Net(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, zyzcz1NetKey, "");
    }

    public static void setZyzcz1Net(Context context, String netPath) {
        selectStore();
        UserPrefs.putValue(context, zyzcz1NetKey, netPath);
    }

    public static final String zyzcz1NetKey = "zyzcz1net";

    public static String getZyzcz1Local(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, zyzcz1LocalKey, "");
    }

    public static void setZyzcz1Local(Context context, String localPath) {
        selectStore();
        UserPrefs.putValue(context, zyzcz1LocalKey, localPath);
    }

    public static final String zyzcz1LocalKey = "zyzcz1local";

    public static String getZyzcz2Net(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, zyzcz2NetKey, "");
    }

    public static void setZyzcz2Net(Context context, String netPath) {
        selectStore();
        UserPrefs.putValue(context, zyzcz2NetKey, netPath);
    }

    public static final String zyzcz2NetKey = "zyzcz2net";

    public static String getZyzcz3Net(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, zyzcz3NetKey, "");
    }

    public static void setZyzcz3Net(Context context, String netPath) {
        selectStore();
        UserPrefs.putValue(context, zyzcz3NetKey, netPath);
    }

    public static final String zyzcz3NetKey = "zyzcz3net";

    public static String getZyzcz4Net(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, zyzcz4NetKey, "");
    }

    public static void setZyzcz4Net(Context context, String netPath) {
        selectStore();
        UserPrefs.putValue(context, zyzcz4NetKey, netPath);
    }

    public static final String zyzcz4NetKey = "zyzcz4net";

    /**
     * The local keys for zyzcz slots 2 to 4 pair with the net keys declared above.
     */
    public static String getZyzcz2Local(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, zyzcz2LocalKey, "");
    }

    public static void setZyzcz2Local(Context context, String localPath) {
        selectStore();
        UserPrefs.putValue(context, zyzcz2LocalKey, localPath);
    }

    public static final String zyzcz2LocalKey = "zyzcz2local";

    public static String getZyzcz3Local(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, zyzcz3LocalKey, "");
    }

    public static void setZyzcz3Local(Context context, String localPath) {
        selectStore();
        UserPrefs.putValue(context, zyzcz3LocalKey, localPath);
    }

    public static final String zyzcz3LocalKey = "zyzcz3local";

    public static String getZyzcz4Local(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, zyzcz4LocalKey, "");
    }

    public static void setZyzcz4Local(Context context, String localPath) {
        selectStore();
        UserPrefs.putValue(context, zyzcz4LocalKey, localPath);
    }


    public static final String zyzcz4LocalKey = "zyzcz4local";

    /**
     * Keys in uppercase, such as this one, are matched exactly as spelled. Changing the spelling
     * or case would leave values saved under the old key unreachable.
     */
    public static String getZyzczPhoto(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, zyzczPhotoKey, "");
    }

    public static void setZyzczPhoto(Context context, String photo) {
        selectStore();
        UserPrefs.putValue(context, zyzczPhotoKey, photo);
    }

    public static final String zyzczPhotoKey = "ZYZCZ_PHOTO";

    /**
     * The setter's parameter is named photo, but its value is stored under the ZYZCZ_PATH key,
     * separate from ZYZCZ_PHOTO.
     */
    public static String getZyzczPath(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, zyzczPathKey, "");
    }

    public static void setZyzczPath(Context context, String photo) {
        selectStore();
        UserPrefs.putValue(context, zyzczPathKey, photo);
    }

    public static final String zyzczPathKey = "ZYZCZ_PATH";

    /**
     * The yszgz slots 1 and 2 each have a net key and a local key, set independently like the
     * other pairs.
     */
    public static String getYszgz1Net(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, yszgz1NetKey, "");
    }

    public static void setYszgz1Net(Context context, String netPath) {
        selectStore();
        UserPrefs.putValue(context, yszgz1NetKey, netPath);
    }

    public static final String yszgz1NetKey = "yszgz1net";

    public static String getYszgz1Local(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, yszgz1LocalKey, "");
    }

    public static void setYszgz1Local(Context context, String localPath) {
        selectStore();
        UserPrefs.putValue(context, yszgz1LocalKey, localPath);
    }

    public static final String yszgz1LocalKey = "yszgz1local";

    public static String getYszgz2Net(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, yszgz2NetKey, "");
    }

    public static void setYszgz2Net(Context context, String netPath) {
        selectStore();
        UserPrefs.putValue(context, yszgz2NetKey, netPath);
    }

    public static final String yszgz2NetKey = "yszgz2net";

    public static String getYszgz2Local(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, yszgz2LocalKey, "");
    }

    public static void setYszgz2Local(Context context, String localPath) {
        selectStore();
        UserPrefs.putValue(context, yszgz2LocalKey, localPath);
    }

    public static final String yszgz2LocalKey = "yszgz2local";

    /**
     * The zc slots have local keys only. The setter's parameter is named netPath, but its value is
     * stored under the local key ZC1LOCAL.
     */
    public static String getZc1Local(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, zc1LocalKey, "");
    }

    public static void setZc1Local(Context context, String netPath) {
        selectStore();
        UserPrefs.putValue(context, zc1LocalKey, netPath);
    }

    public static final String zc1LocalKey = "ZC1LOCAL";

    /**
     * As with slot 1, the zc2 to zc4 setters store their netPath argument under the matching LOCAL
     * key.
     */
    public static String getZc2Local(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, zc2LocalKey, "");
    }

    public static void setZc2Local(Context context, String netPath) {
        selectStore();
        UserPrefs.putValue(context, zc2LocalKey, netPath);
    }

    public static final String zc2LocalKey = "ZC2LOCAL";

    public static String getZc3Local(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, zc3LocalKey, "");
    }

    public static void setZc3Local(Context context, String netPath) {
        selectStore();
        UserPrefs.putValue(context, zc3LocalKey, netPath);
    }

    public static final String zc3LocalKey = "ZC3LOCAL";

    public static String getZc4Local(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, zc4LocalKey, "");
    }

    public static void setZc4Local(Context context, String netPath) {
        selectStore();
        UserPrefs.putValue(context, zc4LocalKey, netPath);
    }

    public static final String zc4LocalKey = "ZC4LOCAL";

    /**
     * ZC_PHOTO and ZC_PATH below are two distinct entries, and writing one leaves the other as it
     * was.
     */
    public static String getZcPhoto(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, zcPhotoKey, "");
    }

    public static void setZcPhoto(Context context, String photo) {
        selectStore();
        UserPrefs.putValue(context, zcPhotoKey, photo);
    }

    public static final String zcPhotoKey = "ZC_PHOTO";

    public static String getZcPath(Context context) {
        selectStore();
        return (String) UserPrefs.getValue(context, zcPathKey, "");
    }

    public static void setZcPath(Context context, String path) {
        selectStore();
        UserPrefs.putValue(context, zcPathKey, path);
    }

    public static final String zcPathKey = "ZC_PATH";
}
