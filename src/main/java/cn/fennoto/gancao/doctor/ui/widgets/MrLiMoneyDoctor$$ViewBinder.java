/*
 * Assigns the four ButterKnife fields of a MrLiMoneyDoctor from its inflated item_money_doctor
 * layout and nulls them on unbind; findRequiredView fails when an id is absent.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.medicine_revision.widgets.MyKeyboard;

public class MrLiMoneyDoctor$$ViewBinder<T extends MrLiMoneyDoctor> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etMoney, "field 'etMoney'");
    // castView casts to the field's declared type, which is MyKeyboard here.
    target.etMoney = finder.castView(view, R.id.etMoney, "field 'etMoney'");
    // The field mToggleView is bound from the id myToggleMoney; the quoted text is the field name
    // used in error messages.
    view = finder.findRequiredView(source, R.id.myToggleMoney, "field 'mToggleView'");
    target.mToggleView = finder.castView(view, R.id.myToggleMoney, "field 'mToggleView'");
    view = finder.findRequiredView(source, R.id.tvFree, "field 'tvFree'");
    target.tvFree = finder.castView(view, R.id.tvFree, "field 'tvFree'");
    view = finder.findRequiredView(source, R.id.ll_money, "field 'll_money'");
    target.ll_money = finder.castView(view, R.id.ll_money, "field 'll_money'");
  }

  @Override
  public void unbind(T target) {
    target.etMoney = null;
    target.mToggleView = null;
    target.tvFree = null;
    target.ll_money = null;
  }
}
