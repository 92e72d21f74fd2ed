/*
 * Connects MyBillActivity's annotated view fields and its edit handler to the inflated layout.
 * bind looks up each id in source through the Finder, casts the view to the field's type and
 * stores it on target, then wires the tvEdit click; unbind clears the same nine fields. bind has
 * to run after the layout is set, because every lookup here is required.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.fennoto.gancao.doctor.R;

public class MyBillActivity$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.activites.MyBillActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description when the id is absent, and castView fails
    // when the view is not the declared type, so a layout change that drops or retypes any of
    // these ids shows up at bind time rather than later.
    target.mListView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'mListView'"), R.id.listView, "field 'mListView'");
    target.tvBalance = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvBalance, "field 'tvBalance'"), R.id.tvBalance, "field 'tvBalance'");
    target.tvTotalIncome = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTotalIncome, "field 'tvTotalIncome'"), R.id.tvTotalIncome, "field 'tvTotalIncome'");
    target.tvBankName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvBankName, "field 'tvBankName'"), R.id.tvBankName, "field 'tvBankName'");
    target.tvBankNo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvBankNo, "field 'tvBankNo'"), R.id.tvBankNo, "field 'tvBankNo'");
    target.ll_back = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_back, "field 'll_back'"), R.id.ll_back, "field 'll_back'");
    target.llWithDraw = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llWithDraw, "field 'llWithDraw'"), R.id.llWithDraw, "field 'llWithDraw'");
    target.llSetting = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llSetting, "field 'llSetting'"), R.id.llSetting, "field 'llSetting'");
    target.container = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'");
    ((View) finder.findRequiredView(source, R.id.tvEdit, "method 'edit'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View view
      ) {
        target.edit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields bind assigned; the tvEdit click listener is left on the view.
    target.mListView = null;
    target.tvBalance = null;
    target.tvTotalIncome = null;
    target.tvBankName = null;
    target.tvBankNo = null;
    target.ll_back = null;
    target.llWithDraw = null;
    target.llSetting = null;
    target.container = null;
  }
}
