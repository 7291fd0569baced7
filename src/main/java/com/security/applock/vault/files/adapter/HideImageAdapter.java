/*
 * Shows hidden images and image folders as square grid cells of a fixed pixel size, reusing
 * FileListAdapter's folder-then-file ordering and selection state. Thumbnails load asynchronously
 * through the shared ImageLoader from each image's file path, with a placeholder while loading or
 * on failure. Cells are bound by item type and select mode: images either toggle a check overlay
 * or take open and long-press handlers, while folders take only taps.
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
import com.security.applock.vault.data.GroupImage;
import com.security.applock.vault.data.HideImage;
import com.security.applock.vault.files.entity.GroupImageItem;
import com.security.applock.vault.files.entity.HideImageExt;

import java.util.List;

public class HideImageAdapter extends FileListAdapter {
    protected ImageLoader imageLoader;

    /**
     * The same placeholder serves for loading, an empty path and failure; results are cached in
     * memory and on disk.
     */
    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.default_picture)
            .showImageForEmptyUri(R.drawable.default_picture)
            .showImageOnFail(R.drawable.default_picture).cacheInMemory(true)
            .cacheOnDisk(true).build();

    private AbsListView.LayoutParams layoutParams;

    public HideImageAdapter(Context context, AdapterListener listener, int cellSize) {
        super(context, listener);
        imageLoader = ImageLoader.getInstance();

        // Width and height are both cellSize, giving square cells.
        layoutParams = new AbsListView.LayoutParams(cellSize, cellSize);
    }

    @Override
    protected void bindView(View view, int position) {
        ImageHolder imageHolder = (ImageHolder) view.getTag();
        // Cleared first so a recycled cell does not show the previous picture while the new one
        // loads.
        imageHolder.image.setImageBitmap(null);

        Object item = getItem(position);
        imageHolder.item = item;

        if (item instanceof HideImageExt) {
            HideImageExt imageExt = (HideImageExt) item;
            // The file path is wrapped in the file scheme so the loader reads it from local
            // storage.
            imageLoader.displayImage(ImageDownloader.Scheme.FILE.wrap(imageExt.getNewPathUrl()),
                    imageHolder.image, displayOptions);
            // In select mode the ok overlay mirrors the checked flag and long-press is removed;
            // otherwise the cell gets an open handler built from its position plus a long-press
            // handler.
            if (selectMode) {
                imageHolder.ok.setVisibility(imageExt.isChecked() ? View.VISIBLE
                        : View.GONE);

                view.setOnClickListener(new ImageClickListener(this,
                        imageExt, imageHolder));
                view.setOnLongClickListener(null);
            } else {
                imageHolder.ok.setVisibility(View.GONE);

                view.setOnClickListener(new ImageOpenListener(this,
                        position));
                view
                        .setOnLongClickListener(new ImageLongClickListener(this,
                                imageExt));
            }
        } else if (item instanceof GroupImageItem) {
            GroupImageItem groupImage = (GroupImageItem) item;
            imageHolder.ok.setVisibility(View.GONE);

            imageHolder.image.setImageResource(R.drawable.folder);
            view.setOnLongClickListener(null);
            view
                    .setOnClickListener(new GroupImageClickListener(this, groupImage));
        }
    }

    @Override
    public void setData(List<?> folderList, List<?> fileList, int position) {

        // Callers must pass GroupImage and HideImage lists, which are converted before storage.
        this.folderList = GroupImageItem.fromGroupImages((List<GroupImage>) folderList);
        this.fileList = HideImageExt.fromHideImages((List<HideImage>) fileList);

        setPosition(position);
        notifyDataSetChanged();
    }

    /**
     * Runs from the superclass constructor before imageLoader is assigned, so the null check
     * covers that call; later calls stop pending display tasks and drop the loader.
     */
    @Override
    public void reset() {
        super.reset();

        if (imageLoader != null) {
            imageLoader.stop();
            imageLoader = null;
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_file_hide_pic, null);
            ImageHolder holder = new ImageHolder(this);
            holder.pic = convertView.findViewById(R.id.item_file_pic);
            holder.ok = convertView.findViewById(R.id.item_file_ok);
            holder.image = (ImageView) convertView
                    .findViewById(R.id.img_pre_preview);

            convertView.setTag(holder);
            // Layout params are set only on new cells; reused cells keep theirs, so every cell is
            // cellSize by cellSize.
            convertView.setLayoutParams(layoutParams);
        }

        bindView(convertView, position);

        return convertView;
    }
}
