/*
 * fetchStudio sends token, xcode and money, with money as a string, and yields Studio via the
 * Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.Studio;

import retrofit.Callback;

public interface StudioApi {

    void fetchStudio(String token,
                     String xcode,
                     String money,
                     Callback<Studio> callback);
}
