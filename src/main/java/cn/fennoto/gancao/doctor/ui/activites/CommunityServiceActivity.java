/*
 * Lists community service entries in a RecyclerView with pull-to-refresh. onResume and onRefresh
 * both call loadServices("999", "0"), and setData swaps the results into the list held by the
 * adapter. While the screen is in the foreground it is registered with GCHXPreference, so an
 * incoming message calls onMsgIn, which posts CommunityServiceRefreshTask to the UI thread.
 * startChat opens ChatActivity using the nickname, sex, age, bbsId, easemobOrderId and
 * doctorReplayFlag fields as they stand, so those must be assigned before it is called.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.im.applib.utils.GCHXPreference;
import cn.fennoto.gancao.doctor.im.chat.ChatActivity;
import cn.fennoto.gancao.doctor.models.entity.CommunityService;
import cn.fennoto.gancao.doctor.models.entity.HXUser;
import cn.fennoto.gancao.doctor.presenter.CallbackPresenter;
import cn.fennoto.gancao.doctor.presenter.CommunityPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.CallbackPresenterImpl;
import cn.fennoto.gancao.doctor.presenter.impl.CommunityPresenterImpl;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.recycler.CommonRecyclerAdapter;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.HXUserHelper;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

public class CommunityServiceActivity extends SwipeBackActivity implements SwipeRefreshLayout.OnRefreshListener, GCHXPreference.OnMessageIn, DataView<Object> {

    public static final String TAG = "CommunityServiceActivity";
    public static final int STATE_OPEN = 1;
    public static final int STATE_CLOSED = 0;

    private RecyclerView recyclerView;
    CommonRecyclerAdapter<CommunityService.Data> serviceAdapter;

    private CommunityPresenter presenter;
    List<CommunityService.Data> services;


    String nickname;
    String sex;
    String age;
    String label;
    String note;
    String easemobOrderId;
    String bbsId;
    int pageIndex;
    int pageCount;

    CallbackPresenter messageHandler;

    /**
     * Sent as the "doctor_is_replay" extra; it stays "0" until something assigns another value.
     */
    String doctorReplayFlag = "0";


    private SwipeRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recyclerview_service);
        ToolbarHelper.getInstance().setupToolbar(this, "\u793e\u533a\u670d\u52a1", R.mipmap.back, new CommunityServiceBackListener(this));

        services = new ArrayList<>();

        recyclerView = (RecyclerView) findViewById(R.id.id_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        //设置下拉刷新样式、监听
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.main_color, R.color.red, R.color.blue);

        // The adapter is built over the services list itself, and setData mutates that same list,
        // so notifyDataSetChanged is enough and no new adapter is needed.
        serviceAdapter = new CommunityServiceAdapter(this, this, R.layout.item_community_service, services);
        serviceAdapter.setOnItemClickListener(new CommunityServiceItemClickListener(this));
        recyclerView.setAdapter(serviceAdapter);

        presenter = new CommunityPresenterImpl(this);

        // The message handler wraps a callback bound to this activity. It is created once here and
        // not recreated on resume.
        messageHandler = new CallbackPresenterImpl(new CommunityServiceCallback(this));

    }

    /**
     * Saves a user record holding only the current nickname under userId through HXUserHelper,
     * after calling init, and then launches the chat. The numeric arguments are sent as strings:
     * chatable 1 becomes "1", and a type of 3 becomes the "type" extra "3".
     */
    final void startChat(String userId, String orderId, int type, int chatable) {

        HXUserHelper.init(this);
        HXUser hxUser = new HXUser();
        HXUser.Data data = new HXUser.Data();
        data.setNickname(nickname);
        hxUser.setData(data);
        HXUserHelper.saveUser(hxUser.getData(), userId);

        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("title", nickname);
        intent.putExtra("did_bbs", bbsId);
        intent.putExtra("orderid_easemob", easemobOrderId);
        intent.putExtra("chatable", "" + chatable);
        intent.putExtra("orderId", orderId);
        intent.putExtra("userId", userId);
        intent.putExtra("type", "" + type);
        intent.putExtra("sex", sex);
        intent.putExtra("age", age);
        intent.putExtra("from", "CommunityServiceActivity");
        intent.putExtra("doctor_is_replay", doctorReplayFlag);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_community_speed, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_community_add:
                startActivity(new Intent(this, CommunitySpeedActivity.class));
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setData(Object t) {

        // The refresh spinner is stopped for every response, including ones that are not
        // CommunityService.
        refreshLayout.setRefreshing(false);

        if (t instanceof CommunityService) {
            CommunityService communityService = (CommunityService) t;

            // Null data keeps the previous entries, but the adapter is still notified. Non-null
            // data replaces the list in place, in server order.
            if (communityService.getData() != null) {
                services.clear();
                services.addAll(communityService.getData());
            }

            serviceAdapter.notifyDataSetChanged();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume with the same arguments as a pull-to-refresh, so returning from
        // a chat or from the speed screen shows current data.
        presenter.loadServices ( "999","0");
        // Registration here pairs with removeView in onPause, so message callbacks reach this
        // screen only while it is in the foreground.
        GCHXPreference.addView(this);
        if (serviceAdapter != null) {
            serviceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        GCHXPreference.removeView(this);
    }


    @Override
    public void onMsgIn() {
        // The refresh is posted with runOnUiThread, so it runs on the main thread whichever thread
        // delivered the message.
        runOnUiThread(new CommunityServiceRefreshTask(this));
    }

    @Override
    public void onRefresh() {
        presenter.loadServices ( "999","0");
    }
}
