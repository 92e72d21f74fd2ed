/*
 * Three requests, all delivering Revise through a Callback. submitRevise and submitReviseBrief
 * share id, type and value, and submitRevise also takes token and name.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.Revise;

import retrofit.Callback;

public interface ReviseApi {

    void submitRevise(String token,
                     String id,
                     String type,
                     String value,
                     String name,
                     Callback<Revise> callback);

    void submitReviseBrief(String id,
                  String type,
                  String value,
                  Callback<Revise> callback);

    /**
     * updateRevise puts name before src and has no value argument, unlike submitRevise, so calls
     * cannot be copied between them unchanged.
     */
    void updateRevise(String token,
                      String id,
                      String type,
                      String name,
                      String src,
                      Callback<Revise> callback);
}
