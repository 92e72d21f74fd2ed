/*
 * Implements the revise interface on the service object inherited from RemoteApiBase rather than
 * BaseModel's api. Each method forwards its strings positionally with the callback and answers
 * with Revise.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.ReviseApi;
import cn.fennoto.gancao.doctor.models.entity.Revise;

import retrofit.Callback;

public class ReviseServiceImpl extends RemoteApiBase implements ReviseApi {
    @Override
    public void submitReviseBrief(String name, String description, String isAnonymous, Callback<Revise> callback) {
        // The brief form sends only a name, a description and the anonymity flag to reviseAdd.
        service.reviseAdd(name,description,isAnonymous,callback);
    }

    @Override
    public void submitRevise(String type_name, String type_id, String from_book, String description, String isAnonymous,
                             Callback<Revise> callback) {
        // submitRevise forwards to service.updateRevise with the same five fields.
        service.updateRevise(type_name,type_id,from_book,description,isAnonymous,callback);
    }

    @Override
    public void updateRevise(String type_name, String type_id, String from_book, String description, String isAnonymous, Callback<Revise> callback) {
        // updateRevise forwards to service.submitRevise; the argument lists are identical, so only
        // the target call distinguishes the two methods.
        service.submitRevise(type_name,type_id,from_book,description,isAnonymous,callback);
    }
}
