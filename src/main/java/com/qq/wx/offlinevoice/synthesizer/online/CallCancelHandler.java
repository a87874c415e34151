/*
 * One-argument function that cancels the wrapped OkHttp call each time it is invoked. Its
 * Throwable argument is cast but not otherwise used.
 */
package com.qq.wx.offlinevoice.synthesizer.online;

import okhttp3.internal.connection.RealCall;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class CallCancelHandler implements Function1 {
   public final RealCall call;

   public CallCancelHandler(RealCall call) {
      this.call = call;
   }

   @Override
   public final Object invoke(Object o) {
      // A non-null argument that isn't a Throwable fails this cast before the call is cancelled.
      Throwable cause = (Throwable)o;
      this.call.cancel();
      return Unit.INSTANCE;
   }
}
