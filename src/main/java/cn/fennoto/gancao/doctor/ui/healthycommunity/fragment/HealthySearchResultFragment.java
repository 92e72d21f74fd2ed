/*
 * Runs a two-part community search, for users and for posts, and shows each part in its own list,
 * with links to the full user and post searches. A keyword arrives in a Message bundle on handler,
 * which onStart creates together with the presenter. requestSearch sends both queries, and the
 * presenter hands each reply to setData, which tells replies apart by type and refills the
 * matching list in place. Toggling a user's checkbox sends one of two presenter calls, and a
 * BBSIndex delivered to setData is shown as a toast. Tapping a row opens a user home page or a
 * question or article detail screen.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.WideService;
import cn.fennoto.gancao.doctor.presenter.impl.ForumPresenter;
import cn.fennoto.gancao.doctor.models.entity.BBSContent;
import cn.fennoto.gancao.doctor.models.entity.BBSIndex;
import cn.fennoto.gancao.doctor.models.entity.BBSUser;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.common.BaseListAdapter;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.common.ViewFinder;
import cn.fennoto.gancao.doctor.ui.healthycommunity.activity.ArticleDetailActivity;
import cn.fennoto.gancao.doctor.ui.healthycommunity.activity.OthersHomePageActivity;
import cn.fennoto.gancao.doctor.ui.healthycommunity.activity.QueationDetailActivity;
import cn.fennoto.gancao.doctor.ui.healthycommunity.activity.SearchContentActivity;
import cn.fennoto.gancao.doctor.ui.healthycommunity.activity.SearchUserActivity;
import cn.fennoto.gancao.doctor.ui.helper.person.PersonDao;
import cn.fennoto.gancao.doctor.ui.helper.widget.MyListView;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.ImageLoader;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class HealthySearchResultFragment extends BaseFragment implements View.OnClickListener, DataView<Object> {
    private MyListView userListView;
    private LinearLayout resultLayout;
    /**
     * Created once in onCreate and shared with the adapters; setData clears and refills these
     * lists so the adapters keep the same instances.
     */
    private List<BBSUser.DataEntity> userList;
    private List<BBSContent.DataEntity> contentList;
    private BaseListAdapter<BBSUser.DataEntity> userAdapter;
    private BaseListAdapter<BBSContent.DataEntity> contentAdapter;

    private ScrollView scrollView;
    private MyListView contentListView;
    private RelativeLayout userMoreLayout;
    private RelativeLayout contentMoreLayout;
    private Intent intent;
    private WideService presenter;
    /**
     * Public entry point for new keywords; it is null until onStart runs, and a new instance
     * replaces it on each start.
     */
    public Handler handler;
    /**
     * Bundle key under which senders put the keyword that handler reads.
     */
    public static String SEARCH_NAME_KEY = "search_name";
    private PersonDao personDao;
    private View rootView;
    /**
     * Last keyword received; it is kept so onResume can run the search again and the more links
     * can pass it on.
     */
    private String keyword;
    /**
     * True only while bindItem sets a row's checkbox, so the change listener can tell a
     * programmatic change from a user tap.
     */
    private boolean bindingUser;

    public HealthySearchResultFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userList = new ArrayList<>();
        contentList = new ArrayList<>();
    }

    @Override
    public void onStart() {
        super.onStart();
        personDao = new PersonDao(getActivity());
        // The presenter is given this fragment as its view, so its replies come back through
        // setData.
        presenter = new ForumPresenter(this);

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Bundle bundle = msg.getData();
                // A message without this key leaves keyword null, and requestSearch then does
                // nothing.
                keyword = bundle.getString(SEARCH_NAME_KEY);
                requestSearch();
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is reused; on later calls it is only detached from its previous
        // parent, and the adapters are not rebuilt.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        } else {
            rootView = inflater.inflate(R.layout.healthy_search_result, container, false);
            findViews(rootView);
            initAdapters();
        }
        return rootView;
    }

    /**
     * 初始化listview和adapter
     */
    private void initAdapters() {
        Log.e("1231", "123=");
        // userList is handed to the adapter and read by position inside its callbacks, so it must
        // stay the same instance.
        userAdapter = new BaseListAdapter<BBSUser.DataEntity>(getActivity(), userList, R.layout.item_bbs_user) {
            @Override
            protected void bindPosition(final ViewFinder finder, final int position) {
                // The divider under the last row is hidden: with three users, rows 0 and 1 keep it
                // and row 2 loses it.
                if (position == userList.size() - 1) {
                    finder.findView(R.id.view_line).setVisibility(View.GONE);
                } else {
                    finder.findView(R.id.view_line).setVisibility(View.VISIBLE);
                }
                // A listener is attached on every bind, so a recycled row's checkbox carries this
                // position's listener; bindItem's setChecked may fire it, and bindingUser makes it
                // send nothing then.
                finder.findCheckBox(R.id.cb).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // An empty list leaves nothing to look up at position.
                        if (bindingUser || userList.size() == 0) {
                            return;
                        }
                        // Checking sends loadBbsIndex and unchecking sends loadBbsIndexPage, both
                        // with the row's did and uid.
                        if (isChecked) {
                            presenter.loadBbsIndex(userList.get(position).getDid(), userList.get(position).getUid());
                        } else {
                            presenter.loadBbsIndexPage(userList.get(position).getDid(), userList.get(position).getUid());
                        }
                    }
                });
            }

            @Override
            protected void bindItem(ViewFinder finder, BBSUser.DataEntity item) {
                // The photo path from the item is appended to App.uploadUrl to form the image
                // address.
                ImageLoader.display(App.uploadUrl + item.getPhoto(), finder.findIconView(R.id.imgPortrait));
                finder.findTextView(R.id.tvName).setText(item.getNickname());
                finder.findTextView(R.id.tvContent).setText(item.getBrief());
                // The level tag is shown only for a non-empty caste title and hidden otherwise,
                // since a recycled row may still show an earlier item's tag.
                if (!TextUtils.isEmpty(item.getCaste_title())) {
                    finder.findTextView(R.id.tvLevel).setVisibility(View.VISIBLE);
                    finder.findTextView(R.id.tvLevel).setText(item.getCaste_title());
                } else {
                    finder.findTextView(R.id.tvLevel).setVisibility(View.GONE);
                }
                bindingUser = true;
                // is_listen goes through String.valueOf, so whatever its type, only a value that
                // prints as "1" checks the box; anything else, null included, unchecks it.
                if ("1".equals(String.valueOf(item.getIs_listen()))) {
                    finder.findCheckBox(R.id.cb).setChecked(true);
                } else {
                    finder.findCheckBox(R.id.cb).setChecked(false);
                }
                bindingUser = false;
            }
        };
        contentAdapter = new BaseListAdapter<BBSContent.DataEntity>(getActivity(), contentList, R.layout.item_bbs_search_content) {
            @Override
            protected void bindItem(ViewFinder finder, BBSContent.DataEntity item) {
                finder.findTextView(R.id.tvTitle).setText("            " + item.getTitle());
                finder.findTextView(R.id.tvPraiseCount).setText(item.getSupport());
                finder.findTextView(R.id.tvCommentCount).setText(item.getComment());
                // Type "1" is tagged as a question and any other type as an article, the same rule
                // the click handler uses to pick the detail screen.
                if ("1".equals(item.getType())) {
                    finder.findTextView(R.id.tvTag).setText("问题");
                } else {
                    finder.findTextView(R.id.tvTag).setText("文章");
                }
            }

            @Override
            protected void bindPosition(ViewFinder finder, int position) {

            }
        };
        userListView.setAdapter(userAdapter);
        contentListView.setAdapter(contentAdapter);

        userListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's did and uid go to the home page under the keys "did" and "uid".
                Intent intent = new Intent(getActivity(), OthersHomePageActivity.class);
                String did = userList.get(position).getDid();
                String uid = userList.get(position).getUid();
                intent.putExtra("did", did);
                intent.putExtra("uid", uid);
                startActivity(intent);
                if ("0".equals(did)) {
                } else {
                }
            }
        });

        contentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if ("1".equals(contentList.get(position).getType())) {
                    Intent intent = new Intent(getActivity(), QueationDetailActivity.class);
                    intent.putExtra(Keys.idKey, contentList.get(position).getTid());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
                    intent.putExtra(Keys.idKey, contentList.get(position).getTid());
                    startActivity(intent);
                }
            }
        });

        // Both more links go to onClick, which tells them apart by view id.
        userMoreLayout.setOnClickListener(this);
        contentMoreLayout.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }


    private void findViews(View rootView) {
        userListView = (MyListView) rootView.findViewById(R.id.lvUser);
        contentListView = (MyListView) rootView.findViewById(R.id.lvContent);
        resultLayout = (LinearLayout) rootView.findViewById(R.id.ll_result);
        scrollView = (ScrollView) rootView.findViewById(R.id.sv);
        userMoreLayout = (RelativeLayout) rootView.findViewById(R.id.rlUserNext);
        contentMoreLayout = (RelativeLayout) rootView.findViewById(R.id.rlContentNext);
    }


    /**
     * Does nothing for a null or empty keyword, so a resume before any keyword has arrived sends
     * no request; otherwise the user and post queries go out together with the same fixed second
     * and third arguments.
     */
    private void requestSearch() {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        presenter.loadBbsUser(keyword, "3", "0");
        //搜索帖子
        presenter.loadBbsContent(keyword, "3", "0");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reruns the last search on every resume, so both lists are loaded again.
        requestSearch();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // Each more link starts its full search screen with the current keyword under
        // Keys.keyword; keyword is still null if no search has run.
        switch (v.getId()) {
            //搜索帖子
            case R.id.rlContentNext:
                intent = new Intent(getActivity(), SearchContentActivity.class);
                intent.putExtra(Keys.keyword, keyword);
                startActivity(intent);
                break;
            //搜索用户
            case R.id.rlUserNext:
                intent = new Intent(getActivity(), SearchUserActivity.class);
                intent.putExtra(Keys.keyword, keyword);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void setData(Object o) {
        // The three type checks are independent: a BBSUser replaces the user rows, a BBSContent
        // replaces the post rows, and a BBSIndex only shows its message.
        if (o instanceof BBSUser) {

            BBSUser bbsUser = (BBSUser) o;
            userList.clear();
            // A reply with null data still clears the list, so that section ends up with no rows.
            if (bbsUser.getData() != null) {
                userList.addAll(bbsUser.getData());
            }
            userAdapter.notifyDataSetChanged();
        }
        if (o instanceof BBSContent) {
            BBSContent bbsContent = (BBSContent) o;
            contentList.clear();
            if (bbsContent.getData() != null) {
                contentList.addAll(bbsContent.getData());
            }
            contentAdapter.notifyDataSetChanged();
        }
        if (o instanceof BBSIndex) {
            BBSIndex bbsIndex = (BBSIndex) o;
            ToastUtils.showShort(getActivity(), bbsIndex.getMsg());
        }
    }
}
