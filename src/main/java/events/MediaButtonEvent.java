package events;

/** A media key (headset, Bluetooth, media session) for HearService; name "media_bt_change". */
public final class MediaButtonEvent {
    public final String name;
    public final int code;

    public MediaButtonEvent(String name, int code) {
        this.name = name;
        this.code = code;
    }
}
