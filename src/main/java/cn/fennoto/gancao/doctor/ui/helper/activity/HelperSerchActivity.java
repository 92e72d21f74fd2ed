/*
 * Runs the search screen, where a text box switches between a history fragment and a result
 * fragment, both declared in the layout and looked up once. Each text change is trimmed. Empty
 * text shows history and asks it to reload; anything else shows results and hands them the query
 * in a Message. onCreate must bind and look up views before wiring listeners, because the clear
 * button and the three looked-up views are all used there. The cancel and back views both finish
 * the screen, and a public static field exposes the live instance to other classes.
 */
package cn.fennoto.gancao.doctor.ui.helper.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.helper.fragment.SearchHistoryFragment;
import cn.fennoto.gancao.doctor.ui.helper.fragment.SearchResultFragment;
import cn.fennoto.gancao.doctor.ui.helper.person.PersonDao;

public class HelperSerchActivity extends SwipeBackActivity {

    /**
     * Holds the most recently created instance. It is assigned as the last step of onCreate and
     * cleared when that instance finishes.
     */
    public static HelperSerchActivity instance;
    private LinearLayout container;
    private TextView cancelView;
    private EditText searchInput;
    @Bind(R.id.ib_clean)
    ImageButton ib_clean;
    @SuppressLint("WrongViewCast")
    private LinearLayout backLayout;
    private SearchHistoryFragment historyFragment;
    private SearchResultFragment resultFragment;
    private PersonDao presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helper_search);
        // Must run before initEvent, which sets a listener on ib_clean; without the bind that
        // field is still null there.
        ButterKnife.bind(this);
        // The back, cancel and input views are looked up here because initEvent attaches listeners
        // to each of them.
        initResId();
        initEvent();
        initFragments();
        presenter = new PersonDao(this);
        instance = this;
    }

    @Override
    @SuppressLint("WrongViewCast")
    protected void initResId() {
        backLayout = (LinearLayout) findViewById(R.id.llLeft);
        cancelView = (TextView) findViewById(R.id.tv_cancle);
        searchInput = (EditText) findViewById(R.id.et_search);
    }

    private void initFragments() {
        // Both fragments come from the layout by id, so these casts assume the layout declares
        // them with exactly these types.
        historyFragment = (SearchHistoryFragment) getSupportFragmentManager().findFragmentById(R.id.searchHistory_fragment);
        resultFragment = (SearchResultFragment) getSupportFragmentManager().findFragmentById(R.id.searchResult_fragment);
        // Hiding both and then showing history leaves history visible and results hidden as the
        // starting state, before any text is typed.
        getSupportFragmentManager().beginTransaction().hide(historyFragment).hide(resultFragment).show(historyFragment).commit();//显示第一个Fragment
    }

    @Override
    protected void initEvent() {
        cancelView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the key-down half of Enter, so the keyboard is hidden once per
                // press rather than on both down and up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Returning false leaves the key unconsumed, so the EditText still gets its normal
                // Enter handling.
                return false;
            }
        });
        ib_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged with an empty string, which switches
                // the screen back to the history fragment.
                searchInput.setText("");
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes whitespace-only input count as empty: "  " shows history, while "
                // abc " sends "abc" to the results.
                String trim = s.toString().trim();
                if(TextUtils.isEmpty(trim)){
                    //展示历史搜索信息
                    if(historyFragment==null){
                        historyFragment = new SearchHistoryFragment();
                    }
                    getSupportFragmentManager().beginTransaction()
                            //把其他Fragment隐藏
                            .hide(historyFragment).hide(resultFragment)
                            .show(historyFragment)
                            .commit();
                    //执行加载历史信息的操作
                    historyFragment.handler.sendEmptyMessage(1);
                }else {
                    //展示搜索结果
                    if(resultFragment==null){
                        resultFragment = new SearchResultFragment();
                    }
                    getSupportFragmentManager().beginTransaction()
                            //把其他Fragment隐藏
                            .hide(historyFragment).hide(resultFragment)
                            .show(resultFragment)
                            .commit();
                //执行加载搜索结果的操作
                    Message msg = Message.obtain();
                    // The query travels in the Message's data Bundle under the key
                    // SearchResultFragment defines. A new message goes out on every edit that
                    // leaves non-blank text, so typing "abc" sends "a", "ab" and "abc" in turn.
                    Bundle data = new Bundle();
                    data.putString(SearchResultFragment.SEARCH_NAME_KEY,trim);
                    msg.setData(data);
                    resultFragment.handler.sendMessage(msg);
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
        });
        // Same effect as the cancel text: finishing closes the screen.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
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
        // Cleared only when finishing: AddResultActivity calls instance.finish() after an add,
        // also when the system has destroyed this screen under it.
        if (instance == this && isFinishing()) {
            instance = null;
        }
        super.onDestroy();
    }
}
