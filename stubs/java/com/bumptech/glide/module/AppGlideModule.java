/*
 * Stand-in for Glide's com.bumptech.glide.module.AppGlideModule: the base of the app's module.
 */
package com.bumptech.glide.module;

public abstract class AppGlideModule {
}
