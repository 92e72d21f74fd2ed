/*
 * Calls getGaofangFestivalQrcode on the inherited proxy with no arguments; the reply stays an
 * untyped Object.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.ObjectApi;

import retrofit.Callback;

public class PingModel extends BaseModel implements ObjectApi {

    @Override
    public void fetchObjectEmpty(Callback<Object> callback) {
        api.getGaofangFestivalQrcode(callback);
    }
}
