/*
 * Hosts an Indicator drawable, fits it inside the padding and starts its animation on the first
 * draw after a request. Size limits and color come from the AVLoadingIndicatorView styleable, and
 * the view's own BallMovingIndicator is installed during construction. Starting goes through a
 * flag: startIfVisible or playAnimation set animating and post an invalidate, then drawIndicator
 * calls start once and clears the flag. Detaching from the window stops the indicator. The view is
 * the drawable's callback, so indicator invalidations redraw only its bounds.
 */
package net.syladex.base.ui.indicators;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import net.syladex.base.R;

/**
 * This view displays an animated loading indicator.
 */
public class BallLoadingIndicatorView extends View {
    /**
     * Each view has its own default, so setColor, setBounds and the callback of one view do not
     * reach another.
     */
    private final BallMovingIndicator defaultIndicator = new BallMovingIndicator();

    /**
     * setIndicator is the only writer; it keeps this drawable registered with this view as its
     * callback.
     */
    private Indicator indicator;

    /**
     * minWidth, maxWidth, minHeight and maxHeight clamp the content size in onMeasure; the styled
     * attributes overwrite their starting values in initAttributes.
     */
    int minWidth;

    int maxWidth;

    int minHeight;

    int maxHeight;

    private int indicatorColor;

    /**
     * True while a start is pending; drawIndicator consumes it after drawing.
     */
    private boolean animating;

    public BallLoadingIndicatorView(Context context) {
        super(context);
        initAttributes(context, null, 0, 0);
    }

