/*
 * Shows a list of images as swipeable, zoomable pages. start() puts a URL list and a starting
 * position into an Intent under the keys "list" and "index". handleExtras reads them back into
 * imageUrls and index. initViews then builds one PhotoView per URL, hands them to a
 * ViewPagerAdapter and opens the pager at index. Because initViews iterates imageUrls,
 * handleExtras must have run before it.
 */
package com.platform.info.ui.image;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bm.library.PhotoView;
import com.platform.info.R;
import com.platform.info.adapter.ViewPagerAdapter;
import com.platform.info.base.BaseActivity;
import com.platform.info.util.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：图片预览页面
 */
public class ImageActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private ArrayList<String> imageUrls;
    private int index;

    /**
     * The context only names the Intent's target, and ActivityUtils does the launch. The two keys
     * must match the ones handleExtras reads.
     */
    public static void start(Context context, ArrayList<String> list, int index) {
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putStringArrayListExtra("list", list);
        intent.putExtra("index", index);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image;
    }

    @Override
    public void initData() { }

    @Override
    public void initViews() {
        List<View> views = new ArrayList<>();
        // Pages are built up front, one per URL in list order, so page i shows imageUrls[i]. A
        // duplicate URL gets its own page.
        for (String url : imageUrls) {
            PhotoView PhotoView = new PhotoView(this);
            PhotoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            PhotoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoaderHelper.preloadAndLoadUrl(this,url,PhotoView);
            PhotoView.enable();
            views.add(PhotoView);
        }
        ViewPagerAdapter adapter = new ViewPagerAdapter(views);
        mViewPager.setAdapter(adapter);
        // Passing false makes the pager jump without a scroll animation. With three URLs and index
        // 2 it opens on the last page.
        mViewPager.setCurrentItem(index, false);

    }

    @Override
    public void onViewClick(@NonNull View v) { }

    @Override
    public void handleExtras(@Nullable Bundle bundle) {
        imageUrls = bundle.getStringArrayList("list");
        index = bundle.getInt("index");
    }

}
