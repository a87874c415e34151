package app.dispatch

import ads.AdManager
import cache.ChapterDownloadQueue
import callbacks.ResultCallback
import content.ChapterContentLoader
import purchase.FileCallback
import download.FileDownloadTask
import events.EventListener
import functions.Transform
import mapping.ValueMapper
import ml.Model
import ml.ModelSpec
import ml.ModelStore
import app.util.Tensor
import net.ChapterRequests
import prefs.Preferences
import rules.RuleFileHandler
import rx.ResultEmitter
import rx.SingleTask
import rx.StreamEmitter
import rx.StreamTask
import safety.CrashGuard
import status.StatusCallback
import ui.ChapterStatusView

import android.content.SharedPreferences
import android.graphics.Canvas
import android.os.Bundle
import android.view.View

import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat

import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.button.MaterialButton
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.cydetro.bookreader.App
import com.cydetro.bookreader.R
import com.cydetro.bookreader.widget.page.data.CacheChapter
import com.cydetro.bookreader.widget.page.data.Chapter
import com.tradplus.ads.base.common.TPDataCenter
import com.tradplus.ads.base.common.TPDataManager
import com.tradplus.ads.open.TradPlusSdk

import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.lang.reflect.Constructor
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays

import org.json.JSONObject

class ActionDispatcher(
    val target: Any,
    val kind: Int,
) : ValueMapper, ResultCallback, InputConnectionCompat.OnCommitContentListener, ObjectConstructor<Any>,
    MaterialShapeDrawable.OnCornerSizeChangeListener, AccessibilityViewCommand,
    TradPlusSdk.TradPlusInitListener, CanvasCompat.CanvasOperation, SingleTask, StreamTask,
    FileCallback, TPDataCenter.OnTPNetworkTypeListener, StatusCallback,
    EventListener, Transform {

    fun showStatus(msg: Int) {
        target as ChapterStatusView
        target.dismissed = true
        target.messageView.visibility = View.VISIBLE
        target.loadingView.visibility = View.GONE
        // Code 4 shows the invalid-chapter text; every other code shows the generic error.
        if (msg == 4) {
            target.messageView.setText(R.string.chapter_invalid)
        } else {
            target.messageView.setText(R.string.chapter_error)
        }
    }

    override fun construct(): Any {
        // kind 9 expects target to be a Constructor; any other kind expects a Class.
        return when (kind) {
            9 -> ConstructorConstructor.s(target as Constructor<*>)
            else -> ConstructorConstructor.e(target as Class<*>)
        }
    }

    override fun subscribe(emitter: ResultEmitter) {
        target as ReaderController
        emitter.onSuccess(
            ChapterContentLoader(target).load(
                target.source.chapterList()[target.currentChapter] as Chapter,
                target.book.sourceId,
            )
        )
    }

    // Emits the first queued chapter that is not cached yet, dropping cached ones on the way.
    override fun subscribe(emitter: StreamEmitter) {
        target as ChapterDownloadQueue
        var result: CacheChapter? = null
        // Iterates over a copy of pending, so changes made to it during the loop do not affect
        // this pass.
        for (chapter in ArrayList<CacheChapter>(target.pending)) {
            if (!ChapterFiles.isCached(chapter)) {
                result = chapter
                break
            }
            // Only chapters already cached are marked done here.
            target.markDone(chapter)
        }
        // Emits null when pending is empty or every chapter is cached.
        emitter.onNext(result)
    }

    override fun accept(file: File) {
        @Suppress("UNCHECKED_CAST")
        val specs = target as ArrayList<ModelSpec>

        // Layout: 4-byte little-endian header length, a JSON header mapping each tensor name
        // to its shape, then the float32 data of the tensors in sorted name order.
        val result: HashMap<String, Tensor>? = run parse@{
            // When ModelStore is disabled, nothing is parsed and no rules are loaded.
            if (CrashGuard.isDisabled(ModelStore::class.java)) {
                return@parse null
            }
            try {
                val stream: InputStream = FileInputStream(file)
                val inputLength = stream.available()
                val dataInputStream = DataInputStream(stream)
                val inputData = ByteArray(inputLength)
                dataInputStream.readFully(inputData)
                dataInputStream.close()

                // The 4-byte length prefix must be present before it is read.
                if (inputLength < 4) {
                    return@parse null
                }
                val headField = ByteBuffer.wrap(inputData, 0, 4)
                headField.order(ByteOrder.LITTLE_ENDIAN)
                val jsonSize = headField.int
                var offset = jsonSize + 4

                // The whole JSON header must fit inside the file.
                if (inputLength < offset) {
                    return@parse null
                }
                val jsonString = String(inputData, 4, jsonSize, Charsets.UTF_8)
                val rootJson = JSONObject(jsonString)

                val names = rootJson.names()
                val length = names.length()
                val keys = arrayOfNulls<String>(length)
                for (index in 0 until length) {
                    keys[index] = names.getString(index)
                }
                // Data blocks follow sorted name order, while JSONObject.names() gives no fixed
                // order, so sorting is required to pair each name with its bytes.
                if (length > 1) {
                    Arrays.sort(keys)
                }

                val tensors = HashMap<String, Tensor>()
                for (key in keys) {
                    if (key == null) {
                        continue
                    }
                    val shapeJson = rootJson.getJSONArray(key)
                    val dimensions = IntArray(shapeJson.length())
                    // An empty shape yields one element (a scalar); any zero dimension yields no
                    // data.
                    var numElements = 1
                    for (dim in dimensions.indices) {
                        dimensions[dim] = shapeJson.getInt(dim)
                        numElements *= dimensions[dim]
                    }

                    val byteCount = numElements * 4
                    val endPos = offset + byteCount
                    // Each tensor is bounds-checked on its own; bytes after the last tensor are
                    // ignored.
                    if (endPos > inputLength) {
                        return@parse null
                    }
                    val floatData = ByteBuffer.wrap(inputData, offset, byteCount)
                    floatData.order(ByteOrder.LITTLE_ENDIAN)
                    val tensor = Tensor(dimensions)
                    floatData.asFloatBuffer().get(tensor.data, 0, numElements)
                    tensors[key] = tensor
                    offset = endPos
                }
                tensors
            } catch (e: Exception) {
                null
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(ModelStore::class.java, e)
                null
            }
        }

        val mappedParams: HashMap<String, Tensor>? = run remap@{
            if (result == null) {
                return@remap null
            }
            val renamed = HashMap<String, Tensor>()
            val keyMapping: Map<String, String>? =
                if (!CrashGuard.isDisabled(Model::class.java)) {
                    try {
                        Model.keyMapping
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(Model::class.java, e)
                        null
                    }
                } else {
                    null
                }
            // Names absent from the mapping keep their own name. A name mapped to null aborts the
            // whole remap. If two names map to the same key, the one iterated last wins, and
            // HashMap order is unspecified.
            for ((name, tensor) in result) {
                val key = if (keyMapping!!.containsKey(name)) {
                    keyMapping[name] ?: return@remap null
                } else {
                    name
                }
                renamed[key] = tensor
            }
            renamed
        }

        // A missing or unbuildable model skips every rule below.
        val model: Model? = if (mappedParams != null) {
            try {
                Model(mappedParams)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }

        if (model != null) {
            for (rule in specs) {
                val fileName = androidx.concurrent.futures.a_2.o(
                    StringBuilder().append(rule.name).append('_'), "_rule", rule.version
                )
                val handler = RuleFileHandler(rule, model)
                val ruleFile = File(ModelStore.getDirectory(), fileName)
                val ruleUrl = rule.ruleUrl
                // A missing rule file with a URL is downloaded, and the handler goes to the
                // download task instead of being called here. With no URL, the handler gets the
                // file whether or not it exists.
                if (ruleUrl != null && !ruleFile.exists()) {
                    FileDownloadTask(ruleUrl, ruleFile, handler).execute()
                    continue
                }
                handler.accept(ruleFile)
            }
        }
    }

    override fun apply(value: Any): Any {
        return ChapterRequests.fetch((target as Chapter).getRequestUrl())
    }

    override fun run(canvas: Canvas) {
        // kind 7 expects a MaskableFrameLayout target; any other kind expects a NavigationView.
        when (kind) {
            7 -> MaskableFrameLayout.b(target as MaskableFrameLayout, canvas)
            else -> NavigationView.a(target as NavigationView, canvas)
        }
    }

    override fun onCommitContent(
        inputContentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?,
    ): Boolean = InputConnectionCompat.a(target as View, inputContentInfo, flags, opts)

    override fun perform(
        view: View,
        arguments: AccessibilityViewCommand.CommandArguments?,
    ): Boolean = BottomSheetDragHandleView.a(target as BottomSheetDragHandleView, view, arguments)

    override fun onResult(status: Int) {
        TPDataManager.a(target as TPDataManager, status)
    }

    override fun onCornerSizeChange(cornerSize: Float) {
        MaterialButton.b(target as MaterialButton, cornerSize)
    }

    override fun onInitSuccess() {
        // The flag lives in preferences, so AdManager is initialised at most once across launches.
        // It is set before init runs.
        if (!(Preferences.get(App.getInstance).preferences as SharedPreferences).getBoolean("isTradPlusInited", false)) {
            Preferences.get(App.getInstance).putBoolean("isTradPlusInited", true)
            AdManager.getInstance().init(
                target as App,
            )
        }
    }
}
