package com.security.applock.vault.ui.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.security.applock.vault.R;
import com.security.applock.vault.data.LookMyPrivate;

import java.text.DateFormat;
import java.util.List;

/**
 * Rows of the intruder log: the photo (or the app icon when none was taken), the app and the time.
 */
public class PrivateListAdapter extends BaseAdapter {

    public List<LookMyPrivate> items;
    private final Context context;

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
        PackageManager pm = context.getPackageManager();
        CharSequence app = record.getResolver();
        try {
            app = pm.getApplicationLabel(pm.getApplicationInfo(record.getResolver(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            // an app no longer installed shows its package name
        }
        ((TextView) row.findViewById(R.id.private_app)).setText(app);
        ((TextView) row.findViewById(R.id.private_time)).setText(record.getLookDate() == null ? ""
                : DateFormat.getDateTimeInstance().format(record.getLookDate()));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        Bitmap photo = record.getPicPath() == null ? null : BitmapFactory.decodeFile(record.getPicPath(), options);
        ImageView photoView = (ImageView) row.findViewById(R.id.private_photo);
        if (photo != null) {
            photoView.setImageBitmap(photo);
        } else {
            photoView.setImageResource(R.drawable.ic_launcher);
        }
        return row;
    }
}
