/*
 * Loads Help by fea_id and name, by a single techen_id, or as a list; every variant yields the
 * same Help type.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.Help;

import retrofit.Callback;

public interface HelpService {
    void loadHelp(String fea_id, String name, Callback<Help> callback);

    void loadHelpById(String techen_id, Callback<Help> callback);

    void loadHelpList(String fea_id, String name, Callback<Help> callback);

}
