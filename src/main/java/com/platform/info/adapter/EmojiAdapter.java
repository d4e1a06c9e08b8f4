/*
 * Shows a list of strings in a RecyclerView, one per row, each bound into the text view of the
 * item_emoji layout. Tapping a row's root layout reports that row's adapter position to the
 * Listener given at construction. The list passed in is kept by reference, so the row count and
 * contents follow whatever that list holds when the view rebinds.
 */
package com.platform.info.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.platform.info.R;

import java.util.List;

/**
 * 表情Adapter
 */

public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.MyHolder> {
    protected Context context;
    protected List<String> items;
    private Listener listener;
    private int mode;

    public EmojiAdapter(Context context, List items, int mode, Listener listener) {
        this.context = context;
        this.items = items;
        this.mode = mode;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Callback for row taps. It receives the position that was captured when the row was last
     * bound.
     */
    public interface Listener {
        void onItemClick(int pos);
    }


    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, int i) {
        // The position is read from the holder rather than from the i argument, and the click
        // listener captures it. A tap therefore reports the position as it stood at the last bind.
        int pos = myHolder.getAdapterPosition();
        myHolder.emojiView.setText(items.get(pos));
        myHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(pos);
                }
            }
        });

    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_emoji, viewGroup, false);
        return new MyHolder(view);
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        private LinearLayout rootLayout;
        private TextView emojiView;

        /**
         * Looks up the two child views once per holder, so each bind reuses them instead of
         * searching again.
         */
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.ll_root);
            emojiView = itemView.findViewById(R.id.tv_emoji);
        }
    }
}
