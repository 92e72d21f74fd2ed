/*
 * Animates one burst of dots around a center point on an Android Canvas. The constructor applies
 * defaults and calls initSparks, which picks one random palette color for the whole burst and
 * gives each spark a random angle and speed. start runs a ValueAnimator whose progress falls from
 * 1 to 0. Each update moves every spark by its velocity scaled by progress, plus drift and a
 * gravity pull that grows as progress falls. The owning view calls draw on each frame, and the end
 * listener fires when the animation ends.
 */
package cn.fennoto.gancao.doctor.ui.fireworkview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.AccelerateInterpolator;

import java.util.ArrayList;
import java.util.Random;

public class Firework {

    // 动画进度
    private float progress;

    // 颗粒集合
    private ArrayList<Spark> sparks = new ArrayList<>();
    // 中心点
    private Center center;

    // 颗粒颜色
    private int color;
    // 画笔
    private Paint paint;

    // 动画监听
    private EndListener endListener;

    // 绘制颗粒的半径
    private float radius;
    // 颗粒动画时间ms
    private int duration;
    // 颗粒运动的速度px
    private float speed;
    // 颗粒的颜色
    private int[] palette;
    // 重力
    private float gravity;
    // 水平漂移
    private float drift;
    // 颗粒数量
    private int particleCount;
    // 方向
    private int direction;

    // 颗粒半径
    private static final float DEFAULT_RADIUS = 8f;
    // 颗粒动画运动的时间
    private static final int DEFAULT_DURATION = 400;
    // 速度
    private static final float DEFAULT_SPEED = 18f;
    // 重力
    private static final float DEFAULT_GRAVITY = 6f;
    // 水平漂移
    private static final float DEFAULT_DRIFT = 6f;
    // 数量
    private static final int DEFAULT_PARTICLE_COUNT = 12;
    // 颗粒颜色
    private static final int[] PALETTE = new int[] {
            16777027,
            58624,
            4509430,
            16711744,
            -16711753,
            36095,
            16732806,
            5647615,
            2924031,
            65535,
            65399,
            1179392,
            16758070,
            16729624,
            16724811,
            10287640,
    };
    private final String TAG = getClass().getSimpleName();
    /**
     * Each start call builds a new one and reads duration at that moment, so setDuration only
     * affects later starts.
     */
    private ValueAnimator animator;

    // 结束爆炸的监听事件
    interface EndListener {
        void onFinished();
    }

    // 爆炸的中心点
    static class Center {
        //位置
        public float posX;
        public float posY;

        public Center(float posX, float posY) {
            this.posX = posX;
            this.posY = posY;
        }
    }

    // 爆炸点坐标, 爆炸方向
    public Firework(Center center, int direction) {
        this.center = center;
        this.direction = direction;
        this.palette = PALETTE;
        this.duration = DEFAULT_DURATION;
        this.gravity = DEFAULT_GRAVITY;
        this.radius = DEFAULT_RADIUS;
        this.speed = DEFAULT_SPEED;
        this.drift = DEFAULT_DRIFT;
        this.particleCount = DEFAULT_PARTICLE_COUNT;

        initSparks();
    }

    // 初始化颗粒数据
    private void initSparks() {
        sparks.clear();
        Random random = new Random();
        // 颗粒颜色
        color = palette[random.nextInt(palette.length)];
        for (int i = 0; i < particleCount; i++) {
            // 随机 0~180 度的方向和随机速度
            sparks.add(new Spark(color, Math.toRadians(random.nextInt(180)), random.nextFloat() * speed));
        }
        // Rebuilt on every regeneration, so setPalette and setParticleCount also change the
        // drawing color.
        paint = new Paint();
        paint.setColor(color);
    }

    // 启动动画
    public void start() {
        animator = ValueAnimator.ofFloat(1.0f, 0.0f);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // Offsets are added on each update rather than computed from elapsed time, so
                // total travel depends on how many updates arrive.
                progress = (float) animator.getAnimatedValue();
                for (Spark spark : sparks) {
                    // angle 为弧度
                    spark.posX += Math.cos(spark.angle) * spark.speed * progress + drift * direction;
                    // Screen y grows downward: with angle 90°, speed 10 and gravity 6, progress 1
                    // moves posY by -10, progress 0.5 by -(5-3) = -2 and progress 0 by +6, so
                    // sparks rise, slow and then fall.
                    spark.posY -= Math.sin(spark.angle) * spark.speed * progress - gravity * (1 - progress);
                }
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Called without a null check, so setEndListener must come before start.
                endListener.onFinished();
            }
        });
        animator.start();
    }

    // 绘制颗粒
    public void draw(Canvas canvas) {
        // 透明度
        paint.setAlpha((int) (progress * 225));
        // Alpha follows progress, so the burst fades out, and before the first update progress is
        // 0 and nothing shows; positions are offsets from center, read on every draw, so moving
        // center moves the whole burst.
        for (Spark spark : sparks) {
            // 绘制颗粒圆圈
            canvas.drawCircle(center.posX + spark.posX, center.posY + spark.posY, radius, paint);
        }
    }

    public void setParticleCount(int particleCount) {
        this.particleCount = particleCount;
        // Replaces every spark with a new one at the center and picks a new color, even while an
        // animation is running.
        initSparks();
    }

    // 颗粒颜色
    public void setPalette(int[] palette) {
        // Must be non-empty, since initSparks picks a random index from it at once.
        this.palette = palette;
        initSparks();
    }

    // 颗粒动画时间
    public void setDuration(int duration) {
        this.duration = duration;
    }

    // 结束监听
    public void setEndListener(EndListener endListener) {
        this.endListener = endListener;
    }


}
