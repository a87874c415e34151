/*
 * Checks each response body for a JSON "code" of 1001. On a match it sets the shared
 * signErrorActive flag and posts TaskRunnable(1, this, msg) to the main thread, at most once per
 * 5000 ms across all instances through the shared lastErrorTime. Any other code, or a body that
 * cannot be parsed, clears the flag. Reading the body consumes it, so the response is rebuilt with
 * a copy of the text.
 */
package app.network.interceptor

import android.os.Handler
import android.util.Log
import app.dispatch.TaskRunnable
import com.cydetro.bookreader.App
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject

class SignErrorInterceptor(val app: App) : Interceptor {

    private val tag = SignErrorInterceptor::class.java.simpleName
    private val mainHandler = Handler(app.mainLooper)

    companion object {
        @Volatile
        var lastErrorTime = 0L
        @Volatile
        var signErrorActive: Boolean = false
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val response = chain.proceed(request)

        try {
            val responseBody = response.body ?: return response
            // string() reads the whole body into memory and closes it, which is why a new body is
            // built below.
            val bodyStr = responseBody.string()
            Log.d(tag, "Response: $bodyStr")
            try {

                val jsonObject = JSONObject(bodyStr)
                val code = jsonObject.optInt("code")
                val msg = jsonObject.optString("msg")
                // 1001 means the request signature was rejected; notify at most once every 5 seconds
                if (code == 1001) {
                    signErrorActive = true
                    // Locking on the companion keeps the check and update of lastErrorTime
                    // together. Because lastErrorTime starts at 0, the first error always posts,
                    // and errors at 0 s, 3 s and 6 s post at 0 s and 6 s.
                    synchronized(SignErrorInterceptor) {
                        val interval = System.currentTimeMillis() - lastErrorTime
                        Log.d(tag, "intercept: 签名错误, interval: $interval")
                        if(interval > 5000) {
                            lastErrorTime = System.currentTimeMillis()
                            mainHandler.post(TaskRunnable(1, this, msg))
                        }
                    }
                } else {
                    signErrorActive = false
                }

            } catch (t: Throwable) {
                Log.e(tag, "intercept: ", t)
                signErrorActive = false
            }
            // the body was consumed above, so hand back a fresh copy
            val contentType = responseBody.contentType()
            val responseBody2 = bodyStr.toResponseBody(contentType)
            return response
                .newBuilder()
                .body(responseBody2)
                .build()

        } catch (t: Throwable) {
            Log.e(tag, "intercept: ", t)
            throw t
        }
    }

}
