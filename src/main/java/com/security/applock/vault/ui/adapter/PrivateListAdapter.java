/*
 * Binds each intruder record to a recycled row: the app label comes from AppLockService, the time
 * from the default locale's date-time format, and the photo is loaded asynchronously by Universal
 * Image Loader from the saved file. The shared display options fall back to the launcher icon both
 * for a record without a photo and for a file that fails to load, and keep decoded photos in
 * memory.
 */
package com.security.applock.vault.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.security.applock.vault.R;
import com.security.applock.vault.data.LookMyPrivate;
import com.security.applock.vault.service.AppLockService;

import java.text.DateFormat;
import java.util.List;

/**
 * Rows of the intruder log: the photo (or this app's icon when none was taken), the app and the time.
 */
public class PrivateListAdapter extends BaseAdapter {

    /**
     * Read on every getCount and getView, so a caller that changes this list must call
     * notifyDataSetChanged.
     */
    public List<LookMyPrivate> items;
    private final Context context;
    private final DisplayImageOptions photoOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.ic_launcher).showImageOnFail(R.drawable.ic_launcher)
            .cacheInMemory(true).build();

    public PrivateListAdapter(List<LookMyPrivate> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.item_lookmyprivate, parent, false);
        }
        LookMyPrivate record = items.get(position);
        ((TextView) row.findViewById(R.id.private_app)).setText(AppLockService.labelOf(context, record.getResolver()));
        ((TextView) row.findViewById(R.id.private_time)).setText(record.getLookDate() == null ? ""
                : DateFormat.getDateTimeInstance().format(record.getLookDate()));
        // A bare path is wrapped as a file URI for the loader; a null path becomes a null URI,
        // which the options turn into the launcher icon. Binding on every call also replaces the
        // photo a recycled row still shows.
        ImageLoader.getInstance().displayImage(record.getPicPath() == null ? null
                : ImageDownloader.Scheme.FILE.wrap(record.getPicPath()), (ImageView) row.findViewById(R.id.private_photo), photoOptions);
        return row;
    }
}
