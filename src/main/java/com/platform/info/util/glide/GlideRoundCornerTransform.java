/*
 * Rounds the corners of a bitmap for Glide. transform paints the source through a BitmapShader
 * into a pooled bitmap of the same size, filling a rounded rectangle so the pixels outside the
 * corners stay transparent. equals, hashCode and updateDiskCacheKey all rest on ID, radius and
 * cornerType, so two instances with the same values share Glide's memory and disk cache entries.
 */
package com.platform.info.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the corners of the picture by a radius in pixels.
 */
public class GlideRoundCornerTransform extends BitmapTransformation {
    /**
     * Fixed prefix for both hashCode and the disk cache key; it keeps these keys apart from other
     * transformations that have the same radius.
     */
    private static final String ID = "com.platform.info.util.glide.GlideRoundCornerTransform";

    public enum CornerType {
        /**
         * All four corners.
         */
        ALL
    }

    /**
     * Used as both the x and the y radius of the rounded rectangle, so the corners are circular
     * arcs.
     */
    private final int radius;
    private final CornerType cornerType;

    public GlideRoundCornerTransform(Context context, int radius, CornerType cornerType) {
        this.radius = radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The pooled bitmap matches the source's own size, and ARGB_8888 gives it an alpha channel
        // for the transparent corners.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // A recycled bitmap may have been marked opaque, and it must keep its alpha so the corners
        // are not drawn as solid.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The rectangle below is exactly the source's size, so the shader maps the source one to
        // one and CLAMP never has to extend edge pixels.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideRoundCornerTransform)) {
            return false;
        }
        GlideRoundCornerTransform other = (GlideRoundCornerTransform) o;
        return other.radius == radius && other.cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Matches equals: with radius 12 and ALL (ordinal 0), the result is ID.hashCode() + 12000.
        return ID.hashCode() + radius * 1000 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key reads ID followed by the radius and the constant's name, for example the ID then
        // "12ALL", so a change to either value gives a new disk cache entry.
        messageDigest.update((ID + radius + cornerType).getBytes(Charset.forName("UTF-8")));
    }
}
