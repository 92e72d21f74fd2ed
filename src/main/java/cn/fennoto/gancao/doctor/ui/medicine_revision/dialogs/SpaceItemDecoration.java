/*
 * Pads every RecyclerView item by space on the left, right and bottom, and pads the first adapter
 * item on top as well.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.dialogs;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * recyclerView间距
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    int space;
    public SpaceItemDecoration( int space){
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        // Only position 0 gets top padding, so with space 8 the gap between two items stays 8, not
        // 16.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = space;
        }
    }
}
