/*
 * Shows a list of effect items as rows with an icon, a numbered label and a highlight for the
 * selected item. Each bind reads the item at the holder's current adapter position and attaches
 * the adapter's click listener to the holder. A tap first reports the position to that listener,
 * then moves the selected flag from the item at selectedPosition to the tapped item and refreshes
 * both rows. A long press only reports the position, with the long-press flag set. The adapter and
 * its holders share selectedPosition and the item list.
 */
package com.solvenor.photoediter.ui.filters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvenor.photoediter.common.OnItemClickListener;

import java.util.List;

import vn.art.effect.photo.editor.R;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
    private Context context;
    private List<EffectItem> filters;
    private OnItemClickListener listener;
    /**
     * Index of the item whose flag is cleared on the next tap. It starts at 0 unless the
     * four-argument constructor supplies another value; neither constructor sets any item's flag.
     */
    private int selectedPosition = 0;

    /**
     * Leaves selectedPosition at 0.
     */
    public FilterAdapter(Context context, List<EffectItem> filters, final OnItemClickListener onItemClickListener) {
        this.context = context;
        this.filters = filters;
        this.listener = onItemClickListener;
    }


    @Override
    public void onBindViewHolder(@NonNull FilterViewHolder holder, int position) {
        // The row's content comes from the holder's adapter position, not from the position
        // argument.
        holder.bind();
        // Holders get their listener here, so a holder has none until its first bind.
        holder.setListener(listener);
    }

    @NonNull
    @Override
    public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false);
        return new FilterViewHolder(view);
    }

    public FilterAdapter(Context context, List<EffectItem> list, int selectedPosition, OnItemClickListener listener) {
        this.context = context;
        this.filters = list;
        this.selectedPosition = selectedPosition;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return filters == null ? 0 : filters.size();
    }


    public class FilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public ImageView image;
        private TextView name;
        private View rootView;
        private OnItemClickListener listener;


        public FilterViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imgFilter);
            name = itemView.findViewById(R.id.tvName);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            rootView = itemView;
        }

        private void bind() {
            // getAdapterPosition gives the row's current index in the adapter.
            EffectItem effect = filters.get(getAdapterPosition());
            if (effect != null) {
                image.setImageResource(effect.getEffect().getIconResId());
                // The label is numbered from 1, so the item at position 0 reads "Cartoon 1" and
                // the item at position 4 reads "Cartoon 5".
                name.setText("Cartoon " + (getAdapterPosition() + 1));
                // A selected row gets the accent background with white text; every other row gets
                // a white background with black text.
                if (effect.isSelected()) {
                    rootView.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
                    name.setTextColor(Color.WHITE);
                } else {
                    rootView.setBackgroundColor(context.getResources().getColor(android.R.color.white));
                    name.setTextColor(Color.BLACK);
                }
            }
        }

        @Override
        public void onClick(View view) {
            // The listener runs before the selection moves, with false meaning a plain tap.
            listener.onItemClick(view, getAdapterPosition(), false);
            // A negative index means no item is selected, so there is no flag to clear.
            if (selectedPosition >= 0) {
                filters.get(selectedPosition).setSelected(false);
            }
            // Rebinds the old row so it redraws without the highlight.
            notifyItemChanged(selectedPosition);
            // Selection then moves to the tapped row, which is rebound below to draw highlighted.
            selectedPosition = getAdapterPosition();
            filters.get(selectedPosition).setSelected(true);
            notifyItemChanged(selectedPosition);
        }

        public OnItemClickListener getListener() {
            return listener;
        }

        public void setListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean onLongClick(View view) {
            // Reports the same position with true to mark a long press; the selection is left
            // unchanged.
            listener.onItemClick(view, getAdapterPosition(), true);

            // Returning true consumes the long press, so Android does not also deliver a tap.
            return true;
        }
    }

}
