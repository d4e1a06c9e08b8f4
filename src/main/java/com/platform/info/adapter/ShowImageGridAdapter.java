/*
 * Shows image thumbnails for a list of RecordImageBean entries, one item_add_image row each.
 * Binding hides the row's add area, shows its image area and loads a rounded image, preferring the
 * entry's URL and falling back to its local path. The list is held untyped, so each element must
 * be a RecordImageBean or the cast in binding throws.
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

public class ShowImageGridAdapter extends RecyclerView.Adapter<ShowImageGridAdapter.ViewHolder> {
    protected Context context;
    /**
     * Kept as the caller's list itself; count and binding read it directly, so later changes show
     * only once the adapter is notified.
     */
    protected List data;
    private Listener listener;

    public ShowImageGridAdapter(Context context, List data, int type, Listener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final RecordImageBean data = (RecordImageBean) this.data.get(position);
        // Both visibilities are set on every bind because holders are reused; this adapter only
        // ever shows the image state.
        holder.addLayout.setVisibility(View.GONE);
        holder.imageLayout.setVisibility(View.VISIBLE);
        // Load errors are caught and printed so a failing load does not stop the bind.
        try {
            // Example: an entry with a URL loads that URL even if it also has a path; one whose
            // URL StringUtils.isEmpty reports as empty loads its path.
            if (!StringUtils.isEmpty(data.getUrl())) {
                ImageLoaderHelper.loadUrlRounded(context, data.getUrl(),  holder.source);
            } else {
                ImageLoaderHelper.loadUrlRounded(context, data.getPath(), holder.source);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_image, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up the row's views once at creation so each bind can use the cached fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView source, delete;
        RelativeLayout addLayout, imageLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            source = itemView.findViewById(R.id.iv_source);
            delete = itemView.findViewById(R.id.iv_delete);
            addLayout = itemView.findViewById(R.id.rl_add);
            imageLayout = itemView.findViewById(R.id.rl_image);
        }
    }

    public interface Listener {
        void onItemClick(View v, int p);
        void onItemDelete(View v, int p);
    }
}
