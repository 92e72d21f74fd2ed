/*
 * Shows each common prescription's title and date added, and sends its remove tap through the
 * screen's presenter. Only bindItem is overridden, so the other BaseListAdapter hooks stay empty.
 */
package cn.fennoto.gancao.doctor.ui.communityservice;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Prescriptions;
import cn.fennoto.gancao.doctor.ui.common.ListViewAdapter;
import cn.fennoto.gancao.doctor.ui.common.ViewFinder;
import cn.fennoto.gancao.doctor.utils.CommunityUtils;
import cn.fennoto.gancao.doctor.utils.DateUtil;

import java.util.List;

/**
 * Rows of CommunityCommonHerbsActivity: title and date added. The remove button deletes the
 * prescription on the server; the screen then shows the server's message and reloads
 * (retryPending).
 */
public class CommonHerbsAdapter extends ListViewAdapter<Prescriptions.Data> {
    private final CommunityCommonHerbsActivity activity;

    public CommonHerbsAdapter(Context context, CommunityCommonHerbsActivity activity, List<Prescriptions.Data> items, int layoutId) {
        super(context, items, layoutId);
        this.activity = activity;
    }

    @Override
    protected void bindItem(ViewFinder finder, final Prescriptions.Data item) {
        finder.findTextView(R.id.tvName).setText(item.getTitle());
        // The timeline is read as seconds and multiplied by 1000 for milliseconds, so "1500000000"
        // becomes 1500000000000; an empty value shows a blank date.
        finder.findTextView(R.id.tvAddTime).setText(TextUtils.isEmpty(item.getTimeline()) ? ""
                : DateUtil.formatDate("yyyy-MM-dd", Long.parseLong(item.getTimeline()) * 1000));
        // Set again on every bind so a recycled row's icon acts on its current item.
        finder.findImageView(R.id.imgRemove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raised before the request so it is already true when the response reaches the
                // screen.
                activity.retryPending = true;
                activity.presenter.refreshPrescription(item.getId());
            }
        });
    }
}
