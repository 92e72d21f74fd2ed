/*
 * Implements ActivityService by handing the activity id and callback directly to getEnvelopeConfig
 * on the inherited api object.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.ActivityService;
import cn.fennoto.gancao.doctor.models.entity.ActivityEntity;

import retrofit.Callback;

public class ActivityApi extends BaseModel implements ActivityService {
    @Override
    public void loadActivity(String activity_id, Callback<ActivityEntity> cb) {
        api.getEnvelopeConfig(activity_id, cb);
    }
}
