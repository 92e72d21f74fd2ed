/*
 * Lets a user pick a two-level service category and describe a problem, then opens an online
 * service chat. onCreate creates the presenter through initEvent and asks for service times; the
 * reply either reveals the form or shows a note. Category lists come back through setData into
 * showServiceTypes. The selectedTypeId and selectedSubTypeId pair, where "0" means nothing chosen,
 * decides which popup a reply fills and whether commit is allowed. A successful commit starts
 * OnlineServiceActivity with the returned account and order id and closes this screen.
 */
package cn.fennoto.gancao.doctor.ui.online_service;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.ServicePresenter;
import cn.fennoto.gancao.doctor.presenter.impl.ServicePresenterImpl;
import cn.fennoto.gancao.doctor.models.entity.ServiceForm;
import cn.fennoto.gancao.doctor.models.entity.ServiceTime;
import cn.fennoto.gancao.doctor.models.entity.ServiceType;
import cn.fennoto.gancao.doctor.ui.activites.HelperActivity;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.BitmapUtil;
import cn.fennoto.gancao.doctor.utils.ScreenUtils4;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements DataView so the presenter, which is constructed with this activity in initEvent, can
 * hand results back through setData.
 */
public class CommitFormActivity extends SwipeBackActivity implements DataView{

    /**
     * Intent extra key; any non-empty value makes llGetAnswer visible, and the value itself is
     * only stored in fromSource.
     */
    public static final String EXTRA_FROM = "from";
    private String fromSource;

    @Bind(R.id.tvVisitHelpCenter) TextView tvVisitHelpCenter;
    @Bind(R.id.tvWX) TextView tvWX;
    @Bind(R.id.tvPhone) TextView tvPhone;
    @Bind(R.id.llGetAnswer) LinearLayout llGetAnswer;
    @Bind(R.id.rlSelect1) RelativeLayout rlSelect1;
    @Bind(R.id.rlSelect2) RelativeLayout rlSelect2;
    @Bind(R.id.tvSelect1) TextView tvSelect1;
    @Bind(R.id.tvSelect2) TextView tvSelect2;
    @Bind(R.id.etDesc) EditText etDesc;
    @Bind(R.id.btnCommit) Button btnCommit;
    @Bind(R.id.llFrom) LinearLayout llFrom;
    @Bind(R.id.llInfo) LinearLayout llInfo;
    @Bind(R.id.tvNoService) TextView tvNoService;

    private ServicePresenter presenter;
    private List<ServiceType.DataBean> typeList;
    private List<ServiceType.DataBean> subTypeList;
    private PopupWindow typePopup;
    private PopupWindow subTypePopup;
    private ListView typeListView;
    private ListView subTypeListView;
    private ServiceTypeAdapter typeAdapter;
    private ServiceTypeAdapter subTypeAdapter;
    /**
     * Pixel width shared by both popups, set in initEvent before any popup exists.
     */
    private int popupWidth;
    /**
     * Id of the chosen top-level type. "0" means none yet, which both blocks the second selector
     * and routes the next loadServiceType reply to the top-level list in showServiceTypes.
     */
    private String selectedTypeId = "0";
    /**
     * Id of the chosen sub-type. It is reset to "0" whenever the top-level choice changes, and
     * commit is refused while it is "0".
     */
    private String selectedSubTypeId = "0";

