package com.facebook.appevents;

import java.util.Objects;

/** Stand-in for a Facebook SDK internal (analytics SDK, not served), with the members the bundled SDK code in this app calls: the key of queued events, an access token and an application id. */
public final class AccessTokenAppIdPair {
    public final String accessTokenString;
    public final String applicationId;

    public AccessTokenAppIdPair(String accessTokenString, String applicationId) {
        this.accessTokenString = accessTokenString;
        this.applicationId = applicationId;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AccessTokenAppIdPair)) return false;
        AccessTokenAppIdPair other = (AccessTokenAppIdPair) o;
        return Objects.equals(accessTokenString, other.accessTokenString)
                && Objects.equals(applicationId, other.applicationId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(accessTokenString, applicationId);
    }
}
