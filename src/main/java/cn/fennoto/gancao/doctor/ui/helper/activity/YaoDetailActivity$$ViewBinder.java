/*
 * Connects YaoDetailActivity's ten view fields to views found by id: the detail pager and its
 * tabs, the star, share, close and back controls, and the pinyin, name and alias labels. It nulls
 * them again in unbind.
 */
package cn.fennoto.gancao.doctor.ui.helper.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class YaoDetailActivity$$ViewBinder<T extends YaoDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description if an id is missing, so the bound
   * content view must contain all ten ids. castView converts each view to its field's type, which
   * is where vp_detail becomes a NoScrollViewPager and tabLayout a TabLayout.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_detail, "field 'vp_detail'");
    target.vp_detail = finder.castView(view, R.id.vp_detail, "field 'vp_detail'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.cb_star, "field 'cb_star'");
    target.cb_star = finder.castView(view, R.id.cb_star, "field 'cb_star'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'iv_share'");
    target.iv_share = finder.castView(view, R.id.iv_share, "field 'iv_share'");
    view = finder.findRequiredView(source, R.id.tv_close, "field 'tv_close'");
    target.tv_close = finder.castView(view, R.id.tv_close, "field 'tv_close'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tvPy, "field 'tvPy'");
    target.tvPy = finder.castView(view, R.id.tvPy, "field 'tvPy'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvAlias, "field 'tvAlias'");
    target.tvAlias = finder.castView(view, R.id.tvAlias, "field 'tvAlias'");
    view = finder.findRequiredView(source, R.id.tvAliasTitle, "field 'tvAliasTitle'");
    target.tvAliasTitle = finder.castView(view, R.id.tvAliasTitle, "field 'tvAliasTitle'");
  }

  /**
   * Leaves no field pointing at the old views after unbinding.
   */
  @Override public void unbind(T target) {
    target.vp_detail = null;
    target.tabLayout = null;
    target.cb_star = null;
    target.iv_share = null;
    target.tv_close = null;
    target.iv_back = null;
    target.tvPy = null;
    target.tvName = null;
    target.tvAlias = null;
    target.tvAliasTitle = null;
  }
}
