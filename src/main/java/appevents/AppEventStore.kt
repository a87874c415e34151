/*
 * Keeps one u per AccessTokenAppIdPair in stateMap, fills these from persisted events and sums
 * their counts. Each method and the count getter is @Synchronized on the instance, so calls from
 * different threads are serialized. Entries are created lazily, and only when a_2.a returns
 * non-null for o_2.a().
 */
package appevents

import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.PersistedEvents
import com.facebook.appevents.j_2
import com.facebook.appevents.u
import com.facebook.o_2
import com.facebook.internal.a_2

class AppEventStore(kind: Int) {
    val stateMap: HashMap<AccessTokenAppIdPair, u>
    init {
       stateMap = when (kind) { 1 -> HashMap() else -> HashMap() }
    }
    @Synchronized
    fun addPersistedEvents(eventsToPersist: PersistedEvents) {
        for ((key, value) in eventsToPersist.entrySet()) {
            val eventsAccumulator = getOrCreateAccumulator(key)
            // Events for a pair are dropped when no entry can be created for it.
            eventsAccumulator?.let { for (event in value) { it.a(event) } } } }

    @Synchronized
    fun getAccumulator(accessTokenAppIdPair: AccessTokenAppIdPair): u? = stateMap[accessTokenAppIdPair]

    val totalEventCount: Int
        @Synchronized get() = stateMap.values.fold(0) { sum, element -> sum + element.b() }

    @Synchronized
    fun getOrCreateAccumulator(accessTokenAppIdPair: AccessTokenAppIdPair): u? {
        // A new entry is built only when the pair is absent, so repeated calls reuse the first
        // one.
        stateMap[accessTokenAppIdPair] ?: run {
            val context = o_2.a()
            a_2.a(context)?.also {
                stateMap[accessTokenAppIdPair] = u(it, j_2.a(context))
            }
        }
        return stateMap[accessTokenAppIdPair] }

    @Synchronized
    fun getAccessTokenAppIdPairs(): MutableSet<AccessTokenAppIdPair> {
        // Returns the map's own key view, so it reflects entries added later.
        return stateMap.keys
    }
}
