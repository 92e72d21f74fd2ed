/*
 * Connects an UploadInfoActivity's layout to its view fields and click handlers. bind looks up
 * each required view in source by id and casts it into the matching field on target. For the seven
 * certificate images and for llayPhoto, rlaySFZ and btnSubmit, it also attaches a debouncing
 * listener that calls the target's upload or submit method. unbind nulls the eleven view fields it
 * set, and the listeners stay on the views. The activity calls bind after setContentView, because
 * every lookup here is required.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.fennoto.gancao.doctor.R;

// Generated code from Butter Knife. Do not modify!
public class UploadInfoActivity$$ViewBinder<T extends cn.fennoto.gancao.doctor.ui.activites.UploadInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each block looks up a view and casts it into target's field, reusing the local view so the
   * listener goes on the view just found. target is declared final because the anonymous listeners
   * capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error when the id is absent from source, and the description
    // string names the field and method in that error. A layout without imgZCZS therefore fails
    // here at bind time instead of later at a click.
    view = finder.findRequiredView(source, R.id.imgZCZS, "field 'imgZCZS' and method 'uploadZCZS'");
    target.imgZCZS = finder.castView(view, R.id.imgZCZS, "field 'imgZCZS'");
    // DebouncingOnClickListener drops a repeat tap that follows too quickly, so a fast double tap
    // does not open two pickers; the clicked view p0 is ignored.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.uploadZCZS();
        }
      });
    view = finder.findRequiredView(source, R.id.imgZYZCZ1, "field 'imgZYZCZ1' and method 'uploadZYZCZ1'");
    target.imgZYZCZ1 = finder.castView(view, R.id.imgZYZCZ1, "field 'imgZYZCZ1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.uploadZYZCZ1();
        }
      });
    view = finder.findRequiredView(source, R.id.imgZYZCZ2, "field 'imgZYZCZ2' and method 'uploadZYZCZ2'");
    target.imgZYZCZ2 = finder.castView(view, R.id.imgZYZCZ2, "field 'imgZYZCZ2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.uploadZYZCZ2();
        }
      });
    view = finder.findRequiredView(source, R.id.imgZYZCZ3, "field 'imgZYZCZ3' and method 'uploadZYZCZ3'");
    target.imgZYZCZ3 = finder.castView(view, R.id.imgZYZCZ3, "field 'imgZYZCZ3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.uploadZYZCZ3();
        }
      });
    view = finder.findRequiredView(source, R.id.imgZYZCZ4, "field 'imgZYZCZ4' and method 'uploadZYZCZ4'");
    target.imgZYZCZ4 = finder.castView(view, R.id.imgZYZCZ4, "field 'imgZYZCZ4'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.uploadZYZCZ4();
        }
      });
    view = finder.findRequiredView(source, R.id.imgYSZGZ1, "field 'imgYSZGZ1' and method 'uploadYSZGZ1'");
    target.imgYSZGZ1 = finder.castView(view, R.id.imgYSZGZ1, "field 'imgYSZGZ1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.uploadYSZGZ1();
        }
      });
    view = finder.findRequiredView(source, R.id.imgYSZGZ2, "field 'imgYSZGZ2' and method 'uploadYSZGZ2'");
    target.imgYSZGZ2 = finder.castView(view, R.id.imgYSZGZ2, "field 'imgYSZGZ2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.uploadYSZGZ2();
        }
      });
    // These four views are bound to fields only; the activity wires clicks on eaxp3 and eaxp4
    // itself.
    view = finder.findRequiredView(source, R.id.user_center_image, "field 'userCenterImage'");
    target.userCenterImage = finder.castView(view, R.id.user_center_image, "field 'userCenterImage'");
    view = finder.findRequiredView(source, R.id.imgSFZ, "field 'imgSFZ'");
    target.imgSFZ = finder.castView(view, R.id.imgSFZ, "field 'imgSFZ'");
    view = finder.findRequiredView(source, R.id.eaxp3, "field 'eaxp3'");
    target.eaxp3 = finder.castView(view, R.id.eaxp3, "field 'eaxp3'");
    view = finder.findRequiredView(source, R.id.eaxp4, "field 'eaxp4'");
    target.eaxp4 = finder.castView(view, R.id.eaxp4, "field 'eaxp4'");
    // The last three ids get a click handler but no field, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.llayPhoto, "method 'uploadPhoto'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.uploadPhoto();
        }
      });
    view = finder.findRequiredView(source, R.id.rlaySFZ, "method 'uploadSFZ'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.uploadSFZ();
        }
      });
    view = finder.findRequiredView(source, R.id.btnSubmit, "method 'submit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.submit();
        }
      });
  }

  /**
   * Clears every field that bind assigned so the views can be released; the listeners set during
   * bind remain attached to those views.
   */
  @Override public void unbind(T target) {
    target.imgZCZS = null;
    target.imgZYZCZ1 = null;
    target.imgZYZCZ2 = null;
    target.imgZYZCZ3 = null;
    target.imgZYZCZ4 = null;
    target.imgYSZGZ1 = null;
    target.imgYSZGZ2 = null;
    target.userCenterImage = null;
    target.imgSFZ = null;
    target.eaxp3 = null;
    target.eaxp4 = null;
  }
}
