/*
 * Runs one startup job, chosen by the integer given to the constructor, each time run is called.
 * The jobs cover event rules, event flushing, app settings refresh, install referrer capture,
 * purchase logging, session restore, prediction models, feature flags and a process check. Most
 * branches pair CrashShield.isProtected with CrashShield.protect: the first throwable marks the
 * class or instance, and every later run skips that work. The branches share no state inside this
 * class; they meet only through static holders such as h, InstallReferrerHelper, PurchaseLogger,
 * SessionStore and FeatureSetup. Any id other than 0 to 17 falls through to the process check.
 */
package app.startup

import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.os.DeadObjectException
import android.preference.PreferenceManager
import appevents.SessionInfo
import appevents.SessionStore
import billing.BillingInit
import billing.BillingReflection
import billing.PurchaseLogger
import org.greenrobot.eventbus.EventBus
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.FlushReason
import com.facebook.appevents.h
import com.facebook.appevents.i_2
import com.facebook.internal.B_2
import com.facebook.internal.FeatureManager
import com.facebook.internal.t_2
import com.facebook.internal.w_2
import com.facebook.o_2
import com.cydetro.bookreader.App
import com.cydetro.bookreader.utils.InstallReferrerHelper
import app.util.AppUtils
import core.ModelManager
import app.crash2.CrashShield
import events.InitEvent
import features.FeatureSetup
import flags.StartupFlags
import integrity.IntegrityChecker
import java.net.URLDecoder
import java.util.ArrayList
import java.util.HashSet
import java.util.Locale
import java.util.UUID
import logging.LoggerSettings
import org.json.JSONException
import org.json.JSONObject
import app.network.NetworkHub
import process.ProcessMonitor
import source.SourceAppInfo
import com.facebook.appevents.EventCollection

/**
 * The same instance can be posted repeatedly; each run repeats the branch chosen by taskId.
 */
class InitTask(val taskId: Int) : Runnable {

