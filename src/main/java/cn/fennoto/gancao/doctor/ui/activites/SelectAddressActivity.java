/*
 * Lets the user pick an address from a paged list and return it to the calling screen. Pages are
 * requested through the presenter, which calls back setData. setData hands each page to
 * ListLoadMoreHelper to add into addressList and the adapter, then switches between the list and
 * an empty view. onResume reloads from page 0 whenever a user token is stored, so changes made in
 * PayAddressActivity show on return. Tapping a row returns RESULT_OK with the address and
 * finishes; the edit icon and the add button open PayAddressActivity instead.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.AddressPresenter2;
import cn.fennoto.gancao.doctor.presenter.impl.AddressManagePresenter;
import cn.fennoto.gancao.doctor.models.entity.AddressManage;
import cn.fennoto.gancao.doctor.ui.common.BaseListAdapter;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.common.ViewFinder;
import cn.fennoto.gancao.doctor.ui.medicine.PayAddressActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.ListLoadMoreHelper;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressActivity extends SwipeBackActivity
        implements View.OnClickListener, DataView<Object> {

    private SwipeRefreshLayout refreshLayout;
    private ListView listView;
    private LinearLayout emptyView;
    private ListLoadMoreHelper refreshHelper;

    private AddressPresenter2 presenter;

    /**
     * addressList is the same list object the adapter displays, so clearing it or adding to it
     * changes what the list shows once the adapter is notified.
     */
    private BaseListAdapter<AddressManage.DataBean> addressAdapter;
    private List<AddressManage.DataBean> addressList;

    private ImageView backButton;
    private TextView addButton;

    /**
     * Both are read once from the intent in onCreate; sourcePage is sent with every address
     * request and passed on to PayAddressActivity.
     */
    private String sourcePage, extraValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        sourcePage = getIntent().getStringExtra(Keys.source);
        extraValue = getIntent().getStringExtra(Keys.idKey);
        // initResId must run before initEvent, which hands refreshLayout and listView to
        // refreshHelper, and before bindBackButton, which uses backButton.
        initResId();
        initEvent();
        bindBackButton();
    }

    private void bindBackButton() {
        backButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no stored token no request is made and the list keeps its current rows. Because
        // onResume follows onCreate, this is also where the first page loads.
        if (!TextUtils.isEmpty(UserPrefs.getUserToken(this))) {
            if (addressList != null) {
                addressList.clear();
            }
            // The old rows are cleared and the helper reset before page 0 is requested, so the
            // reloaded page does not land after stale rows.
            refreshHelper.reset();
            loadAddresses(0);
        }
    }

    @Override
    protected void initResId() {
        super.initResId();
        refreshHelper = new ListLoadMoreHelper(this);
        emptyView = (LinearLayout) findViewById(R.id.ll_data_empty);
        listView = (ListView) findViewById(R.id.listView);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        backButton = (ImageView) findViewById(R.id.ivBack);
        addButton = (TextView) findViewById(R.id.tvAddAdress);
        addButton.setOnClickListener(this);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        presenter = new AddressManagePresenter(this);

        refreshHelper.setup(refreshLayout, listView,
                new ListLoadMoreHelper.PageListener() {

                    @Override
                    public void onRefresh(int page) {
                        if (addressList != null) {
                            addressList.clear();
                        }
                        loadAddresses(0);
                    }

                    @Override
                    public void onLoadMore(int page) {
                        // The page number comes from the helper, which decides when the list has
                        // scrolled far enough to need the next page.
                        loadAddresses(page);
                    }
                });

        addressList = new ArrayList<>();
        addressAdapter =
                new BaseListAdapter<AddressManage.DataBean>(this, addressList,
                        R.layout.item_add_addres) {

                    @Override
                    protected void bindItem(ViewFinder finder, AddressManage.DataBean dataBean) {
                        // Only the value "1" shows the default marker and label. Every other value
                        // hides them, which matters because list rows are reused and could
                        // otherwise keep a previous row's marker.
                        if (dataBean.getIs_default().equals("1")) {
                            finder.findView(R.id.ivView).setVisibility(View.VISIBLE);
                            finder.findTextView(R.id.tvDefault).setVisibility(View.VISIBLE);
                        } else {
                            finder.findView(R.id.ivView).setVisibility(View.GONE);
                            finder.findTextView(R.id.tvDefault).setVisibility(View.GONE);
                        }

                        finder.findTextView(R.id.tvName).setText(dataBean.getRealname());
                        finder.findTextView(R.id.tvPhone).setText(dataBean.getPhone());
                        // The region name and the street address are joined with no separator
                        // between them.
                        finder.findTextView(R.id.tvAddress)
                                .setText(dataBean.getAddr_name() + dataBean.getAddr());

                        // The listener is set again on every bind, replacing the one a reused row
                        // had, so it always opens this row's own dataBean.
                        finder.findView(R.id.ivEdit).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(SelectAddressActivity.this,
                                        PayAddressActivity.class);
                                intent.putExtra(Keys.data, dataBean);
                                intent.putExtra(Keys.source, sourcePage);
                                startActivity(intent);
                            }
                        });
                    }

                    @Override
                    protected void bindPosition(ViewFinder finder, int pos) {

                    }
                };

        listView.setAdapter(addressAdapter);
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            AddressManage.DataBean address = addressAdapter.getItem(i);
            Intent intent = new Intent();
            intent.putExtra(Keys.data,address);
            intent.putExtra(Keys.address,address.getAddr_name());
            intent.putExtra(Keys.addressDetail,address.getAddr());
            // The caller can read the whole object from Keys.data, or just the two text parts from
            // Keys.address and Keys.addressDetail.
            setResult(RESULT_OK,intent);
            finish();
        });
    }


    private void loadAddresses(int page) {
        // Every load asks for 10 rows of the given page along with sourcePage; for example
        // loadAddresses(2) sends "10" and "2".
        presenter.addAddress("10", String.valueOf(page), "", "", sourcePage);
    }

    @Override
    public void setData(Object data) {
        if (data instanceof AddressManage) {
            AddressManage addrModel = (AddressManage) data;
            // The visibility check below reads addressList, so it relies on onDataLoaded having
            // added the new rows to that same list.
            refreshHelper.onDataLoaded(addressAdapter, addressList, addrModel.getData());
            if (addressList != null && addressList.size() > 0) {
                refreshLayout.setVisibility(View.VISIBLE);
                // The empty view is made INVISIBLE rather than GONE, so it still takes up its
                // space in the layout.
                emptyView.setVisibility(View.INVISIBLE);
            } else {
                refreshLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            // Any callback that is not an AddressManage makes the helper refresh instead of
            // updating the list.
            refreshHelper.refresh();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvAddAdress:
                Intent intent = new Intent(this, PayAddressActivity.class);
                intent.putExtra(Keys.source,sourcePage);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
