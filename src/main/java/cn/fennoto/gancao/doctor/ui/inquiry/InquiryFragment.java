/*
 * Lists the questions of one QuestionData entry taken from the fragment arguments. onCreate picks
 * the entry at the "index" argument and copies its question list into questions. onCreateView
 * builds the list once, using a checkable adapter when a "from" argument was given, and reuses the
 * same root view on later calls. Checking or unchecking a row adds or removes that question's id
 * in the QuestionCache singleton and signals QuestionManagerActivity to refresh. mHandler, created
 * in onStart, lets other code replace the shown questions and the selected position.
 */
package cn.fennoto.gancao.doctor.ui.inquiry;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.QuestionData;
import cn.fennoto.gancao.doctor.models.entity.Question_list;
import cn.fennoto.gancao.doctor.ui.adapter.QuestionManageAdapter;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.widgets.QuestionCache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 问诊列表
 */
public class InquiryFragment extends BaseFragment {

    public static final String TAG = "InquiryFragment";
    private View            rootView;
    @Bind(R.id.listView)
    ListView                mListView;
    private List<QuestionData> questionDataList;
    private List<Question_list> questions;
    private QuestionManageAdapter  adapter;
    /**
     * Position in questionDataList of the entry this fragment shows. It is 0 when the argument is
     * absent, since getInt defaults to 0.
     */
    private int                    index = 0;
    private int                    labelId;
    private QuestionCache        questionManager;
    private String                  from;
    private boolean isLoaded = false;
    public Handler mHandler;
    /**
     * Stays -1 until a handler message sets it from arg1.
     */
    public int selectedPosition = -1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        questions = new ArrayList<>();
        questionManager= QuestionCache.getInstance();
        if (arguments != null) {
            // Without arguments or without a data list, questions stays empty and labelId and from
            // keep their defaults. index must lie within the list, or get throws.
            questionDataList = (List<QuestionData>) arguments.getSerializable(Keys.data);
            if (questionDataList != null) {
                index = arguments.getInt("index");
                labelId = questionDataList.get(index).getLabel_id();
                from= arguments.getString("from");
                questions.clear();
                // A null question list leaves questions empty instead of failing in addAll.
                if (questionDataList.get(index).getQuestion_list() != null) {
                    questions.addAll(questionDataList.get(index).getQuestion_list());
                }
            }
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // Recreated on every onStart, so a sender must fetch mHandler again after the fragment
        // restarts. msg.obj is cast to a List of Question_list, and a null obj simply clears the
        // list.
        mHandler=new Handler(){
            public void handleMessage(Message msg){
                List<Question_list> message= (List<Question_list>) msg.obj;
                selectedPosition=msg.arg1;
                // The list is refilled in place, so the object handed to the adapter in
                // onCreateView is the one that changes.
                questions.clear();
                if (message!=null){
                    questions.addAll(message);
                }
                // adapter is already set here, because onCreateView runs before onStart.
                adapter.notifyDataSetChanged();
            }
        };
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept when the fragment's view is recreated. It is detached from its old
        // parent before being returned, because a view can have only one parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_inquiry, container, false);
            ButterKnife.bind(this, rootView);
            // from picks the mode: non-null gives rows with check boxes wired to QuestionCache,
            // and null gives the plain adapter.
            if (from!=null){
                adapter = new QuestionManageAdapter(getAttachedActivity(), questions, new QuestionManageAdapter.CheckListener() {
                    @Override
                    public void onCheckedChanged(View view, boolean isChecked) {
                        // The adapter must tag each checked view with its Integer row position, or
                        // this cast fails.
                        int pos = (int) view.getTag();
                        Question_list questionList = questions.get(pos);
                        if (isChecked){
                            questionManager.add(questionList.getDefQuestion_id());
                        }else{
                            questionManager.remove(questionList.getDefQuestion_id());
                        }
                        // refreshHandler is a static field of QuestionManagerActivity and must be
                        // set by the time a check changes.
                        QuestionManagerActivity.refreshHandler.sendEmptyMessage(0);
                    }
                });
            }else{
                adapter = new QuestionManageAdapter(getAttachedActivity(), questions);
            }
            mListView.setAdapter(adapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }
            });
        }
        return rootView;
    }
    /**
     * Opens QuestionDetailActivity for one row, passing the whole data list, the chosen question
     * and its dtype. The dtype string is parsed with Integer.valueOf, so "2" gives 2 and a
     * non-numeric value throws NumberFormatException.
     */
    public void openDetail(int position) {
        Intent intent = new Intent(getActivity(), QuestionDetailActivity.class);
        intent.putExtra(Keys.data, (Serializable) questionDataList);
        intent.putExtra(Keys.model, questions.get(position));
        int defQuestion_dtype= Integer.valueOf(questions.get(position).getDefQuestion_dtype());
        intent.putExtra(Keys.idKey, defQuestion_dtype);
        intent.putExtra("from","InquiryFragment");
        startActivity(intent);
    }
    @Override
    protected void loadData() {
    }
}
