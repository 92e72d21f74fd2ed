package cn.fennoto.gancao.doctor.ui.inquiry;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

/**
 * Connects InquirySelectActivity's list view and empty-state layout to their layout ids, and
 * unbind clears both fields. Each lookup fails with the field's name when its view is missing.
 */
public class InquirySelectActivity$$ViewBinder<T extends InquirySelectActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lvInquiry, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.lvInquiry, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.ll_data_empty, "field 'll_data_empty'");
        target.ll_data_empty = finder.castView(view, R.id.ll_data_empty, "field 'll_data_empty'");
    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
        target.ll_data_empty = null;
    }
}
