/*
 * Keeps the shape it morphs from, the target action and a progress fraction; current() blends the
 * two point by point and onDraw scales the result from the 0..1 box to the padded content area and
 * draws it as line segments. setAction starts a ValueAnimator that drives progress from 0 to 1 and
 * redraws each frame.
 */
package com.security.applock.vault.ui.widget.actionview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * An icon button that draws its Action and morphs from one action to the next.
 */
public class ActionView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Action action = new MoreAction();
    private float[] from = action.lines;
    private float progress = 1f;

    public ActionView(Context context) {
        this(context, null);
    }

    public ActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Shows the action: animation 0 at once, any other value morphs the icon over 300 ms.
     */
    public void setAction(Action next, int animation) {
        // Starts from what is on screen now, so a change during a running morph continues from the
        // partial shape instead of jumping.
        from = current();
        action = next;
        if (animation == 0) {
            progress = 1f;
            invalidate();
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                progress = (Float) a.getAnimatedValue();
                invalidate();
            }
        });
        progress = 0f;
        animator.start();
    }

    private float[] current() {
        float[] lines = new float[action.lines.length];
        for (int i = 0; i < lines.length; i++) {
            // Linear blend: x going from 0.25 to 0.75 at progress 0.5 is 0.5.
            lines[i] = from[i] + (action.lines[i] - from[i]) * progress;
        }
        return lines;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float[] lines = current();
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < lines.length; i += 2) {
            // E.g. width 100 with 10 px padding each side gives w = 80, so x 0.25 draws at 10 + 20
            // = 30 px.
            lines[i] = getPaddingLeft() + lines[i] * w;
            lines[i + 1] = getPaddingTop() + lines[i + 1] * h;
        }
        // drawLines reads four floats per segment, so 12 floats draw three segments.
        canvas.drawLines(lines, paint);
    }
}
