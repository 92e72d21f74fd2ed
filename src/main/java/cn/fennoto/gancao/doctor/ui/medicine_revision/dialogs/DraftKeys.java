/*
 * Remembers and offers unfinished prescription drafts. saveDraftKey and getDraftKey keep one
 * string in the "medicine_file_name" preferences. checkHaveCache and hasCache aim the static
 * RecipeCache.defaultValue at a phone-plus-name key and treat a non-empty description or result
 * there as a draft. For the two common-fang types, checkHaveCache asks the user through a confirm
 * dialog, limited by dialogAllowed, lastPromptTime and the stored no-tip setting, and passes the
 * choice to the static DraftListener. Call setListener before checkHaveCache, because each
 * listener call is skipped while the listener is null.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.dialog.ConfirmDialog;
import cn.fennoto.gancao.doctor.ui.widgets.DialogPrescription;

/**
 * 是否存在缓存
 */
public class DraftKeys {

    public static String PREF_FILE_NAME = "medicine_file_name";
    public static String FILE_NAME_KEY = "file_name_key";
    public static String FILE_WECHAT_KEY = "file_wechat_key";
    public static String PHONE_KEY = "phone";
    public static String WECHAT_PHONE_KEY = "WeChatPhone";
    public static String WECHAT_NICKNAME_KEY = "WeChatNickname";
    public static String NICKNAME_KEY = "nickname";
    /**
     * Created on the first getInstance call; the flags below live on this one object and persist
     * between checks.
     */
    private static DraftKeys instance;
    private boolean dialogAllowed = true;
    private boolean cacheReady = true;
    /**
     * When non-empty, checkHaveCache stops without prompting for any key whose stored decoction
     * type is empty.
     */
    private String draftOwner = "";
    private static SharedPreferences prefs;
    private boolean cacheSaved = false;
    /**
     * Set to "1" on the common-fang prompt path and back to "0" before that checkHaveCache call
     * returns; the early returns leave it unchanged.
     */
    private String cacheState = "";
    public static DraftListener draftListener;
    private static String PLACEHOLDER_PHONE = "99999999999";
    /**
     * Updated only when the user confirms and a listener exists; a new dialog then waits until
     * more than 500 ms have passed.
     */
    long lastPromptTime = 0;


    public static DraftKeys getInstance() {
        if (instance == null) {
            instance = new DraftKeys();
        }
        return instance;
    }

