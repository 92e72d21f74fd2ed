/*
 * Customizes the messaging kit's message fragment for the service chat. After the base setup it
 * subscribes to ImMessageEvent objects from RxBus and acts on three event type codes. It also
 * hides the audio switch and the ll_user, lay and layEnded views of the base layout.
 */
package cn.fennoto.gancao.doctor.ui.online_service;

import android.os.Bundle;
import android.view.View;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.event.ImMessageEvent;
import cn.fennoto.gancao.doctor.nim.uikit.business.session.fragment.MessageFragment;
import cn.fennoto.gancao.doctor.utils.RxBus;
import cn.fennoto.gancao.doctor.utils.ScreenUtils4;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

public class OnlineServiceFragment extends MessageFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Events are observed on the main thread, and the subscription is kept in
        // mDisposable.
        mDisposable = RxBus.getInstance().toObservable(ImMessageEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(imMessageEvent -> {
                    // Type 10086 adds the incoming message to the list and sends a read receipt
                    // only when the fragment is visible, user-visible and the screen is unlocked.
                    // Type 11 passes an empty list to the loader if one exists, type 8 hides the
                    // bottom input layout, and any other type is ignored.
                    switch (imMessageEvent.type) {
                        case 10086:
                            messageListPanel.onIncomingMessage(imMessageEvent.incomingMessage);
                            // The return ends only this event's handling: the message is already
                            // in the list, but no receipt is sent.
                            if(!isVisible() || !getUserVisibleHint() || ScreenUtils4.isScreenLocked()) return;
                            sendMsgReceipt();
                            break;
                        case 11:
                            if(messageListPanel.loader != null)
                                messageListPanel.loader.onMessageLoaded(new ArrayList<>());
                            break;
                        case 8:
                            messageActivityBottomLayout.setVisibility(View.GONE);
                            break;
                        default: break;
                    }
                });
        // These run after the base onActivityCreated, so the base views already exist.
        inputPanel.textAudioSwitchLayout.setVisibility(View.GONE);
        findView(R.id.ll_user).setVisibility(View.GONE);
        findView(R.id.lay).setVisibility(View.GONE);
        findView(R.id.layEnded).setVisibility(View.GONE);
    }
}
