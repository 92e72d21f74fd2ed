/*
 * Serializes a Storage with Gson and keeps the JSON string in RecipeCache. load reads it back and
 * returns null when nothing is stored or when reading or parsing throws, so callers must handle
 * null.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.content.Context;
import android.text.TextUtils;

import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.models.entity.Storage;

import com.google.gson.Gson;

/**
 * 以 JSON 形式在本地保存和读取 Storage
 */
public class StorageStore {

    public static void save(Context context, Storage storage) {
        Gson gson = new Gson();
        String json = gson.toJson(storage);
        RecipeCache.setStorageInfo(context, json);
    }

    public static Storage load(Context context) {
        try {
            Gson gson = new Gson();
            String storageInfo = RecipeCache.getStorageInfo(context);
            // TextUtils.isEmpty treats null and "" alike, so Gson only ever parses a non-empty
            // string.
            return TextUtils.isEmpty(storageInfo) ? null : gson.fromJson(storageInfo, Storage.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
