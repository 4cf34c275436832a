package com.example.common.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Marks the app's Glide module; Glide's annotation processor generates the GlideApp API that
 * GlideUtil calls from it.
 */
@GlideModule
public class CommonGlideApp extends AppGlideModule {
}
