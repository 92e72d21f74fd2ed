/*
 * Wires the eight views of the address-editing screen into fields of a PayAddressActivity and
 * releases them again. bind looks up each view by its R.id inside the given source, casts it to
 * the field's type and assigns it. unbind sets the same eight fields back to null so the activity
 * stops holding those views.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiAddress;

public class PayAddressActivity$$ViewBinder<T extends PayAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required: if the layout lacks the id, ButterKnife throws, and the quoted
    // field text names the missing field in the message.
    target.et_name = finder.castView((EditText) finder.findRequiredView(source, R.id.et_name, "field 'et_name'"), R.id.et_name, "field 'et_name'");
    target.et_phone = finder.castView((EditText) finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'"), R.id.et_phone, "field 'et_phone'");
    target.mAddress = finder.castView((MrLiAddress) finder.findRequiredView(source, R.id.mAddress, "field 'mAddress'"), R.id.mAddress, "field 'mAddress'");
    target.et_address = finder.castView((EditText) finder.findRequiredView(source, R.id.et_address, "field 'et_address'"), R.id.et_address, "field 'et_address'");
    target.mBtnSubmit = finder.castView((Button) finder.findRequiredView(source, R.id.btnSubmit, "field 'mBtnSubmit'"), R.id.btnSubmit, "field 'mBtnSubmit'");
    target.ivName = finder.castView((ImageView) finder.findRequiredView(source, R.id.ivName, "field 'ivName'"), R.id.ivName, "field 'ivName'");
    target.ivPhone = finder.castView((ImageView) finder.findRequiredView(source, R.id.ivPhone, "field 'ivPhone'"), R.id.ivPhone, "field 'ivPhone'");
    target.ivAddress = finder.castView((ImageView) finder.findRequiredView(source, R.id.ivAddress, "field 'ivAddress'"), R.id.ivAddress, "field 'ivAddress'");
  }

  /**
   * Must null every field that bind assigns, here the same eight, so that none of the views stays
   * referenced after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.et_name = null;
    target.et_phone = null;
    target.mAddress = null;
    target.et_address = null;
    target.mBtnSubmit = null;
    target.ivName = null;
    target.ivPhone = null;
    target.ivAddress = null;
  }
}
