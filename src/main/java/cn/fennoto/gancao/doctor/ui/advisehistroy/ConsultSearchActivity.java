/*
 * Runs a keyword search over consultation records and shows the matches in a list. Each edit to
 * the box is trimmed; a non-empty keyword starts a request through a new InquiryPresenter, and its
 * result comes back through setData into searchResults, the list that AdviceAdapter also draws
 * from. An empty box clears the list and hides the clear button instead of asking the server.
 * Tapping a row copies that record's fields into ContactInfo and then opens a chat session, so
 * ContactInfo is always filled before startP2PSession runs.
 */
package cn.fennoto.gancao.doctor.ui.advisehistroy;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.ConsultationPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.ForwardingView;
import cn.fennoto.gancao.doctor.presenter.impl.InquiryPresenter;
import cn.fennoto.gancao.doctor.models.entity.ConsultationList;
import cn.fennoto.gancao.doctor.nim.ContactInfo;
import cn.fennoto.gancao.doctor.nim.session.SessionHelper;
import cn.fennoto.gancao.doctor.ui.adapter.AdviceAdapter;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import java.util.ArrayList;
import java.util.List;

public class ConsultSearchActivity extends SwipeBackActivity implements DataView<Object> {

    @Bind(R.id.listView)
    ListView mListView;
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.tv_cancle)
    TextView tv_cancle;
    @Bind(R.id.ib_clean)
    ImageButton ib_clean;

    /**
     * A fresh presenter replaces this one for every non-empty keyword.
     */
    private ConsultationPresenter searchPresenter;
    private AdviceAdapter adapter;
    /**
     * The adapter holds this same list instance, so it must be changed in place with clear and
     * addAll, never reassigned, or the list view would keep drawing the old list.
     */
    private List<ConsultationList.Data> searchResults;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_search);
        // Binding must follow setContentView and come before initEvent, because initEvent uses
        // every bound field.
        ButterKnife.bind(this);
        initEvent();
    }

    @Override
    protected void initEvent() {
        et_search.setHint("搜索");
        searchResults = new ArrayList<ConsultationList.Data>();
        adapter = new AdviceAdapter(this, searchResults);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // The row position indexes searchResults directly, which matches because the adapter
            // is backed by the same list.
            ConsultationList.Data data = searchResults.get(position);
            ContactInfo.set(data.getUid(), data.getContact_id(), data.getUser_accid(), data.getOrderid(), data
                    .getChattype(), data.getContact_realname(),
                    data.getUser_photo(), data.getTimeunit(), data.getDoctor_is_replay(), data.getUser_phone(), data
                            .getId());
            // The session starts only after ContactInfo has been filled from the tapped record.
            SessionHelper.startP2PSession(this);
        });
        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable keyword) {
                // Trimming makes input such as "  ab " search for "ab", and whitespace-only input
                // counts as empty and takes the clearing branch.
                String search_keyword = keyword.toString().trim();
                if (!TextUtils.isEmpty(search_keyword)) {
                    // Each request gets its own callback, which passes its answer on to setData only
                    // while the box still holds its keyword, so a slow answer for an older keyword
                    // cannot overwrite newer results or fill the list under an emptied box.
                    searchPresenter = new InquiryPresenter(new ForwardingView<Object>(ConsultSearchActivity.this) {
                        @Override
                        public void setData(Object data) {
                            if (search_keyword.equals(et_search.getText().toString().trim())) {
                                ConsultSearchActivity.this.setData(data);
                            }
                        }
                    });
                    searchPresenter.loadConsultationList(search_keyword, "0", "0", "0");
                    ib_clean.setVisibility(View.VISIBLE);
                } else {
                    // An emptied box clears the results locally without sending a request.
                    searchResults.clear();
                    adapter.notifyDataSetChanged();
                    ib_clean.setVisibility(View.GONE);
                }
            }
        });
        et_search.requestFocus();
        tv_cancle.setOnClickListener(view -> finish());
        // Setting the text to "" fires afterTextChanged, whose empty branch then clears the
        // results and hides this button.
        ib_clean.setOnClickListener(view -> et_search.setText(""));
    }

    @Override
    public void setData(Object data) {
        // Data of any other type is ignored; a ConsultationList whose getData is null leaves the
        // previous results in place, though the adapter is still notified.
        if (data instanceof ConsultationList) {
            ConsultationList consult = (ConsultationList) data;
            if (consult.getData() != null) {
                searchResults.clear();
                searchResults.addAll(consult.getData());
            }
            adapter.notifyDataSetChanged();
        }
    }
}
