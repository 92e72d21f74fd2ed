/*
 * Shows one community advice prescription. onCreate reads the title, id and key extras, builds the
 * title bar and asks a ReplyPresenter to load the record. The presenter answers through setData,
 * which hands a Recipebbs reply to showRecipe. showRecipe fills the patient and advice text views
 * from the first data entry, then uses Gson to parse that entry's JSON content string into herb
 * entries. showHerbs lays those entries out two per row; for each row, addHerbPair inflates an
 * item_herbs_preview view and appends it to the container.
 */
package cn.fennoto.gancao.doctor.ui.communityservice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.ReplyPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.ReplyPresenterImpl;
import cn.fennoto.gancao.doctor.models.entity.CommunityAdviseContent;
import cn.fennoto.gancao.doctor.models.entity.Recipebbs;
import cn.fennoto.gancao.doctor.ui.common.IntentKeys;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.TitleBarHelper;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CommunityAdviseDetail extends SwipeBackActivity implements DataView<Object> {
    private ReplyPresenter presenter;
    /**
     * Default title, but onCreate always replaces it with the TITLE extra, which is null when the
     * extra is absent.
     */
    private String title = "建议方";
    @Bind(R.id.patient_name)
    TextView patient_name;
    @Bind(R.id.patient_gender)
    TextView patient_gender;
    @Bind(R.id.patient_age)
    TextView patient_age;
    @Bind(R.id.describe)
    TextView describe;
    @Bind(R.id.result)
    TextView result;

    @Bind(R.id.tvOther)
    TextView tvOther;

    @Bind(R.id.tv_count)
    TextView tv_count;

    @Bind(R.id.advice_two)
    TextView advice_two;

    @Bind(R.id.container)
    LinearLayout mContainer;
    private String adviseKey;
    private String adviseId;
    /**
     * Herb entries parsed from the record's content JSON; starts as an empty list and is replaced
     * by showRecipe.
     */
    private List<CommunityAdviseContent> contents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_advise_detail);
        // Binding must follow setContentView so the annotated views exist in the inflated layout,
        // and it fills the fields before any setData call can touch them.
        ButterKnife.bind(this);
        title=getIntent().getStringExtra(IntentKeys.TITLE);
        TitleBarHelper.getInstance().initTitleBar(this, title, R.mipmap.back, new BackListener(this));
        presenter = new ReplyPresenterImpl(this);
        adviseId = getIntent().getStringExtra(IntentKeys.ID);
        adviseKey = getIntent().getStringExtra(IntentKeys.KEY);
        // The id and key are passed exactly as read, so a missing extra reaches the presenter as
        // null.
        presenter.loadRecipebbs(adviseId, adviseKey);
        contents = new ArrayList<>();
    }

    @Override
    public void setData(Object o) {
        // Replies of any other type are ignored, as is a Recipebbs whose data list is null.
        if (o instanceof Recipebbs) {
            Recipebbs recipebbs = (Recipebbs) o;
            if (recipebbs.getData() != null)
                showRecipe(recipebbs.getData());

        }

    }

    private void showRecipe(List<Recipebbs.Data> data) {
        if (data.isEmpty()) return;
        // Only the first entry is shown; any further entries in the list are not read.
        Recipebbs.Data d = data.get(0);
        patient_name.setText(d.getPatient_name());
        patient_age.setText(d.getPatient_age());
        // Gender code "1" shows 男; any other value, including null, shows 女.
        patient_gender.setText("1".equals(d.getPatient_gender()) ? "男" : "女");
        describe.setText(d.getDescribe());
        result.setText(d.getResult());
        tvOther.setText(d.getOthers());
        tv_count.setText(d.getAmount());
        advice_two.setText(d.getDoc_advice());
        Gson gson = new Gson();
        // The Type from ContentListType tells Gson which generic list type to build, which a plain
        // Class object cannot carry.
        Type type = new ContentListType(this).getType();
        // Gson returns null for a null content string, and showHerbs then adds no rows.
        contents = gson.fromJson(d.getContent(), type);
        showHerbs(contents);
    }

    /**
     * 按每行两味药将药方列表添加到容器中
     */
    private void showHerbs(List<CommunityAdviseContent>data) {
        if (data != null && data.size() > 0) {
            //最大行索引
            int maxRow = (data.size() - 1) / 2;
            // Example: 5 entries give maxRow (5 - 1) / 2 = 2, so rows 0, 1 and 2 are built; row 2
            // starts at index 4, and 4 + 1 is not below 5, so it holds a single herb.
            for (int i = 0; i <= maxRow; i++) {
                int index = i * 2;//药方的索引
                // True whenever a second herb exists for this row; only the last row of an
                // odd-length list takes the else branch.
                if (index + 1 < data.size()) {
                    CommunityAdviseContent h1 =data.get(i * 2);
                    CommunityAdviseContent h2 = data.get(i * 2 + 1);
                    addHerbPair(h1, h2);
                } else {
                    CommunityAdviseContent h1 = data.get(i * 2);
                    addHerbPair(h1, null);
                }
            }
        }
    }


    private void addHerbPair(CommunityAdviseContent h1, CommunityAdviseContent h2) {
        // Inflated with no parent, so each row stays detached until it is added at the end of this
        // method, and the inflater does not apply the item root's layout parameters.
        View pairView = LayoutInflater.from(this).inflate(R.layout.item_herbs_preview, null);
        if (h1 != null) {
            TextView t1 = (TextView) pairView.findViewById(R.id.name1);
            TextView k1 = (TextView) pairView.findViewById(R.id.k1);
            TextView note1 = (TextView) pairView.findViewById(R.id.note1);
            String t = h1.getT();
            // Names longer than five characters keep their first three and last two characters
            // around an ellipsis, so the seven-character ABCDEFG becomes ABC...FG; names of five
            // or fewer are shown whole.
            t = t.length() > 5 ? t.substring(0, 3) + "..." + t.substring(t.length() - 2, t.length()) : t;
            t1.setText(t + ":");
            // Amount and unit are joined with no separator.
            k1.setText(h1.getK() + h1.getU());
            note1.setText(h1.getB());
        }
        // When h2 is null, the second half of the row keeps whatever the layout defines.
        if (h2 != null) {
            TextView t2 = (TextView) pairView.findViewById(R.id.name2);
            TextView k2 = (TextView) pairView.findViewById(R.id.k2);
            TextView note2 = (TextView) pairView.findViewById(R.id.note2);
            String t = h2.getT();
            t= t.length() > 5 ? t.substring(0, 3) + "..." + t.substring(t.length() - 2, t.length()) : t;
            t2.setText(t+":");
            k2.setText(h2.getK() + h2.getU());
            note2.setText(h2.getB());
        }
        mContainer.addView(pairView);

    }
}
