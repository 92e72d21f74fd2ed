/*
 * Binds each text page to a list row, showing the page text at the current textSize along with the
 * page number, the chapter title and the percentage read.
 */
package cn.fennoto.gancao.doctor.reader;

import android.content.Context;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.reader.easy.EasyLVAdapter;
import cn.fennoto.gancao.doctor.reader.easy.EasyLVHolder;
import cn.fennoto.gancao.doctor.utils.ArithmeticUtil;

import java.util.List;

public class BookReadPageAdapter extends EasyLVAdapter<String> {

    private String title;
    /**
     * Taken from the data size at construction, so later changes to the list don't update it.
     */
    private int totalNum;
    public int textSize;

    public BookReadPageAdapter(Context context, List<String> data, String title) {
        super(context, data, R.layout.item_book_read_page);
        this.title = title;
        totalNum = data.size();
    }

    @Override
    public void convert(EasyLVHolder holder, int position, String item) {
        // Example: the first of 4 pages gives 1/4 times 100, shown as 25 with two decimals, and an
        // empty list shows 0%.
        String progress = totalNum > 0 ? ArithmeticUtil.formatTwoDecimals(ArithmeticUtil.divide4(position + 1, totalNum) * 100.0) + "%" : "0%";
        holder.setTextSize(R.id.tvBookReadContent, textSize);
        holder.setText(R.id.tvBookReadContent, item)
                .setText(R.id.tvPageNumber, (position + 1) + "/" + totalNum)
                .setText(R.id.tvChapterTitle, title)
                .setText(R.id.tvProgress, "阅读进度: " + progress);
    }

}
