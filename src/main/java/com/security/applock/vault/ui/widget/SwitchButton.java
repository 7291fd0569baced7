/*
 * Draws itself entirely in onDraw from isChecked, with no drawables; CompoundButton supplies the
 * checked state and the toggle on click.
 */
package com.security.applock.vault.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * A plain switch: a rounded track with a round thumb, toggled by a click. The app reads checked as
 * "off", so checked draws the thumb on the left over a grey track and unchecked draws it on the
 * right over a green one.
 */
public class SwitchButton extends CompoundButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setFocusable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 48 × 28 dp, e.g. 96 × 56 px at density 2; resolveSize takes an exact size from
        // the parent as is and caps the request at an at-most limit.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        // Half the height rounds the track ends fully and is also the thumb's vertical centre.
        float radius = height / 2;
        track.set(0, 0, getWidth(), height);
        paint.setColor(isChecked() ? 0xFFBDBDBD : 0xFF43A047);
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(Color.WHITE);
        // The thumb sits one radius in from the left or right edge, and its radius is 80% of that,
        // so it never touches the track's ends.
        float centreX = isChecked() ? radius : getWidth() - radius;
        canvas.drawCircle(centreX, radius, radius * 0.8f, paint);
    }
}
