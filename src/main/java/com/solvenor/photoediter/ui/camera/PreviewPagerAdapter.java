/*
 * Supplies pages for the preview ViewPager from the activity's images list, inflating item_preview
 * per page and loading the image's path with Glide. Each page view is added to the container in
 * instantiateItem, serves as its own key, and is removed in destroyItem.
 */
package com.solvenor.photoediter.ui.camera;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.darsh.multipleimageselect.models.Image;

import java.util.List;

import vn.art.effect.photo.editor.R;

public class PreviewPagerAdapter extends PagerAdapter {
    private Context context;
    private List<Image> images;

    public PreviewPagerAdapter(Context context,  List<Image> items) {
        this.context = context;
        this.images = items;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_preview, container, false);

        ImageView imageView = view.findViewById(R.id.img);
        // The list is read at call time, so a refill of the shared list appears here once
        // notifyDataSetChanged runs.
        Image image = images.get(position);
        if (image != null) {
            Glide.with(context)
                    .load(image.path)
                    .into(imageView);
        }
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position,@NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list yields no pages.
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so identity is the match.
        return view == object;
    }

    // Forces pages to be recreated when the data set changes
    @Override
    public int getItemPosition(@NonNull Object object) {
        // Because pages are rebuilt after each refill, a deleted image's page is not kept in
        // place.
        return POSITION_NONE;
    }
}
