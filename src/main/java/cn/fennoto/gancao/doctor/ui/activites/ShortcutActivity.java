/*
 * Lists the signed-in user's quick-reply texts and lets the user remove them or add new ones.
 * Every onResume reloads the list through the presenter, which hands it back via setData into
 * showShortcuts, so new entries appear on return from ShortcutAddActivity. Removing a row first
 * calls the presenter with that row's did and id. The row is dropped locally only once the Status
 * callback arrives.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.ShortcutPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.ShortcutPresenterImpl;
import cn.fennoto.gancao.doctor.models.entity.Shortcut;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.ui.adapter.ShortcutAdapter;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class ShortcutActivity extends SwipeBackActivity implements DataView {


    @Bind(R.id.lvList)
    ListView lvList;
    @Bind(R.id.btnAdd)
    Button btnAdd;
    private ShortcutAdapter adapter;
    private List<Shortcut.Data> shortcuts;
    private ShortcutPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shortcut);
        ButterKnife.bind(this);
        App.getInstance().addActivity(this);
        presenter = new ShortcutPresenterImpl(this);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "快捷回复",
                R.mipmap.back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolbarHelper.getInstance().startActivity(ShortcutActivity.this, ShortcutAddActivity.class);
            }
        });

        // This one list object is handed to the adapter, and showShortcuts later refills it in
        // place.
        shortcuts = new ArrayList<>();
        adapter = new ShortcutAdapter(this, shortcuts) {
            @Override
            protected void onRemove(final int pos) {
                presenter.loadShortcutByPair(shortcuts.get(pos).getDid(), shortcuts.get(pos).getId(), new ShortcutPresenterImpl.ShortcutListener() {
                    @Override
                    public void onShortcutStatus(Status status) {
                        shortcuts.remove(pos);
                        adapter.notifyDataSetChanged();
                    }
                });
            }

        };
        lvList.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so this single call covers the first load as well as
        // every return to the screen.
        presenter.loadShortcut(UserPrefs.getUserId(ShortcutActivity.this));
    }

    public void showShortcuts(Shortcut shortcut) {
        // Clears and refills rather than reassigning, keeping the list object the adapter was
        // constructed with.
        shortcuts.clear();
        shortcuts.addAll(shortcut.getData());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setData(Object data) {
        // Data delivered here must be a Shortcut; any other type throws ClassCastException.
        showShortcuts((Shortcut) data);
    }
}
