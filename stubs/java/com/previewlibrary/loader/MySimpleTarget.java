/*
 * Stand-in for the image preview library (com.previewlibrary), which is not served: holds the
 * image loader the preview screens use.
 */
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

public interface MySimpleTarget {
    void onResourceReady();

    void onLoadFailed(Drawable errorDrawable);
}
