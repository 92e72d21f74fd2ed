/*
 * Dialog for editing one text value. The caller passes the current text under "data" and a key
 * under "tag". submit sends the user id, tag and edited text to DoctorPresenter.changeStatus, and
 * its status callback toasts the message and dismisses the dialog. The presenter's loading and
 * error callbacks drive a progress dialog and toasts.
 */
package cn.fennoto.gancao.doctor.ui.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.ListService;
import cn.fennoto.gancao.doctor.presenter.impl.DoctorPresenter;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.Doctor;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.ui.common.BaseActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

public class EditTextDialogFragment extends DialogFragment implements DataView {

    /**
     * Both argument keys must be set by the caller: TAG_KEY is read at submit time and DATA_KEY
     * during view creation.
     */
    public static final String TAG_KEY = "tag";
    public static final String DATA_KEY = "data";
    @Bind(R.id.cancel)
    Button mCancel;
    @Bind(R.id.submit)
    Button mSubmit;
    @Bind(R.id.input)
    EditText mInput;
    private ProgressDialog progressDialog;
    private ListService editPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature is removed before the content view is attached.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.dialog_edit_text, container, false);
        ButterKnife.bind(this, view);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.loading));
        // The presenter receives this fragment as its view, so loading, error and token callbacks
        // land in the methods below.
        editPresenter = new DoctorPresenter(this);
        mInput.setText(getArguments().getString(DATA_KEY));
        // The arguments must hold a non-null DATA_KEY string, since its length is read to put the
        // cursor at the end of the text.
        mInput.setSelection(getArguments().getString(DATA_KEY).length());
        return view;
    }

    @OnClick(R.id.submit)
    public void submit() {
        // The result arrives through the StatusListener rather than setData; the dialog stays open
        // until a status comes back.
        editPresenter.changeStatus(UserPrefs.getUserId(getActivity()), getArguments().getString(TAG_KEY), mInput.getText().toString(), new DoctorPresenter.StatusListener() {
            @Override
            public void onStatus(Status status) {
                ToastUtils.showShort(getActivity(), status.getMsg());
                getDialog().dismiss();
            }
        });
    }

    @OnClick(R.id.cancel)
    public void cancel() {
        getDialog().dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void showLoading() {
        // Created in onCreateView, so presenter callbacks must come after the view exists.
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        progressDialog.dismiss();
    }

    @Override
    public void showError(String error) {
        ToastUtils.showShort(getActivity(), error);
    }

    @Override
    public void tokenError(Base base) {
        // Token errors are handed to the shared activity handler with this fragment's activity.
        BaseActivity.handleTokenError(getActivity(), base);
    }

    public void showDoctor(Doctor doctor) {
    }

    @Override
    public void setData(Object data) {
        // Data delivered here must be a Doctor, or the cast throws.
        showDoctor((Doctor) data);
    }

    @Override
    public void isUpdate(Base base) {

    }
}
