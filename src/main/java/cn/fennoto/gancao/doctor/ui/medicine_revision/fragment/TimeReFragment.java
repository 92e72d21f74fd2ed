/*
 * Displays two settings from one record and, when a reply exists, shows it parsed into text plus a
 * row of tappable thumbnails. onCreateView inflates the layout once and returns the same view on
 * later calls. showRecord picks the second text from the record's flags and, only for a non-empty
 * reply, calls showReplyDetail. That method fills the text and the image list, then calls
 * showImages.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.ChatAnswerDetail;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.helper.activity.GalleryActivity;
import cn.fennoto.gancao.doctor.ui.widgets.FlowLayout;
import cn.fennoto.gancao.doctor.utils.ImageLoader;
import cn.fennoto.gancao.doctor.utils.ScreenUtils4;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TimeReFragment extends BaseFragment {

	@Bind(R.id.tvTimeRe)
	TextView    tvTimeRe;
	@Bind(R.id.tvInvest)
	TextView    tvInvest;
	@Bind(R.id.flowLayout)
	FlowLayout  flowLayout;
	@Bind(R.id.ll_feed_back)
	LinearLayout llFeedBack;

	/**
	 * rootView, context and imageUrls are set on the first onCreateView, and showRecord and the
	 * methods it calls depend on them.
	 */
	private View    rootView;
	private Context context;
	private List<String> imageUrls;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The cached view must be detached from its old parent before the framework can add it
		// again.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			rootView = inflater.inflate(R.layout.fragment_timere, container, false);
			ButterKnife.bind(this, rootView);
			context = getActivity();

			imageUrls = new ArrayList<>();
		}
		return rootView;
	}

	public void showRecord(TMHistory.Data historyData) {
		String time = historyData.getRecipel_invest_send_time();
		// "0" selects a fixed label; any other value is shown followed by a unit suffix.
		tvTimeRe.setText("0".equals(historyData.getTime_re()) ? "关闭" : historyData.getTime_re() + "天");

		// The checks run in this order: flag "0" first, then an empty or "0" send time, then an
		// empty reply. Only a non-empty reply is parsed.
		if ("0".equals(historyData.getIs_recipel_invest())) {
			tvInvest.setText("关闭");
		} else if (TextUtils.isEmpty(time) || "0".equals(time)) {
			tvInvest.setText("用药" + historyData.getRecipel_invest_days() + "天后发送");
		} else if (TextUtils.isEmpty(historyData.getReply_detail())) {
			tvInvest.setText("已发送给患者");
		} else {
			//回复回的内容
			showReplyDetail(historyData.getReply_detail());
		}
	}

	public void showReplyDetail(String replay_detail) {

		try {
			// Example: for entries of type "3" with strings ["a"] and type "1" with answer names
			// ["x","y"], the text becomes "a  x  y  ". Type "4" entries add no text; their strings
			// go into imageUrls, each prefixed with App.uploadUrl. A null or empty list leaves
			// tvInvest unchanged.
			List<ChatAnswerDetail> chatAnswerDetails = new Gson().fromJson(replay_detail, new TypeToken<List<ChatAnswerDetail>>() {}.getType());
			if (chatAnswerDetails != null && !chatAnswerDetails.isEmpty()) {
				StringBuilder stringBuilder = new StringBuilder();
				for (int i = 0; i < chatAnswerDetails.size(); i++) {
					ChatAnswerDetail detail = chatAnswerDetails.get(i);
					if ("3".equals(detail.getDefQuestion_type())) {
						//纯文字
						List<String> texts = detail.getString();
						if (texts != null && !texts.isEmpty()) {
							stringBuilder.append(texts.get(0)).append("  ");
						}
					} else if ("4".equals(detail.getDefQuestion_type())) {
						//图
						List<String> imgs = detail.getString();
						if (imgs != null && !imgs.isEmpty()) {
							for (int j = 0; j < imgs.size(); j++) {
								imageUrls.add(App.uploadUrl + imgs.get(j));
							}
						}

					} else {
						List<String> answer_name = detail.getDefAnswer_name();
						if (answer_name != null && !answer_name.isEmpty()) {
							for (int j = 0; j < answer_name.size(); j++) {
								stringBuilder.append(answer_name.get(j)).append("  ");
							}
						}


					}

				}
				tvInvest.setText(stringBuilder.toString());

			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
		showImages(imageUrls);
	}


	@Override
	protected void loadData() {

	}

	public void showImages(final List<String> imgUrls) {
		flowLayout.removeAllViews();
		if (imgUrls.size() > 0) {
			for (int i = 0; i < imgUrls.size(); i++) {
				ImageView imageView = new ImageView(context);
				android.view.ViewGroup.MarginLayoutParams params = new android.view.ViewGroup.MarginLayoutParams(-2, -2);
				// Four squares fit one row: the screen width, minus both horizontal margins and
				// four shierdp gaps, divided by four. For example, 1080 px with 48 px margins and
				// 36 px gaps gives (1080 - 96 - 144) / 4 = 210 px.
				params.height = ((int) ((ScreenUtils4.getScreenWidth(context) -
						getResources().getDimension(R.dimen.margin_horizontal) * 2.0F -
						getResources().getDimension(R.dimen.shierdp) * 4.0F) / 4.0F));
				params.width = params.height;
				if (i > 0) {
					params.leftMargin = ((int) getResources().getDimension(R.dimen.shidp));
				}
				params.topMargin = ((int) getResources().getDimension(R.dimen.wudp));
				imageView.setLayoutParams(params);
				ImageLoader.display(imgUrls.get(i), imageView);
				// The loop index is copied into a final local so each listener opens the gallery
				// at its own image.
				final int index = i;
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = new Intent(context, GalleryActivity.class);
						// The cast relies on the list being serializable, as the ArrayList built
						// in onCreateView is; the index is sent as a String.
						intent.putExtra("imgList", (Serializable) imgUrls);
						intent.putExtra("index", String.valueOf(index));
						context.startActivity(intent);
					}
				});
				flowLayout.addView(imageView);
			}
		}
	}
}
