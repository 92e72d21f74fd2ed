/*
 * Shows a read-only detail of one inquiry reply: the opinion text, tongue photos, other photos and
 * the answered questionnaire. onCreate sets the layout and toolbar, binds the annotated views,
 * looks up the photo view and two recyclers by hand, and then calls initEvent. initEvent reads two
 * intent extras and asks an InquiryPresenter to load the reply. The presenter reports back through
 * the DataView callback setData, which hands a ReplyDetail's data to showDetail. showDetail fills
 * each section and hides any section that has nothing to show.
 */
package cn.fennoto.gancao.doctor.ui.inquiry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.ConsultationPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.InquiryPresenter;
import cn.fennoto.gancao.doctor.models.entity.ChatAnswerDetail;
import cn.fennoto.gancao.doctor.models.entity.ChatQuestionDetail;
import cn.fennoto.gancao.doctor.models.entity.Question_list;
import cn.fennoto.gancao.doctor.models.entity.ReplyDetail;
import cn.fennoto.gancao.doctor.ui.adapter.PhotoPickerAdapter;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.helper.activity.GalleryActivity;
import cn.fennoto.gancao.doctor.ui.medicine_revision.listener.RecyclerItemClickListener;
import cn.fennoto.gancao.doctor.ui.medicine_revision.widgets.MyUploadPhotoView;
import cn.fennoto.gancao.doctor.ui.medicine_revision.widgets.PhotoPreview;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChatInquiryDetailActivity extends SwipeBackActivity implements DataView<Object> {
    /**
     * Taken from the Keys.typeKey extra and passed as the second argument of loadReplyDetail.
     */
    private  String inquiryId;
    private Context context;
    @Bind(R.id.content)
    TextView mContent;//问诊意见
    @Bind(R.id.tv_no_tongue)
    TextView tv_no_tongue;
    @Bind(R.id.tv_no_others)
    TextView tv_no_others;
    @Bind(R.id.photoContainer_tongue)
    LinearLayout photoContainer_tongue;
    @Bind(R.id.photoContainer_others)
    LinearLayout photoContainer_others;
    private MyUploadPhotoView photoView;
    private ConsultationPresenter presenter;
    /**
     * Taken from the Keys.idKey extra and passed as the first argument of loadReplyDetail.
     */
    private String investSerial;
    /**
     * Holds the relative paths as the reply returns them. The grids use full URLs built from
     * these, while the two gallery click listeners below pass these raw lists.
     */
    private List<String> tonguePhotos;
    private List<String> inquiryPhotos;
    private RecyclerView photoRecycler;
    private RecyclerView tongueRecycler;
    @Bind(R.id.ll_container_inquiry)
    LinearLayout ll_container_inquiry;
    @Bind(R.id.ll_common_info)
    LinearLayout ll_common_info;
    @Bind(R.id.ll_others)
    LinearLayout ll_others;
    @Bind(R.id.ll_qution)
    LinearLayout ll_qution;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_inquiry_detail);
        ToolbarHelper.getInstance().setupToolbar(this, "问诊单详情", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Kept for the click listeners, which build their intents from it.
        context = this;
        // Binding must follow setContentView, because the bound views are looked up in the layout
        // just set.
        ButterKnife.bind(this);
        photoView = (MyUploadPhotoView) findViewById(R.id.photoView);
        photoRecycler = (RecyclerView) findViewById(R.id.recycler_view);
        tongueRecycler = (RecyclerView) findViewById(R.id.recycler_views);
        // Runs last, so every view field is set before the presenter can deliver data to setData.
        initEvent();
    }
    @Override
    protected void initEvent() {
        // The keys cross over: inquiryId comes from Keys.typeKey and investSerial from Keys.idKey.
        inquiryId = getIntent().getStringExtra(Keys.typeKey);
        presenter = new InquiryPresenter(this);
        investSerial = getIntent().getStringExtra(Keys.idKey);
        Log.e("是多少啊", "是折腾invest_serial==" + investSerial+"ada888=="+inquiryId);
        presenter.loadReplyDetail(investSerial,inquiryId);
    }

    @Override
    public void setData(Object data) {
        // Any other data type is ignored, and the screen keeps its layout defaults.
        if (data instanceof ReplyDetail) {
            ReplyDetail detail = (ReplyDetail) data;
            ReplyDetail.Data replyData = detail.getData();
            showDetail(replyData);
        }
    }

    private void showDetail(ReplyDetail.Data replyData) {
        String content = replyData.getContent();
        // A null or empty opinion leaves the text view with whatever text the layout gave it.
        if (!TextUtils.isEmpty(content)) {
            mContent.setText(content);
        }
        tonguePhotos = replyData.getInquiry_photo_tongue();
        final ArrayList<String>  tonguePicss=new ArrayList<>();
        tonguePicss.clear();
        // Each relative path p becomes App.uploadUrl + p. The grid has four columns, so six photos
        // lay out as one row of four and one row of two.
        if (tonguePhotos!=null&&tonguePhotos.size()>0){
            for (int i = 0; i < tonguePhotos.size(); i++) {
               String tongurl= tonguePhotos.get(i);
                String tangutUrl= App.uploadUrl + tongurl;
                tonguePicss.add(tangutUrl);
            }
            PhotoPickerAdapter adapters = new PhotoPickerAdapter(ChatInquiryDetailActivity.this, tonguePicss);
            StaggeredGridLayoutManager layoutManager1 = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
            tongueRecycler.setLayoutManager(layoutManager1);
            tongueRecycler.setAdapter(adapters);
            // Tapping an item opens the preview at that index over the full-URL list, with
            // deletion turned off.
            tongueRecycler.addOnItemTouchListener(new RecyclerItemClickListener(ChatInquiryDetailActivity.this, new RecyclerItemClickListener.OnItemClickCallback() {
                @Override
                public void onItemClick(View view, int position) {
                    PhotoPreview.builder().setPhotos(tonguePicss).setCurrentItem(position).setShowDelete(false).start(ChatInquiryDetailActivity.this);
                }
            }));
        }else{
            // With no tongue photos the whole common-info block is hidden rather than showing an
            // empty grid.
            ll_common_info.setVisibility(View.GONE);
        }
        inquiryPhotos = replyData.getInquiry_photo();
        final ArrayList<String>  inquiryPics=new ArrayList<>();
        inquiryPics.clear();
        // Repeats the tongue-grid steps for the other photo list and its recycler.
        if (inquiryPhotos!=null&&inquiryPhotos.size()>0) {
            if (inquiryPhotos!=null&&inquiryPhotos.size()>0){
                for (int i = 0; i < inquiryPhotos.size(); i++) {
                    String inquiryTurl= inquiryPhotos.get(i);
                    String inquiryUrl= App.uploadUrl + inquiryTurl;
                    inquiryPics.add(inquiryUrl);
                }
                // get(0) cannot fail here, because the list holds at least one URL.
                Log.e("url","url="+inquiryPics.size()+"***=="+inquiryPics.get(0));
                PhotoPickerAdapter adapeter = new PhotoPickerAdapter(ChatInquiryDetailActivity.this, inquiryPics);
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
                photoRecycler.setLayoutManager(layoutManager);
                photoRecycler.setAdapter(adapeter);
                photoRecycler.addOnItemTouchListener(new RecyclerItemClickListener(ChatInquiryDetailActivity.this, new RecyclerItemClickListener.OnItemClickCallback() {
                    @Override
                    public void onItemClick(View view, int position) {
                        PhotoPreview.builder().setPhotos(inquiryPics).setCurrentItem(position).setShowDelete(false).start(ChatInquiryDetailActivity.this);
                    }
                }));
            }
        }else{
            // With no other photos the ll_others block is hidden.
            ll_others.setVisibility(View.GONE);
        }
        Gson gson = new Gson();
        String string="";
        String inquery="";
        try{
            // Both strings are required: the questions come from invest_detail and the answers
            // from reply_detail.
            if (!TextUtils.isEmpty(replyData.getInvest_detail())&&!TextUtils.isEmpty(replyData.getReply_detail())) {
                // fromHtml turns HTML entities back into characters, for example &quot; becomes a
                // quote mark, so Gson receives plain JSON.
                string = Html.fromHtml(replyData.getInvest_detail(), null, null).toString();
                ChatQuestionDetail chatQuestobj = gson.fromJson(string, ChatQuestionDetail.class);
                inquery = Html.fromHtml(replyData.getReply_detail(), null, null).toString();
                // The TypeToken keeps the element type, so Gson builds a List of ChatAnswerDetail
                // rather than a list of maps.
                List<ChatAnswerDetail> answerObj = gson.fromJson(inquery, new TypeToken<List<ChatAnswerDetail>>() {
                }.getType());
                // This is skipped if either parse throws. In that case the section is hidden.
                addQuestionItems(chatQuestobj.getQuestion_list(), answerObj);
            }else{
                ll_qution.setVisibility(View.GONE);
            }
        }catch (Exception e){
            // Any exception while parsing or while building the rows lands here and hides the
            // question section.
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            ll_qution.setVisibility(View.GONE);
        }
    }
    /**
     * Builds one row per question, in order, and pairs it with every answer whose question id
     * equals the question's defQuestion_id. Answer names are each followed by two spaces, so names
     * A and B give "A  B  ". When several answers match, all their names are appended. A question
     * with no matching names shows a fixed placeholder instead.
     */
    private void addQuestionItems(List<Question_list> questions, List<ChatAnswerDetail> answers) {
        //question_id,defQuestion_id
        Log.e("是多少啊", "是折腾==" + questions.size() + "ada==" + answers.size());
        for (int i = 0; i < questions.size(); i++) {
            Question_list questionobj = questions.get(i);
            String id = questionobj.getDefQuestion_id();
            String name = questionobj.getDefQuestion_name();
            questionobj.getAnswer_list();
            StringBuffer sb = new StringBuffer();
            for (int j = 0; j < answers.size(); j++) {
                String answerQuestionId = answers.get(j).getQuestion_id();
                if (id.equals(answerQuestionId)) {
                    List<String> names = answers.get(j).getDefAnswer_name();
                    for (int k = 0; k < names.size(); k++) {
                        sb.append(names.get(k) + "  ");
                    }
                }
            }
            // Inflated without a parent, so the item root's layout params are not applied before
            // addView attaches it.
            View view = LayoutInflater.from(this).inflate(R.layout.item_inquiry, null);
            TextView question_name = (TextView) view.findViewById(R.id.question_name);
            TextView replay_name = (TextView) view.findViewById(R.id.replay_name);
            // The label is the 1-based position, a separator and the name: index 0 named X gives
            // "1、X".
            question_name.setText((i + 1) + "、" + name);
            if (!TextUtils.isEmpty(sb.toString())) {
                replay_name.setText(sb.toString());
            }else{
                replay_name.setText("未填写");
            }
            ll_container_inquiry.addView(view);
        }
    }
    /**
     * Opens GalleryActivity on the raw tongue path list, with the clicked view's tag as the start
     * index. The tag must be a String or the cast throws. The zero-duration override removes the
     * transition animation.
     */
    View.OnClickListener tongueClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent imgIntent = new Intent(context, GalleryActivity.class);
            imgIntent.putExtra("imgList", (Serializable) tonguePhotos);
            String tag = (String) view.getTag();
            imgIntent.putExtra("index", tag);
            startActivity(imgIntent);
            overridePendingTransition(0, 0);
        }
    };
    /**
     * Works like tongueClickListener, but over the other photo list.
     */
    View.OnClickListener photoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent imgIntent = new Intent(context, GalleryActivity.class);
            imgIntent.putExtra("imgList", (Serializable) inquiryPhotos);
            String tag = (String) view.getTag();
            imgIntent.putExtra("index", tag);
            startActivity(imgIntent);
            overridePendingTransition(0, 0);
        }
    };
}
