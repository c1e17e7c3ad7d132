/*
 * RecyclerView adapter base that inflates layoutId for every row and routes row clicks to an
 * optional OnItemClickListener. Subclasses bind the data in onBindViewHolder. The adapter keeps a
 * reference to the caller's list rather than a copy, so the item count follows later changes to
 * that list.
 */
package com.i.message.plus.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Inflates one row layout per item of the list; subclasses bind the rows.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw List, so subclasses cast items themselves; the size is read on each getItemCount call.
     */
    private List list;
    private int layoutId;
    /**
     * May stay null; clicks are then ignored.
     */
    private OnItemClickListener onItemClickListener;

    public BaseListAdapter(List list, int layoutId) {
        this.list = list;
        this.layoutId = layoutId;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // The listener field is read at click time, so it can be set after rows are created.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is taken when the click happens, not when the row was bound, so
                    // it follows inserts and removals made since binding.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public int getItemCount() {
        // After changing the shared list, the caller must notify the adapter; otherwise the count
        // and the displayed rows disagree.
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Searches only inside this row's view, not the whole screen.
         */
        public View findViewById(int id) {
            return itemView.findViewById(id);
        }
    }
}
