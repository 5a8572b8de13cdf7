/*
 * A centred horizontal row of page markers. setCount rebuilds the row as count small dots.
 * setPageImage marks one position by swapping its dot for a 32 dp image that Glide loads from a
 * URL, and resets every other child to the plain 7 dp dot. Every marker except the last gets a 14
 * dp right margin, so gaps appear only between markers.
 */
package net.syladex.base.ui.indicators;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import net.syladex.base.R;
import net.syladex.base.util.DensityUtil;

public class ViewPagerIndicator extends LinearLayout {

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    private void setup() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setCount(int count) {
        // A negative count leaves the current markers untouched; zero clears the row.
        if (count >= 0) {
            removeAllViews();
            addDots(count);
        }

    }

    public void setPageImage(int position, String imgUrl) {
        if (getChildCount() >= position - 1) {
            // The cast below expects every child to be an ImageView, which is what addDots and
            // this method create.
            for (int i = 0; i < getChildCount(); i++) {
                if (i == position) {
                    final ImageView imageView = new ImageView(getContext());
                    Glide.with(getContext())
                            .load(imgUrl)
                            .into(imageView);

                    LayoutParams params
                            = new LayoutParams(DensityUtil.dpToPx(getContext(), 32.0F), DensityUtil.dpToPx(getContext(), 32.0F));
                    if (i == getChildCount() - 1) {
                        params.setMargins(0, 0, 0, 0);
                    } else {
                        params.setMargins(0, 0, DensityUtil.dpToPx(getContext(), 14.0F), 0);
                    }
                    imageView.setLayoutParams(params);
                    // The new image goes in at the same index as the removed child, so the child
                    // count and later indices in this loop stay the same.
                    removeViewAt(i);
                    addView(imageView, position);
                } else {
                    final ImageView child = (ImageView) getChildAt(i);
                    child.setBackgroundResource(R.drawable.indicator_not);
                    // A child that showed an earlier page's image gets the dot background, loses
                    // its picture and shrinks back to 7 dp.
                    child.setImageResource(0);
                    LayoutParams params = new LayoutParams(DensityUtil.dpToPx(getContext(), 7.0F), DensityUtil.dpToPx(getContext(), 7.0F));
                    if (i == getChildCount() - 1) {
                        params.setMargins(0, 0, 0, 0);
                    } else {
                        params.setMargins(0, 0, DensityUtil.dpToPx(getContext(), 14.0F), 0);
                    }
                    child.setLayoutParams(params);
                }
            }
        }
    }

    public void addDots(int count) {
        for (int i = 0; i < count; i++) {
            final ImageView imageView = new ImageView(getContext());
            imageView.setBackgroundResource(R.drawable.indicator_not);
            LayoutParams layoutParams = new LayoutParams(DensityUtil.dpToPx(getContext(), 7.0F),
                    DensityUtil.dpToPx(getContext(), 7.0F));
            // The last dot has no margin, so three dots make a row of 3 x 7 dp plus 2 x 14 dp,
            // which is 49 dp.
            if (i == count - 1) {
                layoutParams.setMargins(0, 0, 0, 0);
            } else {
                layoutParams.setMargins(0, 0, DensityUtil.dpToPx(getContext(), 14.0F), 0);
            }
            imageView.setLayoutParams(layoutParams);
            addView(imageView);
        }
    }
}
