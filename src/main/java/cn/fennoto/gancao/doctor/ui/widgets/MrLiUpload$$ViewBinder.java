/*
 * Binds MrLiUpload's two container layouts and its four tappable layouts to the views with those
 * ids under source, and nulls all six fields on unbind. Each id maps to a field whose name is used
 * exactly as spelled in MrLiUpload, for example rl_container_one to rlCcontainerOne, so renaming a
 * field there needs the same change here.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class MrLiUpload$$ViewBinder<T extends MrLiUpload> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The two containers are bound like the rest; a missing id or a view that is not a
    // RelativeLayout makes binding fail.
    view = finder.findRequiredView(source, R.id.rl_container_one, "field 'rlCcontainerOne'");
    target.rlCcontainerOne = finder.castView(view, R.id.rl_container_one, "field 'rlCcontainerOne'");
    view = finder.findRequiredView(source, R.id.rl_container_two, "field 'rlContainertwo'");
    target.rlContainertwo = finder.castView(view, R.id.rl_container_two, "field 'rlContainertwo'");
    // These four are the views MrLiUpload registers for clicks.
    view = finder.findRequiredView(source, R.id.rl_one, "field 'rlOne'");
    target.rlOne = finder.castView(view, R.id.rl_one, "field 'rlOne'");
    view = finder.findRequiredView(source, R.id.rl_two, "field 'rlTwo'");
    target.rlTwo = finder.castView(view, R.id.rl_two, "field 'rlTwo'");
    view = finder.findRequiredView(source, R.id.rl_three, "field 'rlThree'");
    target.rlThree = finder.castView(view, R.id.rl_three, "field 'rlThree'");
    view = finder.findRequiredView(source, R.id.rl_four, "field 'rlFour'");
    target.rlFour = finder.castView(view, R.id.rl_four, "field 'rlFour'");
  }

  /**
   * After unbind the fields are null, so click registration or any other use of them must not
   * happen later.
   */
  @Override public void unbind(T target) {
    target.rlCcontainerOne = null;
    target.rlContainertwo = null;
    target.rlOne = null;
    target.rlTwo = null;
    target.rlThree = null;
    target.rlFour = null;
  }
}
