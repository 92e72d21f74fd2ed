package cn.fennoto.gancao.doctor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import cn.fennoto.gancao.doctor.ui.activites.GuideUIActivity;
import cn.fennoto.gancao.doctor.ui.activites.SplashActivity;

/**
 * The README's start command: starts the backend stand-in, launches SplashActivity under
 * Robolectric, follows the app's own navigation to the screen it stays on, prints that screen's
 * visible text and saves a picture of it as target/start.png. On a first start it pages through
 * the guide and presses its start button, as a person would.
 * Run: mvn -B -ntp -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in on port " + Host.backend());
        Host.grantAll();
        Activity screen = Host.launch(SplashActivity.class);
        System.out.println("screen: " + screen.getClass().getName());
        for (int step = 0; step < 5; step++) {
            Host.pass(1500);
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null && screen instanceof GuideUIActivity) {
                // a first start: page through the guide and press its start button
                ViewPager pages = screen.findViewById(R.id.vp_guide_bg);
                pages.setCurrentItem(pages.getAdapter().getCount() - 1);
                Host.pass(500);
                screen.findViewById(R.id.btn_guide_start).performClick();
                next = shadowOf(screen).getNextStartedActivity();
            }
            if (next == null) {
                break;
            }
            screen = Host.open(next);
            System.out.println("screen: " + screen.getClass().getName());
        }
        Host.pass(500);
        System.out.println("--- visible text of " + screen.getClass().getSimpleName());
        for (String text : Host.visibleText(screen)) {
            System.out.println(text);
        }
        File png = Host.screenshot(screen, new File("target/start.png"));
        System.out.println("--- picture: " + png.getAbsolutePath());
    }
}
