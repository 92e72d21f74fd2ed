/*
 * Notice board that lists the doctor's published notices. initEvent creates the presenter and an
 * adapter over the shared notices list. onResume asks the presenter to load each time the screen
 * returns, for example after NoticeActivity closes. Results arrive in setData, which records how
 * many notices may still be sent and shows either the list or an empty state. The edit action and
 * the toolbar menu both open NoticeActivity with that count, and a confirmed delete goes to the
 * presenter.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.NoticePresenter;
import cn.fennoto.gancao.doctor.presenter.impl.NoticePresenterImpl;
import cn.fennoto.gancao.doctor.models.entity.Notice;
import cn.fennoto.gancao.doctor.ui.adapter.NoticeAdapter;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.widgets.ConfirmDialog;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.ArrayList;
import java.util.List;

public class NoticeListActivity extends SwipeBackActivity implements DataView<Object> {

    @Bind(R.id.listView)
    ListView listView;

    /**
     * Backing list shared with the adapter; setData replaces its contents in place and then
     * notifies the adapter.
     */
    private List<Notice.DataBean> notices;

    private NoticeAdapter adapter;

    @Bind(R.id.layEmpty)
    RelativeLayout layEmpty;
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;

    private NoticePresenter presenter;

    /**
     * Remaining notice allowance parsed from the last load. It keeps 0 or its previous value when
     * parsing fails, and is passed to NoticeActivity as "extra_count".
     */
    private int noSendCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_pull_list);
        ButterKnife.bind(this);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "公告栏", R.mipmap.back, view -> onBackPressed());
        initEvent();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        presenter = new NoticePresenterImpl(this);
        notices = new ArrayList<>();
        adapter = new NoticeAdapter(this, notices) {
            @Override
            public void onItemAction(View convertView, int position) {
                // The adapter reports which child view was tapped, and its id chooses between
                // deleting and editing the notice at that position.
                final Notice.DataBean notice = (Notice.DataBean) adapter.getItem(position);
                switch (convertView.getId()) {
                    case R.id.ivDel:
                        // The delete request runs only after the dialog is confirmed.
                        ConfirmDialog.newInstance("确认删除该公告?", () -> presenter.deleteNotice(notice.getId()))
                                .show(NoticeListActivity.this.getSupportFragmentManager());
                        break;
                    case R.id.ivEdit:
                        Intent intent = new Intent(NoticeListActivity.this, NoticeActivity.class);
                        // Editing reuses the publish screen, prefilled with the notice text.
                        intent.putExtra("extra_count", noSendCount);
                        intent.putExtra("extra_content", notice.getNotice());
                        NoticeListActivity.this.startActivity(intent);
                        break;
                }
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    protected void loadData() {
        presenter.loadNotice("");
    }

    @Override
    public void setData(Object body) {
        // Any result that is not a Notice starts a fresh load, so the list reflects the change.
        if (body instanceof Notice) {
            Notice data = (Notice) body;
            try {
                noSendCount = Integer.parseInt(data.getNo_send_counts());
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
            // A null or empty list hides the list view and shows the empty-state layout.
            if (data.getData() == null || data.getData().isEmpty()) {
                ivEmpty.setImageResource(R.mipmap.notice_none);
                tvEmpty.setText("暂无公告");
                layEmpty.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                layEmpty.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                notices.clear();
                notices.addAll(data.getData());
                adapter.notifyDataSetChanged();
            }
        } else {
            loadData();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_notice, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reports the same "008" code as the submit button, then opens a publish screen with no
        // prefilled text.
        if (item.getItemId() == R.id.action_notice) {
            App.getInstance().sendCodeAndAttrs("008", "");
            Intent intent = new Intent(this, NoticeActivity.class);
            intent.putExtra("extra_count", noSendCount);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }
}