    override fun run() {
        when (taskId) {
            0 -> {
                if (!CrashShield.isProtected(EventRuleLoader::class.java)) {
                    try {
                        val attribution = com.facebook.internal.a_2.a(o_2.a())
                        // Rules load only when no attribution object exists or its e field is
                        // false.
                        if (attribution == null || !attribution.e) {
                            val ruleLoader = EventRuleLoader.INSTANCE
                            if (!CrashShield.isProtected(ruleLoader)) {
                                try {
                                    val appSettings = w_2.k(o_2.b(), false)
                                    if (appSettings != null) {
                                        val rulesJson = appSettings.j
                                        if (rulesJson != null) {
                                            try {
                                                // The old rules are cleared before the new JSON is
                                                // parsed, so malformed JSON leaves the rule set
                                                // empty rather than stale.
                                                EventRules.getAll().clear()
                                                i_2.e(JSONObject(rulesJson))
                                            } catch (e: JSONException) {
                                                // malformed rules are skipped
                                            }
                                        }
                                    }
                                } catch (th: Throwable) {
                                    CrashShield.protect(ruleLoader, th)
                                }
                            }
                            // The loaded flag is set even when no settings or no rules JSON came
                            // back, and also when parsing or the inner block failed.
                            EventRuleLoader.isLoaded = true
                        }
                    } catch (th: Throwable) {
                        CrashShield.protect(EventRuleLoader::class.java, th)
                    }
                }
            }
            1 -> {
                com.facebook.appevents.c_2.a()
            }
            2 -> {
                if (!CrashShield.isProtected(h::class.java)) {
                    try {
                        h.c = null
                        // Clearing h.c happens every time, but the timer flush is skipped when the
                        // flush behavior is EXPLICIT_ONLY.
                        if (LoggerSettings.getFlushBehavior() != AppEventsLogger.FlushBehavior.EXPLICIT_ONLY) {
                            h.d(FlushReason.TIMER)
                        }
                    } catch (th: Throwable) {
                        CrashShield.protect(h::class.java, th)
                    }
                }
            }
            3 -> {
                if (!CrashShield.isProtected(h::class.java)) {
                    try {
                        // The current collection goes to i_2.j before h.a is replaced, so this
                        // order hands over the accumulated events; swapping the two steps would
                        // pass the new empty collection.
                        i_2.j(h.a)
                        h.a = EventCollection(1)
                    } catch (th: Throwable) {
                        CrashShield.protect(h::class.java, th)
                    }
                }
            }
            4 -> {
                // The set removes repeats, so pairs (app A, token 1) and (app A, token 2) lead to
                // one settings call for app A.
                val appIdSet = HashSet<String>()
                var accessTokenPairs: Set<AccessTokenAppIdPair>? = null
                if (!CrashShield.isProtected(h::class.java)) {
                    try {
                        accessTokenPairs = h.a.keySet()
                    } catch (th: Throwable) {
                        CrashShield.protect(h::class.java, th)
                    }
                }
                // If h is marked or reading the keys throws, accessTokenPairs stays null and
                // orEmpty makes this loop a no-op.
                for (pair in accessTokenPairs.orEmpty()) {
                    appIdSet.add(pair.applicationId)
                }
                for (appId in appIdSet) {
                    w_2.k(appId, true)
                }
            }
            5 -> {
                if (!CrashShield.isProtected(B_2::class.java)) {
                    try {
                        try {
                            for (callback in B_2.b) {
                                callback.a(true)
                            }
                        } finally {
                            // The finally resets B_2.c to false even when a callback throws; the
                            // throwable then reaches the outer catch and marks B_2.
                            B_2.c.set(false)
                        }
                    } catch (th: Throwable) {
                        CrashShield.protect(B_2::class.java, th)
                    }
                }
            }
            6 -> {
                val referrerClient = InstallReferrerHelper.referrerClient
                // A connection is started only when a client exists and is not already ready.
                if (referrerClient != null && !referrerClient.isReady()) {
                    referrerClient.startConnection(InstallReferrerHelper.sharedCache)
                }
            }
            7 -> {
                try {
                    val referrerClient = InstallReferrerHelper.referrerClient
                    if (referrerClient == null || !referrerClient.isReady()) {
                        // Returning here still passes through the finally, so the referrer client
                        // is disconnected either way.
                        return
                    }
                    val referrerDetails = referrerClient.installReferrer
                    val installReferrer = referrerDetails.installReferrer
                    val installVersion = referrerDetails.installVersion
                    referrerDetails.installBeginTimestampSeconds
                    val installTime = referrerDetails.installBeginTimestampServerSeconds
                    referrerDetails.referrerClickTimestampSeconds
                    val clickTime = referrerDetails.referrerClickTimestampServerSeconds
                    referrerDetails.googlePlayInstantParam

                    val appInstallReferrerInitTime = (NetworkHub.getInstance(App.instance).delegate as SharedPreferences)
                            .getLong("AppInstallReferrerInitTime", 0L)

                    // the referrer is recorded only once per install
                    if (appInstallReferrerInitTime == 0L && installReferrer != null) {
                        val referrerCode = URLDecoder.decode(installReferrer, "UTF-8")
                        // The referrer is URL-decoded first, so "utm_source%3Dplay" becomes
                        // "utm_source=play" before the source is parsed.
                        val referrerSource = InstallReferrerHelper.parseUtmSource(referrerCode)
                        if (referrerSource != null && referrerSource.length != 0) {
                            // Lowercasing with Locale.ROOT gives the same result on every device
                            // locale, so "Play" is stored as "play".
                            val lowerSource = referrerSource.lowercase(Locale.ROOT)
                            NetworkHub.getInstance(App.instance).saveString("AppInstallReferrer", lowerSource)
                        } else {
                            // A null or empty source is stored as "no_source", so later readers
                            // always find a value.
                            NetworkHub.getInstance(App.instance).saveString("AppInstallReferrer", "no_source")
                        }
                        val curTimeMillis = System.currentTimeMillis()
                        // Storing a nonzero time makes every later run skip this block, because
                        // the check above requires the saved time to be 0.
                        NetworkHub.getInstance(App.instance).saveLong("AppInstallReferrerInitTime", curTimeMillis)
                        AppUtils.trackEventWithFourParams("app_install",
                                "install_referrer", referrerCode,
                                "install_vn", if (installVersion == null || installVersion.length == 0) "" else installVersion,
                                "install_time", installTime.toString(),
                                "click_time", clickTime.toString()
                        )
                    }
                } catch (e: DeadObjectException) {
                    // the service died: retry a limited number of times
                    val retryCount = InstallReferrerHelper.retryCount
                    // Retries stop after five: counts 0 to 4 each schedule one more attempt 5000
                    // ms later, and at 5 nothing is posted.
                    if (retryCount < 5) {
                        InstallReferrerHelper.retryCount = retryCount + 1
                        InstallReferrerHelper.handler?.postDelayed(InstallReferrerHelper.lock, 5000L)
                    }
                } catch (e: Exception) {
                    // Any other exception is dropped without a retry; the finally below still
                    // runs.
                    e.message
                } finally {
                    InstallReferrerHelper.disconnectReferrer()
                }
            }
            8 -> {
                val context = o_2.a()
                var skuDetails: ArrayList<String>? = BillingReflection.getPurchases(context, PurchaseLogger.billingService)
                // Purchase history is used only when the current purchase list is empty.
                if (skuDetails!!.isEmpty()) {
                    val billingService = PurchaseLogger.billingService
                    var purchaseHistory: ArrayList<String>? = null
                    // If BillingReflection is marked or the lookup throws, purchaseHistory stays
                    // null, and null is what gets logged.
                    if (!CrashShield.isProtected(BillingReflection::class.java)) {
                        try {
                            val emptyHistory = ArrayList<String>()
                            if (billingService != null) {
                                val reflection = BillingReflection.INSTANCE
                                val serviceClass = reflection.findClass(context,
                                        "com.android.vending.billing.IInAppBillingService")
                                // The history call is made only when both the billing service
                                // class and its getPurchaseHistory method are found by reflection;
                                // otherwise an empty list is used.
                                purchaseHistory = if (serviceClass != null &&
                                        reflection.findMethod(serviceClass, "getPurchaseHistory") != null) {
                                    reflection.filterPurchases(reflection.getPurchaseHistory(context, billingService))
                                } else {
                                    emptyHistory
                                }
                            } else {
                                purchaseHistory = emptyHistory
                            }
                        } catch (th: Throwable) {
                            CrashShield.protect(BillingReflection::class.java, th)
                        }
                    }
                    skuDetails = purchaseHistory
                }
                PurchaseLogger.logPurchases(context, skuDetails, false)
            }
            9 -> {
                val context = o_2.a()
                var skuDetails: ArrayList<String>? = BillingReflection.getPurchases(context, PurchaseLogger.billingService)
                // The first list is logged with the flag false and the "subs" query with the flag
                // true, so the two sets are logged separately.
                PurchaseLogger.logPurchases(context, skuDetails, false)
                val billingService = PurchaseLogger.billingService
                // Clearing the variable ensures a marked or failing reflection logs null instead
                // of the first list a second time.
                skuDetails = null
                if (!CrashShield.isProtected(BillingReflection::class.java)) {
                    try {
                        val reflection = BillingReflection.INSTANCE
                        skuDetails = reflection.filterPurchases(reflection.queryPurchases(context, "subs", billingService))
                    } catch (th: Throwable) {
                        CrashShield.protect(BillingReflection::class.java, th)
                    }
                }
                PurchaseLogger.logPurchases(context, skuDetails, true)
            }
            10 -> {
                // Posts a fresh InitEvent on the default EventBus for whatever subscribers are
                // registered.
                EventBus.getDefault().post(InitEvent())
            }
            11 -> {
                BillingInit.initialize()
            }
            12 -> {
                var sessionInfo = SessionStore.current
                // A session already held in SessionStore is kept as is; restoring happens only
                // when none exists.
                if (sessionInfo == null) {
                    val prefs = PreferenceManager.getDefaultSharedPreferences(o_2.a())
                    val savedSessionStartTime =
                        prefs.getLong("com.facebook.appevents.SessionInfo.sessionStartTime", 0L)
                    val savedSessionLastEventTime =
                        prefs.getLong("com.facebook.appevents.SessionInfo.sessionEndTime", 0L)
                    val savedSessionId =
                        prefs.getString("com.facebook.appevents.SessionInfo.sessionId", null)

                    // All three saved values must be present; if any is missing, sessionInfo stays
                    // null and null is stored as the current session.
                    if (savedSessionStartTime != 0L && savedSessionLastEventTime != 0L && savedSessionId != null) {
                        sessionInfo = SessionInfo(savedSessionStartTime, savedSessionLastEventTime)
                        sessionInfo.interruptionCount =
                            prefs.getInt("com.facebook.appevents.SessionInfo.interruptionCount",
                                    0)

                        // This shadows the outer prefs but reads the same default preferences
                        // file.
                        val prefs = PreferenceManager.getDefaultSharedPreferences(
                                o_2.a())
                        var sourceApplicationInfo: SourceAppInfo? = null
                        if (prefs.contains(
                                        "com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage")
                        ) {
                            val callingApplicationPackage = prefs.getString(
                                    "com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage",
                                    null)
                            val openByAppLink = prefs.getBoolean(
                                    "com.facebook.appevents.SourceApplicationInfo.openedByApplink",
                                    false)
                            // The source info is built only when the package key exists; a missing
                            // openedByApplink key defaults to false.
                            sourceApplicationInfo = SourceAppInfo(callingApplicationPackage, openByAppLink)
                        }
                        sessionInfo.sourceApplicationInfo = sourceApplicationInfo
                        sessionInfo.restoreTime = System.currentTimeMillis()
                        // UUID.fromString throws IllegalArgumentException for a malformed saved
                        // id, and nothing in this branch catches it.
                        sessionInfo.sessionId = UUID.fromString(savedSessionId)
                    }
                    SessionStore.current = sessionInfo
                }
            }
            13 -> {
                if (!CrashShield.isProtected(ModelManager::class.java)) {
                    try {
                        val store = o_2.a().getSharedPreferences(
                                "com.facebook.internal.MODEL_STORE", Context.MODE_PRIVATE)
                        val modelString = store.getString("models", null)
                        // A missing or empty stored string gives an empty JSONObject, which can
                        // never count as fresh, so a fetch follows.
                        var modelInfo = if (modelString != null && modelString.length != 0) {
                            JSONObject(modelString)
                        } else {
                            JSONObject()
                        }
                        val timestamp = store.getLong("model_request_timestamp", 0L)
                        val isEnabled = com.facebook.internal.r_2.b(FeatureManager.Feature.ModelRequest)
                        val manager = ModelManager.INSTANCE
                        var isFresh = false
                        // Reuse needs all four conditions: the ModelRequest feature enabled,
                        // stored models present, the manager not marked, and a saved request time.
                        if (isEnabled && modelInfo.length() != 0 && !CrashShield.isProtected(manager) && timestamp != 0L) {
                            try {
                                // cached models are reused for three days
                                isFresh = System.currentTimeMillis() - timestamp < 259200000L
                            } catch (th: Throwable) {
                                CrashShield.protect(manager, th)
                            }
                        }
                        if (!isFresh) {
                            // If fetching returns null, run ends without saving or adding
                            // anything; a successful fetch is saved with the current time, so the
                            // next run within the window reuses it.
                            modelInfo = manager.fetchModels() ?: return
                            store.edit().putString("models", modelInfo.toString())
                                    .putLong("model_request_timestamp", System.currentTimeMillis()).apply()
                        }
                        // Models are added before features are enabled, so the features see the
                        // loaded models.
                        manager.addModels(modelInfo)
                        manager.enableFeatures()
                    } catch (e: Exception) {
                        // models stay unloaded when reading or fetching fails
                    } catch (th: Throwable) {
                        // Only non-Exception throwables such as Errors reach this catch and mark
                        // ModelManager; ordinary exceptions were caught above without marking
                        // anything.
                        CrashShield.protect(ModelManager::class.java, th)
                    }
                }
            }
            14 -> {
                if (!CrashShield.isProtected(ModelManager::class.java)) {
                    try {
                        FeatureSetup.enable()
                    } catch (th: Throwable) {
                        CrashShield.protect(ModelManager::class.java, th)
                    }
                }
            }
            15 -> {
                if (!CrashShield.isProtected(ModelManager::class.java)) {
                    try {
                        if (!CrashShield.isProtected(IntegrityChecker::class.java)) {
                            try {
                                // The flag is set before the sample setting is read, so it stays
                                // true even if the t_2.b call throws.
                                IntegrityChecker.enabled = true
                                // The sample setting is read through t_2.b under the name
                                // "FBSDKFeatureIntegritySample" for the current app id, with false
                                // as the default.
                                IntegrityChecker.sampleEnabled = t_2.b("FBSDKFeatureIntegritySample", o_2.b(), false)
                            } catch (th: Throwable) {
                                CrashShield.protect(IntegrityChecker::class.java, th)
                            }
                        }
                    } catch (th: Throwable) {
                        CrashShield.protect(ModelManager::class.java, th)
                    }
                }
            }
            16 -> {
                StartupFlags.initialized = true
            }
            17 -> {
                if (!CrashShield.isProtected(FeatureSetup::class.java)) {
                    try {
                        // Only the first run that finds the flag false sets it and starts the
                        // worker; later runs see true and do nothing.
                        if (!FeatureSetup.enabled.get()) {
                            FeatureSetup.enabled.set(true)
                            FeatureSetup.worker.start()
                        }
                    } catch (th: Throwable) {
                        CrashShield.protect(FeatureSetup::class.java, th)
                    }
                }
            }
            else -> {
                // Every id other than 0 to 17 lands here and passes the ActivityManager to
                // ProcessMonitor.check.
                if (!CrashShield.isProtected(ProcessMonitor::class.java)) {
                    try {
                        val systemService = o_2.a().getSystemService(Context.ACTIVITY_SERVICE)
                        ProcessMonitor.check(systemService as ActivityManager)
                    } catch (e: Exception) {
                        // the process state is optional
                    } catch (th: Throwable) {
                        // Ordinary exceptions are caught above without marking anything; only
                        // other throwables mark ProcessMonitor and stop later checks.
                        CrashShield.protect(ProcessMonitor::class.java, th)
                    }
                }
            }
        }
    }
}
