package com.facebook.ads.internal.dynamicloading;

import android.content.Context;

import com.facebook.ads.MediaView;

/** Stand-in for Facebook Audience Network's loader (an ad SDK, not rebuilt here): only the members the bundled SDK code in app/tasks/BackgroundTask uses. */
public class DynamicLoaderFactory {
    public static DynamicLoaderFactory makeLoader(Context context) {
        return new DynamicLoaderFactory();
    }

    public MediaViewApi createMediaViewApi() {
        return new MediaViewApi();
    }

    public static class MediaViewApi {
        public void initialize(MediaView.ConstructorParams params, MediaView view) {
        }
    }
}
