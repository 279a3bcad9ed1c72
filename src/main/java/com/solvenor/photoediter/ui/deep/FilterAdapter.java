/*
 * Shows a list of FilterItem entries as tappable thumbnails with names and keeps one of them
 * highlighted. Each item's selected flag drives the highlight in onBindViewHolder, while
 * selectedPosition remembers which flag to clear on the next tap. A tap on a thumbnail moves both,
 * then reports the position to the listener. selectedPosition starts at 0, so the first tap clears
 * item 0's flag whatever flags were set before.
 */
package com.solvenor.photoediter.ui.deep;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.bumptech.glide.Glide;
import com.solvenor.photoediter.common.OnItemClickListener;
import vn.art.effect.photo.editor.R;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
    List<FilterItem> items;
    Context context;
    /**
     * Index whose flag is cleared on the next tap; onFilterClicked keeps it in step with the
     * items' selected flags.
     */
    int selectedPosition = 0;
    OnItemClickListener itemListener;

    /**
     * Selected rows get white text on the accent color, others black text on white; the lock icon
     * is always hidden.
     */
    @Override
    public void onBindViewHolder(@NonNull FilterViewHolder holder, int position) {
        Glide.with(holder.itemView.getContext()).load(items.get(position).getImageRes()).into(holder.filterImage);
        holder.nameText.setText(items.get(position).getName());
        if (items.get(position).isSelected()) {
            holder.nameText.setTextColor(Color.WHITE);
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            holder.nameText.setTextColor(Color.BLACK);
            holder.itemView.setBackgroundColor(context.getResources().getColor(android.R.color.white));
        }
        holder.lockImage.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_deep, parent, false);
        return new FilterViewHolder(view);
    }

    public OnItemClickListener getItemListener() {
        return itemListener;
    }

    public void setItemListener(OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The list is stored by reference, so selection changes are made on the caller's own
     * FilterItem objects.
     */
    public FilterAdapter(Context context, List<FilterItem> items) {
        this.items = items;
        this.context = context;
    }

    class FilterViewHolder extends RecyclerView.ViewHolder {

        ImageView filterImage, lockImage;
        TextView nameText;
        View itemView;

        public FilterViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            filterImage = itemView.findViewById(R.id.imgFilter);
            lockImage = itemView.findViewById(R.id.imgLock);
            nameText = itemView.findViewById(R.id.tvName);
            filterImage.setOnClickListener(v -> {

                onFilterClicked(itemView, v);
            });
        }

        /**
         * Does nothing while no listener is set. Otherwise it clears the old selection, marks the
         * tapped row, refreshes both rows and reports the tapped position with false as the third
         * argument.
         */
        private void onFilterClicked(View itemView, View v) {
            if (itemListener != null) {
                items.get(selectedPosition).setSelected(false);
                notifyItemChanged(selectedPosition);

                selectedPosition = getAdapterPosition();
                items.get(selectedPosition).setSelected(true);
                notifyItemChanged(selectedPosition);
                itemListener.onItemClick(itemView, getAdapterPosition(), false);
            }
        }
    }
}
