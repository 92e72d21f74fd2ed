/*
 * Builds animators for a view: a wobble that scales and rotates it, and a side-to-side shake that
 * moves it horizontally. The create methods only build one-second ObjectAnimators and leave
 * starting them to the caller. The two startDelayed methods wait 500 ms on a Handler, then start a
 * fresh animator that plays twice.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.dialogs;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Handler;
import android.util.Property;
import android.view.View;

// 抖动动画
public class ShakeAnimations {
    // 默认振幅的摇摆动画
    public static ObjectAnimator createWobble(View view) {
        return createWobbleWithAmplitude(view, 1f);
    }

    // 摇摆动画，旋转角度按 arg 缩放
    public static ObjectAnimator createWobbleWithAmplitude(View v, float arg) {
        // Keyframe fractions are tenths of the 1000 ms run. Scale drops to 0.9 over the first 100
        // ms and holds there until 200 ms. It reaches 1.1 by 300 ms, holds until 900 ms, and
        // returns to 1 at the end.
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0 / 10f, 1f),
                Keyframe.ofFloat(1 / 10f, 0.9f),
                Keyframe.ofFloat(2 / 10f, 0.9f),
                Keyframe.ofFloat(3 / 10f, 1.1f),
                Keyframe.ofFloat(4 / 10f, 1.1f),
                Keyframe.ofFloat(5 / 10f, 1.1f),
                Keyframe.ofFloat(6 / 10f, 1.1f),
                Keyframe.ofFloat(7 / 10f, 1.1f),
                Keyframe.ofFloat(8 / 10f, 1.1f),
                Keyframe.ofFloat(9 / 10f, 1.1f),
                Keyframe.ofFloat(10 / 10f, 1f));

        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0 / 10f, 1f),
                Keyframe.ofFloat(1 / 10f, 0.9f),
                Keyframe.ofFloat(2 / 10f, 0.9f),
                Keyframe.ofFloat(3 / 10f, 1.1f),
                Keyframe.ofFloat(4 / 10f, 1.1f),
                Keyframe.ofFloat(5 / 10f, 1.1f),
                Keyframe.ofFloat(6 / 10f, 1.1f),
                Keyframe.ofFloat(7 / 10f, 1.1f),
                Keyframe.ofFloat(8 / 10f, 1.1f),
                Keyframe.ofFloat(9 / 10f, 1.1f),
                Keyframe.ofFloat(10 / 10f, 1f));

        // Rotation is in degrees: -3*arg is held from 0.1 to 0.3, then the sign alternates each
        // tenth, and the rotation returns to 0 at the end. With arg 2, the view swings between -6
        // and +6 degrees.
        PropertyValuesHolder pvhRotate = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0 / 10f, 0),
                Keyframe.ofFloat(1 / 10f, -3 * arg),
                Keyframe.ofFloat(2 / 10f, -3 * arg),
                Keyframe.ofFloat(3 / 10f, -3 * arg),
                Keyframe.ofFloat(4 / 10f, +3 * arg),
                Keyframe.ofFloat(5 / 10f, -3 * arg),
                Keyframe.ofFloat(6 / 10f, +3 * arg),
                Keyframe.ofFloat(7 / 10f, -3 * arg),
                Keyframe.ofFloat(8 / 10f, +3 * arg),
                Keyframe.ofFloat(9 / 10f, -3 * arg),
                Keyframe.ofFloat(10 / 10f, 0));


        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(v,
                pvhScaleX, pvhScaleY, pvhRotate
        ).setDuration(1000);
        return objectAnimator;
    }


    public static ObjectAnimator createHorizontalShake(View view) {
        // Translation is in pixels. The view swings 16 px each way, the keyframes are 0.16 of the
        // run apart after the first, and it ends back at 0.
        int shakeDelta = 16;

        PropertyValuesHolder pvhTranslateX = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
                Keyframe.ofFloat(0f, 0),
                Keyframe.ofFloat(0.1f, -shakeDelta),
                Keyframe.ofFloat(0.26f, +shakeDelta),
                Keyframe.ofFloat(0.42f, -shakeDelta),
                Keyframe.ofFloat(0.58f, +shakeDelta),
                Keyframe.ofFloat(0.74f, -shakeDelta),
                Keyframe.ofFloat(0.9f, +shakeDelta),
                Keyframe.ofFloat(1f, 0));

        ObjectAnimator oa = ObjectAnimator.ofPropertyValuesHolder(view,
                pvhTranslateX
        ).setDuration(1000);
        return oa;
    }


    public static void startDelayedHorizontalShake(View view) {
        // 延迟 500ms 后开始动画
        final Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator animator = createHorizontalShake(view);
                // One repeat means two plays, so the shake ends about 2500 ms after the call: a
                // 500 ms delay plus 2 x 1000 ms.
                animator.setRepeatCount(1);
                animator.start();
            }
        }, 500);
    }


    public static void startDelayedWobble(View view) {
        // 延迟 500ms 后开始动画
        final Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator animator = createWobble(view);
                // Same timing as the shake: two one-second wobbles at the default amplitude after
                // a 500 ms delay.
                animator.setRepeatCount(1);
                animator.start();
            }
        }, 500);
    }
}
