/*
 * Lists the user's address entries and lets them be added, edited or deleted. onCreate builds the
 * views and an AddressPresenter that receives this activity as its DataView. Each onResume asks
 * that presenter to load addresses for the saved user id, and setData passes the Address result to
 * bindAddresses, which refills the shared dataList and toggles the empty placeholder. Rows are
 * rendered by a TemplateListAdapter over that same list, with district ids turned into names
 * through DistrictDatabase. Edit and add open AddressEditActivity, while delete asks for
 * confirmation, then drops the row locally and sends the delete through the presenter.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.database.DistrictDatabase;
import cn.fennoto.gancao.doctor.presenter.AddressService;
import cn.fennoto.gancao.doctor.presenter.impl.AddressPresenter;
import cn.fennoto.gancao.doctor.models.entity.Address;
import cn.fennoto.gancao.doctor.models.entity.District;
import cn.fennoto.gancao.doctor.ui.adapter.TemplateListAdapter;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.common.ViewFinder;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.UserPrefs;
import cn.fennoto.gancao.doctor.utils.TextHelper;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends SwipeBackActivity implements DataView {

    private ListView listView;
    private TemplateListAdapter<Address.Data> adapter;
    /**
     * Backing list shared with the adapter. bindAddresses and delete change it in place and then
     * notify the adapter, so it must not be replaced by a new list.
     */
    private List<Address.Data> dataList;
    /**
     * Created afresh in each bindItem call and read by formatDistrict, so it is null until the
     * first row is bound.
     */
    private DistrictDatabase districtManager;
    private LinearLayout emptyView;
    private int pendingDeletePosition;
    private AddressService addressService;

    @Override
    public void setData(Object data) {
        // Assumes every result delivered here is an Address; any other type fails at the cast.
        bindAddresses((Address) data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        App.getInstance().addActivity(this);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, getString(R.string.address_edit), R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initResId();
        initEvent();
    }

    @Override
    protected void initResId() {
        emptyView = (LinearLayout) findViewById(R.id.llNull);
        listView = (ListView) findViewById(R.id.listView);
        // The presenter is handed this activity as its DataView, the link through which setData
        // receives data.
        addressService = new AddressPresenter(this);
    }

    @Override
    protected void initEvent() {
        dataList = new ArrayList<>();
        adapter = new TemplateListAdapter<Address.Data>(this,dataList,R.layout.item_address) {

            @Override
            protected void bindHolder(ViewFinder finder, final int position) {
                finder.getView(R.id.btnEdit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startEdit(position);
                    }
                });
                finder.getView(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delete(position);
                    }
                });
            }

            @Override
            protected void bindItem(ViewFinder finder,Address.Data item, int position) {
                if (item==null) return;
                districtManager=new DistrictDatabase(AddressActivity.this);

                finder.getTextView(R.id.money).setText("挂号费用:" + TextHelper.formatYuan(item.getMoney()));
                // A blank or null type title hides the label rather than showing an empty line.
                if (TextUtils.isEmpty(item.getType_title())) {
                    finder.getTextView(R.id.type_title).setVisibility(View.GONE);
                } else {
                    finder.getTextView(R.id.type_title).setVisibility(View.VISIBLE);
                }
                finder.getTextView(R.id.type_title).setText(item.getType_title());
                TextView province = finder.getTextView(R.id.province);
                // addr_ids is a comma-separated list of district ids. For example, "a,b,c" gives
                // three district names joined by double tabs, followed by addr and hospital.
                String[] ids = item.getAddr_ids().split(",");
                // Only two or three ids produce text; any other count leaves the province view's
                // text as it was.
                switch (ids.length) {
                    case 2:
                        province.setText(formatDistrict(ids[0]) + "\t\t" + formatDistrict(ids[1]) + "\t\t" + item.getAddr() + "\t\t" + item.getHospital());
                        break;
                    case 3:
                        province.setText(formatDistrict(ids[0]) + "\t\t" + formatDistrict(ids[1]) + "\t\t" + formatDistrict(ids[2]) + "\t\t" + item.getAddr() + "\t\t" + item.getHospital());
                        break;
                }
            }
        };
        listView.setAdapter(adapter);
        // Long-pressing a row opens the same delete confirmation as its delete button, and
        // returning true consumes the press.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("press", "长按中....");
                delete(position);
                return true;
            }
        });
    }

    private void startEdit(int position) {
        Intent startEdit = new Intent(this, AddressEditActivity.class);
        startEdit.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        // tag 1 marks an edit and carries the entry as data; the add menu item sends tag 0 without
        // data.
        startEdit.putExtra("tag", 1);
        startEdit.putExtra("data", dataList.get(position));
        startActivity(startEdit);
    }


    private void delete(final int position) {
        pendingDeletePosition = position;
        // The id is read when the dialog opens, while removal uses the index when the user
        // confirms.
        final String addressId=dataList.get(position).getId();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确定删除该就诊点吗?");
        //设置正面按钮
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The local item is removed only when a network is up, and the adapter is
                // notified at once so the list matches the data.
                if (isNetworkConnected(AddressActivity.this)) {
                    dataList.remove(position);
                    adapter.notifyDataSetChanged();
                    dialog.dismiss();
                    // The delete request is sent after the row has already left the list, so the
                    // row is gone whatever the presenter later reports.
                    addressService.deleteAddress(addressId);
                } else {
                    // Without a network nothing changes, and the entry stays listed.
                    Toast.makeText(getApplicationContext(), "当前没有可用网络,请联网后操作!", Toast.LENGTH_LONG).show();
                }
            }
        });
        //设置反面按钮
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the list reloads on first start and again after returning from
        // AddressEditActivity.
        addressService.loadAddressById(getSavedUserId(), "9988", "0");
    }


    /**
     * 格式化区域
     */
    private String formatDistrict(String id) {
        // Relies on districtManager having been created by bindItem, which is the only caller
        // shown and calls this only afterwards.
        District district = districtManager.findDistrict(id);
        return district.getName() + district.getSuffix();
    }

    //获取userid
    private String getSavedUserId() {
        // prefsName is static state on UserPrefs, so it is set to "user" before every read; the id
        // defaults to an empty string when absent.
        UserPrefs.prefsName="user";
        String userId = (String) UserPrefs.getValue(this, "id", "");
        return userId;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == R.id.action_add) {
            Intent addAddazz = new Intent(this, AddressEditActivity.class);
            addAddazz.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            addAddazz.putExtra("tag", 0);
            startActivity(addAddazz);
        }

        return super.onOptionsItemSelected(item);
    }

    public void bindAddresses(Address addresses) {
        // A null data list keeps the current rows, but the adapter is still notified and the
        // placeholder updated.
        if (addresses.getData() != null) {
            dataList.clear();
            dataList.addAll(addresses.getData());
        }
        adapter.notifyDataSetChanged();
        // The placeholder becomes INVISIBLE rather than GONE, so it keeps its layout space while
        // rows exist.
        if (adapter.getCount() > 0) {
            emptyView.setVisibility(View.INVISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

    }


    public boolean isNetworkConnected(Activity mContext) {
        // Returns true at the first network whose state is CONNECTED. It returns false when the
        // service is unavailable, the network list is null or empty, or none is connected.
        ConnectivityManager connectivity = (ConnectivityManager) mContext.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivity == null) {
            return false;
        } else {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null && info.length > 0) {
                for (int i = 0; i < info.length; i++) {
                    // Each network's state and type are printed to standard output before it is
                    // checked.
                    System.out.println(i + "===状态===" + info[i].getState());
                    System.out.println(i + "===类型===" + info[i].getTypeName());
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
