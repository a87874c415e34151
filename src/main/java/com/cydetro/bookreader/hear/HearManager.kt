/*
 * Plays book text aloud by sending action intents to HearService and turning the events it
 * broadcasts back into state flows that the UI observes. A call to speak is accepted only once
 * HearResourceManager reports AvailableResource. It then goes into a replayed request flow, and
 * init routes each request into startTts. startTts makes sure one collector of HearEventBus is
 * running on the main dispatcher and sends the start intent. handleSynthesisEvent updates the
 * sentence offsets, the page position, the playback state and the navigation flags. When synthesis
 * finishes, it moves to the next page or chapter, or plays an end prompt and exits once there is
 * nothing further to read.
 */
package com.cydetro.bookreader.hear

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import com.qq.wx.offlinevoice.synthesizer.Speaker
import com.qq.wx.offlinevoice.synthesizer.SynthesisMode
import com.qq.wx.offlinevoice.synthesizer.TtsPlaybackState
import com.cydetro.bookreader.bean.ZBook
import com.cydetro.bookreader.config.AppPrefs
import com.cydetro.bookreader.utils.CommonUtils
import app.dispatch.ChapterLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

/**
 * Controls text-to-speech playback through [HearService] and exposes
 * speaker, progress, sentence and navigation state.
 *
 * @param context Application context.
 * @param resourceManager Manages voice synthesis resource downloads.
 * @param pageLoader Loads chapters and pagination logic.
 */
