/*
 * Shows one consultation passed in the launching Intent: its time, the user's nickname and photo,
 * and a list of answers fetched through AnswerDetailPresenter. initData reads the Consult.Data
 * extra and starts the load, and the presenter then calls onDataLoaded, which builds the list
 * adapter. consultData is the state the two steps share, and no request is made when the extra is
 * missing.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.widget.ListView;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.AnswerDetailPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.AnswerDetailPresenterImpl;
import cn.fennoto.gancao.doctor.utils.NavigationHelper;
import cn.fennoto.gancao.doctor.models.entity.Consult;
import cn.fennoto.gancao.doctor.models.entity.Easemob;
import cn.fennoto.gancao.doctor.ui.adapter.AnswerDetailAdapter;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.GenericView;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class AnswerDetailActivity extends SwipeBackActivity implements GenericView<Easemob> {

  private ListView listView;

  private TextView questionTimeView;
  private CircleImageView avatarView;
  private TextView nameView;
  private AnswerDetailPresenter presenter;
  private AnswerDetailAdapter adapter;
  private Consult.Data consultData;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_answer_detail);
    NavigationHelper.getInstance()
        .setupToolbar(this, getString(R.string.answer_detail), R.mipmap.back,
            new AnswerDetailBackListener(this));
    initViews();
    initData();
  }

  @Override protected void initViews() {
    questionTimeView = (TextView) findViewById(R.id.ad_question_time);
    avatarView = (CircleImageView) findViewById(R.id.ad_image);
    nameView = (TextView) findViewById(R.id.ad_name);
    listView = (ListView) findViewById(R.id.ad_listView);
    presenter = new AnswerDetailPresenterImpl(this);
  }

  @Override protected void initData() {
    // This stays null when the Intent carries no "data" extra. The views then keep their layout
    // defaults and onDataLoaded is never triggered.
    consultData = getIntent().getParcelableExtra("data");
    if (consultData != null) {
      // The timeline string holds seconds and is multiplied by 1000 to get milliseconds, so "60"
      // becomes 60000. A non-numeric value makes parseLong throw NumberFormatException.
      String qt = DateUtils.formatDateTime(this,
          Long.parseLong(consultData.getTimeline()) * 1000,
          DateUtils.FORMAT_SHOW_YEAR);
      questionTimeView.setText("回答时间：" + qt);
      nameView.setText(consultData.getUser_nickname());
      // This step is skipped for a null or empty photo, leaving the image view as the layout sets
      // it.
      if (consultData.getUser_photo() != null && !consultData.getUser_photo().equals("")) {
        Picasso.with(this).load("http://upload.example/" + consultData.getUser_photo()).placeholder(R.mipmap.user)
            .config(Bitmap.Config.RGB_565).into(avatarView);
      }
      presenter.loadAnswers(consultData.getId());
    }
  }

  @Override public void onDataLoaded(Easemob easemob) {
    // The adapter is rebuilt on every load and also receives the consulting user's photo along
    // with the answer rows.
    adapter = new AnswerDetailAdapter(this, easemob.getData(), consultData.getUser_photo());
    listView.setAdapter(adapter);
  }
}
