/*
 * Implements the SDK's init callback with empty bodies, so both success and failure are ignored.
 */
package com.cydetro.bookreader;

import com.tiktok.TikTokBusinessSdk;

public final class NoOpInitCallback implements TikTokBusinessSdk.TTInitCallback {
    @Override
    public final void success() {}

    @Override
    public final void fail(int err, String msg) {}
}
