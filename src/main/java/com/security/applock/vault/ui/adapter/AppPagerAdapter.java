/*
 * Splits a list of apps into pages of rows × columns cells for a ViewPager, each page a GridView
 * whose inner adapter reads the outer class's lists starting at its page's first index. The
 * constructor resolves every package through PackageManager once and fills three parallel lists;
 * pages and cells then only index into them. A tap flips the package in the shared selection set,
 * calls the listeners and redraws that page so its check marks follow the set.
 */
package com.security.applock.vault.ui.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.security.applock.vault.R;
import com.security.applock.vault.ads.DpUtils;
import com.security.applock.vault.data.CommLockInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Pages of app icons, rows x columns each. A tap marks or unmarks an app and tells the listeners.
 * The labels and icons are loaded in the constructor, so it may run off the main thread.
 */
public class AppPagerAdapter extends PagerAdapter {

    private final Context context;
    /**
     * packages, labels and icons are parallel: an entry is added to all three only after the
     * lookup succeeds, so index i names the same app in each.
     */
    private final List<String> packages = new ArrayList<String>();
    private final List<CharSequence> labels = new ArrayList<CharSequence>();
    private final List<Drawable> icons = new ArrayList<Drawable>();
    /**
     * Starts as the locked list, which may hold packages never shown here; those stay selected and
     * are never toggled.
     */
    private final Set<String> selected = new HashSet<String>();
    private final List<AppSelectListener> listeners = new ArrayList<AppSelectListener>();
    private final int columns;
    private final int pageSize;
    private final int cellPadding;

    /**
     * @param lockedList    the package names that start marked
     * @param cellPaddingDp the space around each icon
     */
    public AppPagerAdapter(Context context, List<CommLockInfo> appList, List<String> lockedList,
                           int rows, int columns, int cellPaddingDp) {
        this.context = context;
        this.columns = columns;
        // Cells per page, e.g. 3 rows × 4 columns gives 12.
        this.pageSize = rows * columns;
        this.cellPadding = DpUtils.dpToPx(context, cellPaddingDp);
        selected.addAll(lockedList);
        PackageManager pm = context.getPackageManager();
        for (CommLockInfo info : appList) {
            try {
                ApplicationInfo app = pm.getApplicationInfo(info.getPackageName(), 0);
                packages.add(info.getPackageName());
                labels.add(pm.getApplicationLabel(app));
                icons.add(pm.getApplicationIcon(app));
            } catch (PackageManager.NameNotFoundException e) {
                // uninstalled since the list was read
            }
        }
    }

    public void addSelectListener(AppSelectListener listener) {
        listeners.add(listener);
    }

    @Override
    public int getCount() {
        // Rounds up so a partly filled last page still counts: 13 apps at 12 per page gives (13 +
        // 11) / 12 = 2 pages; no apps gives 0.
        return (packages.size() + pageSize - 1) / pageSize;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Global index of the page's first cell; the last page gets only what is left, e.g. 13
        // apps, page 1: first = 12, min(12, 1) = 1 cell.
        final int first = position * pageSize;
        final GridView grid = new GridView(context);
        grid.setNumColumns(columns);
        grid.setAdapter(new PageAdapter(first, Math.min(pageSize, packages.size() - first)));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // The grid's index is local to the page, so the page offset turns it into an index
                // in the shared lists; the page is then redrawn so the tapped cell's mark follows
                // the set.
                toggle(first + index);
                ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
            }
        });
        container.addView(grid);
        return grid;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private void toggle(int index) {
        String pkg = packages.get(index);
        // remove returns true only when the package was selected, so one lookup decides both the
        // new state and which callback fires.
        if (selected.remove(pkg)) {
            for (AppSelectListener listener : listeners) {
                listener.onAppUnselected(pkg);
            }
        } else {
            selected.add(pkg);
            for (AppSelectListener listener : listeners) {
                listener.onAppSelected(pkg);
            }
        }
    }

    /**
     * The cells of one page.
     */
    private class PageAdapter extends BaseAdapter {
        private final int first;
        private final int count;

        PageAdapter(int first, int count) {
            this.first = first;
            this.count = count;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object getItem(int position) {
            return packages.get(first + position);
        }

        @Override
        public long getItemId(int position) {
            // The global index, unique across all pages.
            return first + position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_app_grid, parent, false);
                // Padding is set only on a freshly inflated cell; a recycled one already has it.
                convertView.setPadding(cellPadding, cellPadding, cellPadding, cellPadding);
            }
            int index = first + position;
            ((ImageView) convertView.findViewById(R.id.iv_icon)).setImageDrawable(icons.get(index));
            ((TextView) convertView.findViewById(R.id.tv_title)).setText(labels.get(index));
            // INVISIBLE keeps the mark's space in the cell layout whether it is shown or not.
            convertView.findViewById(R.id.iv_selected)
                    .setVisibility(selected.contains(packages.get(index)) ? View.VISIBLE : View.INVISIBLE);
            return convertView;
        }
    }
}
