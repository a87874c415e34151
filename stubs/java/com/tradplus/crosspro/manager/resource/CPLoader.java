package com.tradplus.crosspro.manager.resource;

import com.tradplus.crosspro.network.base.CPErrorCode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** Stand-in for the TradPlus cross-promotion loader (an ad SDK, not rebuilt here): only the members the bundled SDK code in app/tasks/BackgroundTask uses. */
public class CPLoader {
    public final AtomicBoolean mHasCallback = new AtomicBoolean();
    public final List<Object> loadEndRequestList = new ArrayList<>();

    public void notifyFailed(CPErrorCode error) {
        mHasCallback.set(true);
    }
}
