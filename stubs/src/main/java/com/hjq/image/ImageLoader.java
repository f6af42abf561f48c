// Stand-in for the com.hjq image module's ImageLoader: sets up Glide for the app.
package com.hjq.image;

import android.app.Application;

import com.bumptech.glide.Glide;

public class ImageLoader {

    public static void init(Application application) {
        Glide.get(application);
    }
}
