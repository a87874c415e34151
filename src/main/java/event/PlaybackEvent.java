package event;

/** Posted on the event bus by PlaybackClickListener. */
public final class PlaybackEvent {
    public final boolean playing;

    public PlaybackEvent(boolean playing) {
        this.playing = playing;
    }
}
