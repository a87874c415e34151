/*
 * Publishes the playing flag into the shared PlayingFlowHolder flow.
 */
package com.cydetro.bookreader.hear

internal fun collectPlaying(playing: Boolean) {
    PlayingFlowHolder.playingFlow.value = playing
}
