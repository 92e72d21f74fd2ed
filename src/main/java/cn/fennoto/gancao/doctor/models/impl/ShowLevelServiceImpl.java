/*
 * Requests the activity level from api.showActivityLevel with no token and answers through the
 * callback.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.ShowLevelApi;
import cn.fennoto.gancao.doctor.models.entity.ShowLevel;

import retrofit.Callback;

public class ShowLevelServiceImpl extends BaseModel implements ShowLevelApi {
    @Override
    public void fetchShowLevel(Callback<ShowLevel> callback) {
        api.showActivityLevel(callback);
    }
}
