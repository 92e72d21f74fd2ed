/*
 * Connects ScheduleActivity's @Bind fields and its addClick handler to the views of the inflated
 * layout through Butter Knife. bind runs when the activity calls ButterKnife.bind(this): for each
 * id it looks up the view, casts it to the field's declared type and assigns the field directly;
 * unbind sets every field back to null. Because the fields are assigned directly, they must stay
 * non-private in the same package, and their names, types and ids must match those listed here.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.fennoto.gancao.doctor.R;

// Generated code from Butter Knife. Do not modify!
public class ScheduleActivity$$ViewBinder<T extends ScheduleActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Assigns fields in the order they are declared in the activity; findRequiredView fails with an
   * error naming the quoted field if the layout lacks the id, so every id here must exist in
   * activity_schedule.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The 21 slot boxes; their tags, set in the layout, are what ScheduleActivity splits into
    // weekday and period.
    view = finder.findRequiredView(source, R.id.forenoon1, "field 'forenoon1'");
    target.forenoon1 = finder.castView(view, R.id.forenoon1, "field 'forenoon1'");
    view = finder.findRequiredView(source, R.id.forenoon2, "field 'forenoon2'");
    target.forenoon2 = finder.castView(view, R.id.forenoon2, "field 'forenoon2'");
    view = finder.findRequiredView(source, R.id.forenoon3, "field 'forenoon3'");
    target.forenoon3 = finder.castView(view, R.id.forenoon3, "field 'forenoon3'");
    view = finder.findRequiredView(source, R.id.forenoon4, "field 'forenoon4'");
    target.forenoon4 = finder.castView(view, R.id.forenoon4, "field 'forenoon4'");
    view = finder.findRequiredView(source, R.id.forenoon5, "field 'forenoon5'");
    target.forenoon5 = finder.castView(view, R.id.forenoon5, "field 'forenoon5'");
    view = finder.findRequiredView(source, R.id.forenoon6, "field 'forenoon6'");
    target.forenoon6 = finder.castView(view, R.id.forenoon6, "field 'forenoon6'");
    view = finder.findRequiredView(source, R.id.forenoon7, "field 'forenoon7'");
    target.forenoon7 = finder.castView(view, R.id.forenoon7, "field 'forenoon7'");
    view = finder.findRequiredView(source, R.id.afternoon1, "field 'afternoon1'");
    target.afternoon1 = finder.castView(view, R.id.afternoon1, "field 'afternoon1'");
    view = finder.findRequiredView(source, R.id.afternoon2, "field 'afternoon2'");
    target.afternoon2 = finder.castView(view, R.id.afternoon2, "field 'afternoon2'");
    view = finder.findRequiredView(source, R.id.afternoon3, "field 'afternoon3'");
    target.afternoon3 = finder.castView(view, R.id.afternoon3, "field 'afternoon3'");
    view = finder.findRequiredView(source, R.id.afternoon4, "field 'afternoon4'");
    target.afternoon4 = finder.castView(view, R.id.afternoon4, "field 'afternoon4'");
    view = finder.findRequiredView(source, R.id.afternoon5, "field 'afternoon5'");
    target.afternoon5 = finder.castView(view, R.id.afternoon5, "field 'afternoon5'");
    view = finder.findRequiredView(source, R.id.afternoon6, "field 'afternoon6'");
    target.afternoon6 = finder.castView(view, R.id.afternoon6, "field 'afternoon6'");
    view = finder.findRequiredView(source, R.id.afternoon7, "field 'afternoon7'");
    target.afternoon7 = finder.castView(view, R.id.afternoon7, "field 'afternoon7'");
    view = finder.findRequiredView(source, R.id.evening1, "field 'evening1'");
    target.evening1 = finder.castView(view, R.id.evening1, "field 'evening1'");
    view = finder.findRequiredView(source, R.id.evening2, "field 'evening2'");
    target.evening2 = finder.castView(view, R.id.evening2, "field 'evening2'");
    view = finder.findRequiredView(source, R.id.evening3, "field 'evening3'");
    target.evening3 = finder.castView(view, R.id.evening3, "field 'evening3'");
    view = finder.findRequiredView(source, R.id.evening4, "field 'evening4'");
    target.evening4 = finder.castView(view, R.id.evening4, "field 'evening4'");
    view = finder.findRequiredView(source, R.id.evening5, "field 'evening5'");
    target.evening5 = finder.castView(view, R.id.evening5, "field 'evening5'");
    view = finder.findRequiredView(source, R.id.evening6, "field 'evening6'");
    target.evening6 = finder.castView(view, R.id.evening6, "field 'evening6'");
    view = finder.findRequiredView(source, R.id.evening7, "field 'evening7'");
    target.evening7 = finder.castView(view, R.id.evening7, "field 'evening7'");
    // The prompt label that checkChangeListener fills whenever a slot box changes.
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.lay1, "field 'lay1'");
    target.lay1 = finder.castView(view, R.id.lay1, "field 'lay1'");
    view = finder.findRequiredView(source, R.id.ll_edit_schedule, "field 'll_edit_schedule'");
    target.ll_edit_schedule = finder.castView(view, R.id.ll_edit_schedule, "field 'll_edit_schedule'");
    view = finder.findRequiredView(source, R.id.ll_schedule_info, "field 'll_schedule_info'");
    target.ll_schedule_info = finder.castView(view, R.id.ll_schedule_info, "field 'll_schedule_info'");
    view = finder.findRequiredView(source, R.id.ll_add_info, "field 'll_add_info'");
    target.ll_add_info = finder.castView(view, R.id.ll_add_info, "field 'll_add_info'");
    view = finder.findRequiredView(source, R.id.cb_add, "field 'cb_add'");
    target.cb_add = finder.castView(view, R.id.cb_add, "field 'cb_add'");
    view = finder.findRequiredView(source, R.id.ll_add_num, "field 'll_add_num'");
    target.ll_add_num = finder.castView(view, R.id.ll_add_num, "field 'll_add_num'");
    view = finder.findRequiredView(source, R.id.ll_add_period, "field 'll_add_period'");
    target.ll_add_period = finder.castView(view, R.id.ll_add_period, "field 'll_add_period'");
    view = finder.findRequiredView(source, R.id.ll_rule, "field 'll_rule'");
    target.ll_rule = finder.castView(view, R.id.ll_rule, "field 'll_rule'");
    view = finder.findRequiredView(source, R.id.et_add_num, "field 'et_add_num'");
    target.et_add_num = finder.castView(view, R.id.et_add_num, "field 'et_add_num'");
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'tv_addr'");
    target.tv_addr = finder.castView(view, R.id.tv_addr, "field 'tv_addr'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_cancle_add, "field 'tv_cancle_add'");
    target.tv_cancle_add = finder.castView(view, R.id.tv_cancle_add, "field 'tv_cancle_add'");
    view = finder.findRequiredView(source, R.id.ll_add_check, "field 'll_add_check'");
    target.ll_add_check = finder.castView(view, R.id.ll_add_check, "field 'll_add_check'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tv_add'");
    target.tv_add = finder.castView(view, R.id.tv_add, "field 'tv_add'");
    view = finder.findRequiredView(source, R.id.btn_cancel_add, "field 'btn_cancel_add'");
    target.btn_cancel_add = finder.castView(view, R.id.btn_cancel_add, "field 'btn_cancel_add'");
    // The field is declared as TextView, so castView only requires the view under this id to be a
    // TextView.
    view = finder.findRequiredView(source, R.id.et_input, "field 'et_input'");
    target.et_input = finder.castView(view, R.id.et_input, "field 'et_input'");
    view = finder.findRequiredView(source, R.id.ll_below_fanghao, "field 'll_below_fanghao'");
    target.ll_below_fanghao = finder.castView(view, R.id.ll_below_fanghao, "field 'll_below_fanghao'");
    view = finder.findRequiredView(source, R.id.ll_edit, "field 'll_edit'");
    target.ll_edit = finder.castView(view, R.id.ll_edit, "field 'll_edit'");
    // The field mScrollView is bound to id scrollView; the quoted text names the field, not the
    // id.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    // btnAddAddress has no field; only its click is wired, so the view is looked up for this one
    // purpose.
    view = finder.findRequiredView(source, R.id.btnAddAddress, "method 'addClick'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap starts AddressActivity once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Forwards to the activity's addClick, which opens the address editor.
          target.addClick();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listener on btnAddAddress stays attached to that view.
   */
  @Override public void unbind(T target) {
    target.forenoon1 = null;
    target.forenoon2 = null;
    target.forenoon3 = null;
    target.forenoon4 = null;
    target.forenoon5 = null;
    target.forenoon6 = null;
    target.forenoon7 = null;
    target.afternoon1 = null;
    target.afternoon2 = null;
    target.afternoon3 = null;
    target.afternoon4 = null;
    target.afternoon5 = null;
    target.afternoon6 = null;
    target.afternoon7 = null;
    target.evening1 = null;
    target.evening2 = null;
    target.evening3 = null;
    target.evening4 = null;
    target.evening5 = null;
    target.evening6 = null;
    target.evening7 = null;
    target.time = null;
    target.lay1 = null;
    target.ll_edit_schedule = null;
    target.ll_schedule_info = null;
    target.ll_add_info = null;
    target.cb_add = null;
    target.ll_add_num = null;
    target.ll_add_period = null;
    target.ll_rule = null;
    target.et_add_num = null;
    target.tv_addr = null;
    target.tv_type = null;
    target.tv_money = null;
    target.tv_time = null;
    target.tv_cancle_add = null;
    target.ll_add_check = null;
    target.tv_add = null;
    target.btn_cancel_add = null;
    target.et_input = null;
    target.ll_below_fanghao = null;
    target.ll_edit = null;
    // After unbind, any ScheduleActivity code that touches these fields sees null.
    target.mScrollView = null;
  }
}
