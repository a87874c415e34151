/*
 * Supplies one of two values for ApplicationTtsCache, picked by kind. Kind 0 computes the cache
 * size limit in bytes, and any other kind returns the tts_cache directory, creating it if needed.
 * Both prefer the external cache dir and fall back to the internal one.
 */
package com.qq.wx.offlinevoice.synthesizer.cache;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class CacheSupplier implements Function0 {
   public final int kind;
   public final ApplicationTtsCache cache;

   public CacheSupplier(ApplicationTtsCache cache, int kind) {
      this.kind = kind;
      this.cache = cache;
   }

   @Override
   public final Object invoke() {
      switch (kind) {
         case 0:
            // cache size limit: 5% of the usable space, between 32 MiB and 256 MiB
            ApplicationTtsCache cache = this.cache;
            File file = cache.context.getExternalCacheDir();
            if (file == null) {
               file = cache.context.getCacheDir();
            }

            // With no cache dir, usable space counts as 0 and the floor lifts the limit to 32 MiB.
            // Example: 2 GiB free gives 107374182 bytes, kept; 10 GiB gives 536870912, capped to
            // 268435456.
            long l = file != null ? file.getUsableSpace() : 0L;
            double d = (double)l;
            double d1 = 0.05;
            Long size = (long)(d * d1);
            if (size < 33554432L) {
               size = 33554432L;
            }

            return Math.min(268435456L, size);
         default:
            cache = this.cache;
            File externalDir = cache.context.getExternalCacheDir();
            File dir = externalDir;
            if (externalDir == null) {
               dir = cache.context.getCacheDir();
            }

            dir = new File(dir, "tts_cache");
            // mkdirs returns false when the directory already exists; either way the same File is
            // returned.
            dir.mkdirs();
            return dir;
      }
   }
}