    public static boolean saveDraftKey(Context context, String name) {
        if (prefs == null)
            prefs = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(FILE_NAME_KEY, name);
        // commit writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }

    public static String getDraftKey(Context context) {
        if (prefs == null)
            prefs = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        return prefs.getString(FILE_NAME_KEY, "");
    }

    public static void clearDraftFile() {
        clearPreferences(PREF_FILE_NAME);
    }

    public static void clearPreferences(String prefName) {
        // Opens the file through the application context, so no caller Context is needed, and
        // apply writes the clear asynchronously with no result.
        SharedPreferences.Editor editor = App.getInstance().getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();
    }


    /**
     * Looks up the draft for phone plus name and, when one exists, either prompts or hands it
     * straight to the listener; every path returns this for chaining. Example: type
     * "normal_commonfang", phone "123" and name "abc" set the key "123abc", while an empty phone
     * or name returns at once with no other effect.
     */
    public DraftKeys checkHaveCache(final Context context, String phone, final String name, String type) {
        //type wechat_commonfang  normal_commonfang
        Log.d("devlog", "checkIsHaveCache");
        Log.e("缓存", "缓存=" + PLACEHOLDER_PHONE);
        // These two types ignore the passed phone, so their drafts are keyed by the fixed
        // placeholder followed by the name.
        if ("wechat_commonfang".equals(type) || Keys.visit.equals(type)) {
            phone = PLACEHOLDER_PHONE;
        }
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(name)) {
            Log.e("缓存", "缓存=999999999990000==" + phone + "===" + name);
            // The static key selects which draft every following RecipeCache getter reads, so it
            // must be set before the three reads below.
            RecipeCache.defaultValue = phone + name;  //设置缓存的键
            String decoctionType = RecipeCache.getIsDecoctionList(context);  //查询
            Log.e("缓存", "缓存=9999999999911111==" + phone + "===" + name + "=======" + decoctionType);

            //已选中且剂型不是31、32、33时不弹窗
            if (DialogPrescription.creamSelected && !"31".equals(decoctionType) && !"32".equals(decoctionType) &&
                    !"33".equals(decoctionType) && !"31,32,33".equals(decoctionType)) {
                return this;
            }


            String des = RecipeCache.getDes(context);
            String result = RecipeCache.getResult(context);

            // With an owner set and no stored decoction type, nothing is shown and no flag
            // changes.
            if (!TextUtils.isEmpty(this.draftOwner) && TextUtils.isEmpty(decoctionType)) {
                return this;
            }

            Log.e("缓存", "缓存=999999999992222222==" + des + "===" + result);
            // Either a description or a result is enough to count as a draft.
            if ((!TextUtils.isEmpty(des)) || (!TextUtils.isEmpty(result))) {
                Log.e("缓存", "缓存=9999999999933333333==" + des + "===" + result);
                String msg = name + "患者有一个草稿建议方未完成，是否继续?";
                boolean noTip = RecipeCache.getNoTip(context);
                Log.e("缓存", "缓存=9999999999944444444==" + noTip);

                // Marks the prompt as in progress; dialogAllowed is cleared once the dialog is
                // shown, so it prompts again only after setDialogAllowed(true).
                if ("normal_commonfang".equals(type) || "wechat_commonfang".equals(type)) {
                    Log.e("缓存", "缓存=999999999996666666666==" + noTip);
                    cacheState = "1";
                    // Example: a confirm at 1000 ms blocks a new dialog until after 1500 ms, and a
                    // stored no-tip setting blocks it entirely.
                    if ((System.currentTimeMillis() - lastPromptTime) > 500 && dialogAllowed && !noTip) {
                        this.dialogAllowed = false;
                        ConfirmDialog.show(context, msg, "取消", "保存", new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onCancel() {
                                App.getInstance().sendCodeAndAttrs("020", "1");
                                if (draftListener != null)
                                    draftListener.onIgnoreDraft();
                            }

                            @Override
                            public void onConfirm() {
                                App.getInstance().sendCodeAndAttrs("020", "0");
                                if (draftListener != null) {
                                    lastPromptTime = System.currentTimeMillis();
                                    draftListener.onUseDraft();
                                }
                            }
                        });
                    }
                } else {
                    // Other types skip the dialog and the no-tip setting and apply the draft
                    // immediately.
                    if (draftListener != null)
                        draftListener.onUseDraft();
                }
            }
            cacheReady = true;
            cacheSaved = true;
            cacheState = "0";
            return this;
        } else {
            return this;
        }
    }

    /**
     * Returns false when prefFileKey is empty; an empty saveKey falls back to the fixed phone,
     * mirroring checkHaveCache. Side effect: overwrites RecipeCache.defaultValue.
     */
    public boolean hasCache(Context context, String saveKey, String prefFileKey) {
        if (TextUtils.isEmpty(prefFileKey)) {
            return false;
        }
        if (!TextUtils.isEmpty(prefFileKey) && TextUtils.isEmpty(saveKey)) {
            saveKey = PLACEHOLDER_PHONE;
        }
        Log.e("入口", "你走777=" + saveKey + "asad=" + prefFileKey);
        RecipeCache.defaultValue = saveKey + prefFileKey;
        // Reads the same two fields as checkHaveCache but shows nothing and touches no flags.
        if (TextUtils.isEmpty(RecipeCache.getDes(context)) && TextUtils.isEmpty(RecipeCache.getResult(context))) {
            return false;
        } else {
            Log.e("入口", "你走8888=" + RecipeCache.getDes(context) + "asad=" + !TextUtils.isEmpty(RecipeCache.getResult(context)));
            return true;//草稿
        }
    }

    /**
     * Replaces the static listener for every later prompt and returns this so checkHaveCache can
     * be chained.
     */
    public DraftKeys setListener(DraftListener draftListener) {
        DraftKeys.draftListener = draftListener;
        return this;
    }

    public boolean isCacheReady() {
        return this.cacheReady;
    }

    public void setDialogAllowed(boolean dialogAllowed) {
        this.dialogAllowed = dialogAllowed;
    }

    public void setDraftOwner(String draftOwner) {
        this.draftOwner = draftOwner;
    }

    public boolean isCacheStateOn() {
        if ("1".equals(cacheState)) {
            return true;
        } else {
            return false;
        }
    }

    public interface DraftListener {
        void onUseDraft();

        void onIgnoreDraft();
    }


}
