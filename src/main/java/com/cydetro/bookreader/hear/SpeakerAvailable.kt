package com.cydetro.bookreader.hear

/** Marks a speaker in HearManager's availability map as usable. */
object SpeakerAvailable
