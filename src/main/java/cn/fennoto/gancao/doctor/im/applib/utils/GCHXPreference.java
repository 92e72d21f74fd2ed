package cn.fennoto.gancao.doctor.im.applib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.easemob.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

public class GCHXPreference {
    public static String TAG = "GCHXPreference";
    public static  SharedPreferences mPerferences = null;
    public static String mNameFile = "gchxorder";
    public static List<OnMessageIn> mMessageViewList;

    public interface OnMessageIn {
        void onMsgIn();
    }

    public static void addView(OnMessageIn msg) {
        if (mMessageViewList == null) {
            mMessageViewList = new ArrayList<>();
        }
        mMessageViewList.add(msg);
    }

    public static void removeView(OnMessageIn msg) {
        if (mMessageViewList != null) {
            mMessageViewList.remove(msg);
        }

    }

    public static void addMessageOrder(Context mContext, EMMessage emMessage) {
        String otypestr = "";
        String oidstr = null;
        try {
            oidstr = emMessage.getStringAttribute("orderId");
            otypestr = emMessage.getStringAttribute("type");
        } catch (Exception e) {
            Log.e(TAG, "message attribut orderid err");
            e.printStackTrace();
        }
        if (!checkOrderMessage(mContext, oidstr)) {
            setKeyStr(oidstr, emMessage.toString(), mContext);
            setKeyInt(otypestr, getKeyInt(otypestr, mContext) + 1, mContext);
        }

        if (mMessageViewList != null) {
            for (OnMessageIn mMsg : mMessageViewList) {
                mMsg.onMsgIn();
            }
        }

    }

    public static Boolean checkOrderMessage(Context mContext, String oid) {
        String msgId = getKeyStr(oid, mContext);
        if (msgId == null || "".equals(msgId)) {
            return false;
        }
        return true;
    }

    public static Boolean checkOrderMessageType(Context mContext, String otype) {

        if (getKeyInt(otype, mContext) == 0) {
            return false;
        }
        return true;
    }

    public static void readOrderMessage(Context mContext, String oid, String otype) {
        setKeyStr(oid, null, mContext);
        int todi = getKeyInt(otype, mContext);
        if (todi > 0) {
            todi--;
            setKeyInt(otype, todi, mContext);
        }
    }

    public static String getKeyStr(String key, Context mContext) {
        String result = "";
        if (mPerferences == null)
            mPerferences = mContext.getSharedPreferences(mNameFile,
                    Activity.MODE_PRIVATE);
        result = mPerferences.getString(key, result);
        return result;
    }

    public static Boolean setKeyStr(String key, String value, Context mContext) {
        if (mPerferences == null)
            mPerferences = mContext.getSharedPreferences(mNameFile,
                    Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPerferences.edit();
        editor.putString(key, value);
        editor.commit();
        return true;
    }

    public static int getKeyInt(String key, Context mContext) {
        int result = 0;
        if (mPerferences == null)
            mPerferences = mContext.getSharedPreferences(mNameFile,
                    Activity.MODE_PRIVATE);
        result = mPerferences.getInt(key, 0);

        return result;
    }

    public static Boolean setKeyInt(String key, int value, Context mContext) {
        if (mPerferences == null)
            mPerferences = mContext.getSharedPreferences(mNameFile,
                    Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPerferences.edit();
        editor.putInt(key, value);
        editor.commit();
        return true;
    }

    public static void clear(Context mContext) {
        if (mPerferences == null)
            mPerferences = mContext.getSharedPreferences(mNameFile,
                    Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPerferences.edit();
        editor.clear();
        editor.apply();
        if (mMessageViewList != null) {
            for (OnMessageIn mMsg : mMessageViewList) {
                mMsg.onMsgIn();
            }
            mMessageViewList.clear();
        }
    }
}
