/*
 * Wraps SharedPreferences with static helpers and handles user login and logout. The generic put,
 * get, remove, clear, contains and getAll methods act on the file named by the static prefsName,
 * which starts as share_data. Each user getter, saveUserInfo and get switch it to user, and
 * logout2 leaves it at doctorupload, so the file a generic call touches depends on which of these
 * ran last. saveUserInfo logs in to the IM SDK, sets the token header and writes the profile;
 * logout2 clears them.
 */
package cn.fennoto.gancao.doctor.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.models.entity.User;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.nim.IMHelper;
import cn.fennoto.gancao.doctor.nim.NIMCache;
import cn.fennoto.gancao.doctor.nim.config.preference.UserPreferences;
import cn.fennoto.gancao.doctor.nim.uikit.api.NimUIKit;
import cn.jpush.android.api.JPushInterface;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.List;
import java.util.Map;

/**
 * sp 不支持 list ,set等<br/>
 */
public class UserPrefs {
    /**
     * Shared by every generic method below; changing it redirects later reads and writes to
     * another preference file.
     */
    public static String prefsName;
    public static String cachedString;
    public static int cachedNumber;
    public static String cachedAccount;
    public static String inviteName;
    public static String password;

    public static String KEY_CHANGE = "change";

    static {
        prefsName = "share_data";
    }

    /**
     * Uses Java serialization, so the list and its elements must be Serializable, or
     * NotSerializableException is thrown. Flag 0 is Base64.DEFAULT, which inserts line breaks.
     */
    public static String serializeList(List yourList) throws IOException {

        //used to form ObjectOutputStream
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        ObjectOutputStream objOutputStream = new ObjectOutputStream(byteArrayOutputStream);
        objOutputStream.writeObject(yourList);
        String serializedList = new String(Base64.encode(byteArrayOutputStream.toByteArray(), 0));
        objOutputStream.close();
        return serializedList;
    }

    /**
     * Input must come from serializeList. Element classes must be loadable, or
     * ClassNotFoundException is thrown.
     */
    public static List deserializeList(String serializedList) throws StreamCorruptedException, IOException, ClassNotFoundException {
        List yourList;

        byte[] stringList = Base64.decode(serializedList.getBytes(), 0);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(stringList);
        ObjectInputStream objInputStream = new ObjectInputStream(byteArrayInputStream);
        yourList = (List) objInputStream.readObject();
        objInputStream.close();
        return yourList;
    }

    public static void putValue(Context context, String key, Object value) {

        // A null value is ignored rather than removing the key, so any older value stays.
        if (value == null) return;
        if (context == null) context = App.context;

        // A null context falls back to App.context, as in most helpers here.
        SharedPreferences.Editor edit = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();

        if (value instanceof String) {
            edit.putString(key, (String) value);

        } else if (value instanceof Integer) {
            edit.putInt(key, (Integer) value);

        } else if (value instanceof Boolean) {
            edit.putBoolean(key, (Boolean) value);

        } else if (value instanceof Float) {
            edit.putFloat(key, (Float) value);

        } else if (value instanceof Long) {
            edit.putLong(key, (Long) value);

        } else {
            edit.putString(key, value.toString());
        }
        // apply writes to disk asynchronously, while the in-memory values are visible to readers
        // at once.
        edit.apply();
    }

    /**
     * 获取存储的值<br/>
     * 如果存入的是 int 类型，取出时也必须使用 int 类型
     */
    @NonNull
    public static Object getValue(Context context, String key, Object defaultValue) {

        if (context == null) context = App.context;
        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        boolean notips = preferences.getBoolean(RecipeCache.NOTIP, false);

        // A null default reads the key as a String with an empty fallback. A default of any type
        // not listed below makes the method return null.
        if (defaultValue == null) return preferences.getString(key, "");
        if (defaultValue instanceof String) {
            String d = String.valueOf(defaultValue);
            String v = preferences.getString(key, d);
            return preferences.getString(key, d);
        } else if (defaultValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return preferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return preferences.getLong(key, (Long) defaultValue);
        }
        return null;
    }

