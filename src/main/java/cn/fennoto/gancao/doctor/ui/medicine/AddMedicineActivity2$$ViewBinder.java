/*
 * Binds the activity's view fields for the Butter Knife ViewBinder contract. `bind` looks up each
 * view by resource id in `source`, casts it to the field's declared type and stores it on
 * `target`. `unbind` sets those 37 fields back to null. Lookups and casts run in field order, so
 * the first id missing from the layout stops binding at that point. Fields later in the order are
 * then left unassigned.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.widgets.MyWebview;

/**
 * The type parameter lets the same binder fill a subclass of `AddMedicineActivity2`. The fields
 * are written directly, so they must not be private in the activity.
 */
public class AddMedicineActivity2$$ViewBinder<T extends AddMedicineActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each find/cast pair must stay adjacent so the cast
    // receives the view found just above it.
    View view;
    // `findRequiredView` fails with an exception naming the quoted field when the id is absent, so
    // a layout that drops `input_herbs` fails at bind time rather than later with a null field.
    view = finder.findRequiredView(source, R.id.input_herbs, "field 'mInputHerbs'");
    // `castView` takes its target type from the assignment. A view of another class in the layout
    // fails here, again reported under the quoted field name.
    target.mInputHerbs = finder.castView(view, R.id.input_herbs, "field 'mInputHerbs'");
    view = finder.findRequiredView(source, R.id.addCommon, "field 'mAddCommon'");
    target.mAddCommon = finder.castView(view, R.id.addCommon, "field 'mAddCommon'");
    view = finder.findRequiredView(source, R.id.btnClean, "field 'btnClean'");
    target.btnClean = finder.castView(view, R.id.btnClean, "field 'btnClean'");
    view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext'");
    target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'");
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.llay1, "field 'llay1'");
    target.llay1 = finder.castView(view, R.id.llay1, "field 'llay1'");
    view = finder.findRequiredView(source, R.id.llay2, "field 'llay2'");
    target.llay2 = finder.castView(view, R.id.llay2, "field 'llay2'");
    // The resource id and the field name differ here (`medicine_num` into `tv_medicine_num`).
    // Renaming either side means editing both strings in this pair.
    view = finder.findRequiredView(source, R.id.medicine_num, "field 'tv_medicine_num'");
    target.tv_medicine_num = finder.castView(view, R.id.medicine_num, "field 'tv_medicine_num'");
    view = finder.findRequiredView(source, R.id.tv_daoyao, "field 'tv_daoyao'");
    target.tv_daoyao = finder.castView(view, R.id.tv_daoyao, "field 'tv_daoyao'");
    view = finder.findRequiredView(source, R.id.ll_seat_all, "field 'll_seat_all'");
    target.ll_seat_all = finder.castView(view, R.id.ll_seat_all, "field 'll_seat_all'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_input_herbs, "field 'tv_input_herbs'");
    target.tv_input_herbs = finder.castView(view, R.id.tv_input_herbs, "field 'tv_input_herbs'");
    view = finder.findRequiredView(source, R.id.llay3, "field 'llay3'");
    target.llay3 = finder.castView(view, R.id.llay3, "field 'llay3'");
    view = finder.findRequiredView(source, R.id.ll_input, "field 'll_input'");
    target.ll_input = finder.castView(view, R.id.ll_input, "field 'll_input'");
    view = finder.findRequiredView(source, R.id.ll_down, "field 'll_down'");
    target.ll_down = finder.castView(view, R.id.ll_down, "field 'll_down'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete'");
    target.iv_delete = finder.castView(view, R.id.iv_delete, "field 'iv_delete'");
    view = finder.findRequiredView(source, R.id.rl_tip, "field 'rl_tip'");
    target.rl_tip = finder.castView(view, R.id.rl_tip, "field 'rl_tip'");
    view = finder.findRequiredView(source, R.id.ll_tip, "field 'll_tip'");
    target.ll_tip = finder.castView(view, R.id.ll_tip, "field 'll_tip'");
    // The `ll_item` id is stored in `ll_item_yao`. The activity measures this view's height to
    // size herb rows.
    view = finder.findRequiredView(source, R.id.ll_item, "field 'll_item_yao'");
    target.ll_item_yao = finder.castView(view, R.id.ll_item, "field 'll_item_yao'");
    view = finder.findRequiredView(source, R.id.tv_explain, "field 'tv_explain'");
    target.tv_explain = finder.castView(view, R.id.tv_explain, "field 'tv_explain'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back'");
    target.tv_back = finder.castView(view, R.id.tv_back, "field 'tv_back'");
    view = finder.findRequiredView(source, R.id.tv_back_chat, "field 'tv_back_chat'");
    target.tv_back_chat = finder.castView(view, R.id.tv_back_chat, "field 'tv_back_chat'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_back'");
    target.ll_back = finder.castView(view, R.id.ll_back, "field 'll_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_space, "field 'tv_space'");
    target.tv_space = finder.castView(view, R.id.tv_space, "field 'tv_space'");
    view = finder.findRequiredView(source, R.id.tv_space_all, "field 'tv_space_all'");
    target.tv_space_all = finder.castView(view, R.id.tv_space_all, "field 'tv_space_all'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
    target.tv_tip = finder.castView(view, R.id.tv_tip, "field 'tv_tip'");
    view = finder.findRequiredView(source, R.id.ll_explain, "field 'll_explain'");
    target.ll_explain = finder.castView(view, R.id.ll_explain, "field 'll_explain'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
    view = finder.findRequiredView(source, R.id.line_medicine_search, "field 'line_medicine_search'");
    // The field is declared as a plain `View`, so the found view is assigned without a cast.
    target.line_medicine_search = view;
    // The lower-case id `recyclerview` maps to the camel-case field `recyclerView`.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ll_all_function, "field 'll_all_function'");
    target.ll_all_function = finder.castView(view, R.id.ll_all_function, "field 'll_all_function'");
    view = finder.findRequiredView(source, R.id.layout_all, "field 'layout_all'");
    target.layout_all = finder.castView(view, R.id.layout_all, "field 'layout_all'");
    view = finder.findRequiredView(source, R.id.meng1, "field 'meng1'");
    target.meng1 = finder.castView(view, R.id.meng1, "field 'meng1'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'iv_close'");
    target.iv_close = finder.castView(view, R.id.iv_close, "field 'iv_close'");
    view = finder.findRequiredView(source, R.id.iv_tip, "field 'iv_tip'");
    target.iv_tip = finder.castView(view, R.id.iv_tip, "field 'iv_tip'");
  }

  @Override
  public void unbind(T target) {
    target.mInputHerbs = null;
    target.mAddCommon = null;
    target.btnClean = null;
    target.btnNext = null;
    target.mContainer = null;
    target.llay1 = null;
    target.llay2 = null;
    target.tv_medicine_num = null;
    target.tv_daoyao = null;
    target.ll_seat_all = null;
    target.scrollView = null;
    target.tv_input_herbs = null;
    target.llay3 = null;
    target.ll_input = null;
    target.ll_down = null;
    target.iv_delete = null;
    target.rl_tip = null;
    target.ll_tip = null;
    target.ll_item_yao = null;
    target.tv_explain = null;
    target.tv_back = null;
    target.tv_back_chat = null;
    target.ll_back = null;
    target.tv_title = null;
    target.tv_space = null;
    target.tv_space_all = null;
    target.tv_tip = null;
    target.ll_explain = null;
    target.webview = null;
    target.rl_title = null;
    target.line_medicine_search = null;
    target.recyclerView = null;
    target.ll_all_function = null;
    target.layout_all = null;
    target.meng1 = null;
    target.iv_close = null;
    target.iv_tip = null;
  }
}
