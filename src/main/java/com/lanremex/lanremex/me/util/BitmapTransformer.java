/*
 * Draws the source through a clamped BitmapShader into a new same-size ARGB_8888 bitmap as one
 * anti-aliased rounded rectangle, so pixels outside the corners stay transparent. The source
 * bitmap is not changed or recycled here.
 */
package com.lanremex.lanremex.me.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Rounds a bitmap's corners by 35 dp, the look the avatar view gets from the image loader.
 */
public class BitmapTransformer {

    public static Bitmap transform(Bitmap source) {
        if (source == null) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The radius is in pixels from the system display density and does not scale with the
        // bitmap; e.g. density 2.0 gives 35 * 2.0 = 70 px.
        float radius = 35 * Resources.getSystem().getDisplayMetrics().density;
        new Canvas(output).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        return output;
    }
}
