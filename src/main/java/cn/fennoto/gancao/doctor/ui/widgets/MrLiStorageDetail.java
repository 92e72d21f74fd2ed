/*
 * Card showing one storage option: its name, its price per recipe, its info tags and a line naming
 * the drug suppliers. setData keeps the item and fills every view from it. It also saves the
 * storage id and decoction list, which the description icon later puts into a web page URL. A tap
 * on the card row goes to the optional OnStorageClickListener, while a tap on the description icon
 * opens OnlyWebviewActivity directly.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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

public class MrLiStorageDetail extends RelativeLayout implements View.OnClickListener {
    private Context context;
    private String decoctionList;
    private String storageId;

    /**
     * There is no one-argument constructor, so code that creates this view has to pass an
     * AttributeSet. Views are found before listeners are attached to them.
     */
    public MrLiStorageDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        setOnClickListeners();
    }

    private OnStorageClickListener clickListener;

    public void setOnclickListener(OnStorageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnStorageClickListener {
        void onStorageClick();
    }

    private LinearLayout llStorage;
    private TextView tvStorageName;
    private ImageView ivStorageDes;
    private TextView tvMoneyRecipe;
    private TextView tvSuppliers;
    private MyFlowLayout infoContainer;

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_storage_detail, this, true);
        llStorage = (LinearLayout) view.findViewById(R.id.ll_storage);
        tvStorageName = (TextView) view.findViewById(R.id.tv_storage_name);
        ivStorageDes = (ImageView) view.findViewById(R.id.tv_storage_des);
        tvMoneyRecipe = (TextView) view.findViewById(R.id.tv_money_recipe);
        tvSuppliers = (TextView) view.findViewById(R.id.tv_suppliers);
        infoContainer = (MyFlowLayout) view.findViewById(R.id.info_container);
    }

    private void setOnClickListeners() {
        llStorage.setOnClickListener(this);
        ivStorageDes.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_storage:
                if (clickListener != null) {
                    clickListener.onStorageClick();
                }
                break;
            case R.id.tv_storage_des:
                //跳转到药库介绍
                Intent intent = new Intent(context, OnlyWebviewActivity.class);
                // decoctionList is set only in bindData, so setData has to run before the icon is
                // tapped. Commas become '#'; for example, "1,2" gives the path segment "1#2".
                String list = decoctionList.replaceAll(",", "#");
                intent.putExtra("weburl", App.webUrl + "/medicine_storage/info/" + storageId + "/" + list);
                intent.putExtra("title", "药库介绍");
                context.startActivity(intent);
                break;
        }
    }

    private ChooseStorage.Data.Storage_list storageItem;

    public void setData(ChooseStorage.Data.Storage_list storage_item) {
        this.storageItem = storage_item;

        bindData();
    }

    private void bindData() {
        // Clearing first keeps repeated setData calls from stacking tags from earlier items.
        infoContainer.removeAllViews();
        tvStorageName.setText(Html.fromHtml("<><>"));
        tvStorageName.setText(storageItem.getStorage().getStorage_name());
        String money_recipe = storageItem.getMoney_recipe();
        // An empty price leaves tvMoneyRecipe showing its previous text.
        if (!TextUtils.isEmpty(money_recipe)) {
            SpannableString spannableString = new SpannableString(money_recipe);
            if (money_recipe.contains("/贴")) {
                // With "/贴" present, the last two characters are taken as that unit and left
                // uncoloured. For "¥12/贴" (length 5) the span covers 0 to 3, that is "¥12".
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#7C4527")), 0, money_recipe.length() - 2, 0);

            } else {
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#7C4527")), 0, money_recipe.length(), 0);
            }
            tvMoneyRecipe.setText(spannableString);
        }


        addInfoTags();
        List<List_suppliers> list_suppliers = storageItem.getList_suppliers();
        setSuppliers("药品由", list_suppliers, "提供");


        decoctionList = storageItem.getStorage().getIs_decoction_list();
        storageId = storageItem.getStorage().getStorage_id();

    }

    public void addInfoTags() {

        String info = storageItem.getStorage().getInfo();
        if (!TextUtils.isEmpty(info)) {
            // Splits on real line breaks, then strips any literal backslash-n text left in a
            // piece. A leading blank line gives an empty tag, while split drops trailing blank
            // lines.
            String[] infoList = info.split("\n");
            if (infoList != null && infoList.length > 0) {
                for (int i = 0; i < infoList.length; i++) {
                    // Inflating against infoContainer without attaching gives the tag that
                    // container's layout params before addView.
                    TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.info_tag_radius, infoContainer, false);
                    textView.setText(infoList[i].replace("\\n",""));
                    infoContainer.addView(textView);
                }
            }
        }


    }

    public void setSuppliers(String head, List<List_suppliers> suppliersList, String end) {
        // Each caption gets a trailing '、', and the substring up to the last one removes only the
        // final separator. An empty list leaves the buffer empty, so tvSuppliers keeps its old
        // text; suppliersList must not be null.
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
                int searchFrom = 0;
                for (int i = 0; i < split.length; i++) {
                    String s = split[i];
                    // indexOf searches from the end of the previous caption, so each caption is
                    // coloured at its own spot. The head length shifts the index past "药品由".
                    int found = lst_suppliers.indexOf(s, searchFrom);
                    searchFrom = found + s.length();
                    // Worked example with head 药品由 and captions A and B: lst_suppliers is "A、B". A
                    // is found at 0 and coloured from 3 to 4, and searchFrom becomes 1. B is found
                    // at 2 and coloured from 5 to 6. Then "提供" is appended uncoloured.
                    int indexOf = found + spannableStart.length();
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), indexOf, s.length() + indexOf, 0);
                }
            }

            spannableStringBuilder.append(end);

            tvSuppliers.setText(spannableStringBuilder);
        }
    }
    private boolean selected=false;
}
