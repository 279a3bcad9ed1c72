/*
 * Shows FilterItem bitmaps in rows, with a black background behind the selected frame and a white
 * one behind the others. A tap is handled inside the holder: if a listener is set and the tapped
 * row is not already selected, it reports the position, clears the old item's flag, rebinds the
 * old row, flags the new item and paints the tapped row black directly. The adapter and its
 * holders share selectedPosition and the frame list.
 */
package com.solvenor.photoediter.ui.filters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvenor.photoediter.common.OnItemClickListener;

import java.util.List;

import vn.art.effect.photo.editor.R;

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {

    private Context context;
    private List<FilterItem> frames;
    /**
     * Starts at 0, so tapping the first row does nothing until another row has been chosen.
     */
    private int selectedPosition = 0;
    private OnItemClickListener listener;

    public FrameAdapter(Context context, List<FilterItem> frames) {
        this.context = context;
        this.frames = frames;
    }

    @NonNull
    @Override
    public FrameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.item_frame, parent, false);
        return new FrameViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return frames == null ? 0 : frames.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FrameViewHolder holder, int position) {
        holder.bind();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class FrameViewHolder extends RecyclerView.ViewHolder {

        private ImageView frameImage;
        private View frameView;

        private void bind() {
            // Reads the item at the holder's current adapter position.
            FilterItem frame = frames.get(getAdapterPosition());
            if (frame != null) {
                frameImage.setImageBitmap(frame.getBitmap());
                if (frame.isSelected()) {
                    frameView.setBackgroundColor(context.getResources().getColor(android.R.color.black));
                } else
                    frameView.setBackgroundColor(context.getResources().getColor(android.R.color.white));
            }
        }

        private void select(View view, View rootView) {
            // Nothing happens without a listener or when the tapped row is already selected; in
            // those cases no callback runs and the flags stay the same.
            if (listener != null && getAdapterPosition() != selectedPosition) {
                listener.onItemClick(view, getAdapterPosition(), false);
                if (selectedPosition >= 0) {
                    frames.get(selectedPosition).setSelected(false);
                }
                // Rebinds the old row so its background turns white.
                notifyItemChanged(selectedPosition);
                selectedPosition = getAdapterPosition();
                frames.get(selectedPosition).setSelected(true);
                // Paints the new row black directly; its flag, set above, keeps it black on later
                // binds.
                rootView.setBackgroundColor(context.getResources().getColor(android.R.color.black));
            }
        }

        private FrameViewHolder(@NonNull View itemView) {
            super(itemView);
            frameView = itemView;
            frameImage = itemView.findViewById(R.id.imgFrame);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is on itemView, so both arguments are the same view.
                    select(itemView, view);
                }
            });
        }
    }
}