class HearManager(
    val context: Context,
    private val resourceManager: HearResourceManager,
    val pageLoader: ChapterLoader
) : HearStateSource {

    /**
     * Holds the collector of HearEventBus.eventFlow, which startTts creates and which ExitEvent
     * cancels and clears.
     */
    internal var playbackJob: Job? = null
    private val book: ZBook = pageLoader.book
    private val scope = CoroutineScope(SupervisorJob())

    private val _progress = MutableStateFlow(HearTimer(0L, 0L))
    override val progress: StateFlow<HearTimer> = _progress
    internal val _speakerSetting = MutableStateFlow(AppPrefs.getCurrentSpeaker())
    override val speakerSettingFlow: StateFlow<Speaker?> = _speakerSetting
    private val _isRunning = MutableStateFlow(false)
    override val isRunning: StateFlow<Boolean?> get() = _isRunning
    internal val _speedSetting = MutableStateFlow(AppPrefs.getTtsSpeed())
    override val speedSettingFlow: StateFlow<Int> = _speedSetting
    private val _playbackState = MutableStateFlow<TtsPlaybackState?>(TtsPlaybackState.IDLE)
    /**
     * filterNotNull keeps null states from reaching observers, and Eagerly starts sharing at
     * construction, so the IDLE initial value is available at once.
     */
    override val playbackStateFlow: StateFlow<TtsPlaybackState?> =
        _playbackState.filterNotNull().stateIn(scope, SharingStarted.Eagerly, TtsPlaybackState.IDLE)

    /**
     * Holds the sentence index and the sentence total of the latest SentenceStartedEvent, starting
     * at sentence 0 of 1.
     */
    private val _pagePosition = MutableStateFlow(HearProgress(0, 1))
    override val pagePosition: Flow<HearProgress?> get() = _pagePosition

    /**
     * A value of -1 in the three index flows means no sentence is being tracked, and reset
     * restores that value.
     */
    private val _startIndex = MutableStateFlow(-1)
    override val startIndex: StateFlow<Int?> get() = _startIndex
    private val _endIndex = MutableStateFlow(-1)
    override val endIndex: StateFlow<Int?> get() = _endIndex
    private val _currentIndex = MutableStateFlow(-1)
    override val currentIndexFlow: StateFlow<Int?> = _currentIndex

    private val _speakerAvailability = MutableStateFlow<Map<Speaker?, Any?>>(emptyMap())
    override val speakerAvailabilityFlow: StateFlow<Map<Speaker?, Any?>?>
        get() = _speakerAvailability

    private val _canGoBack    = MutableStateFlow(false)
    override val canGoBackFlow: StateFlow<Boolean?> get() = _canGoBack
    private val _canGoForward    = MutableStateFlow(false)
    override val canGoForwardFlow: StateFlow<Boolean?> get() = _canGoForward
    override val hasPrevPage: MutableStateFlow<Boolean?> = MutableStateFlow(false)
    override val hasNextPage: MutableStateFlow<Boolean?> = MutableStateFlow(false)

    /**
     * replay = 1 keeps the last (text, offset) request, so SeekCompleteEvent can resend the same
     * text from a new offset.
     */
    internal val _ttsRequests = MutableSharedFlow<Pair<String, Int>?>(replay = 1)
    /**
     * Holds the mode and trigger reason of the latest started sentence, starting as OFFLINE with
     * no reason.
     */
    internal val _synthesisConfig = MutableStateFlow<Pair<SynthesisMode?, String?>?>(
        SynthesisMode.OFFLINE to ""
    )
    /**
     * Holds the highest sentence start whose length has already been added to _currentIndex.
     */
    internal var lastSpokenIndex = -1

    init {
        // Every speaker starts out available
        _speakerAvailability.value = Speaker.entries.associateWith { SpeakerAvailable }
        // Keep the shared running flag in step with this manager
        collectPlaying(false)
        // A StateFlow gives its current value to a new collector first, so collectPlaying receives
        // false once more, and then each distinct change.
        _isRunning.onEach { collectPlaying(it) }.launchIn(scope)
        // Each request (text, start offset) starts the service on it
        _ttsRequests.filterNotNull().onEach { (text, beginIndex) -> startTts(text, beginIndex) }.launchIn(scope)
    }

    /** Exits the voice service by sending an exit action. */
    fun exit() {
        val intent = Intent(context, HearService::class.java).apply {
            setAction("com.xzxs.readxsnbds.action.EXIT")
        }
        context.startService(intent)
        // The running flag is cleared at once, without waiting for the service to send ExitEvent.
        _isRunning.value = false
    }

    /** Sends a pause action to the voice service. */
    fun pause() {
        val intent = Intent(context, HearService::class.java).apply {
            setAction("com.xzxs.readxsnbds.action.PAUSE")
        }
        CommonUtils.startForegroundServiceSafely(context, intent)
    }

    /** Resets internal sentence indices and playback progress. */
    fun reset() {
        _startIndex.value = -1
        _endIndex.value = -1
        lastSpokenIndex = -1
        _currentIndex.value = -1
        _pagePosition.value = HearProgress(0, 1)
    }

    /**
     * Changes the current speaker voice.
     *
     * @param speaker The new speaker.
     */
    fun setSpeaker(speaker: Speaker) {
        // A speaker with no map entry reads as null, so it is ignored in the same way as an
        // unavailable speaker.
        val avail = _speakerAvailability.value[speaker]
        if (avail != SpeakerAvailable) return
        _speakerSetting.value = speaker

        // The flow is updated before the save starts, so observers see the new speaker even while
        // it is still being persisted.
        scope.launch {
            saveCurrentSpeaker(speaker)
        }

        val name = speaker.modelName
        val intent = Intent(context, HearService::class.java).apply {
            setAction("com.xzxs.readxsnbds.action.CHANGE_SPEAKER")
            // The service is given the speaker's modelName, not the enum value.
            putExtra("speakerName", name)
        }
        CommonUtils.startForegroundServiceSafely(context, intent)
    }

    /**
     * Sets a timer to automatically stop the voice service.
     *
     * @param timeInMillis The duration in milliseconds before stopping.
     */
    fun setTimer(timeInMillis: Long) {
        val intent = Intent(context, HearService::class.java).apply {
            setAction("com.xzxs.readxsnbds.action.SET_TIMER")
            putExtra("duration", timeInMillis)
        }
        CommonUtils.startForegroundServiceSafely(context, intent)
    }

    /**
     * Starts playing the specified text.
     *
     * @param text Text to speak.
     */
    fun speak(text: String) {
        // The request is dropped with no effect until resources are installed, and each accepted
        // text starts at offset 0.
        if (resourceManager.statusFlow.value !is AvailableResource) return

        updateNavigationState()
        scope.launch {
            _ttsRequests.emit(text to 0)
        }
    }

    /** Updates navigation state based on current page index and chapter length. */
    private fun updateNavigationState() {
        val loader = pageLoader
        val currentChapterPage = loader.currentChapter()
        val hasCurrentContent = currentChapterPage?.chapter != null
        // Example: pageIndex 0 and chapterIndex 2 give true, because earlier chapters exist.
        _canGoBack.value = hasCurrentContent && (loader.pageIndex > 0 || loader.chapterIndex > 0)
        // Example: a 5-page chapter, pageIndex 4, chapterIndex 9 and correctTotalCount 10 give 4 <
        // 4 false and 10 < 10 false, so canGoForward is false.
        _canGoForward.value =
            hasCurrentContent && (loader.pageIndex < currentChapterPage.chapter.pages.size - 1 ||
                    (loader.chapterIndex + 1) < loader.book.correctTotalCount)
        // These two flags look only at chapter indices, whether or not the current chapter has
        // content.
        hasPrevPage.value = loader.chapterIndex > 0
        hasNextPage.value = loader.chapterIndex + 1 < loader.book.correctTotalCount
    }

    internal suspend fun handleSynthesisEvent(event: SynthesisEvent) {
        when (event) {
            is ExitEvent -> {
                _isRunning.value = false
                PlayingFlowHolder.playingFlow.value = false
                reset()
                _progress.value = HearTimer(0L, 0L)
                playbackJob?.cancel()
                playbackJob = null
            }
            SynthesisStartEvent.INSTANCE -> updateNavigationState()
            is SentenceStartedEvent -> {
                updateNavigationState()
                // Only a sentence that starts past the last counted start adds its length, so a
                // repeated start is not counted twice. Example: _currentIndex -1 and a sentence at
                // 0 of length 12 give 11; a next sentence at 12 of length 8 gives 19.
                if (event.startPos > lastSpokenIndex) {
                    _currentIndex.value = _currentIndex.value + event.sentence.length
                    lastSpokenIndex = event.startPos
                }
                // The end offset is exclusive: a sentence at 12 of length 8 gives an end of 20.
                _endIndex.value = event.startPos + event.sentence.length
                _startIndex.value = event.startPos
                _pagePosition.value = HearProgress(event.sentenceIndex, event.totalSentences)
                "_ttsProgress: ${event.sentenceIndex} / ${event.totalSentences}".debugLog()
                _synthesisConfig.value = Pair(event.mode, event.triggerReason)
            }
            is SentenceProgressEvent -> {
                updateNavigationState()
                // progress is an offset inside the current sentence, so only the start marker
                // moves and the end stays at the sentence end.
                _startIndex.value = event.startPos + event.progress
            }
            is StateChangedEvent -> {
                updateNavigationState()
                "TTS State changed: ${event.state}".debugLog()
                _playbackState.value = event.state
            }
            SynthesisDoneEvent.INSTANCE -> {
                updateNavigationState()
                // The indices are cleared before the page changes, so offsets from the finished
                // page are not applied to the next one.
                reset()
                // Move to the next page of the current chapter, or on to the next chapter
                val success = if (pageLoader.currentChapter() != null && pageLoader.currentChapter().chapter != null) {
                    if (pageLoader.pageIndex < pageLoader.currentChapter().chapter.pages.size - 1) {
                        val nextIndex = pageLoader.pageIndex + 1
                        // When the loader is not ready the page is not changed, but the branch
                        // still counts as success, so exit is not called.
                        if (pageLoader.isReady) {
                            pageLoader.skipToPage(nextIndex)
                        }
                        true
                    } else {
                        // The Boolean result of nextChapter decides whether the end prompt plays
                        // and the service exits.
                        pageLoader.nextChapter()
                    }
                } else {
                    false
                }
                if (!success) {
                    val ctx = context
                    // Play the end prompt unless it is already playing
                    try {
                        val current = HearPrompts.mediaPlayer
                        if (current == null || !current.isPlaying) {
                            current?.release()
                            val player = MediaPlayer.create(ctx, 2131689474)
                            HearPrompts.mediaPlayer = player
                            // The shared reference is cleared only if it still points to this
                            // player, so a newer prompt player is not dropped.
                            player?.setOnCompletionListener { mp ->
                                mp.release()
                                if (HearPrompts.mediaPlayer === mp) HearPrompts.mediaPlayer = null
                            }
                            player?.start()
                        }
                    } catch (e: Exception) {
                        // Any failure of the prompt is swallowed, so exit still runs after it.
                        e.message
                    }
                    exit()
                }
            }
            is SeekCompleteEvent -> _ttsRequests.replayCache.lastOrNull()?.let { _ttsRequests.emit(it.first to event.startPos) }
            is TimerTickEvent -> _progress.value = event.timer
        }
    }

    internal fun startTts(text: String, beginIndex: Int) {
        // An active collector is reused. A finished or cancelled one is replaced, so at most one
        // collector is launched here at a time.
        if (playbackJob?.isActive != true) {
            playbackJob?.cancel()
            playbackJob = null
            // Collection runs on Dispatchers.Main, so handleSynthesisEvent updates the state flows
            // on the main thread.
            playbackJob = HearEventBus.eventFlow
                .onEach(this::handleSynthesisEvent)
                .flowOn(Dispatchers.Main)
                .launchIn(scope + Dispatchers.Main)
        }
        _isRunning.value = true
        val ctx = context
        val bookItem = book
        val intent = Intent(ctx, HearService::class.java).apply {
            action = "com.xzxs.readxsnbds.action.START"
            putExtra("text", text)
            putExtra("beginIndex", beginIndex)
            putExtra("book", bookItem)
        }
        CommonUtils.startForegroundServiceSafely(ctx, intent)
    }
}
