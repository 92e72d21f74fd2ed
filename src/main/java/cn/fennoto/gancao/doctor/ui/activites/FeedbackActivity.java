/*
 * Collects free-text feedback and submits it from an action-bar item, then closes once a Status
 * result comes back. onCreate inflates the layout, binds et_content and builds two presenters. The
 * feedback presenter reports to this activity's setData, while the help presenter reports to a
 * separate anonymous view. Pressing the feed item checks that the text is non-empty before handing
 * it to the feedback presenter. Each onResume asks the help presenter to load data for the stored
 * user id.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.HelpPresenter;
import cn.fennoto.gancao.doctor.presenter.MixedService;
import cn.fennoto.gancao.doctor.presenter.impl.HelpPresenterImpl;
import cn.fennoto.gancao.doctor.presenter.impl.ScheduleListPresenter;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.Help;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.UserPrefs;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

public class FeedbackActivity extends SwipeBackActivity implements DataView<Object> {

    private String  sampleJson = "{\"status\":1,\"msg\":\"\\u6570\\u636e\\u8bf7\\u6c42\\u6210\\u529f\",\"data\":{\"remain_days\":\"5\\u5929\",\"list_did\":[{\"id\":\"100366\",\"phone\":\"13000000001\",\"nickname\":\"\\u5927\\u53d4\",\"photo\":\"2016\\/06\\/17\\/20160617171943ymd54873.jpg\",\"points\":\"0.00\",\"community_money\":\"0.01\",\"price_text_on\":\"1\",\"price_talk_on\":\"0\",\"price_video_on\":\"0\",\"value_star\":\"5.00\",\"value_skill\":\"80.00\",\"value_service\":\"80.00\",\"value_level\":\"80.00\",\"judge_count\":\"0\",\"content\":\"\\u54c8\\u54c8\\u54c8\\u54c8\",\"casteid\":\"1\",\"hospital\":\"\\u54c8\\u54c8\\u54c8\\u54c8\",\"is_del\":\"0\",\"intro_achievement\":\"\",\"intro_bg\":\"\",\"audit\":\"1\",\"notice\":\"\\u56de\\u5bb6\\u7ed3\\u5a5a\\u597d\\u597d\",\"caste_title\":\"\\u533b\\u5e08\",\"casete_value\":\"0.00\",\"type_title\":null,\"is_online\":\"1\",\"addr_name\":\"\\u9655\\u897f \\u897f\\u5b89\"}],\"history_list\":[[{\"name\":\"\\u4e13\\u5bb6\\u5f00\\u65b9\",\"time\":\"2016\\/07\\/12 19:18\",\"type\":\"recipel\",\"data\":{\"id\":\"122\",\"sort_id\":\"122\",\"content\":\"[{\\\"b\\\":\\\"\\\",\\\"i\\\":\\\"939\\\",\\\"k\\\":\\\"10\\\",\\\"t\\\":\\\"\\\\u963f\\\\u80f6\\\\u4e1c\\\\u963f\\\",\\\"u\\\":\\\"\\\\u514b\\\",\\\"p\\\":\\\"3.9800\\\"}]\",\"uid\":\"79\",\"did\":\"100366\",\"did_bbs\":\"6\",\"time_create\":\"1468322301\",\"orderid_inquiry\":\"Q1607121915235164\",\"timeline\":\"1468322301\",\"describe\":\"\\u53d1\\u5e7f\\u544a\\u4e2a\",\"result\":\"\\u53d1\\u5e7f\\u544a\\u4ed6\",\"patient_name\":\"\\u5f20\\u4e09\",\"patient_gender\":\"1\",\"patient_age\":\"23\",\"doc_advice\":\"200ml\\/\\u5305\\uff0c\\u4e00\\u59292\\u6b21\",\"others\":\"\\u53d1\\u5e7f\\u544a\\u597d\",\"amount\":\"3\",\"is_del\":\"0\",\"type_id\":\"1\",\"notes\":\"\\u7528\\u836f\\u5efa\\u8bae\\u652f\\u4ed8\",\"photo\":\"0\"}},{\"name\":\"\\u4e13\\u5bb6\\u5f00\\u65b9\",\"time\":\"2016\\/07\\/12 19:17\",\"type\":\"recipel\",\"data\":{\"id\":\"121\",\"sort_id\":\"121\",\"content\":\"[{\\\"b\\\":\\\"\\\",\\\"i\\\":\\\"939\\\",\\\"k\\\":\\\"10\\\",\\\"t\\\":\\\"\\\\u963f\\\\u80f6\\\\u4e1c\\\\u963f\\\",\\\"u\\\":\\\"\\\\u514b\\\",\\\"p\\\":\\\"3.9800\\\"}]\",\"uid\":\"79\",\"did\":\"100366\",\"did_bbs\":\"6\",\"time_create\":\"1468322273\",\"orderid_inquiry\":\"Q1607121915235164\",\"timeline\":\"1468322273\",\"describe\":\"\\u53d1\\u5e7f\\u544a\\u4e2a\",\"result\":\"\\u53d1\\u5e7f\\u544a\\u4ed6\",\"patient_name\":\"\\u5f20\\u4e09\",\"patient_gender\":\"1\",\"patient_age\":\"23\",\"doc_advice\":\"200ml\\/\\u5305\\uff0c\\u4e00\\u59292\\u6b21\",\"others\":\"\\u53d1\\u5e7f\\u544a\\u597d\",\"amount\":\"3\",\"is_del\":\"0\",\"type_id\":\"1\",\"notes\":\"\\u7528\\u836f\\u5efa\\u8bae\\u652f\\u4ed8\",\"photo\":\"0\"}},{\"name\":\"\\u652f\\u4ed8\\u54a8\\u8be2\\u8d39:0.01\\u5143\",\"time\":\"2016\\/07\\/12 19:17\",\"type\":\"money\",\"data\":null},{\"name\":\"\\u586b\\u5199\\u95ee\\u8bca\\u5355\",\"time\":\"2016\\/07\\/12 19:15\",\"type\":\"inquiry\",\"data\":{\"content\":{\"id\":\"161\",\"uid\":\"79\",\"did\":\"100366\",\"did_bbs\":\"6\",\"recipel_bbs_id\":\"122\",\"invest_id\":\"1\",\"u_nickname\":\"\\u5f20\\u4e09\",\"u_age\":\"23\",\"disease_content\":\"\\u7684\\u901f\\u5ea6\\u662f\\u591a\\u5c11\",\"content\":\"\\u7684\\u901f\\u5ea6\\u901f\\u5ea6\",\"west_content\":\"\\u7684\\u901f\\u5ea6\\u901f\\u5ea6\",\"photo\":\"7127\",\"money\":\"0.01\",\"orderid\":\"Q1607121915235164\",\"orderid_easemob\":\"Q1607121915235164\",\"create_time\":\"1468322123\",\"time_start\":\"1468322123\",\"doctor_is_replay\":\"1\",\"time_end\":\"1468840701\",\"status_pay\":\"1\",\"time_pay\":\"1468322242\",\"model_type\":\"1\",\"pay_type\":\"2\",\"depart_type\":\"1\",\"order_type\":\"1\",\"comm_time\":\"0\",\"u_gender\":\"1\",\"u_job\":\"\\u98a0\\u4e09\\u5012\\u56db\",\"u_phone\":\"13000000002\",\"timeleft\":5,\"timeunit\":\"\\u5929\",\"photos\":[\"2016\\/07\\/12\\/20160712191511demA822.png\"]},\"wj_list\":[{\"question_name\":\"\\u4f53\\u8868\\u60c5\\u51b5\\u600e\\u4e48\\u6837\\uff1f\",\"replay_name\":\"\\u6b63\\u5e38  \\u6015\\u51b7\"}]}}]]}}";
    /**
     * Assigned by FeedbackActivity$$ViewBinder during ButterKnife.bind and cleared by its unbind;
     * it stays non-private so that generated class in the same package can write it directly.
     */
    @Bind(R.id.et_content)
    EditText            et_content;
    /**
     * Created in onCreate and used on every onResume; its results never reach this activity's
     * setData, only the anonymous view passed to it.
     */
    private HelpPresenter    helpPresenter;
    /**
     * Declared as MixedService but built as ScheduleListPresenter with this activity as its view,
     * so whatever it delivers arrives in setData below.
     */
    private MixedService feedbackPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        App.getInstance().addActivity(this);

        // Must follow setContentView: binding looks up R.id.et_content in the inflated layout, and
        // the required lookup fails if the view is not there yet.
        ButterKnife.bind(this);
        feedbackPresenter = new ScheduleListPresenter(this);
        helpPresenter = new HelpPresenterImpl(new DataView() {
            @Override
            public void setData(Object data) {
                // Casts unconditionally, so any payload other than a Help raises
                // ClassCastException here.
                showHelp((Help) data);
            }

            @Override
            public void isUpdate(Base baseStatus) {
                // The qualified super reaches the activity's inherited isUpdate; a plain super
                // call here would refer to the anonymous class's own supertype instead.
                FeedbackActivity.super.isUpdate(baseStatus);
            }

            public void showHelp(Help help) {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void showError(String error) {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void tokenError(Base baseStatus) {

            }
        });

        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "意见反馈", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's back icon behaves exactly like the system back key.
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.menu_feedback, menu);
        // Returning true makes the inflated menu, including the feed item, show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_feed) {
            // TextUtils.isEmpty only catches zero length, so input of three spaces passes this
            // check and is sent as is.
            if (TextUtils.isEmpty(et_content.getText().toString())) {
                ToastUtils.showShort(this, "请填写您的宝贵意见");
                // Returning false here skips both the presenter call and the superclass handler,
                // leaving the screen open for the user to type.
                return false;
            }

            feedbackPresenter.loadStatus(et_content.getText().toString());

        }
        // The feed item also reaches the superclass after the request is started, as does every
        // other item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setData(Object data) {
        // Only a Status payload closes the screen; any other object passed here is ignored and the
        // activity stays open.
        if (data instanceof Status) {
            ToastUtils.showShort(this, ((Status) data).getMsg());
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, so help is requested
        // again each time the user returns to this screen.
        helpPresenter.loadHelp(UserPrefs.getUserId(this));
    }
}
