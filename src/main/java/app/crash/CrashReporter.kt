/*
 * Installed as an uncaught-exception handler, it reports a crash at most once per exception and
 * then always hands the exception on to the wrapped handler, if there is one.
 */
package app.crash

import com.facebook.internal.instrument.InstrumentData.Type
import ads.sdk.bridge.CrashFilter
import ads.sdk.bridge.CrashLogger
import bookdao.ListUtils

/**
 * 全局未捕获异常处理器。
 * 沿 cause 链查找命中 [CrashFilter] 的栈帧，命中时记录该异常并保存崩溃报告，
 * 之后仍交给原处理器处理。
 */
class CrashReporter(
    val defaultHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        // 遍历 cause chain，仅在包含过滤命中的栈帧时保存报告
        var current: Throwable? = e
        var parent: Throwable? = null
        // The loop stops at the end of the cause chain or when a cause is the same object as the
        // one before it. The outermost exception e, not the cause that matched, is the one logged
        // and saved.
        while (current != null && current != parent) {
            val frames = current.stackTrace
            if (frames.any { f -> CrashFilter.isCrashFrame(f) }) {
                CrashLogger.log(e)
                ListUtils.create(e, Type.CrashReport).save()
                break
            }
            parent = current
            current = current.cause
        }
        defaultHandler?.uncaughtException(t, e)
    }

    companion object {
        var instance: CrashReporter? = null
    }
}
