/*
 * Implements HelpService over RemoteApiBase, so its calls go through the DoctorApi service built
 * there, with that adapter's headers. loadHelpById calls getShuIndexList with the id alone.
 * loadHelp calls getFangIndexList and loadHelpList calls getYaoIndexList, each with id and page.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.HelpService;
import cn.fennoto.gancao.doctor.models.entity.Help;

import retrofit.Callback;

public class HelpApi extends RemoteApiBase implements
        HelpService {

    @Override
    public void loadHelpById(String id, Callback<Help> cb) {
        service.getShuIndexList(id,cb);
    }

    @Override
    public void loadHelp(String id, String page, Callback<Help> cb) {
        service.getFangIndexList(id,page,cb);
    }

    @Override
    public void loadHelpList(String id, String page, Callback<Help> cb) {
        service.getYaoIndexList(id,page,cb);
    }
}
