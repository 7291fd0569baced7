package com.gc.materialdesign.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for MaterialDesignLibrary's snack bar (not served): a bar at the bottom of the screen
 * with a text and a button, on framework views. The button closes the bar, then runs the
 * listener; after the dismiss timer the bar closes by itself.
 */
public class SnackBar extends Dialog {

    private int dismissTimer;

    public SnackBar(Activity activity, String text, String buttonText,
            final View.OnClickListener onClickListener) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = Math.round(12 * activity.getResources().getDisplayMetrics().density);
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(padding, padding, padding, padding);
        bar.setBackgroundColor(Color.DKGRAY);
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        bar.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button button = new Button(activity);
        button.setText(buttonText);
        button.setOnClickListener(v -> {
            dismiss();
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
        });
        bar.addView(button);
        setContentView(bar);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
    }

    /** Closes the bar this many ms after show(); 0 keeps it until its button is pressed. */
    public void setDismissTimer(int dismissTimer) {
        this.dismissTimer = dismissTimer;
    }

    @Override
    public void show() {
        super.show();
        if (dismissTimer > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(this::dismiss, dismissTimer);
        }
    }
}
