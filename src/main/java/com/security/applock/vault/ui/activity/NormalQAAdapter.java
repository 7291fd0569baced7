/*
 * Backs a list view with the activity's questions list. Each row is inflated from item_normalqa,
 * and its TextView is stored as the view's tag, so a recycled row only needs its text set again.
 */
package com.security.applock.vault.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.security.applock.vault.R;
import com.security.applock.vault.ads.LogUtil;

/**
 * Lists the strings of the activity's questions list. Item ids are the positions.
 */
class NormalQAAdapter extends BaseAdapter {
    final NormalQAActivity activity;


    NormalQAAdapter(NormalQAActivity normalQAActivity) {
        this.activity = normalQAActivity;
    }

    @Override
    public int getCount() {
        // The activity's list is read on each call with no copy kept here, so the count follows
        // whatever questions holds at that moment.
        return this.activity.questions.size();
    }

    @Override
    public Object getItem(int position) {
        return this.activity.questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TextView displayText;

        View qaItemConvertView = convertView;
        if (qaItemConvertView == null) {
            // Inflating with a null parent means the row's root layout parameters from XML are not
            // resolved against the list.
            qaItemConvertView = this.activity.inflater.inflate(R.layout
                    .item_normalqa, null);
            displayText = (TextView) qaItemConvertView.findViewById(R.id.qa_detailstring);
            // Keeping the TextView as the tag lets recycled rows skip findViewById.
            qaItemConvertView.setTag(displayText);
        } else {
            displayText = (TextView) qaItemConvertView.getTag();
        }
        // If the lookup found no qa_detailstring view, the row is returned with whatever text it
        // already had.
        if (displayText != null) {
            LogUtil.logError("robin", "kkkkkk:" + this.activity.questions.get(position));
            displayText.setText(this.activity.questions.get(position));
        }

        return qaItemConvertView;
    }

}
