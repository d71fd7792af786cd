/*
 * Stand-in for the GlideApp that Glide's annotation processor generates from ChargingGlideModule:
 * shows the placeholder, then loads a resource, a file or a URL off the main thread.
 */
package com.sk.charging.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.lzy.okgo.utils.HttpUtils;

import java.io.InputStream;
import java.net.URL;

public final class GlideApp {

    private GlideApp() {
    }

    /**
     * The context is ignored, so unlike Glide the load is not tied to any activity's lifecycle and
     * keeps running after it ends.
     */
    public static GlideRequest with(Context context) {
        return new GlideRequest();
    }

    public static final class GlideRequest {
        private String path;
        private int resId;
        private int placeholder;

        public GlideRequest load(String path) {
            this.path = path;
            return this;
        }

        public GlideRequest load(int resId) {
            this.resId = resId;
            return this;
        }

        public GlideRequest placeholder(int resId) {
            placeholder = resId;
            return this;
        }

        /** Only the latest load into a view sets it: each load leaves a fresh tag on the view. */
        public void into(final ImageView view) {
            if (placeholder != 0) {
                view.setImageResource(placeholder);
            }
            final Object token = new Object();
            view.setTag(token);
            if (path == null) {
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (view.getTag() == token) {
                            view.setImageResource(resId);
                        }
                    }
                });
                return;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = decode(path);
                    if (bitmap != null) {
                        HttpUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (view.getTag() == token) {
                                    view.setImageBitmap(bitmap);
                                }
                            }
                        });
                    }
                }
            }).start();
        }

        private static Bitmap decode(String path) {
            if (!path.startsWith("http://") && !path.startsWith("https://")) {
                return BitmapFactory.decodeFile(path);
            }
            // Each load downloads and decodes the whole image anew at full size, where Glide would
            // reuse its memory and disk caches and scale down to the view.
            try (InputStream in = new URL(HttpUtils.rewriteUrl(path)).openStream()) {
                return BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                return null;
            }
        }
    }
}
