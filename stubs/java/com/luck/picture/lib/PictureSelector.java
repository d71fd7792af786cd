/*
 * Stand-in for com.luck.picture.lib.PictureSelector: asks the system for one picture
 * (ACTION_GET_CONTENT) and previews a picked file (ACTION_VIEW).
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public Gallery openGallery(int mimeType) {
        return new Gallery();
    }

    /** The picked file (the data's file: Uri path) as the only entry. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> medias = new ArrayList<>();
        // PictureSelector reads its list from the result extras; here it is the Uri's path, a file
        // path only for file: Uris.
        medias.add(new LocalMedia(data.getData().getPath()));
        return medias;
    }

    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(new File(medias.get(position).getPath())), "image/*"));
    }

    /** The gallery options; the system picker returns one picture as it is. */
    public final class Gallery {

        public Gallery maxSelectNum(int max) {
            return this;
        }

        public Gallery compressGrade(int grade) {
            return this;
        }

        public Gallery compress(boolean compress) {
            return this;
        }

        public Gallery compressMaxKB(int kb) {
            return this;
        }

        public void forResult(int requestCode) {
            activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
                    requestCode);
        }
    }
}
