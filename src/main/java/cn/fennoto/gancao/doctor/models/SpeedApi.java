/*
 * fetchSpeed takes token, xcode and date as strings and reports a Speed through its Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.Speed;

import retrofit.Callback;

public interface SpeedApi {

    void fetchSpeed(String token,
                    String xcode,
                    String date,
                    Callback<Speed> callback);
}
