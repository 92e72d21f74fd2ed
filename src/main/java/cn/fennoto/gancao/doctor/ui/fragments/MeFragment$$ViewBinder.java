/*
 * Connects the views of MeFragment's inflated layout to its fields and sends their clicks to its
 * single onClick handler. bind looks up each view by id in the source root, casts it to the
 * declared field type, and stores it in the target. For clickable views it also attaches a
 * debouncing listener that passes the view to target.onClick, which branches on the view id. bind
 * must run before any of those fields is read, and unbind later clears only the field references.
 */
package cn.fennoto.gancao.doctor.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.fennoto.gancao.doctor.R;

/**
 * The bound type must be MeFragment or a subclass; since this class sits in the same package, it
 * can assign MeFragment's package-private fields directly.
 */
public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // A view that is only a field is looked up and cast in one expression, with no listener
    // attached.
    target.ivAvatar = finder.castView((View) finder.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar'"), R.id.ivAvatar, "field 'ivAvatar'");
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvLevel = finder.castView((View) finder.findRequiredView(source, R.id.tvLevel, "field 'tvLevel'"), R.id.tvLevel, "field 'tvLevel'");
    target.tvAddress = finder.castView((View) finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'"), R.id.tvAddress, "field 'tvAddress'");
    target.tvFansCount = finder.castView((View) finder.findRequiredView(source, R.id.tvFansCount, "field 'tvFansCount'"), R.id.tvFansCount, "field 'tvFansCount'");
    target.tvAnswerCount = finder.castView((View) finder.findRequiredView(source, R.id.tvAnswerCount, "field 'tvAnswerCount'"), R.id.tvAnswerCount, "field 'tvAnswerCount'");
    target.tvConsultCount = finder.castView((View) finder.findRequiredView(source, R.id.tvConsultCount, "field 'tvConsultCount'"), R.id.tvConsultCount, "field 'tvConsultCount'");
    target.tvPrescriptCount = finder.castView((View) finder.findRequiredView(source, R.id.tvPrescriptCount, "field 'tvPrescriptCount'"), R.id.tvPrescriptCount, "field 'tvPrescriptCount'");
    target.tvBalance = finder.castView((View) finder.findRequiredView(source, R.id.tvBalance, "field 'tvBalance'"), R.id.tvBalance, "field 'tvBalance'");
    target.tvPatientCount = finder.castView((View) finder.findRequiredView(source, R.id.tvPatientCount, "field 'tvPatientCount'"), R.id.tvPatientCount, "field 'tvPatientCount'");
    // A view that is both a field and a click source is looked up once into a local variable. It
    // is then cast into the field and given a listener, so both uses share the same instance.
    View view1 = (View) finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone' and method 'onClick'");
    target.tvPhone = finder.castView(view1, R.id.tvPhone, "field 'tvPhone'");
    // Every listener here forwards to the same target.onClick(v), so each new clickable view also
    // needs a case for its id in MeFragment.onClick. DebouncingOnClickListener drops repeat clicks
    // that arrive before its re-enable runs.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_tittle = finder.castView((View) finder.findRequiredView(source, R.id.tv_tittle, "field 'tv_tittle'"), R.id.tv_tittle, "field 'tv_tittle'");
    View view2 = (View) finder.findRequiredView(source, R.id.rlWenzhendan, "field 'rlWenzhendan' and method 'onClick'");
    target.rlWenzhendan = finder.castView(view2, R.id.rlWenzhendan, "field 'rlWenzhendan'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    View view3 = (View) finder.findRequiredView(source, R.id.rlCoupon, "field 'rlCoupon' and method 'onClick'");
    target.rlCoupon = finder.castView(view3, R.id.rlCoupon, "field 'rlCoupon'");
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCouponNum = finder.castView((View) finder.findRequiredView(source, R.id.tvCouponNum, "field 'tvCouponNum'"), R.id.tvCouponNum, "field 'tvCouponNum'");
    View view4 = (View) finder.findRequiredView(source, R.id.ll_random, "field 'll_random' and method 'onClick'");
    target.ll_random = finder.castView(view4, R.id.ll_random, "field 'll_random'");
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    View view5 = (View) finder.findRequiredView(source, R.id.ll_inquiry, "field 'll_inquiry' and method 'onClick'");
    target.ll_inquiry = finder.castView(view5, R.id.ll_inquiry, "field 'll_inquiry'");
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    View view6 = (View) finder.findRequiredView(source, R.id.ll_kaifang, "field 'll_kaifang' and method 'onClick'");
    target.ll_kaifang = finder.castView(view6, R.id.ll_kaifang, "field 'll_kaifang'");
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_me = finder.castView((View) finder.findRequiredView(source, R.id.ll_me, "field 'll_me'"), R.id.ll_me, "field 'll_me'");
    // The field name rl_verify_scond is bound to the id R.id.rl_verify_second, so renaming either
    // side must keep this pairing in step.
    target.rl_verify_scond = finder.castView((View) finder.findRequiredView(source, R.id.rl_verify_second, "field 'rl_verify_scond'"), R.id.rl_verify_second, "field 'rl_verify_scond'");
    target.rl_verify_not = finder.castView((View) finder.findRequiredView(source, R.id.rl_verify_not, "field 'rl_verify_not'"), R.id.rl_verify_not, "field 'rl_verify_not'");
    target.rl_verify_fail = finder.castView((View) finder.findRequiredView(source, R.id.rl_verify_fail, "field 'rl_verify_fail'"), R.id.rl_verify_fail, "field 'rl_verify_fail'");
    View view7 = (View) finder.findRequiredView(source, R.id.ll_go, "field 'll_go' and method 'onClick'");
    target.ll_go = finder.castView(view7, R.id.ll_go, "field 'll_go'");
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    View view8 = (View) finder.findRequiredView(source, R.id.btn_go, "field 'btn_go' and method 'onClick'");
    target.btn_go = finder.castView(view8, R.id.btn_go, "field 'btn_go'");
    view8.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rlAddress and tvLeft get no listener here because they are absent from the @OnClick list.
    // MeFragment.initPresenterAndListeners registers the fragment itself as their click listener.
    target.rlAddress = finder.castView((View) finder.findRequiredView(source, R.id.rlAddress, "field 'rlAddress'"), R.id.rlAddress, "field 'rlAddress'");
    target.tvLeft = finder.castView((View) finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'"), R.id.tv_left, "field 'tvLeft'");
    target.llPhoneTell = finder.castView((View) finder.findRequiredView(source, R.id.llPhoneTell, "field 'llPhoneTell'"), R.id.llPhoneTell, "field 'llPhoneTell'");
    target.tvNew = finder.castView((View) finder.findRequiredView(source, R.id.tvNew, "field 'tvNew'"), R.id.tvNew, "field 'tvNew'");
    // llUserInfo, rlQuality, rlBalance, rlPatient, rlServiceSetting and tv_right have no field in
    // MeFragment. Only their click listener is kept, and the lookup still throws if the layout
    // lacks the id.
    View view9 = (View) finder.findRequiredView(source, R.id.llUserInfo, "method 'onClick'");
    view9.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    View view10 = (View) finder.findRequiredView(source, R.id.rlQuality, "method 'onClick'");
    view10.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    View view11 = (View) finder.findRequiredView(source, R.id.rlBalance, "method 'onClick'");
    view11.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    View view12 = (View) finder.findRequiredView(source, R.id.rlPatient, "method 'onClick'");
    view12.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    View view13 = (View) finder.findRequiredView(source, R.id.rlServiceSetting, "method 'onClick'");
    view13.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    View view14 = (View) finder.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    view14.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the field references are cleared. The listeners set in bind stay on the views and still
   * point at the target.
   */
  @Override public void unbind(T target) {
    target.ivAvatar = null;
    target.tvName = null;
    target.tvLevel = null;
    target.tvAddress = null;
    target.tvFansCount = null;
    target.tvAnswerCount = null;
    target.tvConsultCount = null;
    target.tvPrescriptCount = null;
    target.tvBalance = null;
    target.tvPatientCount = null;
    target.tvPhone = null;
    target.tv_tittle = null;
    target.rlWenzhendan = null;
    target.rlCoupon = null;
    target.tvCouponNum = null;
    target.ll_random = null;
    target.ll_inquiry = null;
    target.ll_kaifang = null;
    target.ll_me = null;
    target.rl_verify_scond = null;
    target.rl_verify_not = null;
    target.rl_verify_fail = null;
    target.ll_go = null;
    target.btn_go = null;
    target.rlAddress = null;
    target.tvLeft = null;
    target.llPhoneTell = null;
    target.tvNew = null;
  }
}
