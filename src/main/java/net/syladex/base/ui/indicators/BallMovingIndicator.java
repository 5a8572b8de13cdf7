/*
 * Draws three translucent circles that drift around fixed points of the drawable, driven by six
 * endlessly repeating linear animators. For each circle, createAnimators builds an x and a y
 * animator over a five-key path, and their listeners store the current position in xOffsets and
 * yOffsets by index. drawIndicator then translates to each stored position and draws a circle
 * there. The x loops last 10000 ms and the y loops 10500 ms, so the two axes only line up again
 * after 210 seconds.
 */
package net.syladex.base.ui.indicators;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

public class BallMovingIndicator extends Indicator{
    /**
     * One slot per circle holding its current centre in pixels; the animators write it and
     * drawIndicator reads it. Both arrays hold 0 until the first update.
     */
    float[] xOffsets = new float[3];
    float[] yOffsets = new float[3];

    @Override
    public ArrayList<ValueAnimator> createAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            ValueAnimator xMoveAnimator = null;
            ValueAnimator yMoveAnimator = null;
            // 三个点的完成的移动,分别完成移动的时间需要一定的差异化
            switch (i) {
                case 0:
                    // Keyframes are percentages of the width and height. Circle 0 moves in x
                    // through 41, 38, 41, 44 and 41 percent, so a width of 200 gives 82, 76, 82,
                    // 88 and 82 px. Each path ends where it began, so the infinite repeat has no
                    // jump.
                    xMoveAnimator = ValueAnimator.ofFloat(41 * getWidth() / 100, 38 * getWidth() / 100, 41 * getWidth() / 100, 44 * getWidth() / 100, 41 * getWidth() / 100);
                    yMoveAnimator = ValueAnimator.ofFloat(62 * getHeight() / 100, 59 * getHeight() / 100, 56 * getHeight() / 100, 59 * getHeight() / 100, 62 * getHeight() / 100);

                    break;
                case 1:
                    xMoveAnimator = ValueAnimator.ofFloat(50 * getWidth() / 100, 53 * getWidth() / 100, 50 * getWidth() / 100, 47 * getWidth() / 100, 50 * getWidth() / 100);
                    yMoveAnimator = ValueAnimator.ofFloat(41 * getHeight() / 100, 44 * getHeight() / 100, 41 * getHeight() / 100, 38 * getHeight() / 100, 41 * getHeight() / 100);
                    break;
                case 2:
                    xMoveAnimator = ValueAnimator.ofFloat(59 * getWidth() / 100, 62 * getWidth() / 100, 59 * getWidth() / 100, 56 * getWidth() / 100, 59 * getWidth() / 100);
                    yMoveAnimator = ValueAnimator.ofFloat(54 * getHeight() / 100, 51 * getHeight() / 100, 54 * getHeight() / 100, 57 * getHeight() / 100, 54 * getHeight() / 100);
                    break;
            }
            // 添加对X轴的移动动画设置
            xMoveAnimator.setDuration(10 * 1000);
            xMoveAnimator.setInterpolator(new LinearInterpolator());
            xMoveAnimator.setRepeatCount(ValueAnimator.INFINITE);
            // The loop index is copied into a final local so each listener writes its own circle's
            // slot.
            final int index = i;
            addUpdateListener(xMoveAnimator, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    xOffsets[index] = (Float) animation.getAnimatedValue();
                    if (!running) {
                        refresh();
                    }
                }
            });


            // 添加对Y轴的移动动画设置
            yMoveAnimator.setDuration(10 * 1000 + 500);
            yMoveAnimator.setInterpolator(new LinearInterpolator());
            yMoveAnimator.setRepeatCount(ValueAnimator.INFINITE);
            addUpdateListener(yMoveAnimator, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    yOffsets[index] = (Float) animation.getAnimatedValue();
                    if (!running) {
                        refresh();
                    }
                }
            });
            // The list holds pairs, x then y for each circle, six animators in all.
            animators.add(xMoveAnimator);
            animators.add(yMoveAnimator);
        }
        return animators;
    }

    @Override
    public void drawIndicator(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        // A fixed translucent fill, so overlapping circles blend.
        paint.setColor(Color.parseColor("#33FFFFFF"));
        paint.setStrokeWidth(0);
        for (int i = 0; i < 3; i++) {
            canvas.save();
            canvas.translate(xOffsets[i], yOffsets[i]);
            // The radius is a third of the width in integer pixels, so a width of 200 gives 66 px.
            canvas.drawCircle(0, 0, getWidth() / 3, paint);
            canvas.restore();

        }
    }
}
