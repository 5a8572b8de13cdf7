/*
 * Shows a full-screen, long-duration toast that animates a hint layout after the Play Store page
 * is opened. showPlayStoreTip launches the store, then posts a new toast 1200 ms later through a
 * Handler on the calling thread. That toast's show attaches the inflated layout and, on Honeycomb
 * and later, starts runAnimation. The animation fades and shrinks the container in, raises it by
 * up to half the display height, then fades it out. cancel stops the animator before dismissing
 * the toast.
 */
package net.syladex.base.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import net.syladex.base.R;
import net.syladex.base.util.MarketLauncher;

public class TipToast extends Toast{
    private final View view;
    private final Context context;
    private final ViewGroup container;
    private ValueAnimator animator;
    private Interpolator interpolator;

    public TipToast(Context context) {
        super(context);
        this.context = context;
        // Inflated with no parent so attachView can hand it to the toast; container is the part
        // that gets faded, scaled and moved.
        view = LayoutInflater.from(context).inflate(R.layout.google_play_tip_toast_layout, null);
        container = view.findViewById(R.id.translation_layout);
        interpolator = new AccelerateDecelerateInterpolator();
        // FILL gravity makes the toast cover the screen, so the upward travel in runAnimation has
        // room.
        setGravity(Gravity.FILL, 0, 0);
        setDuration(Toast.LENGTH_LONG);
    }

    public static void showPlayStoreTip(Activity activity, String pkgName) {
        MarketLauncher.openMarket(activity, pkgName);
        scheduleShow(activity);
    }

    private static void scheduleShow(final Context context) {
        if (context != null) {
            // new Handler() binds to the calling thread's looper, so showPlayStoreTip must run on
            // a thread that has one, such as the main thread.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new TipToast(context).show();
                }
            }, 1200);
        }
    }


    public void attachView() {
        super.setView(view);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void runAnimation() {
        // Half the display height. For example, 1920 gives 960 px of upward travel.
        final int top = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight() / 2;
        // A second call restarts the sequence instead of running two animators on the same
        // container.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float animatedValue = (Float) valueAnimator.getAnimatedValue();
                float alpha = 1.0f;
                float scale = 1.0f;
                // Progress is split into quarters. The first quarter fades in from 0 to 1 while
                // scale shrinks from 1.5 to 1, so 0.125 gives alpha 0.5 and scale 1.25. The last
                // quarter fades out, so 0.875 gives alpha 0.5.
                if (animatedValue <= 0.25f) {
                    alpha = animatedValue * 4.0f;
                    scale = 1.5f - 0.5f * (animatedValue * 4.0f);
                } else if (animatedValue >= 0.75f) {
                    alpha = 4.0f * (1.0f - animatedValue);
                    scale = 1.0f;
                }

                // Rising starts after the first quarter: progress 0.25 to 1 maps to 0 to 1 and is
                // eased. At 0.625 the input is 0.5, which the accelerate-decelerate curve keeps at
                // 0.5, so with top 960 the container sits 480 px up.
                int marginTop = (int) (interpolator.getInterpolation(Math.max(animatedValue - 0.25f, 0.0f) / 0.75f) * top);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    container.setAlpha(alpha);
                    container.setScaleX(scale);
                    container.setScaleY(scale);
                    container.setTranslationY(-marginTop);
                }
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                TipToast.this.animator.cancel();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animator.setDuration(1500);
        // One repeat in RESTART mode plays the whole fade-in, rise and fade-out twice, 3000 ms in
        // all, before onAnimationEnd runs.
        animator.setRepeatCount(1);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void cancel() {
        if (animator != null) {
            animator.cancel();
        }
        // Clearing the field lets a later runAnimation build a fresh animator.
        animator = null;
        super.cancel();
    }

    @Override
    public void show() {
        attachView();
        super.show();
        // runAnimation relies on property setters that only exist from Honeycomb, so older
        // releases show the tip without motion.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            runAnimation();
        }
    }
}
