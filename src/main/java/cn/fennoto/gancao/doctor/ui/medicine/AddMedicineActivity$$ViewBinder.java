/*
 * Connects the @Bind fields of AddMedicineActivity to views found in the given source: bind looks
 * up each id, casts it to the field's type and assigns it, and unbind sets the same fields back to
 * null. bind must run before the activity touches any bound field, which onCreate ensures by
 * calling ButterKnife.bind right after setContentView.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import android.view.View;

/**
 * Typed on AddMedicineActivity or a subclass, so it can assign the activity's package-level fields
 * directly.
 */
public class AddMedicineActivity$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.medicine.AddMedicineActivity> implements butterknife.ButterKnife.ViewBinder<T>
 {


  /**
   * Each field takes the same two steps: findRequiredView fails when the id is absent, naming the
   * field from the description string, and castView checks the view against the field's type,
   * naming the same field if it does not match.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

		View view;
		// Every lookup is independent, so the order of these bindings has no effect.
		view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.input_herbs, "field 'mInputHerbs'");
    target.mInputHerbs = finder.castView(view, cn.fennoto.gancao.doctor.R.id.input_herbs, "field 'mInputHerbs'");
    
    
		view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.addCommon, "field 'mAddCommon'");
    target.mAddCommon = finder.castView(view, cn.fennoto.gancao.doctor.R.id.addCommon, "field 'mAddCommon'");
    
    
		view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.btnClean, "field 'btnClean'");
    target.btnClean = finder.castView(view, cn.fennoto.gancao.doctor.R.id.btnClean, "field 'btnClean'");
    
    
		view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.btnNext, "field 'btnNext'");
    target.btnNext = finder.castView(view, cn.fennoto.gancao.doctor.R.id.btnNext, "field 'btnNext'");
    
    
		// mContainer holds the herb rows; every row loop in the activity reads from it.
		view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, cn.fennoto.gancao.doctor.R.id.container, "field 'mContainer'");
    
    
		view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.llay1, "field 'llay1'");
    target.llay1 = finder.castView(view, cn.fennoto.gancao.doctor.R.id.llay1, "field 'llay1'");
    
    
		view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.llay2, "field 'llay2'");
    target.llay2 = finder.castView(view, cn.fennoto.gancao.doctor.R.id.llay2, "field 'llay2'");
    
    
		// Id and field names differ here: medicine_num binds tv_medicine_num.
		view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.medicine_num, "field 'tv_medicine_num'");
    target.tv_medicine_num = finder.castView(view, cn.fennoto.gancao.doctor.R.id.medicine_num, "field 'tv_medicine_num'");
    
    
		view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.tv_daoyao, "field 'tv_daoyao'");
    target.tv_daoyao = finder.castView(view, cn.fennoto.gancao.doctor.R.id.tv_daoyao, "field 'tv_daoyao'");
    
    
		// ll_seat_all is the placeholder faded in when the search box gains focus.
		view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.ll_seat_all, "field 'll_seat_all'");
    target.ll_seat_all = finder.castView(view, cn.fennoto.gancao.doctor.R.id.ll_seat_all, "field 'll_seat_all'");
    
    
		// scrollView is the view every scroll runnable and message 1 move.
		view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, cn.fennoto.gancao.doctor.R.id.scrollView, "field 'scrollView'");
    
    
		view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.tv_input_herbs, "field 'tv_input_herbs'");
    target.tv_input_herbs = finder.castView(view, cn.fennoto.gancao.doctor.R.id.tv_input_herbs, "field 'tv_input_herbs'");
    
    
		// llay3 is the input bar whose margin is lifted above the keyboard.
		view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.llay3, "field 'llay3'");
    target.llay3 = finder.castView(view, cn.fennoto.gancao.doctor.R.id.llay3, "field 'llay3'");
    
    
		view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.ll_input, "field 'll_input'");
    target.ll_input = finder.castView(view, cn.fennoto.gancao.doctor.R.id.ll_input, "field 'll_input'");
    
    
		view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.ll_down, "field 'll_down'");
    target.ll_down = finder.castView(view, cn.fennoto.gancao.doctor.R.id.ll_down, "field 'll_down'");
    
    
		view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.iv_delete, "field 'iv_delete'");
    target.iv_delete = finder.castView(view, cn.fennoto.gancao.doctor.R.id.iv_delete, "field 'iv_delete'");
    
    
		view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.rl_tip, "field 'rl_tip'");
    target.rl_tip = finder.castView(view, cn.fennoto.gancao.doctor.R.id.rl_tip, "field 'rl_tip'");
    
    
		// Bound before any row is added, so this finds the page-level tip; rows' own ll_tip views
		// are reached through each row.
		view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.ll_tip, "field 'll_tip'");
    target.ll_tip = finder.castView(view, cn.fennoto.gancao.doctor.R.id.ll_tip, "field 'll_tip'");
    
    
		// The ll_item id binds ll_item_yao; binding runs before rows exist, so the page's own
		// template row is found rather than a row's item.
		view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.ll_item, "field 'll_item_yao'");
    target.ll_item_yao = finder.castView(view, cn.fennoto.gancao.doctor.R.id.ll_item, "field 'll_item_yao'");
    
    
		view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.tv_explain, "field 'tv_explain'");
    target.tv_explain = finder.castView(view, cn.fennoto.gancao.doctor.R.id.tv_explain, "field 'tv_explain'");
    
    
		view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.tv_back, "field 'tv_back'");
    target.tv_back = finder.castView(view, cn.fennoto.gancao.doctor.R.id.tv_back, "field 'tv_back'");
    
    
		view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.tv_back_chat, "field 'tv_back_chat'");
    target.tv_back_chat = finder.castView(view, cn.fennoto.gancao.doctor.R.id.tv_back_chat, "field 'tv_back_chat'");
    
    
		view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.ll_back, "field 'll_back'");
    target.ll_back = finder.castView(view, cn.fennoto.gancao.doctor.R.id.ll_back, "field 'll_back'");
    
    
		view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, cn.fennoto.gancao.doctor.R.id.tv_title, "field 'tv_title'");
    
    
		view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.tv_space, "field 'tv_space'");
    target.tv_space = finder.castView(view, cn.fennoto.gancao.doctor.R.id.tv_space, "field 'tv_space'");
    
    
		view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.tv_space_all, "field 'tv_space_all'");
    target.tv_space_all = finder.castView(view, cn.fennoto.gancao.doctor.R.id.tv_space_all, "field 'tv_space_all'");
    
    
		view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.tv_tip, "field 'tv_tip'");
    target.tv_tip = finder.castView(view, cn.fennoto.gancao.doctor.R.id.tv_tip, "field 'tv_tip'");
    
    
		view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.ll_explain, "field 'll_explain'");
    target.ll_explain = finder.castView(view, cn.fennoto.gancao.doctor.R.id.ll_explain, "field 'll_explain'");
    
    
		// webview is cast to MyWebview, so the layout's view must be of that type.
		view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, cn.fennoto.gancao.doctor.R.id.webview, "field 'webview'");
    
    
		view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.rl_title, "field 'rl_title'");
    target.rl_title = finder.castView(view, cn.fennoto.gancao.doctor.R.id.rl_title, "field 'rl_title'");
    
    
		// line_medicine_search is declared as a plain View, so the found view is assigned without
		// a cast.
		view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.line_medicine_search, "field 'line_medicine_search'");
    target.line_medicine_search = view;
    
    
		// The id is lowercase recyclerview while the field is recyclerView.
		view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, cn.fennoto.gancao.doctor.R.id.recyclerview, "field 'recyclerView'");
    
    
		view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.ll_all_function, "field 'll_all_function'");
    target.ll_all_function = finder.castView(view, cn.fennoto.gancao.doctor.R.id.ll_all_function, "field 'll_all_function'");
    
    
		view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.layout_all, "field 'layout_all'");
    target.layout_all = finder.castView(view, cn.fennoto.gancao.doctor.R.id.layout_all, "field 'layout_all'");
    
    
		// meng1 is the guide overlay shown by showCreamGuide.
		view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.meng1, "field 'meng1'");
    target.meng1 = finder.castView(view, cn.fennoto.gancao.doctor.R.id.meng1, "field 'meng1'");
    
    
		view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.iv_close, "field 'iv_close'");
    target.iv_close = finder.castView(view, cn.fennoto.gancao.doctor.R.id.iv_close, "field 'iv_close'");
    
    
		view = finder.findRequiredView(source, cn.fennoto.gancao.doctor.R.id.iv_tip, "field 'iv_tip'");
    target.iv_tip = finder.castView(view, cn.fennoto.gancao.doctor.R.id.iv_tip, "field 'iv_tip'");
    
    
  }

  /**
   * Clears every reference set by bind, in the same order, releasing the views; any field read
   * afterwards is null.
   */
  @Override public void unbind(T target) {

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
