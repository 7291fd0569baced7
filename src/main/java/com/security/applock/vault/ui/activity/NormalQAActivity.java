/*
 * Shows a fixed list of three question strings in a ListView, and the back button finishes the
 * screen.
 */
package com.security.applock.vault.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.security.applock.vault.R;
import com.security.applock.vault.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class NormalQAActivity extends BaseActivity {

    private ListView qaList;
    LayoutInflater inflater;
    List<String> questions = new ArrayList<String>();
    /**
     * Built during construction; questions and inflater are filled in onCreate before the adapter
     * is attached to the list.
     */
    private BaseAdapter qaAdapter = new NormalQAAdapter(this);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_normalqa);

        inflater = LayoutInflater.from(this);
        // The three entries are added in this order before the list gets its adapter.
        questions.add(getString(R.string.noamalqa_content1));
        questions.add(getString(R.string.noamalqa_content2));
        questions.add(getString(R.string.noamalqa_content3));

        qaList = (ListView) findViewById(R.id.qalistview);
        qaList.setAdapter(qaAdapter);
    }


    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
        super.onClickEvent(v);
    }

}
