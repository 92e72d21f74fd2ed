/*
 * List row for one storage choice, with a select button, an info icon, a name and info tags.
 * setData binds only the first item it receives. Later calls replace the item passed to
 * OnSelectListener but leave the views, tags, storage id and decoction list as they were. When the
 * item reports content that does not exist, the name, icon, supplier text and tags switch to grey
 * styles. Tapping the info icon opens OnlyWebviewActivity on a web page built from the stored id
 * and decoction list.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.ChooseStorage;
import cn.fennoto.gancao.doctor.models.entity.List_suppliers;
import cn.fennoto.gancao.doctor.ui.activites.OnlyWebviewActivity;

import java.util.List;

public class MrLiStorageList extends RelativeLayout implements View.OnClickListener {
    private Context context;
    private String decoctionList;
    private String storageId;
    /**
     * Both constructors find the views before attaching listeners, since setOnClickListeners uses
     * the fields that initView fills.
     */
    public MrLiStorageList(Context context) {
        super(context);
        this.context = context;
        initView();
        setOnClickListeners();

    }

    public MrLiStorageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        setOnClickListeners();
    }

    private OnSelectListener selectListener;

    /**
     * Java names are case-sensitive, so this is a separate method from View.setOnClickListener; it
     * only stores the selection callback.
     */
    public void setOnclickListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface OnSelectListener {
        void onSelect(ChooseStorage.Data.Storage_list storage_list);
    }

    private LinearLayout llStorage;
    private TextView tvStorageName;
    private ImageView ivStorageDes;
    private Button btnSelect;
    private MyFlowLayout infoContainer;

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_storage, this, true);
        llStorage = (LinearLayout) view.findViewById(R.id.ll_storage);
        tvStorageName = (TextView) view.findViewById(R.id.tv_storage_name);
        ivStorageDes = (ImageView) view.findViewById(R.id.tv_storage_des);
        btnSelect = (Button) view.findViewById(R.id.btn_select);
        infoContainer = (MyFlowLayout) view.findViewById(R.id.info_container);
    }

    private void setOnClickListeners() {
        btnSelect.setOnClickListener(this);
        ivStorageDes.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_select:
                // Called without a null check, so the select listener has to be set before the
                // button can be tapped. It receives the latest item passed to setData.
                selectListener.onSelect(storageItem);
                break;
            case R.id.tv_storage_des:
                //跳转到药库介绍
                Intent intent = new Intent(context, OnlyWebviewActivity.class);
                // Needs setData to have run first. Commas in the decoction list become '#' in the
                // path, and unlike the detail card this intent also carries a "from" extra of
                // "STORAGE".
                String list = decoctionList.replaceAll(",", "#");
                intent.putExtra("weburl", App.webUrl+"/medicine_storage/info/" + storageId + "/" + list);
                intent.putExtra("title", "药库介绍");
                intent.putExtra("from","STORAGE");
                context.startActivity(intent);
                break;
        }
    }

    private ChooseStorage.Data.Storage_list storageItem;

    public void setData(ChooseStorage.Data.Storage_list storage_item) {
        this.storageItem = storage_item;
        // tagsAdded guards the whole bind, because addInfoTags appends to infoContainer without
        // clearing it; a second bind would add a second set of tags.
        if (!tagsAdded) {
            bindData();
            tagsAdded = true;
        }

    }
    private boolean tagsAdded=false;

    private void bindData() {
        String storageName = storageItem.getStorage().getStorage_name();
        if (!TextUtils.isEmpty(storageName)) {
            tvStorageName.setText(storageName);
        }
        List<List_suppliers> list_suppliers =null;
        List<ChooseStorage.Data.Storage_list.Content_not_exist> content_not_exist =null;

        list_suppliers=storageItem.getList_suppliers();
        content_not_exist=storageItem.getContent_not_exist();
        // A non-null, non-empty list selects the grey branch; null or empty selects the normal
        // colours.
        if (content_not_exist!=null&&content_not_exist.size()>0){
            tvStorageName.setTextColor(Color.parseColor("#929292"));
            ivStorageDes.setImageResource(R.mipmap.storage_detail_hui);
            // Head colour is grey in both branches; only the caption colour differs, grey here and
            // black below.
            setSuppliers("药品由", list_suppliers, "提供", Color.parseColor("#929292"),Color.parseColor("#929292"));
            addInfoTags(R.layout.info_tag_radius_hui);
        }else {
            setSuppliers("药品由", list_suppliers, "提供", Color.parseColor("#929292"),Color.parseColor("#000000"));
            addInfoTags(R.layout.info_tag_radius);
            String money_recipe = storageItem.getMoney_recipe();
            if (!TextUtils.isEmpty(money_recipe)) {
                SpannableString spannableString = new SpannableString(money_recipe);
                if (money_recipe.contains("/贴")) {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#7C4527")), 0, money_recipe.length() - 2, 0);

                } else {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#7C4527")), 0, money_recipe.length(), 0);
                }
            }
        }



        decoctionList = storageItem.getStorage().getIs_decoction_list();
        storageId = storageItem.getStorage().getStorage_id();

    }

    /**
     * resource picks the tag layout, either the grey or the normal rounded tag. Each line of info
     * becomes one tag, so info with two lines yields two tags.
     */
    public void addInfoTags(int resource) {
        // trim() drops blank leading and trailing lines before the split. A null info adds no tags.
        String info = storageItem.getStorage().getInfo();
        if (info != null) {
            info = info.trim();
        }
        if (!TextUtils.isEmpty(info)) {
            String[] infoList = info.split("\n");
            if (infoList != null && infoList.length > 0) {
                for (int i = 0; i < infoList.length; i++) {
                    TextView textView = (TextView) LayoutInflater.from(context).inflate(resource, infoContainer, false);
                    textView.setText(infoList[i].replace("\\n", ""));
                    infoContainer.addView(textView);
                }
            }
        }
    }

    /**
     * Joins the titles with '、' only between entries, so titles X and Y give "X、Y". It colours the
     * whole text from 0 to its length with #C91515 before setting it on the given view; an empty
     * list sets empty text.
     */
    private void setNotExistTitles(TextView content_not_exist, List<ChooseStorage.Data.Storage_list.Content_not_exist> content_not_exists) {
        StringBuffer titlesBuffer = new StringBuffer();
        for (int i = 0; i < content_not_exists.size(); i++) {
            titlesBuffer.append(content_not_exists.get(i).getTitle());
            if (i < content_not_exists.size() - 1) {
                titlesBuffer.append("、");
            }
        }
        SpannableString contentSpan = new SpannableString(titlesBuffer);
        contentSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#C91515")), 0, titlesBuffer.length(), 0);
        content_not_exist.setText(contentSpan);

    }

    public void setSuppliers(String head, List<List_suppliers> suppliersList, String end, int headColor, int detailColor) {
        // Captions are joined with a trailing '、' and the last separator is cut off. An empty list
        // builds nothing, and suppliersList must not be null.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < suppliersList.size(); i++) {
            stringBuffer.append(suppliersList.get(i).getCaption() + "、");
        }
        if (!TextUtils.isEmpty(stringBuffer)) {
            String lst_suppliers = stringBuffer.substring(0, stringBuffer.lastIndexOf("、")).toString();
            SpannableString spannableStart = new SpannableString(head);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannableStart);
            spannableStringBuilder.append(lst_suppliers);
            String[] split = lst_suppliers.split("、");

            if (split.length > 0) {
                for (int i = 0; i < split.length; i++) {
                    String s = split[i];
                    // indexOf searches from the start of lst_suppliers, offset past the head. With
                    // head 药品由 and captions A and B, the spans are 3 to 4 and 5 to 6. A repeated
                    // caption colours its first occurrence each time.
                    int indexOf = lst_suppliers.indexOf(s) + spannableStart.length();
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(detailColor), indexOf, s.length() + indexOf, 0);
                }
            }
        }
    }
}
