/*
 * Checks that ZXingUtils.createCodePic produces a QR bitmap that decodes back to the input text,
 * and that the bitmap is delivered on the main thread. The subscriber stores the bitmap and its
 * calling thread in fields. The test waits for the bitmap, then feeds its pixels to ZXing's
 * QRCodeReader and compares the decoded text with the input.
 */
package com.example.common.qrcode.zxing;

import android.graphics.Bitmap;
import android.os.Looper;

import com.base.core.Wait;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class ZXingUtilsTest {
    private Bitmap bitmap;
    private Thread thread;

    @Test
    public void qrBitmapDecodesBackToTheText() throws Exception {
        // The text mixes ASCII and CJK characters, so the round trip also covers non-Latin
        // encoding.
        String text = "https://invite.example/?c=邀请AB12";
        ZXingUtils.createCodePic(text, RuntimeEnvironment.getApplication()).subscribe(b -> {
            bitmap = b;
            thread = Thread.currentThread();
        }, Throwable::printStackTrace);
        Wait.until(() -> bitmap != null);
        // Compares the subscriber's thread with the main looper's thread, so the result must be
        // observed on the main thread.
        assertSame(Looper.getMainLooper().getThread(), thread);
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // getPixels fills the array row by row with stride w, which is the layout
        // RGBLuminanceSource expects.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
        assertEquals(text, new QRCodeReader().decode(binary).getText());
    }
}
