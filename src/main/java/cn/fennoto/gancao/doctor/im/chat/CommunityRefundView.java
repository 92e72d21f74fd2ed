/*
 * Receives results of community refund, recipe-list and phone requests for the chat screen and
 * picks a branch by the runtime type of the data. A Refund shows its message and then either
 * finishes the chat, when it was opened from CommunityServiceActivity, or closes any open speed
 * screens and goes back. A non-empty RecipebbsList stores its count in the static
 * ChatActivity.index and its first recipe, sending pending advice once; an empty one starts a
 * transfer. Errors show a fixed refunded notice while the chat state is "re_fund".
 */
package cn.fennoto.gancao.doctor.im.chat;

import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.RecipebbsList;
import cn.fennoto.gancao.doctor.models.entity.Refund;
import cn.fennoto.gancao.doctor.models.entity.WebPhone;
import cn.fennoto.gancao.doctor.ui.activites.CommunitySpeedActivity;
import cn.fennoto.gancao.doctor.ui.activites.CommunitySpeedDetailActivity;
import cn.fennoto.gancao.doctor.ui.communityservice.CommunityPrefs;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.CommunityUtils;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

// 社区 退款/处方/电话回调
class CommunityRefundView implements DataView<Object> {

    final ChatActivity chatActivity;

    CommunityRefundView(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void setData(Object data) {
        if (data instanceof Refund) {
            Refund refund = (Refund) data;
            ToastUtils.show(chatActivity, refund.getMsg());
            // equals is called on from, so from must be non-null whenever a Refund arrives.
            if (chatActivity.from.equals("CommunityServiceActivity")) {
                chatActivity.finish();
            } else {
                // Closes both speed screens through their static instances, each if it was not
                // destroyed yet.
                if (CommunitySpeedDetailActivity.instance != null) {
                    CommunitySpeedDetailActivity.instance.finish();
                }
                if (CommunitySpeedActivity.instance != null) {
                    CommunitySpeedActivity.instance.finish();
                }
                chatActivity.onBackPressed();
            }

        } else if (data instanceof RecipebbsList) {
            RecipebbsList dataList = (RecipebbsList) data;
            // getData() is null-checked but getList() is not, so the data must always carry a
            // list.
            if (dataList.getData() != null && dataList.getData().getList().size() > 0) {
                ChatActivity.index = dataList.getData().getCount();
                chatActivity.recent_recipe = dataList.getData().getList().get(0);
                CommunityPrefs.saveRecipe(chatActivity, chatActivity.recent_recipe);
                // isOkCommunityAdvise is a static one-shot flag: clearing it after sending keeps
                // later list results from sending the advice again.
                if (ChatActivity.isOkCommunityAdvise) {
                    chatActivity.sendAdvise(ChatActivity.index);//  发送建议
                    ChatActivity.isOkCommunityAdvise = false;
                }
            } else { // 转诊
                // The shared prefsName is set before the transfer starts, so the transfer sees the
                // community_transfer name.
                CommunityUtils.prefsName = "community_transfer";
                CommunityPrefs.startTransfer(chatActivity);
            }

        } else if (data instanceof WebPhone) {
            WebPhone WebPhone = (WebPhone) data;
            ToastUtils.show(chatActivity, WebPhone.getMsg());
        }
    }

    @Override
    public void showLoading() {
        // do nothing
    }

    @Override
    public void hideLoading() {
        // do nothing
    }

    @Override
    public void showError(String msg) {
        // While state is re_fund, any error message is replaced by the fixed refunded notice.
        if (chatActivity.state.equals("re_fund")) {
            ToastUtils.show(chatActivity, "已退款");
        } else {
            ToastUtils.show(chatActivity, msg);
        }
    }

    @Override
    public void tokenError(Base base) {
        // do nothing
    }
}
