/*
 * Shows a title and a URL taken from the launching Intent, with a QR code image that encodes the
 * URL. onCreate binds the views and makes the back button finish the screen. It then hands the url
 * extra to createQr, which asks ZXing for a bit matrix and paints it into a bitmap one pixel at a
 * time. If the extra is null or empty, no code is built; if encoding fails, the image view is
 * hidden and the title and URL text stay.
 */
package com.example.administrator.picturetransliteration2.Home.Activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.picturetransliteration2.Base.BaseActivity;
import com.example.administrator.picturetransliteration2.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 导出文件的二维码和链接（extra: url, title）
 */
public class GetQrActivity extends BaseActivity {

    /**
     * Requested width and height in pixels for the encoded matrix; the bitmap takes the matrix's
     * own dimensions, read back after encoding.
     */
    private static final int QR_SIZE = 600;

    private TextView TitleText;
    private ImageView LButton;
    private ImageView QrImg;
    private TextView UrlText;

    @Override
    public int intiLayout() {
        return R.layout.home_activity_get_qr;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText = (TextView) findViewById(R.id.TitleText);
        LButton = (ImageView) findViewById(R.id.LButton);
        QrImg = (ImageView) findViewById(R.id.QrImg);
        UrlText = (TextView) findViewById(R.id.UrlText);

        TitleText.setText(getIntent().getStringExtra("title"));
        LButton.setImageResource(R.mipmap.home_backw);
        findViewById(R.id.left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String url = getIntent().getStringExtra("url");
        UrlText.setText(url);
        // Keeps null or empty text away from encode, so the image view simply shows what the
        // layout gives it.
        if (!TextUtils.isEmpty(url)) {
            try {
                QrImg.setImageBitmap(createQr(url, QR_SIZE));
            } catch (WriterException e) {
                // Only WriterException is caught here; the URL text stays visible even when its
                // code cannot be drawn.
                QrImg.setVisibility(View.GONE);
            }
        }
    }

    /** 把文字编成黑白二维码图片 */
    private Bitmap createQr(String text, int size) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 makes non-ASCII characters in the text encode as UTF-8 bytes; MARGIN 1 leaves a
        // one-module quiet zone around the code.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major index: with width 600, the module at x 5, y 2 lands at 2 * 600 + 5 =
                // 1205.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Stride equals width, so the whole array is copied row by row into the bitmap.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
