package com.selsarel.jihestock.androidproject.util;

import android.content.Context;
import android.widget.ImageView;

/**
 * Shows a picture from a URL in an ImageView through the image loader the application sets up.
 */
public class ImageLoader {
    public ImageLoader(Context context) {
    }

    public void displayImage(String url, ImageView imageView) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView);
    }
}
