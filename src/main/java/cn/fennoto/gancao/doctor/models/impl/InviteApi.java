/*
 * Implements InviteService on the inherited api object. loadInviteIndex sends no auth, while
 * loadInviteDetail passes page before auth to getInviteList, an order both sides must keep.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.InviteService;
import cn.fennoto.gancao.doctor.models.entity.InviteDetail;
import cn.fennoto.gancao.doctor.models.entity.InviteIndex;

import retrofit.Callback;

public class InviteApi extends BaseModel implements InviteService{
    @Override
    public void loadInviteIndex(Callback<InviteIndex> cb) {
        api.getInviteIndex(cb);
    }

    @Override
    public void loadInviteDetail(String page,String auth,Callback<InviteDetail> cb) {
        api.getInviteList(page,auth,cb);
    }
}