    @Override
    public void setData(Object o) {
        // The cast assumes every object delivered here is a ServiceType; any other type throws
        // ClassCastException.
        showServiceTypes((ServiceType) o);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_form);
        // Binding must come before the lines below, which touch llGetAnswer and, in the
        // service-time callback, the form views.
        ButterKnife.bind(this);
        App.getInstance().addActivity(this);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "联系客服",
                R.mipmap.back, view -> onBackPressed());
        fromSource = getIntent().getStringExtra(EXTRA_FROM);
        if(!TextUtils.isEmpty(fromSource)) {
            llGetAnswer.setVisibility(View.VISIBLE);
        }
        // initEvent creates the presenter, so it must run before loadServiceTimes on the next
        // line; otherwise presenter is still null.
        initEvent();
        presenter.loadServiceTimes(UserPrefs.getUserId(this), new ServicePresenterImpl.ServiceTimeCallback() {
            @Override
            public void onSuccess(ServiceTime obj) {
                // Only the exact string "yes" opens the form (llFrom shown, llInfo hidden). Any
                // other value leaves llInfo visible and puts the returned note in tvNoService.
                if("yes".equals(obj.getHas_work_time())){
                    llFrom.setVisibility(View.VISIBLE);
                    llInfo.setVisibility(View.GONE);
                }else {
                    tvNoService.setText(obj.getNote());
                }
            }

            @Override
            public void onError(ServiceTime error) {
                ToastUtils.showShort(CommitFormActivity.this, error.getMsg());
            }
        });
    }

    @Override
    protected void initEvent() {
        // Screen width minus a margin on each side. For example, a 1080 px screen with shiwudp at
        // 45 px gives 1080 - 90 = 990 px, truncated to int.
        popupWidth = (int) (ScreenUtils4.getScreenSize(this)[0]-2*getResources().getDimension(R.dimen.shiwudp));
        presenter = new ServicePresenterImpl(this);
    }

    /**
     * Called only from onClick while typePopup is null, so the list, adapter and popup are built
     * once. The popup is shown later by showServiceTypes, when the type data arrives.
     */
    private void initTypePopup() {
        typeList = new ArrayList<>();
        typeListView = new ListView(this);
        typeListView.setBackgroundResource(R.drawable.listview_background);
        typeAdapter = new ServiceTypeAdapter(this, typeList);
        typeListView.setAdapter(typeAdapter);
        // Choosing a top-level type invalidates any earlier sub-type: its id goes back to "0" and
        // its label is cleared, so commit stays blocked until a new sub-type is picked. The second
        // selector row is then revealed.
        typeListView.setOnItemClickListener((parent, view, position, id) -> {
            tvSelect1.setText(typeList.get(position).getTitle());
            selectedTypeId = typeList.get(position).getId();
            selectedSubTypeId = "0";
            tvSelect2.setText("");
            typePopup.dismiss();
            rlSelect2.setVisibility(View.VISIBLE);
        });
        if(typePopup == null){
            typePopup = new PopupWindow(this);
            typePopup.setWidth(popupWidth);
            typePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable plus outside-touchable, together with a background drawable, lets a tap
            // outside the list dismiss the popup.
            typePopup.setFocusable(true);
            typePopup.setOutsideTouchable(true);
            typePopup.setBackgroundDrawable(BitmapUtil.createOvalDrawable(this));
            typePopup.setContentView(typeListView);
        }
    }

    /**
     * Same structure as initTypePopup, but for the second level; showServiceTypes fills it once
     * selectedTypeId is no longer "0".
     */
    private void initSubTypePopup() {
        subTypeList = new ArrayList<>();
        subTypeListView = new ListView(this);
        subTypeListView.setBackgroundResource(R.drawable.listview_background);
        subTypeAdapter = new ServiceTypeAdapter(this, subTypeList);
        subTypeListView.setAdapter(subTypeAdapter);
        // Picking a sub-type enables commit by setting a non-"0" id and reveals the description
        // field.
        subTypeListView.setOnItemClickListener((parent, view, position, id) -> {
            tvSelect2.setText(subTypeList.get(position).getTitle());
            selectedSubTypeId = subTypeList.get(position).getId();
            subTypePopup.dismiss();
            etDesc.setVisibility(View.VISIBLE);
        });
        if(subTypePopup == null){
            subTypePopup = new PopupWindow(this);
            subTypePopup.setWidth(popupWidth);
            subTypePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            subTypePopup.setFocusable(true);
            subTypePopup.setOutsideTouchable(true);
            subTypePopup.setBackgroundDrawable(BitmapUtil.createOvalDrawable(this));
            subTypePopup.setContentView(subTypeListView);
        }
    }

    /**
     * These ids match the ones the view binder hooks to debounced listeners, and all of them
     * funnel into this switch.
     */
    @OnClick({R.id.tvVisitHelpCenter, R.id.tvWX, R.id.tvPhone, R.id.rlSelect1, R.id.rlSelect2,
            R.id.btnCommit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvVisitHelpCenter:
                startActivity(new Intent(this, HelperActivity.class));
                break;
            case R.id.rlSelect1:
                // The first tap builds the popup and requests types while the id is still "0"; the
                // reply shows the popup, so nothing is shown here. Later taps reuse the cached
                // list without another request.
                if(typePopup == null){
                    initTypePopup();
                    presenter.loadServiceType(selectedTypeId);
                }else {
                    typePopup.showAsDropDown(rlSelect1);
                }
                break;
            case R.id.rlSelect2:
                // The return leaves onClick entirely, so the second selector does nothing until a
                // top-level type is chosen.
                if("0".equals(selectedTypeId)) return;
                if(subTypePopup == null){
                    initSubTypePopup();
                }
                // Sub-types are requested on every tap for the current top-level id, so the list
                // follows a changed first choice; the reply opens subTypePopup.
                presenter.loadServiceType(selectedTypeId);
                break;
            case R.id.btnCommit:
                // A sub-type is required, while the description is sent as typed and may be empty.
                if("0".equals(selectedSubTypeId)) {
                    ToastUtils.showShort(this, "请选择您的问题类型");
                    return;
                }
                presenter.loadServiceForm(selectedSubTypeId, etDesc.getText().toString(),
                        new ServicePresenterImpl.ServiceFormCallback() {
                            @Override
                            public void onSuccess(ServiceForm obj) {
                                // A success without data leaves the user on this screen with no
                                // message.
                                if(obj.getData() != null) {
                                    OnlineServiceActivity.start(CommitFormActivity.this,
                                            obj.getData().getIm_user(), obj.getData().getId());
                                    CommitFormActivity.this.finish();
                                }
                            }

                            @Override
                            public void onError(ServiceForm error) {
                                ToastUtils.showShort(CommitFormActivity.this, error.getMsg());
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * One loadServiceType reply handler serves both levels, so the branch depends on
     * selectedTypeId when the reply arrives: after choosing type "3", for example, any reply fills
     * the sub-type list. The "0" branch relies on initTypePopup having run, which onClick does
     * before its request. Lists are cleared and refilled in place because each adapter keeps a
     * reference to its list, and null data leaves both popups untouched.
     */
    public void showServiceTypes(ServiceType types) {
        if(types.getData() == null) return;
        if("0".equals(selectedTypeId)){
            typeList.clear();
            typeList.addAll(types.getData());
            typeAdapter.notifyDataSetChanged();
            typePopup.showAsDropDown(rlSelect1);
        }else {
            subTypeList.clear();
            subTypeList.addAll(types.getData());
            subTypeAdapter.notifyDataSetChanged();
            subTypePopup.showAsDropDown(rlSelect2);
        }
    }
}
