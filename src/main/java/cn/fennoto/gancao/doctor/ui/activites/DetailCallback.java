package cn.fennoto.gancao.doctor.ui.activites;

import cn.fennoto.gancao.doctor.models.entity.CommunityService;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import java.util.List;

/**
 * Reply to the doctor's answer on a quick question (CommunitySpeedDetailActivity): the answered
 * order's chat opens; without an order only the server's message is shown.
 */
public class DetailCallback extends ScreenCallback<CommunitySpeedDetailActivity, Object> {

    public DetailCallback(CommunitySpeedDetailActivity activity) {
        super(activity);
    }

    @Override
    public void setData(Object data) {
        CommunityService service = (CommunityService) data;
        List<CommunityService.Data> orders = service.getData();
        if (orders != null && !orders.isEmpty()) {
            CommunityService.Data order = orders.get(0);
            activity.startChat(order.getUser_easename(), order.getOrderid(),
                    CommunityServiceAdapter.modelType(order), CommunityServiceActivity.STATE_OPEN);
            activity.finish();
        } else {
            ToastUtils.show(activity, service.getMsg());
        }
    }
}
