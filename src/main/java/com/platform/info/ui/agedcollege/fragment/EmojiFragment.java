/*
 * Fills one grid page of an emoji picker from the shared emojis array and reports a tapped emoji
 * to a listener. The page number travels in the fragment arguments. Page n shows up to 24 entries,
 * from index (n-1)*24, in a grid 8 columns wide.
 */
package com.platform.info.ui.agedcollege.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.platform.info.R;
import com.platform.info.adapter.EmojiAdapter;
import com.platform.info.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class EmojiFragment extends BaseFragment {
    /**
     * Holds 40 entries in picker order. Page 1 covers indices 0 to 23, and page 2 covers 24 to 39,
     * which is 16 entries.
     */
    public static  String[] emojis = {
            "\uD83D\uDE03","\uD83D\uDE04","\uD83D\uDE01","\uD83D\uDE02","\uD83D\uDE0A","\uD83D\uDE0D",
            "\uD83D\uDE0B","\uD83D\uDE1C","\uD83D\uDE0F","\uD83D\uDE2A","\uD83D\uDE37","\uD83D\uDE35",
            "\uD83D\uDE0E","\uD83D\uDE33","\uD83D\uDE31","\uD83D\uDE2D","\uD83D\uDE13","\uD83E\uDD29",
            "\uD83D\uDE32","\uD83D\uDE21","\uD83D\uDE08","\uD83D\uDC8B","\uD83D\uDC96","\uD83D\uDC94",
            "\uD83D\uDC4C","\uD83D\uDC4E","\u270A","\uD83D\uDC4F","\uD83D\uDE4F","\uD83D\uDC46","\uD83C\uDF39",
            "\uD83C\uDF5A","\uD83C\uDF5C","\uD83C\uDF7A","\uD83C\uDF1E","\uD83C\uDF1F","\uD83C\uDF08",
            "\uD83D\uDD25","\uD83C\uDF81","\uD83C\uDF89",
    };

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private List<String> emojiList = new ArrayList<>();
    private int pageIndex;
    private EmojiAdapter.Listener itemListener;
    private EmojiAdapter emojiAdapter;
    /**
     * Held only in this field, not in the arguments, so an instance built with the no-argument
     * constructor has no listener and taps do nothing.
     */
    private Listener listener;

    public EmojiFragment() {
    }

    /**
     * Puts pageIndex into the arguments bundle, where initView reads it back.
     */
    @SuppressLint("ValidFragment")
    public EmojiFragment(int pageIndex,Listener listener) {
        Bundle b = new Bundle();
        b.putInt("pageIndex",pageIndex);
        setArguments(b);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_emoji;
    }

    @Override
    public void initView() {
        Bundle b = getArguments();
        pageIndex = b.getInt("pageIndex",0);
        // A page of 0 or below, which includes the default when the key is absent, leaves the grid
        // without an adapter.
        if(pageIndex<=0){
            return;
        }
        // Stops once the start index passes the array length. Page 3 starts at 48 > 40, so it
        // returns before any adapter is set.
        if((pageIndex-1)*24>emojis.length){
            return;
        }
        // Math.min clips the last page: page 2 stops at 40, not 48.
        for(int i=(pageIndex-1)*24;i<Math.min(pageIndex*24,emojis.length);i++){
            emojiList.add(emojis[i]);
        }

        itemListener = new EmojiAdapter.Listener() {
            @Override
            public void onItemClick(int index) {
                if(listener!=null){
                    listener.onEmojiSelected(emojiList.get(index));
                }
            }
        };
        emojiAdapter = new EmojiAdapter(getActivity(),emojiList,1,itemListener);

        // With 8 columns, a full page of 24 fills 3 rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),8));
        recyclerView.setAdapter(emojiAdapter);
    }

    @Override
    public void initData(@Nullable Bundle bundle) {

    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onViewClick(@NonNull View view) {

    }

    public interface Listener{
        void onEmojiSelected(String emoji);
    }
}
