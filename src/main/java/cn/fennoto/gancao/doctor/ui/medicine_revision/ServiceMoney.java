/*
 * A compound view that inflates the service_money layout into itself and manages a remark field
 * with a clear icon and a set-up row. The clear icon is clickable only while the remark has text,
 * and tapping it empties the field. refreshRemark loads the remark cached by RecipeCache, and
 * getRemark returns the trimmed text. Taps on the set-up row are forwarded to the registered
 * OnSetUpClickListener, if any.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;

public class ServiceMoney extends RelativeLayout {

  private Context context;

  /**
   * setup layout clicks
   **/
  private LinearLayout setUpLayout;
  private ImageView cleanIcon;

  private EditText remarkEdit;

  public interface OnSetUpClickListener {
    /**
     * set-up layout onclick.
     */
    void onSetUpClick();
  }

  public OnSetUpClickListener setUpListener;

  public ServiceMoney(Context context) {
    // Passes null attributes, so code and XML construction share one setup path.
    this(context, null);
  }

  public ServiceMoney(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    // With attachToRoot true, this layout becomes the parent of the inflated children, which is
    // why findViewById on this works in initView.
    View view = LayoutInflater.from(this.context).inflate(R.layout.service_money, this, true);
    ButterKnife.bind(this, view);
    initView();
  }


  public void refreshRemark() {
    // A null or empty cached value clears the field instead of keeping earlier text.
    if (!TextUtils.isEmpty(RecipeCache.getRemark(context))) {
      remarkEdit.setText(RecipeCache.getRemark(context));
    } else {
      remarkEdit.setText("");
    }
  }

  private void initView() {
    setUpLayout = (LinearLayout) findViewById(R.id.llSetUp);
    remarkEdit = (EditText) findViewById(R.id.etRemark);
    cleanIcon = (ImageView) findViewById(R.id.ivCleanAdvice);
    cleanIcon.setOnClickListener(v -> {
      remarkEdit.setText("");
    });

    // Also fires on programmatic setText, so refreshRemark and the clear icon both update the
    // icon's image and clickability.
    remarkEdit.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
          cleanIcon.setImageResource(R.mipmap.close_new);
          cleanIcon.setClickable(true);
        } else {
          cleanIcon.setImageResource(R.drawable.guide_point_hui_10px);
          cleanIcon.setClickable(false);
        }
      }
    });


    setUpLayout.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Taps are ignored while no listener has been set.
        if (setUpListener != null) {
          setUpListener.onSetUpClick();
        }
      }
    });
  }

  public void setOnClickSetUpListener(OnSetUpClickListener listener) {
    this.setUpListener = listener;
  }

  /**
   * Trims surrounding spaces, so a remark made only of spaces returns an empty string.
   */
  public String getRemark() {
    return remarkEdit.getText().toString().trim();
  }
}
