/*
 * Manages shortcuts through the inherited api object: one call lists them, and two others answer
 * with Status. Every call forwards the token first and passes its callback through.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.ShortcutApi;
import cn.fennoto.gancao.doctor.models.entity.Shortcut;
import cn.fennoto.gancao.doctor.models.entity.Status;

import retrofit.Callback;

public class ShortcutServiceImpl extends BaseModel implements ShortcutApi {
    @Override
    public void fetchShortcut(String token, Callback<Shortcut> callback) {
        api.getShortcuts(token,callback);
    }

    @Override
    public void postStatusAlt(String token, Callback<Status> callback) {
        // Sends only the token to createShortcut; no shortcut data travels with it.
        api.createShortcut(token,callback);
    }

    @Override
    public void postStatusById(String token, String id, Callback<Status> callback) {
        // The id follows the token when it is sent to deleteShortcut.
        api.deleteShortcut(token,id,callback);
    }
}
