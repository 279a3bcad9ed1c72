/*
 * Shows videos as grid cells with a name and a thumbnail loaded through Glide from the video's
 * file path. Each bind reads the video at the holder's current adapter position. A tap passes that
 * position to an optional listener, which the hosting screen sets through setListener.
 */
package com.solvenor.photoediter.ui.selectvideo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vn.art.effect.photo.editor.R;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
    private List<VideoItem> videos;
    private Context context;
    private OnVideoClickListener listener;

    public VideoAdapter(Context context, List<VideoItem> videos) {
        this.context = context;
        this.videos = videos;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        holder.bind();
    }

    @Override
    public int getItemCount() {
        // A null list shows no cells.
        return videos == null ? 0 : videos.size();
    }

    /**
     * Lets the hosting screen react to a video tap by its position.
     */
    public interface OnVideoClickListener {
        void onVideoClick(int pos);
    }

    public void setListener(OnVideoClickListener listener) {
        this.listener = listener;
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumbnail;
        private TextView name;

        /**
         * Looks the views up once per holder, so binding does not repeat findViewById.
         */
        private void bindViews(View view) {
            thumbnail = view.findViewById(R.id.imgCover);
            name = view.findViewById(R.id.tvName);
            // TextView scrolls a marquee ellipsis only while it is selected, so the name is marked
            // selected once here.
            name.setSelected(true);
        }

        private void bind() {
            // Uses the holder's current adapter position, not the position argument.
            VideoItem video = videos.get(getAdapterPosition());
            if (video != null) {
                name.setText(video.getName());
                // Glide loads the image from the video's file path asynchronously, bound to the
                // adapter's context.
                com.bumptech.glide.Glide.with(context)
                        .load(video.getPath())
                        .into(thumbnail);
            }
        }

        private VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            bindViews(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps are ignored until setListener has been called.
                    if (listener != null) {
                        listener.onVideoClick(getAdapterPosition());
                    }
                }
            });
        }
    }
}
