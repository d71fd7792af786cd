/*
 * Stand-in for PictureSelector's com.luck.picture.lib.entity.LocalMedia: a picked file; its
 * compressed copy is the same file.
 */
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return path;
    }
}