    /**
     * 移除存储的值
     */
    public static void removeValue(Context context, String key) {
        if (context == null) context = App.context;
        SharedPreferences.Editor edit = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        edit.remove(key);
        edit.apply();
    }

    /**
     * 删除存储文件中所有内容，存在风险
     */
    public static void clearPrefs(Context context) {
        if (context == null) context = App.context;
        SharedPreferences.Editor edit = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        edit.clear();
        edit.apply();
    }

    /**
     * 是否存在
     */
    public static boolean containsKey(Context context, String key) {

        if (context == null) context = App.context;
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).contains(key);
    }

    /**
     * Unlike the other helpers, this one has no fallback to App.context, so context must not be
     * null.
     */
    public static Map<String, ?> getAllValues(Context context) {
        Map<String, ?> allEntries = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getAll();
        return allEntries;
    }

    public static void saveUserInfo(Context context, final User user) {

        if (context == null) context = App.context;

        // Nothing happens, including the IM login, unless user and its data are present.
        if (user != null && user.getData() != null) {

            final String phone = user.getData().getPhone();

            //推送 alias 设置，未设置过时设置
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 5 seconds later on the Looper of the thread that called saveUserInfo.
                    // The alias is set under sequence 1001 only if SpUtils holds no true flag
                    // under "1001" plus the phone.
                    boolean aliasSet = (Boolean) SpUtils.get("1001" + phone, false);
                    if (!aliasSet)
                        JPushInterface.setAlias(App.getInstance(), 1001, phone);
                }
            }, 5000);

            //清除消息数据库
            NIMClient.getService(MsgService.class).clearMsgDatabase(true);

            //网易云信聊天登录
            final String ease_accid = user.getData().getEase_accid();
            final String easeToken = user.getData().getEase_token();
            App.headers.put("token", user.getData().getToken());//注意需要在登陆头中添加token

            // The login is asynchronous. The profile writes below run immediately and do not wait
            // for its result.
            NimUIKit.login(new LoginInfo(ease_accid, easeToken), new RequestCallback() {
                @Override
                public void onSuccess(Object param) {
                    handleLoginInfo((LoginInfo) param);
                }

                // On success the account is cached, the credentials are saved and App.imLoggedIn
                // is set. A stored status bar config is reused; otherwise the NIMCache default is
                // saved, and either one is applied.
                public void handleLoginInfo(LoginInfo info) {

                    Log.d("dddd-acc", ease_accid);
                    NIMCache.setAccount(ease_accid);

                    IMHelper.saveLoginInfo(ease_accid, easeToken);
                    App.imLoggedIn = true;

                    StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
                    if (config == null) {
                        config = NIMCache.getNotificationConfig();
                        UserPreferences.setStatusConfig(config);
                    }

                    // 更新配置项
                    NIMClient.updateStatusBarNotificationConfig(config);
                }

                @Override
                public void onFailed(int code) {
                    // Codes 302 and 404 show an account-or-password error toast; other codes show
                    // the code itself.
                    if (code == 302 || code == 404) {
                        ToastUtils.showShort(App.getAppContext(), "账号或密码错误");
                    } else {
                        ToastUtils.showShort(App.getAppContext(), "登录失败: " + code);
                    }
                }

                @Override
                public void onException(Throwable exception) {
                    ToastUtils.showShort(App.getAppContext(), "无效输入");
                }
            });

            // Switches the shared prefsName so that the writes below, and later generic calls, go
            // to the user file.
            prefsName = "user";

            putValue(context, "id", user.getData().getId());
            putValue(context, "phone", user.getData().getPhone());
            putValue(context, "token", user.getData().getToken());
            putValue(context, "ease_username", user.getData().getEase_username());
            putValue(context, "ease_password", user.getData().getEase_password());
            if (!TextUtils.isEmpty(user.getData().getPhoto()))
                putValue(context, "photo", App.uploadUrl + user.getData().getPhoto());
            putValue(context, "photo_no_uri", user.getData().getPhoto() != null ? user.getData().getPhoto() : "");
            // putValue skips null fields, so a null email or level keeps whatever was stored
            // before.
            putValue(context, "email", user.getData().getEmail());
            putValue(context, "level", user.getData().getLevel());
            putValue(context, "money", user.getData().getMoney());
            putValue(context, "nickname", user.getData().getNickname());
            putValue(context, "xcode", user.getData().getXcode());
            putValue(context, "is_actived", user.getData().getIs_actived());
            putValue(context, "is_student", user.getData().getIs_student());
            putValue(context, "is_studio", user.getData().getIs_studio());
            putValue(context, "audit", user.getData().getAudit());

            //昵称
            putValue(context, "uname", user.getData().getNickname());
        }
    }

    public static String getUserId(Context context) {
        if (context == null) context = App.context;
        // Each user getter switches prefsName to user as a side effect and casts the result to
        // String, so a key stored with a non-String type throws ClassCastException.
        prefsName = "user";
        return (String) getValue(context, "id", "");
    }

    public static String getUserPhone(Context context) {
        if (context == null) context = App.context;
        prefsName = "user";
        return (String) getValue(context, "phone", "");
    }

    public static String getUserString(Context context, String key, Object defaultValue) {
        if (context == null) context = App.context;
        // A null default returns at once without reading. A non-String default makes the cast
        // fail; for example, an Integer default returns an Integer from getValue.
        if (defaultValue == null) return "";
        prefsName = "user";
        return (String) getValue(context, key, defaultValue);
    }

    public static String getEaseUsername(Context context) {
        if (context == null) context = App.context;
        prefsName = "user";
        return (String) getValue(context, "ease_username", "");
    }

    public static String getEasePassword(Context context) {
        if (context == null) context = App.context;
        prefsName = "user";
        return (String) getValue(context, "ease_password", "");
    }

    public static String getUserPhoto(Context context) {
        if (context == null) context = App.context;
        prefsName = "user";
        return (String) getValue(context, "photo", "");
    }

    public static String getUserToken(Context context) {
        if (context == null) context = App.context;
        prefsName = "user";
        return (String) getValue(context, "token", "");
    }

    /**
     * 医生资格是否审核
     */
    public static String getUserAudit(Context context) {
        if (context == null) context = App.context;
        prefsName = "user";
        return (String) getValue(context, "audit", "");
    }

    public static String getCouponValidNum(Context context) {
        if (context == null) context = App.context;
        prefsName = "user";
        return (String) getValue(context, "coupon_valid_num", "");
    }

    public static String getCouponTotalNum(Context context) {
        if (context == null) context = App.context;
        prefsName = "user";
        return (String) getValue(context, "coupon_total_num", "");
    }

    /**
     * 用户登出
     */
    public static void logout2(Context context) {
        if (context == null) context = App.context;
        App.headers.put("token", "");
        prefsName = "user";
        // Clears both the user and doctorupload files and leaves prefsName at doctorupload. The
        // SpUtils sp_user file also holds the sp_pay_type choice that PayPresenter saves, so that
        // choice is lost too.
        clearPrefs(context);
        prefsName = "doctorupload";
        clearPrefs(context);
        SpUtils.clearFile("sp_user");

        //网易云信 账号记录清除
        NIMClient.getService(MsgService.class).clearMsgDatabase(true);
        // The local message database is wiped before signing out of the IM SDK and its UI kit, and
        // the launcher badge count is then reset to 0.
        NIMClient.getService(AuthService.class).logout();
        NimUIKit.logout();
        me.leolin.shortcutbadger.ShortcutBadger.applyCount(App.getInstance(), 0);//清除角标数据
    }

    public static Object get(Context context, String key, Object defaultValue) {
        // String or null defaults go through getUserString; other types read the user file through
        // getValue.
        if (defaultValue == null || defaultValue instanceof String)
            return getUserString(context, key, defaultValue);
        prefsName = "user";
        return getValue(context, key, defaultValue);
    }

    /**
     * Clears the current preference file (prefsName).
     */
    public static void reset(Context context) {
        // Clears whatever file prefsName names at the moment, for example doctorupload right after
        // logout2, or user after any user getter.
        clearPrefs(context);
    }
}
