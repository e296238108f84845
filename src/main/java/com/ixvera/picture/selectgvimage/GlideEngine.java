/*
 * Implements the picker's image-loading interface by handing each request to Glide, through one
 * shared instance returned by createGlideEngine. Plain loads, folder covers and grid thumbnails go
 * straight into the ImageView, and folder covers reuse the grid's centre crop. The preview load
 * decodes a Bitmap and decides for each image whether the subsampling long-image view or the plain
 * ImageView shows it, keeping the caller's loading indicator in step.
 */
package com.ixvera.picture.selectgvimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Loads the picker's images with Glide.
 */
public class GlideEngine implements ImageEngine {
    private static GlideEngine instance;

    public static GlideEngine createGlideEngine() {
        // Creates the instance on the first call, and every later call returns that same object;
        // the engine keeps no fields, so one instance serves every caller.
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Preview: a long image goes to the subsampling view, any other to the ImageView.
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // Loads as a Bitmap rather than a Drawable, so its width and height can be measured before
        // choosing which view shows it.
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
                // callback may be null; the loading indicator is shown only when one was given.
                if (callback != null) callback.onShowLoading();
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // A failed load hides the indicator but leaves the visibility of both views as it
                // was.
                if (callback != null) callback.onHideLoading();
            }

            @Override
            protected void setResource(Bitmap resource) {
                // The indicator is hidden before the null check, so a null bitmap still ends the
                // loading state.
                if (callback != null) callback.onHideLoading();
                if (resource == null) return;
                // The ratio test belongs to the picker library; exactly one of the two views is
                // made visible below.
                boolean longImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                longImageView.setVisibility(longImage ? View.VISIBLE : View.GONE);
                imageView.setVisibility(longImage ? View.GONE : View.VISIBLE);
                if (longImage) {
                    longImageView.setQuickScaleEnabled(true);
                    // Passes the decoded bitmap as a cached source, with an initial state of scale
                    // 0, centre (0,0) and orientation 0.
                    longImageView.setImage(ImageSource.cachedBitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                } else {
                    imageView.setImageBitmap(resource);
                }
            }
        });
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Folder covers share the grid's centre-cropped load.
        loadGridImage(context, url, imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
