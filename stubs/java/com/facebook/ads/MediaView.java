package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;

/** Stand-in for Facebook Audience Network's media view (an ad SDK, not rebuilt here): only the members the bundled SDK code in app/tasks/BackgroundTask uses. */
public class MediaView extends FrameLayout {
    public Object mAdComponentViewApi;
    public DynamicLoaderFactory.MediaViewApi mMediaViewApi;
    public final ConstructorParams mConstructorParams;

    public MediaView(Context context) {
        super(context);
        mConstructorParams = new ConstructorParams(context);
    }

    public void attachAdComponentViewApi(Object api) {
        mAdComponentViewApi = api;
    }

    public static class ConstructorParams {
        public final Context context;

        public ConstructorParams(Context context) {
            this.context = context;
        }
    }
}
