package com.example.administrator.picturetransliteration2.Util.Img;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.Transformation;

/**
 * Scales the bitmap to the target ImageView's width, keeping its proportions. Before the view
 * has been laid out (width 0) the bitmap is left as it is.
 */
public class PicassoEqualProportionTransformation2 implements Transformation {

    private ImageView view;

    public PicassoEqualProportionTransformation2(ImageView view) {
        this.view = view;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int targetWidth = view.getWidth();
        if (targetWidth <= 0 || source.getWidth() == targetWidth) {
            return source;
        }
        int targetHeight = Math.max(1, (int) ((long) targetWidth * source.getHeight() / source.getWidth()));
        Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, true);
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        return "EqualProportion" + view.getWidth();
    }
}
