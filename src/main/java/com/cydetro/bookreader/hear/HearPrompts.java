package com.cydetro.bookreader.hear;

import android.content.Context;
import android.media.MediaPlayer;

import app.scope.TaskScope;

import com.cydetro.bookreader.bean.ZBook;

public abstract class HearPrompts {
    public static MediaPlayer mediaPlayer;
    public static final TaskScope scope;

    static {
        new MediaPlayer();
        scope = kotlinx.coroutines.v_2.b(kotlinx.coroutines.v_2.c());
    }

    public static void playErrorPrompt(Context context, ZBook zBook) {
        try {
            MediaPlayer mediaPlayer2 = mediaPlayer;
            // Skips the prompt while the previous player is still playing, so a second prompt does
            // not start over it.
            if (mediaPlayer2 == null || !mediaPlayer2.isPlaying()) {
                kotlinx.coroutines.v_2.s(scope, null, null, new HearPromptsUtil$playContentError$1(zBook, null), 3);
                MediaPlayer create = MediaPlayer.create(context, 2131689472);
                mediaPlayer = create;
                if (create != null) {
                    // MediaPlayer.create returns null when the resource cannot be prepared, so
                    // only a created player is started.
                    create.start();
                }
            }
        } catch (Exception e) {
            // Exceptions stop here and do not reach the caller.
            e.getMessage();
        }
    }
}
