package com.facebook;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/** Stand-in for a Facebook SDK internal (analytics/login SDK, not served), with the members the bundled SDK code in this app calls: a sign-in token with its permissions and dates. */
public final class AccessToken {
    public final Date a;
    public final Set<String> b;
    public final Set<String> c;
    public final Set<String> d;
    public final String e;
    public final Object f;
    public final Date g;
    public final String h;
    public final String i;
    public final Date j;
    public final String k;

    public AccessToken(String token, String applicationId, String userId, Collection<String> permissions,
                       Collection<String> declinedPermissions, Collection<String> expiredPermissions,
                       Object source, Date expires, Date lastRefresh, Date dataAccessExpiration, String graphDomain) {
        e = token;
        h = applicationId;
        i = userId;
        b = copy(permissions);
        c = copy(declinedPermissions);
        d = copy(expiredPermissions);
        f = source;
        a = expires;
        g = lastRefresh;
        j = dataAccessExpiration;
        k = graphDomain;
    }

    private static Set<String> copy(Collection<String> values) {
        return values == null ? Collections.<String>emptySet() : new HashSet<>(values);
    }
}
