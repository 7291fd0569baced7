package com.gc.materialdesign.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for MaterialDesignLibrary's dialog (not served): a title, a message, an accept button
 * and, once added, a cancel button, on framework views. Either button closes the dialog, then
 * runs its listener.
 */
public class Dialog extends android.app.Dialog {

    private final Button cancelButton;
    private View.OnClickListener onAcceptListener;
    private View.OnClickListener onCancelListener;

    public Dialog(Context context, String title, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(20);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        content.addView(titleView);
        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setPadding(0, padding, 0, padding);
        content.addView(messageView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(android.view.Gravity.END);
        cancelButton = new Button(context);
        cancelButton.setVisibility(View.GONE);
        cancelButton.setOnClickListener(v -> close(v, onCancelListener));
        buttons.addView(cancelButton);
        Button acceptButton = new Button(context);
        acceptButton.setText(android.R.string.ok);
        acceptButton.setOnClickListener(v -> close(v, onAcceptListener));
        buttons.addView(acceptButton);
        content.addView(buttons);
        setContentView(content);
    }

    /** Shows a cancel button with this text. */
    public void addCancelButton(String text) {
        cancelButton.setText(text);
        cancelButton.setVisibility(View.VISIBLE);
    }

    public void setOnAcceptButtonClickListener(View.OnClickListener listener) {
        this.onAcceptListener = listener;
    }

    public void setOnCancelButtonClickListener(View.OnClickListener listener) {
        this.onCancelListener = listener;
    }

    private void close(View button, View.OnClickListener listener) {
        dismiss();
        if (listener != null) {
            listener.onClick(button);
        }
    }
}
