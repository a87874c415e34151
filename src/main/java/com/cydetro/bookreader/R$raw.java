/*
 * Names three audio resources; Resources.openRawResource returns each as an InputStream, and
 * MediaPlayer.create accepts the id directly.
 */
package com.cydetro.bookreader;

public final class R$raw {
    public static final int audio_chapter_load_fail = 2131689472;
    public static final int audio_countdown = 2131689473;
    public static final int audio_finish = 2131689474;

    private R$raw() {
    }
}
