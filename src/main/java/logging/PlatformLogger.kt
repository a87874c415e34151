/*
 * Sends each log message to the OkHttp platform returned by Platform.get().
 */
package logging

import okhttp3.internal.platform.Platform

public class PlatformLogger: Logger {
    override fun log(message:String) {
        Platform.get().log(message)
    }
}
