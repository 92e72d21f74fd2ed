/*
 * Lists shortcut reply phrases in a dialog. Tapping a phrase posts it as an ImMessageEvent on the
 * RxBus and closes the dialog, while the custom entry opens ShortcutActivity. The phrases travel
 * in the fragment arguments, so instances are made through newInstance, which onCreateDialog
 * relies on when it reads them back.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.event.ImMessageEvent;
import cn.fennoto.gancao.doctor.nim.session.fragment.ShortAdapter;
import cn.fennoto.gancao.doctor.ui.activites.ShortcutActivity;
import cn.fennoto.gancao.doctor.utils.RxBus;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import java.util.ArrayList;

public class ShortReplyDialog extends BaseDialogFragment {
    public static ShortReplyDialog newInstance(ArrayList<String> list) {
        ShortReplyDialog dialog = new ShortReplyDialog();
        Bundle bundle = new Bundle();
        // This key must match the one read back in onCreateDialog.
        bundle.putStringArrayList("extra_data", list);
        dialog.setArguments(bundle);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
        {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_short_reply, null, false);
        // 我的短捷语
        view.findViewById(R.id.tv_shortcut_custom).setOnClickListener(v -> {
            // Reports code "084" through App before leaving, then closes this dialog so it is not
            // left behind the opened activity.
            App.getInstance().sendCodeAndAttrs("084", "");
            ToolbarHelper.getInstance().startActivity(getActivity(), ShortcutActivity.class);
            dismiss();
        });
        ListView lsView = (ListView) view.findViewById(R.id.lv_shortcut);
        // Assumes arguments exist, which holds only when the dialog was created via newInstance.
        ArrayList<String> data = getArguments().getStringArrayList("extra_data");
        ShortAdapter adapter = new ShortAdapter(getContext(), data);
        lsView.setAdapter(adapter);
        lsView.setOnItemClickListener((parent, view1, position, id) -> {
            // The adapter's row text is what gets sent, so the posted event carries exactly the
            // tapped phrase.
            String text = (String) adapter.getItem(position);
            RxBus.getInstance().post(new ImMessageEvent(10, text));
            dismiss();
        });
        return createDialog(view, true);
    }
}
