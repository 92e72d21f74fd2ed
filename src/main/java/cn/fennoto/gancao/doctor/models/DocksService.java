/*
 * Loads Docks matching hospitalname, docktype and city, with the answer delivered through a
 * Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.Docks;

import retrofit.Callback;

public interface DocksService {
    void loadDocks(String hospitalname, String docktype, String city, Callback<Docks> callback);
}
