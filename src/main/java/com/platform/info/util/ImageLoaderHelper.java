/*
 * Loads images into ImageView targets through Glide: each public method takes one source (URL,
 * file, bitmap, resource id, byte array or Uri) and applies one or two of four private
 * RequestOptions builders. URL loads pass the string through StringUtils.identity first and use
 * circle-cropped, gray-placeholder or rounded-corner options. Every non-URL load applies
 * defaultOptions, which turns off both Glide's disk and memory caches. decodeDrawableByName stands
 * apart: it looks up a drawable by name in the app's resources and decodes it to a Bitmap.
 */
package com.platform.info.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.platform.info.R;
import com.platform.info.util.glide.GlideRoundCornerTransform;

import java.io.File;

public class ImageLoaderHelper {

    public static void loadUrl(Context mContext, String url, ImageView imageView) {
        Glide.with(mContext).load(StringUtils.identity(url)).apply(circleOptions()).into(imageView);
    }

    public static void preloadAndLoadUrl(Context mContext, String url, ImageView imageView) {
        String realUrl = StringUtils.identity(url);
        // The first request only warms Glide's caches for realUrl; the second, with the same
        // model, is the one that fills imageView and shows gray while loading or on error.
        Glide.with(mContext).load(realUrl).preload();
        Glide.with(mContext).load(realUrl).apply(placeholderOptions()).into(imageView);
    }

    public static void loadUrlRounded(Context mContext, String url, ImageView imageView) {
        Glide.with(mContext).load(StringUtils.identity(url)).apply(roundCornerOptions(mContext)).into(imageView);
    }

    public static void loadFile(Context mContext, File file, ImageView imageView) {
        // The two option sets merge in order, so defaultOptions' gray placeholder and error
        // drawables replace the default-head ones from circleOptions, and caching is turned off.
        Glide.with(mContext).load(file).apply(circleOptions()).apply(defaultOptions()).into(imageView);
    }

    private static RequestOptions placeholderOptions() {
        return new RequestOptions()
                .placeholder(new ColorDrawable(ColorUtils.getColor(R.color.medium_gray)))
                .error(new ColorDrawable(ColorUtils.getColor(R.color.medium_gray)));
    }

    public static void loadFileCached(Context mContext, File file, ImageView imageView) {
        Glide.with(mContext).load(file).apply(defaultOptions()).into(imageView);
    }

    public static void loadBitmap(Context mContext, Bitmap bitmap, ImageView imageView) {
        Glide.with(mContext).load(bitmap).apply(defaultOptions()).into(imageView);
    }

    /**
     * Builds on placeholderOptions and adds the cache settings, so every load using it reads the
     * source again instead of reusing a cached result.
     */
    private static RequestOptions defaultOptions() {
        return placeholderOptions()
                .placeholder(new ColorDrawable(ColorUtils.getColor(R.color.medium_gray)))
                .error(new ColorDrawable(ColorUtils.getColor(R.color.medium_gray)))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
    }

    public static void loadResId(Context mContext, int resId, ImageView imageView) {
        Glide.with(mContext).load(resId).apply(defaultOptions()).into(imageView);
    }

    public static void loadBytes(Context mContext, byte[] bytes, ImageView imageView) {
        Glide.with(mContext).load(bytes).apply(defaultOptions()).into(imageView);
    }

    public static void loadUri(Context mContext, Uri uri, ImageView imageView) {
        Glide.with(mContext).load(uri).apply(defaultOptions()).into(imageView);
    }

    //圆形
    private static RequestOptions circleOptions() {
        // Used by loadUrl and loadFile: ic_head_default shows while loading and on failure, and
        // the result is cropped to a circle.
        return new RequestOptions()
                .placeholder(R.drawable.ic_head_default)
                .error(R.drawable.ic_head_default)
                .transform(new CircleCrop());
    }

    //圆角
    private static RequestOptions roundCornerOptions(Context context) {
        // Transformations run in order: CenterCrop first scales and crops to the target size, then
        // GlideRoundCornerTransform gets a 2 dp radius in pixels, e.g. 6 px on a density-3 screen.
        return placeholderOptions()
                .transform(new MultiTransformation<>(
                        new CenterCrop(),
                        new GlideRoundCornerTransform(context, SizeUtils.dp2px(2.0f), GlideRoundCornerTransform.CornerType.ALL)
                ));
    }

    public static Bitmap decodeDrawableByName(Context context,
                                              String name) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        // getIdentifier returns 0 when no drawable with that name exists in the app's package, and
        // that id is passed on to decodeResource unchanged.
        int resID = context.getResources().getIdentifier(name, "drawable",
                appInfo.packageName);
        return BitmapFactory.decodeResource(context.getResources(), resID);

    }
}
