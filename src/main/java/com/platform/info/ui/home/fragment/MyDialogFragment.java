/*
 * Bottom-docked emoji picker dialog used from the live-play screen. Two EmojiFragment pages sit in
 * a pager with a dot per page in the tab strip, and each chosen emoji is appended to a text view.
 * Send passes the trimmed text to the hosting LivePlayActivity, clears it and closes the dialog.
 * onStart then sets the window width to 96 % of the screen. The host activity must be a
 * LivePlayActivity, or the send click fails on the cast.
 */
package com.platform.info.ui.home.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.platform.info.R;
import com.platform.info.adapter.TabAdapter;
import com.platform.info.ui.agedcollege.fragment.EmojiFragment;
import com.platform.info.ui.agedcollege.liveplay.LivePlayActivity;
import com.platform.info.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * (￣▽￣)~*
 * 表情布局
 */

@SuppressLint("ValidFragment")
public class MyDialogFragment extends DialogFragment {
    private SlidingTabLayout tabLayout;
    private NoScrollViewPager viewPager;
    private TextView tvContent;
    private TextView tvSend;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Requested before the dialog's content view is set, which requestWindowFeature needs in
        // order to take effect.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own background show; this width is
            // replaced by the fixed width set in onStart.
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        View view = inflater.inflate(R.layout.dialog_emoji, container, false);
        viewPager = view.findViewById(R.id.vp);
        tabLayout = view.findViewById(R.id.tabs);
        tvContent = view.findViewById(R.id.tv_content);
        tvSend = view.findViewById(R.id.tv_send);
        List<String> titleList = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The adapter pairs titles and fragments by index, so both lists must keep the same
        // length, here two each.
        String dotTitle = "●";
        titleList.add(dotTitle);
        titleList.add(dotTitle);

        // The two pages differ only by the number given to EmojiFragment; both append the selected
        // key to the same text view.
        fragments.add(new EmojiFragment(1, new EmojiFragment.Listener() {
            @Override
            public void onEmojiSelected(String key) {
                tvContent.append(key);
            }
        }));

        fragments.add(new EmojiFragment(2, new EmojiFragment.Listener() {
            @Override
            public void onEmojiSelected(String key) {
                tvContent.append(key);
            }
        }));

        TabAdapter adapter = new TabAdapter(getChildFragmentManager(), fragments, titleList);
        viewPager.setNoScroll(true);
        viewPager.setAdapter(adapter);
        // The limit equals the page count (2), so the other page is kept alive and not rebuilt
        // when switching tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Sends the trimmed text even if it is empty, then clears the field and dismisses, so each
        // send closes the picker.
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LivePlayActivity) getActivity()).sendChatMessage(tvContent.getText().toString().trim());
                tvContent.setText("");
                dismiss();
            }
        });
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // onStart runs after onCreateView, so this width replaces MATCH_PARENT; a 1080 px wide
            // screen gives (int) 1036.8 = 1036 px, and the height wraps the content.
            DisplayMetrics dm = new DisplayMetrics();
            //获取屏幕宽、高用
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            //设置dialog宽度为屏幕的96%
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.96),
                    WindowManager.LayoutParams.WRAP_CONTENT);

        }
    }

}
