/*
 * Configures the app's Glide instance: the @GlideModule annotation registers this module, and
 * applyOptions points Glide's disk cache at the app's external cache directory instead of internal
 * storage.
 */
package com.platform.info.util;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.module.AppGlideModule;

//使用AppGlideModule
@GlideModule
public class MyAppGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        //将缓存放到外部存储中
        builder.setDiskCache(new ExternalCacheDiskCacheFactory(context));
    }

}
