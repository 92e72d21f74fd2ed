/*
 * Three requests share the token, chat, session_token and chat_Links arguments in that order.
 * fetchConsult adds status and yields Consult, fetchRandom yields Random and fetchFollow yields
 * Follow, each via its Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.Consult;
import cn.fennoto.gancao.doctor.models.entity.Follow;
import cn.fennoto.gancao.doctor.models.entity.Random;

import retrofit.Callback;

public interface ConsultApi {

    void fetchConsult(String token,
                      String chat,
                      String session_token,
                      String chat_Links,
                      String status,
                      Callback<Consult> callback);

    /**
     * Random here is the entity imported from the entity package, not java.util.Random, which this
     * file does not import.
     */
    void fetchRandom(String token,
                     String chat,
                     String session_token,
                     String chat_Links,
                     Callback<Random> callback);

    void fetchFollow(String token,
                     String chat,
                     String session_token,
                     String chat_Links,
                     Callback<Follow> callback);
}
