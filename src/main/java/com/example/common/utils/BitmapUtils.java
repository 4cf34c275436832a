/*
 * Turns a view into an image and writes it to the shared gallery: layoutView sizes a view that is
 * not on screen, loadBitmapFromView draws it, and saveBitmap stores the result as a PNG.
 */
package com.example.common.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.OutputStream;

public class BitmapUtils {

    /**
     * 测量并布局一个未显示的 view
     */
    public static void layoutView(View view, int width, int height, int top) {
        // EXACTLY forces the given pixel size whatever the view's own layout params ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, top, view.getMeasuredWidth(), top + view.getMeasuredHeight());
    }

    public static Bitmap loadBitmapFromView(View view) {
        // The view must already have a nonzero size, as after layoutView; a zero width or height
        // makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 保存到相册
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        // The current time in the name keeps successive saves from sharing a display name.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "huotui_" + System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        try {
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            OutputStream out = context.getContentResolver().openOutputStream(uri);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return true;
        } catch (Exception e) {
            // Any exception while inserting, opening or writing ends as false, with nothing
            // thrown.
            return false;
        }
    }
}
