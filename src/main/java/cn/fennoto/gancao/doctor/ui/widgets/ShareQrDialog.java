/*
 * Shows a title, a line of text and a bitmap supplied through the arguments in a plain
 * AlertDialog, with a close button that dismisses it.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;

public class ShareQrDialog extends BaseDialogFragment {

    public static ShareQrDialog newInstance(String title, String content, Bitmap url) {
        ShareQrDialog fragment = new ShareQrDialog();
        Bundle bundle = new Bundle();
        bundle.putString("extra_title", title);
        bundle.putString("extra_content", content);
        // The bitmap is stored as a Parcelable under the "extra_url" key, and onCreateDialog reads
        // it back from there.
        bundle.putParcelable("extra_url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ShareQrDialog newInstance(String title, String content, Bitmap url, String job, String name, String hosp) {
        ShareQrDialog fragment = new ShareQrDialog();
        Bundle bundle = new Bundle();
        bundle.putString("extra_title", title);
        bundle.putString("extra_content", content);
        bundle.putParcelable("extra_url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share_qr, null, false);
        view.findViewById(R.id.ivClose).setOnClickListener(v -> dismiss());
        // Without arguments, the layout's own texts and image are left unchanged.
        if (getArguments() != null) {
            ((TextView) view.findViewById(R.id.tvTitle)).setText(getArguments().getString("extra_title"));
            ((TextView) view.findViewById(R.id.tvContent)).setText(getArguments().getString("extra_content"));
            Bitmap bitmap = getArguments().getParcelable("extra_url");
            // A null bitmap leaves the layout's default image in place.
            if (bitmap != null) ((ImageView) view.findViewById(R.id.iv)).setImageBitmap(bitmap);
        }
        // Unlike ShareBoardDialog, this dialog is a plain AlertDialog wrapping the inflated view,
        // not one built with createDialog.
        return new AlertDialog.Builder(getContext()).setView(view).create();
    }
}
