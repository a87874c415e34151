/*
 * Plays an error sound and a content-error prompt for a book. A static MediaPlayer field holds the
 * last sound player, so a new prompt starts only when no sound is playing. The coroutine runs on a
 * scope that lives as long as the process.
 */
package com.cydetro.bookreader.hear;

import android.content.Context;
import android.media.MediaPlayer;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.SupervisorKt;
import kotlin.coroutines.EmptyCoroutineContext;

import com.cydetro.bookreader.bean.ZBook;

public abstract class HearPrompts {
    public static MediaPlayer mediaPlayer;
    public static final CoroutineScope scope;

    static {
        new MediaPlayer();
        // A SupervisorJob keeps one failed prompt coroutine from cancelling the scope or later
        // launches.
        scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null));
    }

    public static void playErrorPrompt(Context context, ZBook zBook) {
        try {
            MediaPlayer mediaPlayer2 = mediaPlayer;
            // A sound that is still playing makes the whole call a no-op, so prompts do not
            // overlap.
            if (mediaPlayer2 == null || !mediaPlayer2.isPlaying()) {
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, continuation) -> HearPromptsUtilKt.playContentError(zBook, continuation));
                if (mediaPlayer2 != null) {
                    // The old player is released before being replaced, so its native resources
                    // are not held on to.
                    mediaPlayer2.release();
                }
                // MediaPlayer.create returns null when the resource cannot be prepared, hence the
                // check below.
                MediaPlayer create = MediaPlayer.create(context, 2131689472);
                mediaPlayer = create;
                if (create != null) {
                    create.start();
                }
            }
        } catch (Exception e) {
            // Exceptions thrown here do not reach the caller.
            e.getMessage();
        }
    }
}
