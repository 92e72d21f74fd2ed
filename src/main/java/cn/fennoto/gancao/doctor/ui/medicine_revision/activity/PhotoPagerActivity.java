/*
 * Shows a list of photo paths full screen in a pager fragment and returns the list, possibly
 * shortened, to the caller when the user leaves. onCreate reads the paths, the starting index and
 * whether deletion is allowed from the launching intent, then hands them to the ImagePagerFragment
 * from the layout. Scrolling the pager rebuilds the toolbar title as a "current of total" counter.
 * The delete menu item asks for confirmation, removes the current path from the fragment's own
 * list and goes back once the list is empty. Every way out, whether the back key, the home item,
 * the toolbar icon or the last deletion, runs onBackPressed, which puts the remaining paths into
 * the result.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.dialog.ConfirmDialog;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import java.util.ArrayList;

import me.iwf.photopicker.fragment.ImagePagerFragment;

public class PhotoPagerActivity extends AppCompatActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Taken from the layout by id in onCreate; every later method relies on it having been found
     * there.
     */
    private ImagePagerFragment pagerFragment;

    /**
     * Defaults to true when the intent has no "show_delete" extra; onCreateOptionsMenu reads it.
     */
    private boolean showDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.__picker_activity_photo_pager);
        ButterKnife.bind(this);

        int currentItem = getIntent().getIntExtra("current_item", 0);
        ArrayList<String> paths = getIntent().getStringArrayListExtra("photos");
        // All three extras must be read before the fragment is given its photos.
        showDelete = getIntent().getBooleanExtra("show_delete", true);

        if (pagerFragment == null) {
            pagerFragment =
                    (ImagePagerFragment) getSupportFragmentManager().findFragmentById(R.id.photoPagerFragment);
        }
        pagerFragment.setPhotos(paths, currentItem);

        pagerFragment.getViewPager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // This fires on every scroll step and not only on page changes, so the title is
                // refreshed often while dragging. It is the only place the counter is set.
                updatePageIndex();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (showDelete) {
            getMenuInflater().inflate(R.menu.menu_photo_delete, menu);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The list comes back from the fragment, so deletions made in onConfirm are included in
        // the result.
        intent.putExtra("SELECTED_PHOTOS", pagerFragment.getPaths());
        setResult(RESULT_OK, intent);
        finish();
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.delete) {
            // The index is captured when the menu item is tapped, and onConfirm later removes that
            // same index.
            final int position = pagerFragment.getCurrentItem();
            final String photoPath = pagerFragment.getPaths().get(position);

            Snackbar.make(pagerFragment.getView(), R.string.__picker_deleted_a_photo, Snackbar.LENGTH_LONG);

            ConfirmDialog.show(PhotoPagerActivity.this, "确认删除该照片?", "取消", "确认", new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    pagerFragment.getPaths().remove(position);
                    // The adapter must be told of the removal, or the pager keeps showing a page
                    // whose path is gone.
                    pagerFragment.getViewPager().getAdapter().notifyDataSetChanged();

                    // Deleting the last photo closes the screen through onBackPressed, which
                    // returns an empty list.
                    if (pagerFragment.getPaths().size() < 1) {
                        onBackPressed();
                    }
                }

                @Override
                public void onCancel() {

                }
            });
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void updatePageIndex() {
        // The index is zero-based, hence the +1; on the third of five photos, 3 and 5 go into the
        // format string.
        String title = getString(R.string.__picker_image_index,
                pagerFragment.getViewPager().getCurrentItem() + 1, pagerFragment.getPaths().size());
        ToolbarHelper.getInstance()
                .setupToolbarWithTitleAndIcon(PhotoPagerActivity.this,
                        title, R.mipmap.back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
    }
}
