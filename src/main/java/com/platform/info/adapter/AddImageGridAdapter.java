/*
 * Shows picked images in a RecyclerView grid, plus a trailing "add" cell while fewer than maxCount
 * images are held. getItemCount and onBindViewHolder share one rule: the position equal to
 * items.size() is the add cell, and every other position holds a RecordImageBean. Add clicks are
 * passed to the Listener. Delete clicks remove the entry from the list passed to the constructor,
 * which is the caller's own object, so the caller sees the removal.
 */
package com.platform.info.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.platform.info.R;
import com.platform.info.entity.RecordImageBean;
import com.platform.info.util.ImageLoaderHelper;
import com.platform.info.util.StringUtils;

import java.util.List;

public class AddImageGridAdapter extends RecyclerView.Adapter<AddImageGridAdapter.ViewHolder> {
    /**
     * Raw list shared with the caller; the adapter reads it and removes from it but never adds to
     * it.
     */
    protected List items;
    protected Context context;

    private AddImageGridAdapter.Listener listener;
    private int maxCount = 1;

    public AddImageGridAdapter(Context context, List items, int maxCount, AddImageGridAdapter.Listener mListener) {
        this.context = context;
        this.items = items;
        this.maxCount = maxCount;
        this.listener = mListener;
    }

    @Override
    public int getItemCount() {
        // One extra cell for the "add" button while below the limit
        int num = 0;
        // Example with maxCount 3: two items give 3 cells and position 2 is the add cell, while
        // three items give 3 cells and no add cell.
        if (items.size() < maxCount) {
            num = items.size() + 1;
        } else {
            num = items.size();
        }
        return num;
    }

    @Override
    public void onBindViewHolder(@NonNull final AddImageGridAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // This position only exists while getItemCount has added the extra cell.
        if (position == items.size()) {
            holder.addLayout.setVisibility(View.VISIBLE);
            holder.imageLayout.setVisibility(View.GONE);
        } else {
            // The cast sits outside the try, so a list entry of another type throws here.
            RecordImageBean recordImageBean = (RecordImageBean) items.get(position);
            holder.addLayout.setVisibility(View.GONE);
            holder.imageLayout.setVisibility(View.VISIBLE);
            try {
                // A non-empty URL takes precedence, and the local path is used only when the URL
                // is empty.
                if (!StringUtils.isEmpty(recordImageBean.getUrl())) {
                    ImageLoaderHelper.preloadAndLoadUrl(context, recordImageBean.getUrl(), holder.sourceImage);
                } else {
                    ImageLoaderHelper.preloadAndLoadUrl(context, recordImageBean.getPath(), holder.sourceImage);
                }
            } catch (Exception e) {
                // Load failures are printed and binding carries on, so the delete and add
                // listeners below are still attached.
                e.printStackTrace();
            }
        }

        // Listeners are reset on every bind so that a recycled holder drops the ones captured for
        // its previous position.
        holder.addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares the position captured at bind time with the current list size, so the
                // click fires only if that cell is still the add cell and a listener is set.
                if (position == items.size() && listener != null) {
                    listener.onAddClick(view, position);
                }
            }
        });

        holder.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the item at the holder's current adapter position, and ignores clicks
                // made while that position is unknown.
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // Removes the first element equal to the one at that position, then rebinds every
                // cell so positions and the add cell match the shorter list.
                items.remove(items.get(currentPosition));
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public AddImageGridAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout holds both the add part and the image part, and binding switches between them
        // by visibility.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_image, parent, false);
        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView sourceImage;
        ImageView deleteImage;
        RelativeLayout addLayout;
        RelativeLayout imageLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            sourceImage = (ImageView) itemView.findViewById(R.id.iv_source);
            deleteImage = (ImageView) itemView.findViewById(R.id.iv_delete);
            addLayout = (RelativeLayout) itemView.findViewById(R.id.rl_add);
            imageLayout = (RelativeLayout) itemView.findViewById(R.id.rl_image);
        }
    }

    public interface Listener {
        /**
         * Receives the add cell's view and its position, which equals the image count at bind
         * time.
         */
        void onAddClick(View v, int position);

        void onDeleteClick(View v, int position);
    }
}
