/*
 * Opens PictureSelector for one image, either from the gallery or straight from the camera, with
 * Glide loading the thumbnails. Both calls return at once, and the picked image arrives later
 * through onActivityResult.
 */
package com.ixvera.buildingmaterialsmall.util;

import android.app.Activity;

import com.ixvera.picture.selectgvimage.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * Picks one image for an upload. The result comes back to the activity's onActivityResult with
 * PictureConfig.CHOOSE_REQUEST (188) from the gallery or PictureConfig.REQUEST_CAMERA (909) from
 * the camera; PictureSelector.obtainMultipleResult reads it.
 */
public class PhotoSelectUtils {

    /**
     * SINGLE mode ends after one pick, and isCamera(false) hides the camera tile in the grid,
     * which leaves cameraPhoto as the only camera path.
     */
    public static void selectPhoto(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public static void cameraPhoto(Activity activity) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.REQUEST_CAMERA);
    }
}
