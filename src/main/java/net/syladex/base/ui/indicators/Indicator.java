/*
 * Animated drawable base: a subclass supplies its ValueAnimators from createAnimators and paints
 * every frame in drawIndicator with the one anti-aliased Paint, which the color, alpha and filter
 * setters change. start builds the animators on its first call and starts any that are not yet
 * started. stop ends them, and isRunning reports whether any is still running. The subclasses'
 * listeners call refresh, which invalidates the drawable so its callback draws it again. Width and
 * height come from the bounds, so they are zero until setBounds has run.
 */
package net.syladex.base.ui.indicators;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * An animated drawable: subclasses create its animators and draw it with the shared Paint.
 */
public abstract class Indicator extends Drawable implements Animatable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null until the first start. After that the same list is kept, so createAnimators runs at
     * most once per instance.
     */
    private ArrayList<ValueAnimator> animators = null;
    /**
     * Read by the subclasses' update listeners, set by setAnimating.
     */
    protected boolean running = false;

    public abstract ArrayList<ValueAnimator> createAnimators();

    public abstract void drawIndicator(Canvas canvas, Paint paint);

    @Override
    public void draw(Canvas canvas) {
        // Every frame goes through the subclass with the shared Paint, so a color or alpha set
        // earlier applies to the whole indicator.
        drawIndicator(canvas, paint);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public int getWidth() {
        return getBounds().width();
    }

    public int getHeight() {
        return getBounds().height();
    }

    public void addUpdateListener(ValueAnimator animator, ValueAnimator.AnimatorUpdateListener listener) {
        animator.addUpdateListener(listener);
    }

    public void refresh() {
        invalidateSelf();
    }

    public void setAnimating(boolean running) {
        this.running = running;
    }

    /**
     * The animators are created on the first start, when the bounds they read are set.
     */
    @Override
    public void start() {
        if (animators == null) {
            animators = createAnimators();
        }
        for (ValueAnimator animator : animators) {
            // Skipping animators that have already started keeps a repeated start from sending
            // them back to their first frame.
            if (!animator.isStarted()) {
                animator.start();
            }
        }
    }

    @Override
    public void stop() {
        if (animators != null) {
            for (ValueAnimator animator : animators) {
                // end moves each animator to its final value before it stops, so the update
                // listeners see the last frame.
                animator.end();
            }
        }
    }

    @Override
    public boolean isRunning() {
        if (animators != null) {
            for (ValueAnimator animator : animators) {
                if (animator.isRunning()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // The result is translucent because the Paint's alpha and color can make any pixel partly
        // transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
