/*
 * Shows one prescription from a history record: the medicine storage name as a link to its
 * introduction page in OnlyWebviewActivity, the medicine list, the doctor's nickname from
 * DoctorPrefs, the doctor's notes, and a line of other instructions and taboos. The record arrives
 * only through the one-argument constructor; with the no-arg constructor data stays null and
 * showDetails never runs. onCreateView inflates and binds once, then caches rootView so later
 * calls return the same view tree.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.models.prefs.DoctorPrefs;
import cn.fennoto.gancao.doctor.ui.activites.OnlyWebviewActivity;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.medicine_revision.MyChineseMedicine;

/**
 * <中医处方  fragment>
 */
@SuppressLint("ValidFragment")
public class AdviceChineseFragment extends BaseFragment {

    /**
     * Assigned by ButterKnife in onCreateView and null before that.
     */
    @Bind(R.id.tvInfo)
    TextView tvInfo;
    @Bind(R.id.mMedicine)
    MyChineseMedicine mMedicine;
    @Bind(R.id.tvOther)
    TextView tvOther;
    @Bind(R.id.tvName)
    TextView tvName;
    private TMHistory.Data data;
    /**
     * Cached across onCreateView calls so the views are inflated and filled only once.
     */
    private View rootView;
    /**
     * Looked up by id rather than bound by ButterKnife.
     */
    private TextView remarkView;
    private Context context;

    public AdviceChineseFragment() {
    }

    @SuppressLint("ValidFragment")
    public AdviceChineseFragment(TMHistory.Data data) {
        this.data = data;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A View can have only one parent, so the cached root is detached from its old container
        // before it is returned for reattachment.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_chinese_advice, container, false);
            ButterKnife.bind(this, rootView);
            // Captured once and used later by the link's click handler.
            context = getActivity();
            remarkView = (TextView) rootView.findViewById(R.id.tvRemark);
            if (data != null) {
                showDetails();
            }
        }
        return rootView;
    }

    private void showDetails() {
        data.getStorage_name();
        // The clickable span covers the whole storage name, from 0 to its length.
        SpannableString sp = new SpannableString(data.getStorage_name());
        sp.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.tv_title));
            }

            @Override
            public void onClick(View widget) {
                Intent weburlIntent = new Intent(context, OnlyWebviewActivity.class);
                // Builds the page address from the storage id, e.g. id 7 gives App.webUrl +
                // "/medicine_storage/info/7/18".
                weburlIntent.putExtra("weburl", App.webUrl + "/medicine_storage/info/" + data.getStorage_id() + "/18");
                weburlIntent.putExtra("title", "药库介绍");
                weburlIntent.putExtra("from", "STORAGE");
                context.startActivity(weburlIntent);
            }
        }, 0, data.getStorage_name().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvInfo.setText(sp);
        // Without LinkMovementMethod the TextView does not deliver touches to the ClickableSpan.
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());

        mMedicine.setData(data.getContent());
        tvName.setText(DoctorPrefs.getNickname(context));
        // An empty doctor's note shows "无".
        if (!TextUtils.isEmpty(data.getNotes_doctor())) {
            remarkView.setText(data.getNotes_doctor());
        } else {
            remarkView.setText("无");
        }

        String text = "";
        //如果用法是外用，则不在此处显示禁忌内容
        if (!"EXTERNAL_USE".equals(data.getUsage_mode())) {
            if (TextUtils.isEmpty(data.getOthers()) && "无".equals(data.getTaboo())) {
                tvOther.setText("无");
            } else if (TextUtils.isEmpty(data.getOthers()) && TextUtils.isEmpty(data.getTaboo())) {
                tvOther.setText("无");
            } else {
                if (!TextUtils.isEmpty(data.getOthers())) {
                    text = data.getOthers();
                }
                if (!"EXTERNAL_USE".equals(data.getUsage_mode()) && !TextUtils.isEmpty(data.getTaboo()) && !"无".equals(data.getTaboo())) {
                    if (TextUtils.isEmpty(text)) {
                        text = data.getTaboo();
                    } else {
                        text += ("。" + data.getTaboo());
                    }
                }
                tvOther.setText(text);
            }
        } else {
            // For external use the taboo is left out and only others, or "无", is shown.
            if (TextUtils.isEmpty(data.getOthers())) {
                tvOther.setText("无");
            } else {
                tvOther.setText(data.getOthers());
            }
        }
    }

    /**
     * No-op; every view is filled in onCreateView.
     */
    @Override
    protected void loadData() {

    }


}
