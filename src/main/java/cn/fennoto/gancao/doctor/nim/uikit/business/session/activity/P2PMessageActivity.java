/*
 * Opens a chat with one contact. The chat fragment gets the activity's intent extras as its
 * arguments and goes into message_fragment_container, and the toolbar is set up with default
 * options.
 */
package cn.fennoto.gancao.doctor.nim.uikit.business.session.activity;

import android.os.Bundle;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.nim.ContactInfo;
import cn.fennoto.gancao.doctor.nim.session.fragment.NIMChatFragment;
import cn.fennoto.gancao.doctor.nim.uikit.api.wrapper.NimToolBarOptions;
import cn.fennoto.gancao.doctor.nim.uikit.business.session.fragment.MessageFragment;

/**
 * The chat with one patient, opened by NimUIKit.startP2PSession.
 */
public class P2PMessageActivity extends BaseMessageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the base onCreate, so onTitleChanged shows the contact's nickname in the
        // title view.
        setTitle(ContactInfo.get().getNickName());
    }

    @Override
    protected MessageFragment fragment() {
        NIMChatFragment fragment = new NIMChatFragment();
        fragment.setArguments(getIntent().getExtras());
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.nim_message_activity;
    }

    @Override
    protected void initToolBar() {
        setToolBar(R.id.toolbar, new NimToolBarOptions());
    }
}
