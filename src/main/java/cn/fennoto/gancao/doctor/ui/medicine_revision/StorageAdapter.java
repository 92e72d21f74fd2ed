/*
 * Adapter for a list of drug storages to choose from, with one card per Storage_list entry.
 * getView reuses a row holder through the view tag and fills a section tag, the name and a
 * selected or unselected look. The selected look comes from comparing the entry with the ids kept
 * by RecipeCache. It then shows either the names of missing items behind an icon or the recipe
 * price. bindInfo splits the storage's info text into two tag lines. Taps on the info text, tag
 * area, description area and selected button go to the registered OnStorageActionListener, if one
 * was set before rows are drawn.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.models.entity.ChooseStorage;
import cn.fennoto.gancao.doctor.models.entity.Storage;
import cn.fennoto.gancao.doctor.ui.widgets.MyFlowLayout;

import java.util.List;

public class StorageAdapter extends BaseAdapter {

    private Context context;
    /**
     * Backing list held by reference, so getCount and every row position read it directly. The
     * position captured by a click handler is looked up in this list again at click time.
     */
    private List<ChooseStorage.Data.Storage_list> storageLists;

    public StorageAdapter(Context context, List<ChooseStorage.Data.Storage_list> storageLists) {
        this.context = context;
        this.storageLists = storageLists;
    }

    @Override
    public int getCount() {
        return storageLists.size();
    }

    @Override
    public Object getItem(int position) {
        return getStorageList(position);
    }

    public ChooseStorage.Data.Storage_list getStorageList(int position) {
        return storageLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable across changes to the list.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // A fresh row is inflated only when there is no view to recycle. Otherwise the holder
        // saved in the tag is reused, so every field below must be reset, not only set on some
        // paths.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_storage_new, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ChooseStorage.Data.Storage_list storage_list = getStorageList(position);
        Storage storage = storage_list.getStorage();
        // Only entries flagged as having a title show the tag. The text depends on the two "1"
        // flags: both set, nearest only, doctor choice only, or neither.
        if (storage.isHasTittle()) {
            holder.tvTag.setVisibility(View.VISIBLE);
            if ("1".equals(storage.getUser_nearest_storage()) && "1".equals(storage.getDoctor_choice_storage())) {
                holder.tvTag.setText("患者最快收到药,您最常使用");
            } else if ("1".equals(storage.getUser_nearest_storage())) {
                holder.tvTag.setText("患者最快收到药");
            } else if ("1".equals(storage.getDoctor_choice_storage())) {
                holder.tvTag.setText("最常使用");
            } else {
                holder.tvTag.setText("其他药库");
            }
        } else {
            holder.tvTag.setVisibility(View.GONE);
        }
        holder.tvStorageName.setText(storage.getStorage_name());
        // Clears children left from a recycled row. Nothing in this adapter adds children to this
        // container.
        holder.mContainer.removeAllViews();
        Log.d("storage_debug", "返回的药库ID" + storage.getStorage_id() + "************************+缓存的药库ID" + RecipeCache.getStorageId
                (context));
        Log.d("storage_debug", "返回的药库剂型" + storage.getIs_decoction_list() + "************************+缓存的剂型" + RecipeCache
                .getIsDecoctionStorageList(context));


        // The row counts as selected only when both the cached storage id and the cached decoction
        // list are non-empty and equal to this entry's values. With nothing cached, every row
        // shows the unselected card and the select button.
        String storageId = RecipeCache.getStorageId(context);//先得到药库的id,再和列表里的药库id做比较
        String isDecoctionStorageList = RecipeCache.getIsDecoctionStorageList(context);
        String storageIdSelect = storage.getStorage_id();//得到列表item的药库Id
        String isDecoctionStorageListSelect = storage.getIs_decoction_list();
        if (!TextUtils.isEmpty(storageId) && storageId.equals(storageIdSelect) && !TextUtils.isEmpty
                (isDecoctionStorageList) && isDecoctionStorageList.equals(isDecoctionStorageListSelect)) {
            holder.cvView.setBackgroundResource(R.drawable.base_dialog_bg);
            holder.ivSure.setVisibility(View.VISIBLE);
            holder.btnSelected.setVisibility(View.VISIBLE);
            holder.btnSelect.setVisibility(View.GONE);
        } else {
            holder.cvView.setBackgroundResource(R.drawable.base_dialog_bg_false);
            holder.ivSure.setVisibility(View.GONE);
            holder.btnSelected.setVisibility(View.GONE);
            holder.btnSelect.setVisibility(View.VISIBLE);
        }

        List<ChooseStorage.Data.Storage_list.Content_not_exist> content_not_exist = storage_list.getContent_not_exist();

        // Reset first, because a recycled row may have been hidden by the zero-price check below.
        holder.tvMoney.setVisibility(View.VISIBLE);

        if (content_not_exist != null && content_not_exist.size() > 0) {

            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < content_not_exist.size(); i++) {
                // Joins the titles with "、" and adds no separator after the last. For the titles
                // A, B and C it yields "A、B、C".
                sb.append(content_not_exist.get(i).getTitle()).append(i < content_not_exist.size() - 1 ? "、" : "");
            }

            // 前缀占位文字由图标替换
            String value = prefixPadding + "  " + (sb.toString());
            SpannableString spannableString = new SpannableString(value);
            Drawable d = context.getResources().getDrawable(R.mipmap.short_icon);
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            // The image span covers exactly the prefixPadding characters, so the icon takes their
            // place and the two spaces after them keep the names apart from it.
            spannableString.setSpan(new CenteredImageSpan(d), 0, prefixPadding.length(), Spanned.SPAN_COMPOSING);

            holder.tvMoney.setText(spannableString);

        } else {
            // Shown only when no missing items exist. An empty price leaves the text of a recycled
            // row unchanged.
            String moneyRecipe = storage_list.getMoney_recipe();

            if (!TextUtils.isEmpty(moneyRecipe)) {
                String price = "";
                SpannableString spanPrice = new SpannableString(moneyRecipe);
                // The amount is everything before the unit. For "12.50元/贴" the last 3 characters
                // are cut, so price is "12.50" and characters 0 to 5 get the orange color.
                // Otherwise only the last character is cut, so "30元" gives "30".
                if (moneyRecipe.contains("元/贴")) {
                    price = moneyRecipe.substring(0, moneyRecipe.length() - 3);
                    spanPrice.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6E3A")), 0, (moneyRecipe.length() - 3), Spanned
                            .SPAN_EXCLUSIVE_EXCLUSIVE); //金额部分设置字体颜色
                } else {
                    price = moneyRecipe.substring(0, moneyRecipe.length() - 1);
                    spanPrice.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6E3A")), 0, (moneyRecipe.length() - 1), Spanned
                            .SPAN_EXCLUSIVE_EXCLUSIVE); //金额部分设置字体颜色
                }
                SpannableStringBuilder builder = new SpannableStringBuilder("药费");
                builder.append(spanPrice);
                holder.tvMoney.setText(builder);
                // Any of these exact zero forms hides the price line. "0.000" or "00" would stay
                // visible.
                if ("0".equals(price) || "0.0".equals(price) || "0.00".equals(price) || "0元/".equals(price)) {
                    holder.tvMoney.setVisibility(View.GONE);
                }
            }

        }

        // Handlers are attached only when a listener exists when the row is drawn. The select
        // button and the card itself get no handler here.
        if (listener != null) {
            holder.tvInfo.setOnClickListener(v -> listener.onStorageInfoClick(storageLists.get(position).getStorage()));
            holder.llTags.setOnClickListener(v -> listener.onStorageListClick(storageLists.get(position)));
            holder.ll_des.setOnClickListener(v -> listener.onStorageListClick(storageLists.get(position)));
            holder.btnSelected.setOnClickListener(v -> listener.onSelectClick());
        }
        bindInfo(holder.mContainer, holder.llTags, holder.tvTags1, holder.tvTags2, storage);
        return convertView;
    }

    /**
     * Static, so all adapter instances share one buffer. bindInfo empties it before each use.
     */
    static StringBuilder infoBuilder = new StringBuilder();

    /**
     * Example: info "A\nB\nC" puts "A" in tvTags1 and "B;C" in tvTags2. A single line leaves
     * tvTags2 empty. The info is trimmed first, so leading or trailing blank lines add no empty
     * parts.
     */
    public void bindInfo(MyFlowLayout mContainer, LinearLayout llTags, TextView tvTags1, TextView tvTags2, Storage
            filterStorage) {
        String info = filterStorage.getInfo().trim();
        if (!TextUtils.isEmpty(info)) {
            String[] datas = info.split("\n");
            infoBuilder.delete(0, infoBuilder.length());
            if (datas != null && datas.length > 0) {
                llTags.setVisibility(View.VISIBLE);
                TextView mTextView = (TextView) LayoutInflater.from(context).inflate(R.layout
                        .tv_storage, mContainer, false);
                // 第一行显示在tvTags1,其余行以";"连接显示在tvTags2
                for (int i = 0; i < datas.length; i++) {
                    if (i == 0) {
                        tvTags1.setText(datas[0]);
                    } else if (i > 0) {
                        if (infoBuilder.length() > 0) {
                            infoBuilder.append(";");
                        }
                        infoBuilder.append(datas[i]);
                    }
                }
                tvTags2.setText(infoBuilder.toString());
            }
        } else {
            // Empty info hides llTags, so a recycled row's tag texts are not shown.
            llTags.setVisibility(View.GONE);
        }

    }

    /**
     * Placeholder text that the missing-items branch replaces with an icon. Its length sets the
     * span range, so changing it shifts where the names start.
     */
    String prefixPadding = "  b/12";

    /**
     * Fields are filled by the generated binder during construction, so their types must match the
     * views in item_storage_new.
     */
    class ViewHolder {
        @Bind(R.id.tvTag)
        TextView tvTag;
        @Bind(R.id.tv_storage_name)
        TextView tvStorageName;
        @Bind(R.id.info_container)
        MyFlowLayout mContainer;
        @Bind(R.id.tvMoney)
        TextView tvMoney;
        @Bind(R.id.btn_select)
        Button btnSelect;
        @Bind(R.id.btn_selected)
        Button btnSelected;
        @Bind(R.id.ll_des)
        LinearLayout ll_des;
        @Bind(R.id.ivSure)
        ImageView ivSure;
        @Bind(R.id.cvView)
        CardView cvView;
        @Bind(R.id.llTags)
        LinearLayout llTags;
        @Bind(R.id.tvTags1)
        TextView tvTags1;
        @Bind(R.id.tvTags2)
        TextView tvTags2;
        @Bind(R.id.tvInfo)
        TextView tvInfo;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    // 图标与文字垂直居中的ImageSpan
    public class CenteredImageSpan extends ImageSpan {

        public CenteredImageSpan(Drawable b) {
            super(b);
        }

        public CenteredImageSpan(Bitmap b) {
            super(b);
        }

        /**
         * Centers the drawable on the middle of the text line instead of sitting it on the
         * baseline. Example: baseline y=40, ascent -30, descent 8 gives a line center of
         * (48+10)/2=29. With a drawable 20 high, transY is 29-10=19. Integer division drops
         * fractions.
         */
        @Override
        public void draw(@android.support.annotation.NonNull Canvas canvas, CharSequence text, int start, int end,
                         float x, int top, int y, int bottom, @android.support.annotation.NonNull Paint Paint) {
            Drawable drawable = getDrawable();
            Paint.FontMetricsInt fm = Paint.getFontMetricsInt();
            int transY = ((y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2);
            // Save and restore keep the translate from shifting later drawing on the same canvas.
            canvas.save();
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Callbacks for row taps. The info text passes the Storage, the tag and description areas pass
     * the whole entry, and the selected button passes nothing.
     */
    public interface OnStorageActionListener {
        void onStorageInfoClick(Storage storage);

        void onStorageListClick(ChooseStorage.Data.Storage_list storage);

        void onSelectClick();

    }

    private OnStorageActionListener listener;

    /**
     * Must be set before rows are drawn, because getView attaches handlers only when this is
     * non-null.
     */
    public void setOnStorageActionListener(OnStorageActionListener listener) {
        this.listener = listener;
    }
}
