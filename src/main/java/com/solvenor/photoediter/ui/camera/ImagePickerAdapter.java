/*
 * Shows a list of Image items in a RecyclerView, loading each item's path into its row's ImageView
 * with Glide and reporting row taps to an optional listener by adapter position. The adapter keeps
 * the caller's list and context, and the inner holder reaches those fields directly when it binds
 * or handles a click.
 */
package com.solvenor.photoediter.ui.camera;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.darsh.multipleimageselect.models.Image;

import java.util.List;

import vn.art.effect.photo.editor.R;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.ImageViewHolder> {
    private Context context;
    private List<Image> items;
    private OnItemClickListener listener;

    public ImagePickerAdapter(Context context,  List<Image> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        holder.bindImage();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return items == null ? 0 : items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;


        private ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img);
            // Taps go through dispatchClick, which drops them while no listener is set.
            itemView.setOnClickListener(this::dispatchClick);
        }

        private void dispatchClick(View v) {
            if (listener != null) {
                listener.onItemClick(getAdapterPosition());
            }
        }

        private void bindImage() {
            // The item is looked up by the holder's current adapter position rather than the
            // position passed to onBindViewHolder; a null entry leaves the ImageView as it was.
            Image image = items.get(getAdapterPosition());
            if (image != null) {
                Glide.with(context)
                        .load(image.path)
                        .into(imageView);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
