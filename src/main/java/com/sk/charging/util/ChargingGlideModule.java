package com.sk.charging.util;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Marks the app-wide Glide configuration behind the GlideApp calls.
 */
@GlideModule
public class ChargingGlideModule extends AppGlideModule {
}
