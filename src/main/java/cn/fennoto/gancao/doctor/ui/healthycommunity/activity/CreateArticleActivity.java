/*
 * First step of writing an article: the user enters a title and body, and Next passes both,
 * trimmed, to ArticleSelectTopicActivity after checking that neither is empty. Cancel closes at
 * once when both fields are blank and otherwise asks for confirmation first. The static instance
 * is set on create so the topic screen can finish this one after a successful post.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

public class CreateArticleActivity extends SwipeBackActivity implements View.OnClickListener {

	/**
	 * Holds the current edit screen. onCreate sets it, and onDestroy clears it only under the
	 * condition noted there.
	 */
	public static Activity instance;

	@Bind(R.id.tv_cancle) TextView tv_cancle;
	@Bind(R.id.tv_next) TextView tv_next;
	@Bind(R.id.et_article_title) EditText et_article_title;
	@Bind(R.id.et_article_content) EditText et_article_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.healthy_create_ariticle);
		ButterKnife.bind(this);
		instance = this;
		initEvent();
	}

	@Override
	protected void initEvent() {
		tv_cancle.setOnClickListener(this);
		tv_next.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_cancle:
				// Whitespace-only text counts as empty, so a draft of just spaces closes without
				// the dialog.
				if (TextUtils.isEmpty(et_article_title.getText().toString().trim())
						&& TextUtils.isEmpty(et_article_content.getText().toString().trim())) {
					finish();
				} else {
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(CreateArticleActivity.this);
					alertDialog.setMessage("文章尚未发送成功，是否继续编辑文章？");
					// The negative button only dismisses the dialog and leaves the draft open for
					// editing.
					alertDialog.setNegativeButton("继续", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// 继续编辑
						}
					});
					alertDialog.setPositiveButton("退出", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					});
					alertDialog.show();
				}
				break;
			case R.id.tv_next:
				String title = et_article_title.getText().toString().trim();
				String content = et_article_content.getText().toString().trim();
				// The title is checked before the content, so when both are empty only the title
				// prompt shows.
				if (TextUtils.isEmpty(title)) {
					ToastUtils.showShort(CreateArticleActivity.this, "请输入文章标题");
				} else if (TextUtils.isEmpty(content)) {
					ToastUtils.showShort(CreateArticleActivity.this, "请输入文章正文");
				} else {
					// This screen stays open beneath the topic picker and is finished from there
					// once the post succeeds.
					Intent intent = new Intent(CreateArticleActivity.this, ArticleSelectTopicActivity.class);
					intent.putExtra(Keys.title, title);
					intent.putExtra(Keys.content, content);
					startActivity(intent);
				}
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Cleared only when finishing: ArticleSelectTopicActivity calls instance.finish() after a
		// post, also when the system has destroyed this screen under it.
		if (instance == this && isFinishing()) {
			instance = null;
		}
		super.onDestroy();
	}

}
