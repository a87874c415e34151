/*
 * Supplies values for OnlineSession, picked by kind. Kind 0 opens the private wx_tts_prefs
 * SharedPreferences from the application context. Any other kind builds a TokenProvider from the
 * session's context, appKey and prefs.
 */
package com.qq.wx.offlinevoice.synthesizer.online;

import android.content.SharedPreferences;

import com.qq.wx.offlinevoice.synthesizer.online.token.TokenProvider;

import kotlin.jvm.functions.Function0;

public final class PrefsSupplier implements Function0 {
   public final int kind;
   public final OnlineSession session;

   public PrefsSupplier(OnlineSession session, int kind) {
      this.kind = kind;
      this.session = session;
   }

   @Override
   public final Object invoke() {
      switch (kind) {
         case 0:
            return this.session.context.getApplicationContext().getSharedPreferences("wx_tts_prefs", 0);
         default:
            OnlineSession session = this.session;
            // session.prefs is unwrapped with getValue and cast, so it must yield
            // SharedPreferences, the type kind 0 returns.
            return TokenProvider.create(session.context, session.appKey, (SharedPreferences)session.prefs.getValue(), 24);
      }
   }
}
