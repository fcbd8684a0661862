package com.example.administrator.picturetransliteration2.Util.Img;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * 裁剪：crops the bitmap to its centred square (callers chain it before the scaling
 * transformation, as a Picasso Transformation).
 */
public class TailorImageView implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        if (size == source.getWidth() && size == source.getHeight()) {
            return source;
        }
        Bitmap result = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        return "Tailor";
    }
}
