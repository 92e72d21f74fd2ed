/*
 * Connects seven views of a ChoosePatientActivity to its fields and later releases them. bind
 * looks up each view by its resource id within source, casts it to the field's type and assigns
 * it. The quoted field text is what the finder reports when a view is absent or of the wrong type.
 * unbind sets the same seven fields back to null.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class ChoosePatientActivity$$ViewBinder<T extends ChoosePatientActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these ids fails the bind here instead of
    // leaving a null field behind.
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'mSwipeRefresh'");
    target.mSwipeRefresh = finder.castView(view, R.id.swipeRefresh, "field 'mSwipeRefresh'");
    view = finder.findRequiredView(source, R.id.listView, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.listView, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.ivMeng, "field 'ivMeng'");
    target.ivMeng = finder.castView(view, R.id.ivMeng, "field 'ivMeng'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.empty, "field 'll_data_empty'");
    target.ll_data_empty = finder.castView(view, R.id.empty, "field 'll_data_empty'");
    view = finder.findRequiredView(source, R.id.empty_img, "field 'empty_img'");
    target.empty_img = finder.castView(view, R.id.empty_img, "field 'empty_img'");
    view = finder.findRequiredView(source, R.id.empty_txt, "field 'empty_txt'");
    target.empty_txt = finder.castView(view, R.id.empty_txt, "field 'empty_txt'");
  }

  @Override public void unbind(T target) {
    target.mSwipeRefresh = null;
    target.mListview = null;
    target.ivMeng = null;
    target.container = null;
    target.ll_data_empty = null;
    target.empty_img = null;
    target.empty_txt = null;
  }
}
