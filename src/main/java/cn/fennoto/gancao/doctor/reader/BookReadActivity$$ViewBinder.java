/*
 * Connects the reading screen's layout to BookReadActivity. bind looks up each view by resource id
 * in the source, casts it to the field's type and stores it in the target. It also attaches click
 * handlers that call the activity's methods, and unbind later clears the same fields. bind must
 * run after the layout is set, because every lookup is required and fails when the view is absent.
 * The quoted description strings only label errors with the matching field or method.
 */
package cn.fennoto.gancao.doctor.reader;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.reader.flip.FlipViewController;

/**
 * The binder is generic over T so it also binds subclasses of BookReadActivity. It writes the
 * activity's package-private fields directly, which works because it lives in the same package.
 */
public class BookReadActivity$$ViewBinder<T extends BookReadActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in, and finder decides how that search is done.
   * Every lookup here is required, so a single missing id stops binding with an error that names
   * the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back button is stored in a field and also given a click handler, so one lookup serves
    // both and the description names both.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = finder.castView(view, R.id.ivBack, "field 'mIvBack'");
    // A DebouncingOnClickListener drops further clicks until it re-enables itself after the
    // current click is handled, so a double tap calls onClickBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // Views without a handler are looked up and cast in one expression. castView fails with the
    // field description if the view's class does not match the field type.
    target.tvProgress = finder.castView(finder.findRequiredView(source, R.id.tvProgress, "field 'tvProgress'"), R.id.tvProgress, "field 'tvProgress'");
    target.imgLoading = finder.castView(finder.findRequiredView(source, R.id.imgLoading, "field 'imgLoading'"), R.id.imgLoading, "field 'imgLoading'");
    target.tvDownloadHint = finder.castView(finder.findRequiredView(source, R.id.tvDownloadHint, "field 'tvDownloadHint'"), R.id.tvDownloadHint, "field 'tvDownloadHint'");
    target.mLlBookReadTop = finder.castView(finder.findRequiredView(source, R.id.llBookReadTop, "field 'mLlBookReadTop'"), R.id.llBookReadTop, "field 'mLlBookReadTop'");
    target.rlContainer = finder.castView(finder.findRequiredView(source, R.id.rlContainer, "field 'rlContainer'"), R.id.rlContainer, "field 'rlContainer'");
    target.rlMeng = finder.castView(finder.findRequiredView(source, R.id.rlMeng, "field 'rlMeng'"), R.id.rlMeng, "field 'rlMeng'");
    target.rlProgress = finder.castView(finder.findRequiredView(source, R.id.rlProgress, "field 'rlProgress'"), R.id.rlProgress, "field 'rlProgress'");
    target.rlSize = finder.castView(finder.findRequiredView(source, R.id.rlSize, "field 'rlSize'"), R.id.rlSize, "field 'rlSize'");
    // The three size options follow the back-button pattern: each row is stored, and a click calls
    // the size method of the same name, which saves the size and recreates the activity.
    view = finder.findRequiredView(source, R.id.rlSizeSmall, "field 'rlSizeSmall' and method 'onClickSizeSmall'");
    target.rlSizeSmall = finder.castView(view, R.id.rlSizeSmall, "field 'rlSizeSmall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSizeSmall();
      }
    });
    view = finder.findRequiredView(source, R.id.rlSizeMiddle, "field 'rlSizeMiddle' and method 'onClickSizeMiddle'");
    target.rlSizeMiddle = finder.castView(view, R.id.rlSizeMiddle, "field 'rlSizeMiddle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSizeMiddle();
      }
    });
    view = finder.findRequiredView(source, R.id.rlSizeBig, "field 'rlSizeBig' and method 'onClickSizeBig'");
    target.rlSizeBig = finder.castView(view, R.id.rlSizeBig, "field 'rlSizeBig'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSizeBig();
      }
    });
    // The checked-background images are only stored here; onClickTvSize later sets one of them to
    // mark the saved size.
    target.ivSizeSmallBg = finder.castView(finder.findRequiredView(source, R.id.ivSizeSmallBg, "field 'ivSizeSmallBg'"), R.id.ivSizeSmallBg, "field 'ivSizeSmallBg'");
    target.ivSizeMiddleBg = finder.castView(finder.findRequiredView(source, R.id.ivSizeMiddleBg, "field 'ivSizeMiddleBg'"), R.id.ivSizeMiddleBg, "field 'ivSizeMiddleBg'");
    target.ivSizeBigBg = finder.castView(finder.findRequiredView(source, R.id.ivSizeBigBg, "field 'ivSizeBigBg'"), R.id.ivSizeBigBg, "field 'ivSizeBigBg'");
    // The mode, settings and contents labels are clickable text. Mode toggles night mode, settings
    // shows or hides the size panel, and contents opens the chapter dialog.
    view = finder.findRequiredView(source, R.id.tvBookReadMode, "field 'mTvBookReadMode' and method 'onClickChangeMode'");
    target.mTvBookReadMode = finder.castView(view, R.id.tvBookReadMode, "field 'mTvBookReadMode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickChangeMode();
      }
    });
    view = finder.findRequiredView(source, R.id.tvBookReadSettings, "field 'mTvBookReadSettings' and method 'onClickTvSize'");
    target.mTvBookReadSettings = finder.castView(view, R.id.tvBookReadSettings, "field 'mTvBookReadSettings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTvSize();
      }
    });
    view = finder.findRequiredView(source, R.id.tvBookReadToc, "field 'mTvBookReadToc' and method 'onClickToc'");
    target.mTvBookReadToc = finder.castView(view, R.id.tvBookReadToc, "field 'mTvBookReadToc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickToc();
      }
    });
    target.mLlBookReadBottom = finder.castView(finder.findRequiredView(source, R.id.llBookReadBottom, "field 'mLlBookReadBottom'"), R.id.llBookReadBottom, "field 'mLlBookReadBottom'");
    // The root view is cast to BookReadFrameLayout so that initResId can register the activity as
    // its center and side tap listener.
    target.mBookReadFrameLayout = finder.castView(finder.findRequiredView(source, R.id.brflRoot, "field 'mBookReadFrameLayout'"), R.id.brflRoot, "field 'mBookReadFrameLayout'");
    target.mTvDownloadProgress = finder.castView(finder.findRequiredView(source, R.id.tvDownloadProgress, "field 'mTvDownloadProgress'"), R.id.tvDownloadProgress, "field 'mTvDownloadProgress'");
    // flipView is cast to FlipViewController, the page-flip view that the activity fills through
    // BookReadPageAdapter.
    target.flipView = finder.castView(finder.findRequiredView(source, R.id.flipView, "field 'flipView'"), R.id.flipView, "field 'flipView'");
  }

  /**
   * Sets every bound field to null so the views can be released. The listeners set in bind stay on
   * the views themselves, and after this call the activity must not touch these fields.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.tvProgress = null;
    target.imgLoading = null;
    target.tvDownloadHint = null;
    target.mLlBookReadTop = null;
    target.rlContainer = null;
    target.rlMeng = null;
    target.rlProgress = null;
    target.rlSize = null;
    target.rlSizeSmall = null;
    target.rlSizeMiddle = null;
    target.rlSizeBig = null;
    target.ivSizeSmallBg = null;
    target.ivSizeMiddleBg = null;
    target.ivSizeBigBg = null;
    target.mTvBookReadMode = null;
    target.mTvBookReadSettings = null;
    target.mTvBookReadToc = null;
    target.mLlBookReadBottom = null;
    target.mBookReadFrameLayout = null;
    target.mTvDownloadProgress = null;
    target.flipView = null;
  }
}
