/*
 * Implements PaperService by passing the auth value and callback to getEnvelopeCount on the
 * inherited api object.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.PaperService;
import cn.fennoto.gancao.doctor.models.entity.ShowPaper;

import retrofit.Callback;

public class ShowPaperApi extends BaseModel implements PaperService {
    @Override
    public void loadShowPaper(String auth, Callback<ShowPaper> callback) {
        api.getEnvelopeCount(auth,callback);
    }
}
