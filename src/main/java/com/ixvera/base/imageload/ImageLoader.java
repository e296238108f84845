/*
 * Static wrappers over Glide. Each call ties the request to the given context's lifecycle and
 * loads into the view asynchronously.
 */
package com.ixvera.base.imageload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Glide loads for urls and local paths.
 */
public class ImageLoader {

    public static void loadNetImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * The placeholder shows while loading and when the load fails.
     */
    public static void loadNetImage(Context context, String url, int placeholder, ImageView imageView) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void displayCircle(Context context, ImageView imageView, String path) {
        // circleCrop scales the image to fill and cuts it to a circle, whatever the shape of the
        // ImageView.
        Glide.with(context).load(path).circleCrop().into(imageView);
    }
}