    public BallLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0, R.style.AVLoadingIndicatorView);
    }

    public BallLoadingIndicatorView(Context context, AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr, R.style.AVLoadingIndicatorView);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BallLoadingIndicatorView(Context context, AttributeSet attrs,
                                    int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Fits the indicator into the padded area, keeping its intrinsic aspect ratio and centring it
     * along the axis with slack. For example, a 100x50 intrinsic drawable (ratio 2) in a 200x200
     * area (ratio 1) takes the else branch: height 100, top 50, bottom 150. Bounds are relative to
     * the padded origin because drawIndicator translates by the padding.
     */
    private void applyBounds(int w, int h) {
        int availableWidth = w - getPaddingRight() - getPaddingLeft();
        int availableHeight = h - getPaddingTop() - getPaddingBottom();

        int left = 0;
        int top = 0;
        int right = availableWidth;
        int bottom = availableHeight;

        if (indicator != null) {
            final float intrinsicWidth = indicator.getIntrinsicWidth();
            final float intrinsicHeight = indicator.getIntrinsicHeight();
            final float intrinsicRatio = intrinsicWidth / intrinsicHeight;
            final float ratio = (float) availableWidth / (float) availableHeight;

            if (intrinsicRatio != ratio) {
                if (ratio > intrinsicRatio) {
                    final int newWidth = ((int) (intrinsicRatio * availableHeight));
                    left = (availableWidth - newWidth) / 2;
                    right = left + newWidth;
                } else {
                    final int newHeight = ((int) ((1 / intrinsicRatio) * availableWidth));
                    top = (availableHeight - newHeight) / 2;
                    bottom = top + newHeight;
                }
            }
            indicator.setBounds(left, top, right, bottom);
        }
    }

    private void initAttributes(Context context, AttributeSet attrs,
                                int defStyleAttr, int defStyleRes) {

        // These are fallbacks for when neither attrs nor the style supply a dimension; they are
        // used as raw pixels, not dp.
        minWidth = 24;

        maxWidth = 48;

        minHeight = 24;

        maxHeight = 48;

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.AVLoadingIndicatorView, defStyleAttr, defStyleRes);
        minWidth = a.getDimensionPixelSize(R.styleable.AVLoadingIndicatorView_minWidth, minWidth);
        maxWidth = a.getDimensionPixelSize(R.styleable.AVLoadingIndicatorView_maxWidth, maxWidth);
        minHeight = a.getDimensionPixelSize(R.styleable.AVLoadingIndicatorView_minHeight, minHeight);
        maxHeight = a.getDimensionPixelSize(R.styleable.AVLoadingIndicatorView_maxHeight, maxHeight);
        // The color defaults to white and is stored before setIndicator runs, so setIndicatorColor
        // can push it into the newly installed drawable.
        indicatorColor = a.getColor(R.styleable.AVLoadingIndicatorView_indicatorColor, Color.WHITE);

        // On the first call indicator is still null, so this view's default is installed here.
        if (indicator == null) {
            setIndicator(defaultIndicator);
        }

        // Recycled only after every value has been read from it.
        a.recycle();

    }

    /**
     * <p>Starts the indicator's animation sequence</p>,
     * if {@link View#getVisibility()} requires the indicator to be animating
     */
    private void startIfVisible() {
        // Does not start directly; it only arms the flag, so the next onDraw starts the drawable
        // after drawing it. A view that is not visible stays idle.
        if (getVisibility() == VISIBLE) {
            if (indicator instanceof Animatable) {
                animating = true;
            }
            postInvalidate();
        }
    }

    /**
     * <p>Update given state to the indicator drawable</p>
     */
    private void updateDrawableState() {
        int[] state = getDrawableState();
        if (indicator != null && indicator.isStateful()) {
            indicator.setState(state);
        }
    }

    /**
     * Arms the start the same way startIfVisible does, but also passes false to the indicator's
     * setAnimating before the redraw.
     */
    public void playAnimation() {
        if (getVisibility() == View.VISIBLE) {
            if (indicator instanceof Animatable) {
                animating = true;
                indicator.setAnimating(false);
            }
            postInvalidate();
        }
    }

    void drawIndicator(Canvas canvas) {
        Drawable dr = indicator;
        if (dr != null) {
            int saveCount = canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop());
            dr.draw(canvas);
            canvas.restoreToCount(saveCount);
            // start runs after the frame is drawn and only once per arming, because the flag is
            // cleared immediately; redraws that were not armed just draw.
            if (animating && dr instanceof Animatable) {
                ((Animatable) dr).start();
                animating = false;
            }
        }
    }

    /**
     * Only Animatable indicators are stopped, but a redraw is always posted so the stopped frame
     * is shown.
     */
    public void stopAnimation() {
        if (indicator instanceof Animatable) {
            indicator.stop();
            animating = false;
        }
        postInvalidate();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);
        if (indicator != null) {
            indicator.setHotspot(x, y);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        updateDrawableState();
    }

    public Indicator getIndicator() {
        return indicator;
    }

    @Override
    public void invalidateDrawable(Drawable dr) {
        // For the hosted indicator, only its bounds are invalidated, shifted by scroll and padding
        // to match drawIndicator's translate. For example, bounds left 10 with padding 8 and no
        // scroll invalidates from x 18.
        if (verifyDrawable(dr)) {
            Rect bounds = dr.getBounds();
            int scrollX = getScrollX() + getPaddingLeft();
            int scrollY = getScrollY() + getPaddingTop();

            invalidate(bounds.left + scrollX, bounds.top + scrollY,
                    bounds.right + scrollX, bounds.bottom + scrollY);
        } else {
            super.invalidateDrawable(dr);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Arms the start when the view enters a window; onDetachedFromWindow stops the indicator
        // before the superclass detaches.
        startIfVisible();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawIndicator(canvas);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int dw = 0;
        int dh = 0;

        Drawable dr = indicator;
        if (dr != null) {
            // Intrinsic size is clamped into the min and max limits: a width of 100 with limits 24
            // and 48 gives 48, and 10 gives 24. Padding is then added, and resolveSizeAndState
            // reconciles the result with the parent's spec.
            dw = Math.max(minWidth, Math.min(maxWidth, indicator.getIntrinsicWidth()));
            dh = Math.max(minHeight, Math.min(maxHeight, indicator.getIntrinsicHeight()));
        }

        updateDrawableState();

        dw += getPaddingLeft() + getPaddingRight();
        dh += getPaddingTop() + getPaddingBottom();

        final int measuredWidth = resolveSizeAndState(dw, widthMeasureSpec, 0);
        final int measuredHeight = resolveSizeAndState(dh, heightMeasureSpec, 0);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The only caller of applyBounds, so indicator bounds follow the view's size.
        applyBounds(w, h);
    }

    public void setIndicator(Indicator indicator) {
        // Setting the same instance again does nothing. On replacement, the old drawable loses its
        // callback and has its runnables unscheduled, so it can no longer redraw this view.
        if (this.indicator != indicator) {
            if (this.indicator != null) {
                this.indicator.setCallback(null);
                unscheduleDrawable(this.indicator);
            }

            this.indicator = indicator;

            // The stored color is reapplied, so a newly installed indicator takes the view's
            // current color.
            setIndicatorColor(indicatorColor);

            if (indicator != null) {
                indicator.setCallback(this);
            }

            postInvalidate();
        }
    }

    /**
     * Stored for later indicators as well as pushed into the current one.
     */
    public void setIndicatorColor(int color) {
        this.indicatorColor = color;
        indicator.setColor(indicatorColor);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Recognising the indicator lets the View machinery accept its invalidate and scheduling
        // requests.
        return who == indicator || super.verifyDrawable(who);
    }
}
