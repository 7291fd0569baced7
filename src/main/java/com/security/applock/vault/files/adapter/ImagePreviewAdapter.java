/*
 * Shows the device's pictures as a grid for picking. The constructor fixes a square cell size from
 * the screen width and the column count. getView inflates and tags a cell once, then binds it;
 * bindView loads the thumbnail through Universal Image Loader, shows the tick for checked items
 * and wires a PreviewCheckListener. release clears the loader's memory cache.
 */
package com.security.applock.vault.files.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.security.applock.vault.R;
import com.security.applock.vault.files.entity.ImageItem;

import java.util.List;

/**
 * Square grid of the device's pictures to pick for hiding; a tap ticks a picture.
 */
public class ImagePreviewAdapter extends BaseItemAdapter {
    /**
     * Shared by every cell: the placeholder shows while a thumbnail loads and when it fails, and
     * decoded thumbnails stay in memory until release.
     */
    private final DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.default_picture)
            .showImageOnFail(R.drawable.default_picture)
            .cacheInMemory(true).build();
    private final AbsListView.LayoutParams layoutParams;

    public ImagePreviewAdapter(Context context, SelectionCallback listener, List<?> items, int columnCount) {
        super(context, listener, items);
        // Math.max keeps a zero column count from dividing by zero; for example, a 1080 px width
        // with 3 columns gives 360 px cells.
        int size = context.getResources().getDisplayMetrics().widthPixels / Math.max(1, columnCount);
        layoutParams = new AbsListView.LayoutParams(size, size);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with a null parent, so the layout ignores its own layout parameters and
            // they are set by hand below.
            convertView = inflater.inflate(R.layout.item_file_hide_pic, null);
            ImageHolder holder = new ImageHolder(this);
            holder.pic = convertView.findViewById(R.id.item_file_pic);
            holder.ok = convertView.findViewById(R.id.item_file_ok);
            holder.image = (ImageView) convertView.findViewById(R.id.img_pre_preview);
            convertView.setTag(holder);
            // Every cell gets the same square parameters, built once in the constructor.
            convertView.setLayoutParams(layoutParams);
        }
        bindView(convertView, position);
        return convertView;
    }

    @Override
    protected void bindView(View view, int position) {
        ImageHolder holder = (ImageHolder) view.getTag();
        ImageItem item = (ImageItem) items.get(position);
        holder.item = item;
        // The path is wrapped in the loader's file scheme so that the loader reads a local file.
        ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(item.getPath()), holder.image,
                displayOptions);
        holder.ok.setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);
        // The click listener is rebuilt on each bind so it always points at the item now in the
        // cell.
        view.setOnClickListener(new PreviewCheckListener(this, item));
    }

    /**
     * Frees the thumbnails held in memory once the picker closes.
     */
    public void release() {
        // Clears the whole memory cache of the shared ImageLoader instance, not only this grid's
        // thumbnails.
        ImageLoader.getInstance().clearMemoryCache();
    }
}
