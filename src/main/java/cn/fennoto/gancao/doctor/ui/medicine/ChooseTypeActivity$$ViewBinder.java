/*
 * Connects the widgets of ChooseTypeActivity's layout to its view fields through ButterKnife's
 * ViewBinder contract. bind looks up each view by its R.id in the given source, casts it to the
 * declared type of the matching field and assigns it, in one fixed run of lookup-then-cast pairs.
 * unbind later sets every one of those fields back to null. Most fields fall into four like-shaped
 * groups, suffixed daijian, yinpian, wanji and keliji, plus a few unsuffixed header and layout
 * views. bind must run after the layout is in place, and unbind ends the period in which the
 * fields may be read.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

/**
 * ButterKnife finds this binder by adding "$$ViewBinder" to the target's class name, so this
 * class's name and package must stay matched to ChooseTypeActivity. The bound T extends
 * ChooseTypeActivity lets any instance of that type or a subtype be passed. The fields written are
 * declared on ChooseTypeActivity and are assigned directly from this class, so they must not be
 * private; sharing the package keeps package-private fields reachable.
 */
public class ChooseTypeActivity$$ViewBinder<T extends ChooseTypeActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object the finder searches, such as the activity itself when
     * ButterKnife.bind(activity) is used. Each of the 141 fields gets one findRequiredView and one
     * castView call, 282 finder calls in all. Nothing else happens here: no listener is attached,
     * no text or visibility is set, and nothing is returned. Success shows only as assigned
     * fields, so all behavior wiring must be done by the activity after this returns.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The one local is reused for every lookup. Each value is needed only until the castView
        // call right below it, so pairs can be reordered freely as long as each lookup stays
        // directly above its own cast.
        View view;
        // findRequiredView throws IllegalStateException when the id is absent from source, quoting
        // the description string, and the first failure aborts the whole method. If the content
        // view has not been set yet, this first lookup of R.id.container is the one that throws,
        // and no field is assigned at all.
        view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
        // castView takes its result type from the field being assigned, so changing a field's
        // declared widget type needs no edit here. If the widget in the layout is not of that
        // type, castView throws instead of returning, and the message names the same field
        // description.
        target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
        // The description text serves only error messages. Keep it equal to the field name when
        // renaming, so that a failure points at the right field. tvTotle is spelled exactly as the
        // activity declares it.
        view = finder.findRequiredView(source, R.id.tvTotle, "field 'tvTotle'");
        target.tvTotle = finder.castView(view, R.id.tvTotle, "field 'tvTotle'");
        // ll_expand, tv_expand and iv_expand are three separate required lookups. Each id must
        // exist in the layout even if the activity uses only one of them, because no lookup here
        // is optional.
        view = finder.findRequiredView(source, R.id.ll_expand, "field 'll_expand'");
        target.ll_expand = finder.castView(view, R.id.ll_expand, "field 'll_expand'");
        view = finder.findRequiredView(source, R.id.tv_expand, "field 'tv_expand'");
        target.tv_expand = finder.castView(view, R.id.tv_expand, "field 'tv_expand'");
        view = finder.findRequiredView(source, R.id.iv_expand, "field 'iv_expand'");
        target.iv_expand = finder.castView(view, R.id.iv_expand, "field 'iv_expand'");
        // The four group containers are bound in the order daijian, yinpian, wanji, keliji. The
        // same order repeats for the _info rows and the ll_edit_ rows below, which makes these
        // twelve pairs easy to check against their null lines in unbind.
        view = finder.findRequiredView(source, R.id.ll_daijian, "field 'll_daijian'");
        target.ll_daijian = finder.castView(view, R.id.ll_daijian, "field 'll_daijian'");
        view = finder.findRequiredView(source, R.id.ll_yinpian, "field 'll_yinpian'");
        target.ll_yinpian = finder.castView(view, R.id.ll_yinpian, "field 'll_yinpian'");
        view = finder.findRequiredView(source, R.id.ll_wanji, "field 'll_wanji'");
        target.ll_wanji = finder.castView(view, R.id.ll_wanji, "field 'll_wanji'");
        view = finder.findRequiredView(source, R.id.ll_keliji, "field 'll_keliji'");
        target.ll_keliji = finder.castView(view, R.id.ll_keliji, "field 'll_keliji'");
        // A missing id among these eight info and edit rows stops bind before any later group
        // field is set, even though the rows belong to different groups.
        view = finder.findRequiredView(source, R.id.ll_daijian_info, "field 'll_daijian_info'");
        target.ll_daijian_info = finder.castView(view, R.id.ll_daijian_info, "field 'll_daijian_info'");
        view = finder.findRequiredView(source, R.id.ll_yinpian_info, "field 'll_yinpian_info'");
        target.ll_yinpian_info = finder.castView(view, R.id.ll_yinpian_info, "field 'll_yinpian_info'");
        view = finder.findRequiredView(source, R.id.ll_wanji_info, "field 'll_wanji_info'");
        target.ll_wanji_info = finder.castView(view, R.id.ll_wanji_info, "field 'll_wanji_info'");
        view = finder.findRequiredView(source, R.id.ll_keliji_info, "field 'll_keliji_info'");
        target.ll_keliji_info = finder.castView(view, R.id.ll_keliji_info, "field 'll_keliji_info'");
        view = finder.findRequiredView(source, R.id.ll_edit_daijian, "field 'll_edit_daijian'");
        target.ll_edit_daijian = finder.castView(view, R.id.ll_edit_daijian, "field 'll_edit_daijian'");
        view = finder.findRequiredView(source, R.id.ll_edit_yinpian, "field 'll_edit_yinpian'");
        target.ll_edit_yinpian = finder.castView(view, R.id.ll_edit_yinpian, "field 'll_edit_yinpian'");
        view = finder.findRequiredView(source, R.id.ll_edit_wanji, "field 'll_edit_wanji'");
        target.ll_edit_wanji = finder.castView(view, R.id.ll_edit_wanji, "field 'll_edit_wanji'");
        view = finder.findRequiredView(source, R.id.ll_edit_keliji, "field 'll_edit_keliji'");
        target.ll_edit_keliji = finder.castView(view, R.id.ll_edit_keliji, "field 'll_edit_keliji'");
        // The daijian tie choices use the names wu_tie, qi_tie and shisi_tie, and yinpian repeats
        // them with its own prefix. wanji instead uses yitie, ertie and santie, and keliji uses
        // wutie, qitie and shisitie. A search across the groups by one naming pattern will
        // therefore miss some of these fields.
        view = finder.findRequiredView(source, R.id.daijian_wu_tie, "field 'daijian_wu_tie'");
        target.daijian_wu_tie = finder.castView(view, R.id.daijian_wu_tie, "field 'daijian_wu_tie'");
        view = finder.findRequiredView(source, R.id.daijian_qi_tie, "field 'daijian_qi_tie'");
        target.daijian_qi_tie = finder.castView(view, R.id.daijian_qi_tie, "field 'daijian_qi_tie'");
        view = finder.findRequiredView(source, R.id.daijian_shisi_tie, "field 'daijian_shisi_tie'");
        target.daijian_shisi_tie = finder.castView(view, R.id.daijian_shisi_tie, "field 'daijian_shisi_tie'");
        // Each group has one tieshu_others_ field next to its fixed tie choices. All four are
        // bound as plain fields, and no value is read from or written to them here.
        view = finder.findRequiredView(source, R.id.tieshu_others_daijian, "field 'tieshu_others_daijian'");
        target.tieshu_others_daijian = finder.castView(view, R.id.tieshu_others_daijian, "field 'tieshu_others_daijian'");
        view = finder.findRequiredView(source, R.id.tv_tip_daijian, "field 'tv_tip_daijian'");
        target.tv_tip_daijian = finder.castView(view, R.id.tv_tip_daijian, "field 'tv_tip_daijian'");
        // tv_tip_daijian and ll_money_daijian come right after the tie choices in this group. In
        // the yinpian, wanji and keliji groups, the same two views come after the _result view
        // instead.
        view = finder.findRequiredView(source, R.id.ll_money_daijian, "field 'll_money_daijian'");
        target.ll_money_daijian = finder.castView(view, R.id.ll_money_daijian, "field 'll_money_daijian'");
        // ll_children and scrollView carry no group suffix but sit inside the daijian run. Each is
        // still bound exactly once. Moving their pair elsewhere changes only which id a layout
        // with several missing views reports first.
        view = finder.findRequiredView(source, R.id.ll_children, "field 'll_children'");
        target.ll_children = finder.castView(view, R.id.ll_children, "field 'll_children'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
        // The daijian money and detail views start here. yinpian, wanji and keliji each repeat
        // money_, intro_, tv_support_, _yaofei and _suppliers under their own suffix. Adding such
        // a view to one group therefore adds one pair here and one null line in unbind for that
        // group alone.
        view = finder.findRequiredView(source, R.id.money_daijian, "field 'money_daijian'");
        target.money_daijian = finder.castView(view, R.id.money_daijian, "field 'money_daijian'");
        view = finder.findRequiredView(source, R.id.intro_daijian, "field 'intro_daijian'");
        target.intro_daijian = finder.castView(view, R.id.intro_daijian, "field 'intro_daijian'");
        view = finder.findRequiredView(source, R.id.tv_support_daijian, "field 'tv_support_daijian'");
        target.tv_support_daijian = finder.castView(view, R.id.tv_support_daijian, "field 'tv_support_daijian'");
        view = finder.findRequiredView(source, R.id.daijian_yaofei, "field 'daijian_yaofei'");
        target.daijian_yaofei = finder.castView(view, R.id.daijian_yaofei, "field 'daijian_yaofei'");
        view = finder.findRequiredView(source, R.id.daijian_suppliers, "field 'daijian_suppliers'");
        target.daijian_suppliers = finder.castView(view, R.id.daijian_suppliers, "field 'daijian_suppliers'");
        // The cost views money_recipe_, money_doctor_, money_zhizuo_, money_delivery_ and
        // money_all_ are bound as independent fields. This method computes no sums and sets no
        // text; it only hands the widgets to the activity.
        view = finder.findRequiredView(source, R.id.money_recipe_daijian, "field 'money_recipe_daijian'");
        target.money_recipe_daijian = finder.castView(view, R.id.money_recipe_daijian, "field 'money_recipe_daijian'");
        view = finder.findRequiredView(source, R.id.money_doctor_daijian, "field 'money_doctor_daijian'");
        target.money_doctor_daijian = finder.castView(view, R.id.money_doctor_daijian, "field 'money_doctor_daijian'");
        view = finder.findRequiredView(source, R.id.money_zhizuo_daijian, "field 'money_zhizuo_daijian'");
        target.money_zhizuo_daijian = finder.castView(view, R.id.money_zhizuo_daijian, "field 'money_zhizuo_daijian'");
        view = finder.findRequiredView(source, R.id.money_delivery_daijian, "field 'money_delivery_daijian'");
        target.money_delivery_daijian = finder.castView(view, R.id.money_delivery_daijian, "field 'money_delivery_daijian'");
        view = finder.findRequiredView(source, R.id.money_all_daijian, "field 'money_all_daijian'");
        target.money_all_daijian = finder.castView(view, R.id.money_all_daijian, "field 'money_all_daijian'");
        // Each rl_zhizuo_ and rl_notes_deduction_ row is bound to its own field, separate from the
        // value view inside it. The activity therefore holds both the row and its value view.
        view = finder.findRequiredView(source, R.id.rl_zhizuo_daijian, "field 'rl_zhizuo_daijian'");
        target.rl_zhizuo_daijian = finder.castView(view, R.id.rl_zhizuo_daijian, "field 'rl_zhizuo_daijian'");
        view = finder.findRequiredView(source, R.id.rl_notes_deduction_daijian, "field 'rl_notes_deduction_daijian'");
        target.rl_notes_deduction_daijian = finder.castView(view, R.id.rl_notes_deduction_daijian, "field 'rl_notes_deduction_daijian'");
        view = finder.findRequiredView(source, R.id.notes_deduction_daijian, "field 'notes_deduction_daijian'");
        target.notes_deduction_daijian = finder.castView(view, R.id.notes_deduction_daijian, "field 'notes_deduction_daijian'");
        // myToggleDaijian is cast to whatever type the activity declares for it. castView checks
        // that type at runtime, so replacing the widget in the layout with a different class fails
        // here rather than at first use.
        view = finder.findRequiredView(source, R.id.myToggleDaijian, "field 'myToggleDaijian'");
        target.myToggleDaijian = finder.castView(view, R.id.myToggleDaijian, "field 'myToggleDaijian'");
        view = finder.findRequiredView(source, R.id.tvTimeRe_Daijian, "field 'tvTimeRe_Daijian'");
        target.tvTimeRe_Daijian = finder.castView(view, R.id.tvTimeRe_Daijian, "field 'tvTimeRe_Daijian'");
        // advice_others_daijian has no counterpart in yinpian or wanji. keliji has
        // tv_keliji_advice instead, which is bound later in the run.
        view = finder.findRequiredView(source, R.id.daijian_result, "field 'daijian_result'");
        target.daijian_result = finder.castView(view, R.id.daijian_result, "field 'daijian_result'");
        view = finder.findRequiredView(source, R.id.advice_others_daijian, "field 'advice_others_daijian'");
        target.advice_others_daijian = finder.castView(view, R.id.advice_others_daijian, "field 'advice_others_daijian'");
        // Each group's preview_ and submit_ views are bound to separate fields. The binder makes
        // no link between a group's preview and its submit, nor between the groups.
        view = finder.findRequiredView(source, R.id.preview_daijian, "field 'preview_daijian'");
        target.preview_daijian = finder.castView(view, R.id.preview_daijian, "field 'preview_daijian'");
        view = finder.findRequiredView(source, R.id.submit_daijian, "field 'submit_daijian'");
        target.submit_daijian = finder.castView(view, R.id.submit_daijian, "field 'submit_daijian'");
        // ll_cb_container is bound after submit_daijian rather than with the other unsuffixed
        // views. As with every pair, its position only decides which id is reported first when
        // several ids are missing.
        view = finder.findRequiredView(source, R.id.ll_cb_container, "field 'll_cb_container'");
        target.ll_cb_container = finder.castView(view, R.id.ll_cb_container, "field 'll_cb_container'");
        // tv_change_daijian is the first of four tv_change_ fields, one per group. The last of
        // them, tv_change_keliji, is bound only after the header views.
        view = finder.findRequiredView(source, R.id.tv_change_daijian, "field 'tv_change_daijian'");
        target.tv_change_daijian = finder.castView(view, R.id.tv_change_daijian, "field 'tv_change_daijian'");
        // The yinpian group repeats the daijian set in a different order: its tie choices come
        // after yinpian_suppliers, and tvTimeRe_Yinpian comes before myToggleYinpian. Compare the
        // groups by field name, not by position.
        view = finder.findRequiredView(source, R.id.money_yinpian, "field 'money_yinpian'");
        target.money_yinpian = finder.castView(view, R.id.money_yinpian, "field 'money_yinpian'");
        view = finder.findRequiredView(source, R.id.intro_yinpian, "field 'intro_yinpian'");
        target.intro_yinpian = finder.castView(view, R.id.intro_yinpian, "field 'intro_yinpian'");
        view = finder.findRequiredView(source, R.id.tv_support_yinpian, "field 'tv_support_yinpian'");
        target.tv_support_yinpian = finder.castView(view, R.id.tv_support_yinpian, "field 'tv_support_yinpian'");
        view = finder.findRequiredView(source, R.id.yinpian_yaofei, "field 'yinpian_yaofei'");
        target.yinpian_yaofei = finder.castView(view, R.id.yinpian_yaofei, "field 'yinpian_yaofei'");
        view = finder.findRequiredView(source, R.id.yinpian_suppliers, "field 'yinpian_suppliers'");
        target.yinpian_suppliers = finder.castView(view, R.id.yinpian_suppliers, "field 'yinpian_suppliers'");
        // These yinpian tie choices mirror daijian_wu_tie, daijian_qi_tie and daijian_shisi_tie
        // one for one, so a field added to one set needs a pair here as well as in that set.
        view = finder.findRequiredView(source, R.id.yinpian_wu_tie, "field 'yinpian_wu_tie'");
        target.yinpian_wu_tie = finder.castView(view, R.id.yinpian_wu_tie, "field 'yinpian_wu_tie'");
        view = finder.findRequiredView(source, R.id.yinpian_qi_tie, "field 'yinpian_qi_tie'");
        target.yinpian_qi_tie = finder.castView(view, R.id.yinpian_qi_tie, "field 'yinpian_qi_tie'");
        view = finder.findRequiredView(source, R.id.yinpian_shisi_tie, "field 'yinpian_shisi_tie'");
        target.yinpian_shisi_tie = finder.castView(view, R.id.yinpian_shisi_tie, "field 'yinpian_shisi_tie'");
        view = finder.findRequiredView(source, R.id.tieshu_others_yinpian, "field 'tieshu_others_yinpian'");
        target.tieshu_others_yinpian = finder.castView(view, R.id.tieshu_others_yinpian, "field 'tieshu_others_yinpian'");
        // Here the time view is bound before the toggle. In daijian the order is reversed, but
        // since the two lookups are independent, either order gives the same result.
        view = finder.findRequiredView(source, R.id.tvTimeRe_Yinpian, "field 'tvTimeRe_Yinpian'");
        target.tvTimeRe_Yinpian = finder.castView(view, R.id.tvTimeRe_Yinpian, "field 'tvTimeRe_Yinpian'");
        view = finder.findRequiredView(source, R.id.myToggleYinpian, "field 'myToggleYinpian'");
        target.myToggleYinpian = finder.castView(view, R.id.myToggleYinpian, "field 'myToggleYinpian'");
        view = finder.findRequiredView(source, R.id.yinpian_result, "field 'yinpian_result'");
        target.yinpian_result = finder.castView(view, R.id.yinpian_result, "field 'yinpian_result'");
        view = finder.findRequiredView(source, R.id.tv_tip_yinpian, "field 'tv_tip_yinpian'");
        target.tv_tip_yinpian = finder.castView(view, R.id.tv_tip_yinpian, "field 'tv_tip_yinpian'");
        // The cost block of yinpian binds rl_zhizuo_yinpian before money_zhizuo_yinpian, so the
        // row comes before its value view. daijian binds its cost values first and its rows
        // afterwards.
        view = finder.findRequiredView(source, R.id.ll_money_yinpian, "field 'll_money_yinpian'");
        target.ll_money_yinpian = finder.castView(view, R.id.ll_money_yinpian, "field 'll_money_yinpian'");
        view = finder.findRequiredView(source, R.id.money_recipe_yinpian, "field 'money_recipe_yinpian'");
        target.money_recipe_yinpian = finder.castView(view, R.id.money_recipe_yinpian, "field 'money_recipe_yinpian'");
        view = finder.findRequiredView(source, R.id.money_doctor_yinpian, "field 'money_doctor_yinpian'");
        target.money_doctor_yinpian = finder.castView(view, R.id.money_doctor_yinpian, "field 'money_doctor_yinpian'");
        view = finder.findRequiredView(source, R.id.rl_zhizuo_yinpian, "field 'rl_zhizuo_yinpian'");
        target.rl_zhizuo_yinpian = finder.castView(view, R.id.rl_zhizuo_yinpian, "field 'rl_zhizuo_yinpian'");
        view = finder.findRequiredView(source, R.id.money_zhizuo_yinpian, "field 'money_zhizuo_yinpian'");
        target.money_zhizuo_yinpian = finder.castView(view, R.id.money_zhizuo_yinpian, "field 'money_zhizuo_yinpian'");
        view = finder.findRequiredView(source, R.id.money_delivery_yinpian, "field 'money_delivery_yinpian'");
        target.money_delivery_yinpian = finder.castView(view, R.id.money_delivery_yinpian, "field 'money_delivery_yinpian'");
        view = finder.findRequiredView(source, R.id.rl_notes_deduction_yinpian, "field 'rl_notes_deduction_yinpian'");
        target.rl_notes_deduction_yinpian = finder.castView(view, R.id.rl_notes_deduction_yinpian, "field 'rl_notes_deduction_yinpian'");
        view = finder.findRequiredView(source, R.id.notes_deduction_yinpian, "field 'notes_deduction_yinpian'");
        target.notes_deduction_yinpian = finder.castView(view, R.id.notes_deduction_yinpian, "field 'notes_deduction_yinpian'");
        view = finder.findRequiredView(source, R.id.money_all_yinpian, "field 'money_all_yinpian'");
        target.money_all_yinpian = finder.castView(view, R.id.money_all_yinpian, "field 'money_all_yinpian'");
        // These are the last yinpian-specific pairs apart from tv_change_yinpian. If any of them
        // fails, no wanji or keliji field gets assigned.
        view = finder.findRequiredView(source, R.id.preview_yinpian, "field 'preview_yinpian'");
        target.preview_yinpian = finder.castView(view, R.id.preview_yinpian, "field 'preview_yinpian'");
        view = finder.findRequiredView(source, R.id.submit_yinpian, "field 'submit_yinpian'");
        target.submit_yinpian = finder.castView(view, R.id.submit_yinpian, "field 'submit_yinpian'");
        view = finder.findRequiredView(source, R.id.tv_change_yinpian, "field 'tv_change_yinpian'");
        target.tv_change_yinpian = finder.castView(view, R.id.tv_change_yinpian, "field 'tv_change_yinpian'");
        // The wanji group binds views that no other group has: two counter rows, use_days,
        // ll_wanji_edit_day, cb_shui, cb_mi, and ll_tip with tv_tip1 and tv_tip2. That makes it
        // the longest group in this method.
        view = finder.findRequiredView(source, R.id.money_wanji, "field 'money_wanji'");
        target.money_wanji = finder.castView(view, R.id.money_wanji, "field 'money_wanji'");
        view = finder.findRequiredView(source, R.id.intro_wanji, "field 'intro_wanji'");
        target.intro_wanji = finder.castView(view, R.id.intro_wanji, "field 'intro_wanji'");
        view = finder.findRequiredView(source, R.id.tv_support_wanji, "field 'tv_support_wanji'");
        target.tv_support_wanji = finder.castView(view, R.id.tv_support_wanji, "field 'tv_support_wanji'");
        view = finder.findRequiredView(source, R.id.wanji_yitie, "field 'wanji_yitie'");
        target.wanji_yitie = finder.castView(view, R.id.wanji_yitie, "field 'wanji_yitie'");
        view = finder.findRequiredView(source, R.id.wanji_ertie, "field 'wanji_ertie'");
        target.wanji_ertie = finder.castView(view, R.id.wanji_ertie, "field 'wanji_ertie'");
        view = finder.findRequiredView(source, R.id.wanji_santie, "field 'wanji_santie'");
        target.wanji_santie = finder.castView(view, R.id.wanji_santie, "field 'wanji_santie'");
        view = finder.findRequiredView(source, R.id.tieshu_others_wanji, "field 'tieshu_others_wanji'");
        target.tieshu_others_wanji = finder.castView(view, R.id.tieshu_others_wanji, "field 'tieshu_others_wanji'");
        // ci_reduce, tv_count3 and ci_add form one reduce, count, add row. The binder only stores
        // the three views; no count value, step size or lower or upper limit is set here.
        view = finder.findRequiredView(source, R.id.ci_reduce, "field 'ci_reduce'");
        target.ci_reduce = finder.castView(view, R.id.ci_reduce, "field 'ci_reduce'");
        view = finder.findRequiredView(source, R.id.tv_count3, "field 'tv_count3'");
        target.tv_count3 = finder.castView(view, R.id.tv_count3, "field 'tv_count3'");
        view = finder.findRequiredView(source, R.id.ci_add, "field 'ci_add'");
        target.ci_add = finder.castView(view, R.id.ci_add, "field 'ci_add'");
        // g_reduce, tv_count4 and g_add form the second counter row. Example: if the layout lacks
        // R.id.tv_count4, ci_reduce through g_reduce are set, findRequiredView throws at the next
        // lookup, and g_add, use_days and every later field keep their previous value, which is
        // null on a fresh activity.
        view = finder.findRequiredView(source, R.id.g_reduce, "field 'g_reduce'");
        target.g_reduce = finder.castView(view, R.id.g_reduce, "field 'g_reduce'");
        view = finder.findRequiredView(source, R.id.tv_count4, "field 'tv_count4'");
        target.tv_count4 = finder.castView(view, R.id.tv_count4, "field 'tv_count4'");
        view = finder.findRequiredView(source, R.id.g_add, "field 'g_add'");
        target.g_add = finder.castView(view, R.id.g_add, "field 'g_add'");
        // use_days and ll_wanji_edit_day are bound only for wanji. No other group has a days view
        // or a day-editing row here.
        view = finder.findRequiredView(source, R.id.use_days, "field 'use_days'");
        target.use_days = finder.castView(view, R.id.use_days, "field 'use_days'");
        view = finder.findRequiredView(source, R.id.ll_wanji_edit_day, "field 'll_wanji_edit_day'");
        target.ll_wanji_edit_day = finder.castView(view, R.id.ll_wanji_edit_day, "field 'll_wanji_edit_day'");
        // As in yinpian, the wanji time view is bound before its toggle. keliji is different
        // again: its toggle is bound near the end of the method.
        view = finder.findRequiredView(source, R.id.tvTimeRe_Wanji, "field 'tvTimeRe_Wanji'");
        target.tvTimeRe_Wanji = finder.castView(view, R.id.tvTimeRe_Wanji, "field 'tvTimeRe_Wanji'");
        view = finder.findRequiredView(source, R.id.myToggleWanji, "field 'myToggleWanji'");
        target.myToggleWanji = finder.castView(view, R.id.myToggleWanji, "field 'myToggleWanji'");
        view = finder.findRequiredView(source, R.id.wanji_result, "field 'wanji_result'");
        target.wanji_result = finder.castView(view, R.id.wanji_result, "field 'wanji_result'");
        view = finder.findRequiredView(source, R.id.tv_tip_wanji, "field 'tv_tip_wanji'");
        target.tv_tip_wanji = finder.castView(view, R.id.tv_tip_wanji, "field 'tv_tip_wanji'");
        view = finder.findRequiredView(source, R.id.ll_money_wanji, "field 'll_money_wanji'");
        target.ll_money_wanji = finder.castView(view, R.id.ll_money_wanji, "field 'll_money_wanji'");
        view = finder.findRequiredView(source, R.id.money_recipe_wanji, "field 'money_recipe_wanji'");
        target.money_recipe_wanji = finder.castView(view, R.id.money_recipe_wanji, "field 'money_recipe_wanji'");
        view = finder.findRequiredView(source, R.id.money_doctor_wanji, "field 'money_doctor_wanji'");
        target.money_doctor_wanji = finder.castView(view, R.id.money_doctor_wanji, "field 'money_doctor_wanji'");
        // The wanji cost block follows the yinpian layout order, with each row bound just before
        // its value view.
        view = finder.findRequiredView(source, R.id.rl_zhizuo_wanji, "field 'rl_zhizuo_wanji'");
        target.rl_zhizuo_wanji = finder.castView(view, R.id.rl_zhizuo_wanji, "field 'rl_zhizuo_wanji'");
        view = finder.findRequiredView(source, R.id.money_zhizuo_wanji, "field 'money_zhizuo_wanji'");
        target.money_zhizuo_wanji = finder.castView(view, R.id.money_zhizuo_wanji, "field 'money_zhizuo_wanji'");
        view = finder.findRequiredView(source, R.id.money_delivery_wanji, "field 'money_delivery_wanji'");
        target.money_delivery_wanji = finder.castView(view, R.id.money_delivery_wanji, "field 'money_delivery_wanji'");
        view = finder.findRequiredView(source, R.id.rl_notes_deduction_wanji, "field 'rl_notes_deduction_wanji'");
        target.rl_notes_deduction_wanji = finder.castView(view, R.id.rl_notes_deduction_wanji, "field 'rl_notes_deduction_wanji'");
        view = finder.findRequiredView(source, R.id.notes_deduction_wanji, "field 'notes_deduction_wanji'");
        target.notes_deduction_wanji = finder.castView(view, R.id.notes_deduction_wanji, "field 'notes_deduction_wanji'");
        view = finder.findRequiredView(source, R.id.money_all_wanji, "field 'money_all_wanji'");
        target.money_all_wanji = finder.castView(view, R.id.money_all_wanji, "field 'money_all_wanji'");
        // cb_shui and cb_mi are bound as two separate fields. Nothing here groups them, so whether
        // both can be checked at once is not decided by this binder.
        view = finder.findRequiredView(source, R.id.cb_shui, "field 'cb_shui'");
        target.cb_shui = finder.castView(view, R.id.cb_shui, "field 'cb_shui'");
        view = finder.findRequiredView(source, R.id.cb_mi, "field 'cb_mi'");
        target.cb_mi = finder.castView(view, R.id.cb_mi, "field 'cb_mi'");
        // ll_tip, tv_tip1 and tv_tip2 are distinct from the per-group tv_tip_ fields. All of them,
        // plus tv_tip_wanji bound above, must exist for bind to get past this point.
        view = finder.findRequiredView(source, R.id.ll_tip, "field 'll_tip'");
        target.ll_tip = finder.castView(view, R.id.ll_tip, "field 'll_tip'");
        view = finder.findRequiredView(source, R.id.tv_tip1, "field 'tv_tip1'");
        target.tv_tip1 = finder.castView(view, R.id.tv_tip1, "field 'tv_tip1'");
        view = finder.findRequiredView(source, R.id.tv_tip2, "field 'tv_tip2'");
        target.tv_tip2 = finder.castView(view, R.id.tv_tip2, "field 'tv_tip2'");
        // wanji_yaofei and wanji_suppliers come after the wanji cost views. daijian and yinpian
        // bind their _yaofei and _suppliers views before their cost views.
        view = finder.findRequiredView(source, R.id.wanji_yaofei, "field 'wanji_yaofei'");
        target.wanji_yaofei = finder.castView(view, R.id.wanji_yaofei, "field 'wanji_yaofei'");
        view = finder.findRequiredView(source, R.id.wanji_suppliers, "field 'wanji_suppliers'");
        target.wanji_suppliers = finder.castView(view, R.id.wanji_suppliers, "field 'wanji_suppliers'");
        view = finder.findRequiredView(source, R.id.preview_wanji, "field 'preview_wanji'");
        target.preview_wanji = finder.castView(view, R.id.preview_wanji, "field 'preview_wanji'");
        view = finder.findRequiredView(source, R.id.submit_wanji, "field 'submit_wanji'");
        target.submit_wanji = finder.castView(view, R.id.submit_wanji, "field 'submit_wanji'");
        view = finder.findRequiredView(source, R.id.tv_change_wanji, "field 'tv_change_wanji'");
        target.tv_change_wanji = finder.castView(view, R.id.tv_change_wanji, "field 'tv_change_wanji'");
        // The keliji group mirrors the others, with the tie names wutie, qitie and shisitie and
        // one extra view, tv_keliji_advice.
        view = finder.findRequiredView(source, R.id.money_keliji, "field 'money_keliji'");
        target.money_keliji = finder.castView(view, R.id.money_keliji, "field 'money_keliji'");
        view = finder.findRequiredView(source, R.id.intro_keliji, "field 'intro_keliji'");
        target.intro_keliji = finder.castView(view, R.id.intro_keliji, "field 'intro_keliji'");
        view = finder.findRequiredView(source, R.id.tv_support_keliji, "field 'tv_support_keliji'");
        target.tv_support_keliji = finder.castView(view, R.id.tv_support_keliji, "field 'tv_support_keliji'");
        view = finder.findRequiredView(source, R.id.keliji_wutie, "field 'keliji_wutie'");
        target.keliji_wutie = finder.castView(view, R.id.keliji_wutie, "field 'keliji_wutie'");
        view = finder.findRequiredView(source, R.id.keliji_qitie, "field 'keliji_qitie'");
        target.keliji_qitie = finder.castView(view, R.id.keliji_qitie, "field 'keliji_qitie'");
        view = finder.findRequiredView(source, R.id.keliji_shisitie, "field 'keliji_shisitie'");
        target.keliji_shisitie = finder.castView(view, R.id.keliji_shisitie, "field 'keliji_shisitie'");
        view = finder.findRequiredView(source, R.id.tieshu_others_keliji, "field 'tieshu_others_keliji'");
        target.tieshu_others_keliji = finder.castView(view, R.id.tieshu_others_keliji, "field 'tieshu_others_keliji'");
        // tv_keliji_advice is bound right after the keliji time view and before keliji_result,
        // which is a different spot from where daijian binds its advice field.
        view = finder.findRequiredView(source, R.id.tvTimeRe_Keliji, "field 'tvTimeRe_Keliji'");
        target.tvTimeRe_Keliji = finder.castView(view, R.id.tvTimeRe_Keliji, "field 'tvTimeRe_Keliji'");
        view = finder.findRequiredView(source, R.id.tv_keliji_advice, "field 'tv_keliji_advice'");
        target.tv_keliji_advice = finder.castView(view, R.id.tv_keliji_advice, "field 'tv_keliji_advice'");
        view = finder.findRequiredView(source, R.id.keliji_result, "field 'keliji_result'");
        target.keliji_result = finder.castView(view, R.id.keliji_result, "field 'keliji_result'");
        view = finder.findRequiredView(source, R.id.tv_tip_keliji, "field 'tv_tip_keliji'");
        target.tv_tip_keliji = finder.castView(view, R.id.tv_tip_keliji, "field 'tv_tip_keliji'");
        view = finder.findRequiredView(source, R.id.ll_money_keliji, "field 'll_money_keliji'");
        target.ll_money_keliji = finder.castView(view, R.id.ll_money_keliji, "field 'll_money_keliji'");
        view = finder.findRequiredView(source, R.id.money_recipe_keliji, "field 'money_recipe_keliji'");
        target.money_recipe_keliji = finder.castView(view, R.id.money_recipe_keliji, "field 'money_recipe_keliji'");
        view = finder.findRequiredView(source, R.id.money_doctor_keliji, "field 'money_doctor_keliji'");
        target.money_doctor_keliji = finder.castView(view, R.id.money_doctor_keliji, "field 'money_doctor_keliji'");
        // The keliji cost block keeps the row-before-value order used by yinpian and wanji.
        view = finder.findRequiredView(source, R.id.rl_zhizuo_keliji, "field 'rl_zhizuo_keliji'");
        target.rl_zhizuo_keliji = finder.castView(view, R.id.rl_zhizuo_keliji, "field 'rl_zhizuo_keliji'");
        view = finder.findRequiredView(source, R.id.money_zhizuo_keliji, "field 'money_zhizuo_keliji'");
        target.money_zhizuo_keliji = finder.castView(view, R.id.money_zhizuo_keliji, "field 'money_zhizuo_keliji'");
        view = finder.findRequiredView(source, R.id.money_delivery_keliji, "field 'money_delivery_keliji'");
        target.money_delivery_keliji = finder.castView(view, R.id.money_delivery_keliji, "field 'money_delivery_keliji'");
        view = finder.findRequiredView(source, R.id.rl_notes_deduction_keliji, "field 'rl_notes_deduction_keliji'");
        target.rl_notes_deduction_keliji = finder.castView(view, R.id.rl_notes_deduction_keliji, "field 'rl_notes_deduction_keliji'");
        view = finder.findRequiredView(source, R.id.notes_deduction_keliji, "field 'notes_deduction_keliji'");
        target.notes_deduction_keliji = finder.castView(view, R.id.notes_deduction_keliji, "field 'notes_deduction_keliji'");
        view = finder.findRequiredView(source, R.id.money_all_keliji, "field 'money_all_keliji'");
        target.money_all_keliji = finder.castView(view, R.id.money_all_keliji, "field 'money_all_keliji'");
        // myToggleKeliji, keliji_yaofei and keliji_suppliers are bound after submit_keliji, later
        // than their counterparts in any other group.
        view = finder.findRequiredView(source, R.id.preview_keliji, "field 'preview_keliji'");
        target.preview_keliji = finder.castView(view, R.id.preview_keliji, "field 'preview_keliji'");
        view = finder.findRequiredView(source, R.id.submit_keliji, "field 'submit_keliji'");
        target.submit_keliji = finder.castView(view, R.id.submit_keliji, "field 'submit_keliji'");
        view = finder.findRequiredView(source, R.id.myToggleKeliji, "field 'myToggleKeliji'");
        target.myToggleKeliji = finder.castView(view, R.id.myToggleKeliji, "field 'myToggleKeliji'");
        view = finder.findRequiredView(source, R.id.keliji_yaofei, "field 'keliji_yaofei'");
        target.keliji_yaofei = finder.castView(view, R.id.keliji_yaofei, "field 'keliji_yaofei'");
        view = finder.findRequiredView(source, R.id.keliji_suppliers, "field 'keliji_suppliers'");
        target.keliji_suppliers = finder.castView(view, R.id.keliji_suppliers, "field 'keliji_suppliers'");
        // The header views tv_back, tv_back_chat, ll_back, tv_title and tv_space are bound after
        // all four groups. A layout missing any group view therefore fails before these header
        // fields are set.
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
        // tv_change_keliji completes the set of four tv_change_ fields, even though it is bound
        // after the header rather than within the keliji run.
        view = finder.findRequiredView(source, R.id.tv_change_keliji, "field 'tv_change_keliji'");
        target.tv_change_keliji = finder.castView(view, R.id.tv_change_keliji, "field 'tv_change_keliji'");
        // tvPerweight is the last pair. If bind returns normally, all 141 fields hold non-null
        // views, because a required lookup throws rather than yielding null.
        view = finder.findRequiredView(source, R.id.tvPerweight, "field 'tvPerweight'");
        target.tvPerweight = finder.castView(view, R.id.tvPerweight, "field 'tvPerweight'");
    }

    /**
     * Sets the same 141 fields that bind assigns back to null, in the same order. Called on an
     * instance that was never bound, it just writes nulls. After it runs, any read of these fields
     * yields null, so code that can still run afterwards must not dereference them. A field added
     * to bind needs its null line here too; without it, the activity keeps a reference to that
     * view after unbind.
     */
    @Override public void unbind(T target) {
        // Unlike bind, nothing here depends on the layout, since no lookup is made. The method
        // only writes plain fields and cannot fail partway for a missing id.
        target.mContainer = null;
        target.tvTotle = null;
        target.ll_expand = null;
        target.tv_expand = null;
        target.iv_expand = null;
        // The group containers, the _info rows and the ll_edit_ rows are cleared in the same
        // daijian, yinpian, wanji, keliji order that bind uses.
        target.ll_daijian = null;
        target.ll_yinpian = null;
        target.ll_wanji = null;
        target.ll_keliji = null;
        target.ll_daijian_info = null;
        target.ll_yinpian_info = null;
        target.ll_wanji_info = null;
        target.ll_keliji_info = null;
        target.ll_edit_daijian = null;
        target.ll_edit_yinpian = null;
        target.ll_edit_wanji = null;
        target.ll_edit_keliji = null;
        // The daijian block is cleared here, including the unsuffixed ll_children and scrollView
        // in the same place bind assigns them.
        target.daijian_wu_tie = null;
        target.daijian_qi_tie = null;
        target.daijian_shisi_tie = null;
        target.tieshu_others_daijian = null;
        target.tv_tip_daijian = null;
        target.ll_money_daijian = null;
        target.ll_children = null;
        target.scrollView = null;
        target.money_daijian = null;
        target.intro_daijian = null;
        target.tv_support_daijian = null;
        target.daijian_yaofei = null;
        target.daijian_suppliers = null;
        target.money_recipe_daijian = null;
        target.money_doctor_daijian = null;
        target.money_zhizuo_daijian = null;
        target.money_delivery_daijian = null;
        target.money_all_daijian = null;
        target.rl_zhizuo_daijian = null;
        target.rl_notes_deduction_daijian = null;
        target.notes_deduction_daijian = null;
        target.myToggleDaijian = null;
        target.tvTimeRe_Daijian = null;
        target.daijian_result = null;
        target.advice_others_daijian = null;
        target.preview_daijian = null;
        target.submit_daijian = null;
        target.ll_cb_container = null;
        target.tv_change_daijian = null;
        // The yinpian block starts here. Its order matches bind, so a line-by-line comparison with
        // the assignments finds any field that is missing from either list.
        target.money_yinpian = null;
        target.intro_yinpian = null;
        target.tv_support_yinpian = null;
        target.yinpian_yaofei = null;
        target.yinpian_suppliers = null;
        target.yinpian_wu_tie = null;
        target.yinpian_qi_tie = null;
        target.yinpian_shisi_tie = null;
        target.tieshu_others_yinpian = null;
        target.tvTimeRe_Yinpian = null;
        target.myToggleYinpian = null;
        target.yinpian_result = null;
        target.tv_tip_yinpian = null;
        target.ll_money_yinpian = null;
        target.money_recipe_yinpian = null;
        target.money_doctor_yinpian = null;
        target.rl_zhizuo_yinpian = null;
        target.money_zhizuo_yinpian = null;
        target.money_delivery_yinpian = null;
        target.rl_notes_deduction_yinpian = null;
        target.notes_deduction_yinpian = null;
        target.money_all_yinpian = null;
        target.preview_yinpian = null;
        target.submit_yinpian = null;
        target.tv_change_yinpian = null;
        // The wanji block starts here. It also clears the counters, use_days, ll_wanji_edit_day,
        // the two checkboxes and the three tip views that only wanji binds.
        target.money_wanji = null;
        target.intro_wanji = null;
        target.tv_support_wanji = null;
        target.wanji_yitie = null;
        target.wanji_ertie = null;
        target.wanji_santie = null;
        target.tieshu_others_wanji = null;
        target.ci_reduce = null;
        target.tv_count3 = null;
        target.ci_add = null;
        target.g_reduce = null;
        target.tv_count4 = null;
        target.g_add = null;
        target.use_days = null;
        target.ll_wanji_edit_day = null;
        target.tvTimeRe_Wanji = null;
        target.myToggleWanji = null;
        target.wanji_result = null;
        target.tv_tip_wanji = null;
        target.ll_money_wanji = null;
        target.money_recipe_wanji = null;
        target.money_doctor_wanji = null;
        target.rl_zhizuo_wanji = null;
        target.money_zhizuo_wanji = null;
        target.money_delivery_wanji = null;
        target.rl_notes_deduction_wanji = null;
        target.notes_deduction_wanji = null;
        target.money_all_wanji = null;
        // cb_shui and cb_mi are cleared in the same place bind sets them, between the wanji cost
        // views and the tip views.
        target.cb_shui = null;
        target.cb_mi = null;
        target.ll_tip = null;
        target.tv_tip1 = null;
        target.tv_tip2 = null;
        target.wanji_yaofei = null;
        target.wanji_suppliers = null;
        target.preview_wanji = null;
        target.submit_wanji = null;
        target.tv_change_wanji = null;
        // The keliji block starts here, with myToggleKeliji, keliji_yaofei and keliji_suppliers
        // cleared late, matching bind.
        target.money_keliji = null;
        target.intro_keliji = null;
        target.tv_support_keliji = null;
        target.keliji_wutie = null;
        target.keliji_qitie = null;
        target.keliji_shisitie = null;
        target.tieshu_others_keliji = null;
        target.tvTimeRe_Keliji = null;
        target.tv_keliji_advice = null;
        target.keliji_result = null;
        target.tv_tip_keliji = null;
        target.ll_money_keliji = null;
        target.money_recipe_keliji = null;
        target.money_doctor_keliji = null;
        target.rl_zhizuo_keliji = null;
        target.money_zhizuo_keliji = null;
        target.money_delivery_keliji = null;
        target.rl_notes_deduction_keliji = null;
        target.notes_deduction_keliji = null;
        target.money_all_keliji = null;
        target.preview_keliji = null;
        target.submit_keliji = null;
        target.myToggleKeliji = null;
        target.keliji_yaofei = null;
        target.keliji_suppliers = null;
        // The header fields are cleared after the four groups, followed by tv_change_keliji, as in
        // bind.
        target.tv_back = null;
        target.tv_back_chat = null;
        target.ll_back = null;
        target.tv_title = null;
        target.tv_space = null;
        target.tv_change_keliji = null;
        // This is the final field. Once it is cleared, no field written by bind still refers to a
        // view from the layout.
        target.tvPerweight = null;
    }
}
