package com.tp.adx.sdk.ui;

import android.app.Activity;

/** Stand-in for the TradPlus ADX in-app browser screen (ad SDK, not served, never shows an ad here); it is never declared, so no ad link opens it. */
public class InnerWebViewActivity extends Activity {
}
