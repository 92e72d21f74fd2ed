/*
 * Shows a three-column vertical grid of book covers and names, and opens BookReadActivity with the
 * item that was tapped. onCreate sets up the toolbar, binds views and creates the list. It then
 * calls initEvent, which wires the grid adapter, the click handling and a HelpPresenterImpl whose
 * DataView callback feeds showBooks. Each onResume asks the presenter to load data for the current
 * user id, and showBooks replaces the list contents in place before refreshing the adapter.
 */
package cn.fennoto.gancao.doctor.ui.helper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.Help;
import cn.fennoto.gancao.doctor.presenter.HelpPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.HelpPresenterImpl;
import cn.fennoto.gancao.doctor.reader.BookReadActivity;
import cn.fennoto.gancao.doctor.ui.adapter.BaseRecyclerAdapter;
import cn.fennoto.gancao.doctor.ui.adapter.OnItemClickListener;
import cn.fennoto.gancao.doctor.ui.adapter.ViewHolder;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.widgets.MyRecycleview;
import cn.fennoto.gancao.doctor.utils.DensityUtils;
import cn.fennoto.gancao.doctor.utils.ImageLoader;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class MoreBookActivity extends SwipeBackActivity {
    /**
     * Intent key under which the tapped Help.Data is handed to BookReadActivity.
     */
    public static final String EXTRA_DATA = "data";
    @Bind(R.id.id_recyclerview)
    MyRecycleview recyclerView;
    private BaseRecyclerAdapter<Help.Data> bookAdapter;
    /**
     * This is the list given to the adapter's constructor. showBooks refills this same object
     * instead of replacing it, and the click handler indexes it by adapter position.
     */
    private List<Help.Data> books;
    private GridLayoutManager layoutManager;
    private HelpPresenter helpPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.morebook_recyclerview);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this,"中医典藏",R.mipmap.back,new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Binding must come before initEvent, which uses recyclerView, and books must exist before
        // the adapter is built from it.
        ButterKnife.bind(this);
        books=new ArrayList<>();
        initEvent();
    }

    @Override
    protected void initEvent() {

        layoutManager = new GridLayoutManager(this, 3);

        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        bookAdapter=new BaseRecyclerAdapter<Help.Data>(this, R.layout.item3, books) {
            @Override
            public void convert(ViewHolder holder, Help.Data data, int position) throws NoSuchFieldException {
                // Each cover is requested at 102 by 146 dp, converted to pixels for this device;
                // the image address is App.imageUrl followed by the item's pic value.
                int width = DensityUtils.dp2px(102, context);
                int height = DensityUtils.dp2px(146, context);
                ImageView imageView=(ImageView) holder.getView(R.id.img_huangdi);
                ImageLoader.display(width, height, App.imageUrl + data.getPic(),imageView);
                holder.setText(R.id.book_name, data.getName());
            }
        };
        bookAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Intent intent=new Intent(MoreBookActivity.this,BookReadActivity.class);
                // putExtra is given a Help.Data here, so that type has to be one that the Intent
                // extra overloads accept.
                intent.putExtra(EXTRA_DATA,books.get(position));
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(bookAdapter);
        helpPresenter=new HelpPresenterImpl(new DataView() {
            @Override
            public void setData(Object data) {
                // Every result reaching setData is cast to Help, so this presenter must only
                // report Help objects.
                showBooks((Help) data);
            }

            @Override
            public void isUpdate(Base data) {
                MoreBookActivity.super.isUpdate(data);
            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void showError(String msg) {

            }

            @Override
            public void tokenError(Base entity) {

            }
        });

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, not only the first. helpPresenter is non-null
        // here because onCreate runs initEvent before onResume.
        helpPresenter.loadHelp(UserPrefs.getUserId(this));
    }
    private void showBooks(Help data) {
        // A null data list keeps the previous items, but the adapter is refreshed either way.
        // Clearing first keeps repeated loads from duplicating entries.
        if (data.getData()!=null) {
            books.clear();
            books.addAll(data.getData());
        }
        bookAdapter.notifyDataSetChanged();
    }

}
