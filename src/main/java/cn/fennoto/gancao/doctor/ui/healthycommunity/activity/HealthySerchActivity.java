/*
 * Runs a keyword search screen that switches between a history fragment and a result fragment as
 * the text box changes. Each change to the trimmed text does one of two things: empty text shows
 * history, and non-empty text shows results, passes the keyword to the result fragment's handler
 * and records it through HistoryDao. Other code can fill the search box by sending MSG_FILL_TEXT
 * with a String to the static messageHandler, and that fill runs the same text-change path. The
 * static handler and the current reference belong to the most recently created instance, and only
 * that instance's onDestroy releases them.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import cn.fennoto.gancao.doctor.ui.healthycommunity.fragment.HealthySearchHistoryFragment;
import cn.fennoto.gancao.doctor.ui.healthycommunity.fragment.HealthySearchResultFragment;
import cn.fennoto.gancao.doctor.ui.healthycommunity.history.HistoryDao;
import cn.fennoto.gancao.doctor.ui.helper.fragment.SearchResultFragment;

/**
 * 搜索
 */

public class HealthySerchActivity extends SwipeBackActivity{

    /**
     * Set in onCreate and replaced on each creation, so messages sent here reach only the most
     * recently created instance; cleared when that instance is destroyed.
     */
    public static Handler messageHandler;           //消息处理器
    /**
     * Value of msg.what for messages to messageHandler whose obj is the String to put in the
     * search box.
     */
    public static final int MSG_FILL_TEXT = 0x00;   //消息：填充搜索框

    private EditText searchInput;                   //输入搜索关键字
    private TextView cancelText;                    //取消

    private HistoryDao searchPresenter;             //搜索持久化处理
    private HealthySearchHistoryFragment historyFragment; //搜索历史片段
    private HealthySearchResultFragment resultFragment;   //搜索结果片段

    /**
     * Assigned at the end of onCreate; it holds the last created instance until another one
     * replaces it or that instance is destroyed.
     */
    public static HealthySerchActivity current;

    @Bind(R.id.clean)
    ImageButton ib_clean;
    @Bind(R.id.ll_clean)
    LinearLayout ll_clean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthy_search);
        // Binding must come before initEvent, because initEvent attaches a listener to ll_clean.
        ButterKnife.bind(this);

        // The handler reads searchInput only when a message is handled, after initResId has
        // assigned it; msg.obj must be a String or the cast fails.
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_FILL_TEXT) {
                    String data = (String) msg.obj;
                    searchInput.setText(data);
                    // Puts the cursor after the last character, so "ginseng" gives selection 7.
                    // Setting the text also fires afterTextChanged, so filling the box runs a
                    // search.
                    searchInput.setSelection(data.length());
                    return;
                }
            }
        };
        initResId();
        initEvent();
        initFragments();
        // Assigned after the text watcher is attached; the watcher reads it only when the text
        // changes to something non-empty.
        searchPresenter = new HistoryDao(this);

        current = this;
    }

    @Override
    protected void initResId() {
        cancelText = (TextView) findViewById(R.id.tv_cancle);
        searchInput = (EditText) findViewById(R.id.et_search);
    }



    private void initFragments() {
        historyFragment = (HealthySearchHistoryFragment) getSupportFragmentManager().findFragmentById(R.id.searchHistory_fragment);
        resultFragment = (HealthySearchResultFragment) getSupportFragmentManager().findFragmentById(R.id.searchResult_fragment);
        // Hiding both fragments and then showing one leaves only the history fragment visible at
        // start; afterTextChanged reuses the same pattern.
        getSupportFragmentManager().beginTransaction().hide(historyFragment).hide(resultFragment).show(historyFragment).commit();
    }

    @Override
    protected void initEvent() {
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        searchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the key-down half of Enter, so the keyboard is hidden once per
                // press; returning false lets the EditText still handle the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return false;
            }
        });

        ll_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchInput.setText("");
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Because of the trim, a box holding only spaces counts as empty: the clear button
                // is hidden and history is shown.
                String hint = s.toString().trim();//搜索关键字
                Log.e("1231","123="+hint);
                if (TextUtils.isEmpty(hint)) {
                    ll_clean.setVisibility(android.view.View.GONE);

                }else{
                    ll_clean.setVisibility(android.view.View.VISIBLE);
                }


                // Runs on every edit, so typing "ab" one letter at a time searches for and stores
                // "a" and then "ab".
                if (TextUtils.isEmpty(hint)) {

                    if (historyFragment == null) {
                        historyFragment = new HealthySearchHistoryFragment();
                    }
                    getSupportFragmentManager().beginTransaction().hide(historyFragment).hide(resultFragment).show(historyFragment).commit();
                    // Signals the history fragment through its own handler with what 1 after it is
                    // shown.
                    historyFragment.handler.sendEmptyMessage(1);
                } else {
                    if (resultFragment == null) {
                        resultFragment = new HealthySearchResultFragment();
                    }
                    getSupportFragmentManager().beginTransaction().hide(historyFragment).hide(resultFragment).show(resultFragment).commit();
                    Message msg = Message.obtain();
                    Bundle bundle = new Bundle();
                    // The keyword travels in the message's data Bundle under
                    // SearchResultFragment.SEARCH_NAME_KEY, not in msg.obj.
                    bundle.putString(SearchResultFragment.SEARCH_NAME_KEY, hint);
                    msg.setData(bundle);
                    resultFragment.handler.sendMessage(msg);
                    searchPresenter.insertHistory(hint);//插入搜索历史
                }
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
        super.onDestroy();
        // Only the instance that owns the statics clears them, so destroying an older instance
        // leaves a newer one's handler in place; pending messages are removed before the handler
        // is dropped.
        if (current == this) {
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
            current = null;
        }
    }
}
