/*
 * A compound view that inflates item_upload, binds two containers and four tappable areas, and
 * registers itself as the click listener for the four areas. onClick tells the areas apart by view
 * id, but no branch performs any action, so a tap is received and ignored.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class MrLiUpload extends RelativeLayout implements View.OnClickListener{

    private Context context;

    @Bind(R.id.rl_container_one)
    RelativeLayout rlCcontainerOne;
    @Bind(R.id.rl_container_two)
    RelativeLayout rlContainertwo;
    @Bind(R.id.rl_one)
    RelativeLayout rlOne;
    @Bind(R.id.rl_two)
    RelativeLayout rlTwo;
    @Bind(R.id.rl_three)
    RelativeLayout rlThree;
    @Bind(R.id.rl_four)
    RelativeLayout rlFour;


    public MrLiUpload(Context context) {
        this(context, null);
    }

    /**
     * Inflating with this as the attached root and then binding must come before setClickListener,
     * because the listener setup reads the bound fields.
     */
    public MrLiUpload(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_upload, this, true);
        ButterKnife.bind(this, view);
        setClickListener();
    }

    private void setClickListener() {
        rlOne.setOnClickListener(this);
        rlTwo.setOnClickListener(this);
        rlThree.setOnClickListener(this);
        rlFour.setOnClickListener(this);
    }

    /**
     * Clicks reach this method only from the four registered areas, so these four cases cover
     * every id it can receive.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_one:
                break;
            case R.id.rl_two:
                break;
            case R.id.rl_three:
                break;
            case R.id.rl_four:
                break;
        }
    }
}
