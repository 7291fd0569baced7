/*
 * First-run guide. A StepPagerAdapter supplies the pages, and addPoints adds one dot view per page
 * into pagerPoints. StepPageChangeListener receives this activity, which owns the dot list. The
 * btn_step click replaces the guide with pattern creation.
 */
package com.security.applock.vault.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.security.applock.vault.R;
import com.security.applock.vault.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The first-run guide: three pages with dots; the last page's button goes on to creating a
 * password.
 */
public class StepActivity extends BaseActivity {

    /**
     * Assigned before StepPagerAdapter is built, so it is already set when the adapter is made
     * with this activity.
     */
    LayoutInflater inflater;
    boolean useAltImages;
    /**
     * One dot per page, in page order, so page i's dot is pagerPoints.get(i).
     */
    List<ImageView> pagerPoints = new ArrayList<ImageView>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step);
        inflater = getLayoutInflater();
        StepPagerAdapter adapter = new StepPagerAdapter(this);
        // The dot count comes from the adapter, so a change in page count changes the dots with
        // it.
        addPoints((LinearLayout) findViewById(R.id.layout_points), adapter.getCount(), pagerPoints);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_step);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new StepPageChangeListener(this));
    }

    /**
     * Adds one dot per page to the layout and to points, the first one current.
     */
    static void addPoints(LinearLayout layout, int count, List<ImageView> points) {
        LayoutInflater inflater = LayoutInflater.from(layout.getContext());
        for (int i = 0; i < count; i++) {
            // Inflating with the parent and false takes item_point's layout params for a
            // LinearLayout without attaching it; addView then attaches it once.
            ImageView point = (ImageView) inflater.inflate(R.layout.item_point, layout, false);
            // With three pages the dots are white, green, green.
            point.setImageResource(i == 0 ? R.drawable.pager_point_white : R.drawable.pager_point_green);
            layout.addView(point);
            points.add(point);
        }
    }

    @Override
    public void onClickEvent(View v) {
        // The guide is finished after starting GestureCreateActivity, so Back from creation does
        // not return to it.
        if (v.getId() == R.id.btn_step) {
            startActivity(new Intent(this, GestureCreateActivity.class));
            finish();
        }
        super.onClickEvent(v);
    }
}
