/*
 * Checks the update prompt shown after login against the version row for client type 1, edited in
 * the backend. setUp raises that row to version 355 with a '#'-separated description and keeps a
 * deep copy. tearDown writes every copied field back onto the same row object. Each test sets the
 * force flag, logs in through MainShellTest, finds the dialog by its exact message, then accepts
 * or refuses it.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

import backend.Backend;
import cn.fennoto.gancao.doctor.Host;

/** A newer version in the stand-in's version table is offered, downloaded and installed. */
@RunWith(RobolectricTestRunner.class)
public class VersionTest {

    /**
     * The live backend row, changed in place by setUp and by each test.
     */
    private JsonObject version;
    /**
     * Snapshot of the row taken before any change, used by tearDown.
     */
    private JsonObject saved;

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
        version = Backend.state().find("versions", "client_type", "1");
        // A deep copy, since the row itself is changed next; keeping only a reference would leave
        // nothing to restore.
        saved = version.deepCopy();
        version.addProperty("version", "355");
        // The dialog shows the '#' as a line break, so "3.5.5#新增处方模板" is matched by
        // shownUpdateDialog as "3.5.5\n新增处方模板".
        version.addProperty("description", "3.5.5#新增处方模板");
    }

    @After
    public void tearDown() {
        // Each snapshot field is put back onto the very object the backend holds, not onto a new
        // row.
        for (String f : saved.keySet()) {
            version.add(f, saved.get(f));
        }
    }

    /** The shown dialog with the server's description of the new version, or null. */
    static AlertDialog shownUpdateDialog() {
        // Only AlertDialogs still showing with exactly the expected message count, so unrelated or
        // dismissed dialogs in Robolectric's shown-dialog history are skipped.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) {
                TextView message = d.findViewById(android.R.id.message);
                if (message != null && "3.5.5\n新增处方模板".equals(message.getText().toString())) {
                    return (AlertDialog) d;
                }
            }
        }
        return null;
    }

    private static AlertDialog updateDialog() {
        // Waits until the dialog shows, then looks it up again, because the wait's condition
        // cannot hand the dialog back.
        Host.until(() -> shownUpdateDialog() != null, "the update dialog");
        return shownUpdateDialog();
    }

    @Test
    public void aNewerVersionIsDownloadedFromTheServerAndInstalled() throws Exception {
        version.addProperty("force", "0");
        MainActivity main = MainShellTest.logIn().get();
        // The positive button starts the download, which first shows the dialog tagged "progress".
        updateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.until(() -> main.getSupportFragmentManager().findFragmentByTag("progress") != null, "the download dialog");
        Host.until(() -> shadowOf(main).peekNextStartedActivity() != null, "the installer");
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer intent's data is the path of the downloaded package, opened as a zip; its
        // version.txt must begin with 355, the version written in setUp.
        try (ZipFile apk = new ZipFile(new File(install.getData().getPath()))) {
            String text = new String(apk.getInputStream(apk.getEntry("version.txt")).readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(text, text.startsWith("355\n"));
        }
        // Once the installer has been started, the main screen closes itself.
        Host.until(main::isFinishing, "MainActivity closed");
    }

    @Test
    public void aForcedUpdateClosesTheAppWhenRefused() {
        version.addProperty("force", "1");
        MainActivity main = MainShellTest.logIn().get();
        AlertDialog dialog = updateDialog();
        // A forced update cannot be dismissed by cancelling; refusing it through the negative
        // button ends the app.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.until(main::isFinishing, "MainActivity closed");
    }

    @Test
    public void anOptionalUpdateIsOfferedOnceAWeek() {
        version.addProperty("force", "0");
        MainActivity main = MainShellTest.logIn().get();
        AlertDialog dialog = updateDialog();
        // Refusing an optional update only closes the dialog and leaves the main screen running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.until(() -> !dialog.isShowing(), "the dialog closed");
        assertFalse(main.isFinishing());

        // A second login within the week must not prompt again; pass(1000) gives the version check
        // time to run before asserting that no such dialog shows.
        MainShellTest.logIn();
        Host.pass(1000);
        assertNull(shownUpdateDialog());
    }
}
