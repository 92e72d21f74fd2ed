/*
 * Binds AddHistoryActivity's six tab views from a layout source. bind looks each one up by id
 * through the ButterKnife finder and stores it in the matching target field, casting where the
 * field's type is narrower than View. unbind clears the same six fields. Each lookup uses the
 * required form, so a missing id stops binding instead of leaving a field null.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class AddHistoryActivity$$ViewBinder<T extends AddHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_tab1, "field 'rl_tab1'");
    target.rl_tab1 = finder.castView(view, R.id.rl_tab1, "field 'rl_tab1'");
    view = finder.findRequiredView(source, R.id.rl_tab2, "field 'rl_tab2'");
    target.rl_tab2 = finder.castView(view, R.id.rl_tab2, "field 'rl_tab2'");
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    // view1 and view2 are plain View fields, so the found view is stored without a cast.
    target.view1 = view;
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view2 = view;
    view = finder.findRequiredView(source, R.id.tab_title1, "field 'tab_title1'");
    target.tab_title1 = finder.castView(view, R.id.tab_title1, "field 'tab_title1'");
    view = finder.findRequiredView(source, R.id.tab_title2, "field 'tab_title2'");
    target.tab_title2 = finder.castView(view, R.id.tab_title2, "field 'tab_title2'");
  }

  @Override public void unbind(T target) {
    target.rl_tab1 = null;
    target.rl_tab2 = null;
    target.view1 = null;
    target.view2 = null;
    target.tab_title1 = null;
    target.tab_title2 = null;
  }
}
