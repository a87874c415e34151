package appevents;

import java.util.UUID;

import source.SourceAppInfo;

/** Stand-in for a Facebook SDK internal (analytics SDK, not served), with the members the bundled SDK code in this app calls: an app-event session: its times, interruptions, opening app and id. */
public class SessionInfo {
    public final Long sessionStartTime;
    public final Long sessionLastEventTime;
    public int interruptionCount;
    public SourceAppInfo sourceApplicationInfo;
    public Long restoreTime;
    public UUID sessionId = UUID.randomUUID();

    public SessionInfo(Long sessionStartTime, Long sessionLastEventTime) {
        this.sessionStartTime = sessionStartTime;
        this.sessionLastEventTime = sessionLastEventTime;
    }
}
