/*
 * fetchShortcut delivers a Shortcut for an id. postStatusById, which also takes name, and
 * postStatusAlt, which takes only id, both deliver a Status.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.Shortcut;
import cn.fennoto.gancao.doctor.models.entity.Status;

import retrofit.Callback;

public interface ShortcutApi {

    void fetchShortcut(String id,
                       Callback<Shortcut> callback);

    void postStatusById(String id,
                     String name,
                     Callback<Status> callback);

    void postStatusAlt(String id,
                         Callback<Status> callback);
}
