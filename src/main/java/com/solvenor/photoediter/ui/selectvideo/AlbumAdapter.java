/*
 * Shows video albums as rows with a name and a cover image loaded through Glide. Each bind reads
 * the album at the holder's current adapter position. A tap passes that position to an optional
 * listener, which the hosting screen sets through setListener.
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

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import vn.art.effect.photo.editor.R;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {
    private Context context;
    private List<AlbumItem> albums;
    /**
     * Stays null until setListener is called; taps are ignored until then.
     */
    private OnAlbumClickListener listener;
    public AlbumAdapter(Context context, List<AlbumItem> albums){
        this.context=context;
        this.albums = albums ;
    }

    class AlbumViewHolder extends RecyclerView.ViewHolder{
        private ImageView cover;
        private TextView name;

        /**
         * Looks the views up once per holder, so binding does not repeat findViewById.
         */
        private void bindViews(View view) {
            cover = view.findViewById(R.id.imgCover);
            name = view.findViewById(R.id.tvName);
        }

        private void bind(){
            // Uses the holder's current adapter position, not the position argument.
            AlbumItem album = albums.get(getAdapterPosition());
            if (album != null) {
                name.setText(album.getName());
                // Glide loads the cover from its file path asynchronously, bound to the adapter's
                // context, with default request options.
                com.bumptech.glide.Glide
                        .with(context)
                        .load(album.getCoverPath())
                        .apply(new RequestOptions())
                        .into(cover);
            }
        }

        private AlbumViewHolder(@NonNull View itemView) {
            super(itemView);
            bindViews(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the current adapter position only when a listener is set.
                    if(listener!=null) listener.onAlbumClick(getAdapterPosition());
                }
            });
        }
    }

    @NonNull
    @Override
    public AlbumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_album, parent, false);
        return new AlbumViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumViewHolder holder, int position) {
        holder.bind();
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return albums==null?0:albums.size();
    }

    /**
     * Lets the hosting screen react to an album tap by its position.
     */
    public interface OnAlbumClickListener {
        void onAlbumClick(int pos);
    }
    public void setListener(OnAlbumClickListener listener) {
        this.listener = listener;
    }
    
}
