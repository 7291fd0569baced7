/*
 * Pages through hidden images, creating one zoomable PhotoView per position and loading its
 * picture from a local file path through the shared Universal Image Loader instance. Pages are
 * added to the container in instantiateItem and removed in destroyItem, and each view serves as
 * its own page key. Taps and clicks on a page toggle the owning photo screen's bottom bar.
 * Replacing the list with setImages makes the pager rebuild all its pages, because getItemPosition
 * reports every page as gone.
 */
package com.security.applock.vault.files.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.security.applock.vault.files.entity.HideImageExt;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

class PhotoPagerAdapter extends PagerAdapter
{

    private List<HideImageExt> images;

    protected final ImageLoader imageLoader = ImageLoader.getInstance();

    DisplayImageOptions displayOptions;

    final PhotoPreViewActivity activity;


    public PhotoPagerAdapter(PhotoPreViewActivity activity, List<HideImageExt> images)
    {
        super();
        this.activity = activity;
        this.images = images;
        this.displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(false)
                .build();
    }

    public View createPage(ViewGroup collection, final int position)
    {
        PhotoView imageView = new PhotoView(collection.getContext());
        // With a null list the page stays blank, though getCount returns zero in that case, so no
        // positions should be requested.
        if (images != null)
        {
            // The path is wrapped with the file scheme so the loader reads it from local storage,
            // caching it in memory only and not on disk.
            imageLoader.displayImage(ImageDownloader.Scheme.FILE.wrap(images.get(position).getNewPathUrl()),
                    imageView, displayOptions);
        }

        collection.addView(imageView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);

        imageView.setOnClickListener(new PhotoToggleClickListener(this));
        imageView.setOnViewTapListener(new PhotoTapListener(this));
        return imageView;
    }

    public List<HideImageExt> getImages()
    {
        return images;
    }

    public void setImages(List<HideImageExt> images)
    {
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }

    @Override
    public int getCount()
    {
        return images != null ? images.size() : 0;
    }

    @Override
    public int getItemPosition(Object object)
    {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        return createPage(container, position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

}
