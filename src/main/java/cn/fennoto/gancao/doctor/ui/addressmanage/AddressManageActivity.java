/*
 * Shows the user's saved addresses in a pull-to-refresh, paged list and lets them add, edit,
 * delete, or make one address the default. Paging goes through ListLoadMoreHelper: its reset and
 * next-page callbacks call loadPage, which asks the presenter for a page. The presenter answers
 * through setData, which hands the page to the helper to merge into the shared addresses list,
 * then switches between the list and the empty layout. Any other result reaching setData, such as
 * one following a delete or a default change, triggers a full refresh. The list also reloads in
 * onResume when a user token is stored, so edits made on the edit screen appear on return.
 */
package cn.fennoto.gancao.doctor.ui.addressmanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.AddressPresenter2;
import cn.fennoto.gancao.doctor.presenter.impl.AddressManagePresenter;
import cn.fennoto.gancao.doctor.models.entity.AddressManage;
import cn.fennoto.gancao.doctor.ui.common.BaseListAdapter;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.common.ViewFinder;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.widgets.ConfirmDialog;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.UserPrefs;
import cn.fennoto.gancao.doctor.utils.ListLoadMoreHelper;

import java.util.ArrayList;
import java.util.List;

public class AddressManageActivity extends SwipeBackActivity implements DataView<Object> {
    private List<AddressManage.DataBean> addresses;
    private ListView listView;
    private LinearLayout emptyLayout;
    private BaseListAdapter<AddressManage.DataBean> adapter;
    private AddressPresenter2 addressPresenter;
    private SwipeRefreshLayout refreshLayout;
    private ListLoadMoreHelper refreshHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_address_manage);
        App.getInstance().addActivity(this);

        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "地址管理", R.mipmap.back, v -> onBackPressed());
        // initResId must run before initEvent, because initEvent uses the refresh helper, list
        // view and refresh layout created there.
        initResId();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a stored token, no load is started and the list keeps whatever it last held.
        if (!TextUtils.isEmpty(UserPrefs.getUserToken(this))) {
            refreshHelper.refresh();
        }
    }

    @Override
    protected void initResId() {
        super.initResId();
        refreshHelper = new ListLoadMoreHelper(this);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_data_empty);
        listView = (ListView) findViewById(R.id.listView);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        addressPresenter = new AddressManagePresenter(this);

        findViewById(R.id.btnAdd).setOnClickListener(v -> startActivity(new Intent(this, AddressManageEditActivity.class)));

        refreshHelper.setup(refreshLayout, listView, new ListLoadMoreHelper.PageListener() {
            @Override
            public void resetPage(int page) {
                // The null check is needed because the helper is set up before addresses is
                // assigned below. A reset always clears the list and reloads page 0, whatever page
                // number the helper passes.
                if (addresses != null) {
                    addresses.clear();
                }
                loadPage(0);
            }

            @Override
            public void loadNextPage(int page) {
                loadPage(page);
            }
        });

        // The adapter and the helper share this one list, so filling or clearing it through the
        // helper is what the adapter displays.
        addresses = new ArrayList<>();

        adapter = new BaseListAdapter<AddressManage.DataBean>(this, addresses, R.layout.item_address_manage) {
            @Override
            protected void convert(ViewFinder finder, AddressManage.DataBean item) {
                finder.findTextView(R.id.tvName).setText(item.getRealname());
                finder.findTextView(R.id.tvPhone).setText(item.getPhone());
                finder.findTextView(R.id.tvAddress).setText(item.getAddr_name() + item.getAddr());

                CheckBox cbAddress = (CheckBox) finder.findView(R.id.cbAddress);
                // Both branches set the box, so it always matches the current item's is_default
                // and nothing is carried over from a previous item.
                if ("1".equals(item.getIs_default())) {
                    cbAddress.setChecked(true);
                } else {
                    cbAddress.setChecked(false);
                }

                finder.findView(R.id.llAddress).setOnClickListener(v -> {
                    // Tapping a non-default address resends its own fields with "1" as the last
                    // argument; tapping the current default does nothing.
                    if (!"1".equals(item.getIs_default())) {
                        addressPresenter.loadAddresses(item.getId(), item.getRealname(), item.getPhone(), item.getAddr(), item.getAddr_ids(), "1");
                    }
                });

                // Deletion only goes to the presenter once the confirm dialog is accepted.
                finder.findView(R.id.tvDelete).setOnClickListener(v ->
                        ConfirmDialog.newInstance("确认删除吗?", () -> addressPresenter.deleteAddress(item.getId())).show(getSupportFragmentManager()));
            }

            @Override
            protected void convert(ViewFinder finder, int position) {
            }
        };
        listView.setAdapter(adapter);

        // The tapped item is passed as "extra_data", which the edit screen reads to prefill its
        // form.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            AddressManage.DataBean item = adapter.getItem(position);
            startActivity(new Intent(this, AddressManageEditActivity.class).putExtra("extra_data", item));
        });
    }

    private void loadPage(int page) {
        // A fixed "10" and the page number as a string are sent, with the other three arguments
        // empty.
        addressPresenter.addAddress("10", String.valueOf(page), "", "", "");
    }

    @Override
    public void setData(Object data) {
        // Only an AddressManage result is treated as page data; it is merged through the helper
        // before the empty check reads the list size.
        if (data instanceof AddressManage) {
            AddressManage addressManage = (AddressManage) data;
            refreshHelper.onDataLoaded(adapter, addresses, addressManage.getData());
            // A non-empty list shows the refresh layout. Otherwise the refresh layout is removed
            // and the empty layout shown, so pull-to-refresh is unavailable while the list is
            // empty.
            if (addresses != null && addresses.size() > 0) {
                refreshLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.INVISIBLE);
            } else {
                refreshLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Any other result type is treated as a completed change, so the list is reloaded from
            // page 0.
            refreshHelper.refresh();
        }
    }
}
