/*
 * A parameterless request whose Callback result is typed only as Object.
 */
package cn.fennoto.gancao.doctor.models;

import retrofit.Callback;

public interface ObjectApi {
    void fetchObjectEmpty(Callback<Object> callback);
}
