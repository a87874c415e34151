/*
 * Exposes the listening state as flows: speaker, speed, playback, index range, page position,
 * paging and the timer. Every member is a read-only StateFlow or Flow except hasPrevPage and
 * hasNextPage, which are MutableStateFlow, so any holder of the interface can set them.
 */
package com.cydetro.bookreader.hear

import com.qq.wx.offlinevoice.synthesizer.Speaker
import com.qq.wx.offlinevoice.synthesizer.TtsPlaybackState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The listening state that HearManager publishes. */
interface HearStateSource {
    val progress: StateFlow<HearTimer>
    val speakerSettingFlow: StateFlow<Speaker?>
    /**
     * Because the type is Boolean?, this holds null as well as true and false, so a check on it
     * must handle the null case separately from false.
     */
    val isRunning: StateFlow<Boolean?>
    val speedSettingFlow: StateFlow<Int>
    val playbackStateFlow: StateFlow<TtsPlaybackState?>
    val pagePosition: Flow<HearProgress?>
    val startIndex: StateFlow<Int?>
    val endIndex: StateFlow<Int?>
    val currentIndexFlow: StateFlow<Int?>
    val speakerAvailabilityFlow: StateFlow<Map<Speaker?, Any?>?>
    val canGoBackFlow: StateFlow<Boolean?>
    val canGoForwardFlow: StateFlow<Boolean?>
    val hasPrevPage: MutableStateFlow<Boolean?>
    val hasNextPage: MutableStateFlow<Boolean?>

    companion object {
        /**
         * Alias for PlayingFlowHolder.INSTANCE; HearFlows reads it before returning the flow.
         */
        @JvmField
        val STATE: PlayingFlowHolder = PlayingFlowHolder.INSTANCE
    }
}
