/*
 * Drives GalleryActivity under Robolectric with native graphics. An intent carries a list of two
 * image paths and a start index. The test checks the pager's page count and start page, saves a
 * photo through the dialog a long press opens, counts the saved files and closes the screen. setUp
 * calls Host.backend and Host.grantAll before the launch.
 */
package cn.fennoto.gancao.doctor.ui.helper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;

/** The full-screen image pager that prescriptions, chats and records open on a photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // saving inserts the picture into the gallery, which decodes it
public class ImageViewerTest {

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
    }

    @Test
    public void opensAtTheTappedPhotoAndSavesItOnALongPress() {
        // The index is passed as the string "1", not an int, and the pager is expected to start on
        // the second of the two paths, position 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)
                .putStringArrayListExtra(GalleryActivity.EXTRA_IMG_LIST, new ArrayList<>(Arrays.asList("photo/a.jpg", "photo/b.jpg")))
                .putExtra(GalleryActivity.EXTRA_INDEX, "1");
        GalleryActivity gallery = Host.launch(GalleryActivity.class, intent);
        ViewPager pager = gallery.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // The pager has child views only once its pages are laid out, so the long press waits for
        // at least one child and then presses the last one.
        Host.until(() -> pager.getChildCount() > 0, "the pages");
        pager.getChildAt(pager.getChildCount() - 1).performLongClick();
        Dialog save = ShadowDialog.getLatestDialog();
        save.findViewById(R.id.tv_save).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Exactly one file is expected in the gancao folder of external storage: the single photo
        // saved by this long press.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "gancao").listFiles();
        assertEquals(1, saved.length);

        gallery.findViewById(R.id.tv_close).performClick();
        assertTrue(gallery.isFinishing());
    }
}
