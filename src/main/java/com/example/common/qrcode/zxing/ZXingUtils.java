/*
 * Renders text as a black-and-white QR code bitmap on a background thread.
 */
package com.example.common.qrcode.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 生成二维码
 */
public class ZXingUtils {

    /**
     * 在 io 线程生成 200dp 的二维码，主线程交付
     */
    public static Flowable<Bitmap> createCodePic(final String content, Context context) {
        // 200dp in pixels; at density 3 the code is 600 by 600.
        final int size = (int) (200 * context.getResources().getDisplayMetrics().density);
        // The Flowable gives one bitmap or an error, and the encoding starts only when it is
        // subscribed.
        return Flowable.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                Map<EncodeHintType, Object> hints = new HashMap<>();
                // UTF-8 lets non-Latin text be encoded; a margin of one module keeps a narrow
                // white border.
                hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
                hints.put(EncodeHintType.MARGIN, 1);
                BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
                int[] pixels = new int[size * size];
                for (int y = 0; y < size; y++) {
                    for (int x = 0; x < size; x++) {
                        // Rows go one after another in the array, so pixel (x, y) sits at y * size
                        // + x, which setPixels reads with a stride of size.
                        pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                    }
                }
                Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
                return bitmap;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
