package com.cydetro.bookreader.hear

/** Why listening ended: [ReadyState] for a normal exit, [TtsInitError] when the engine failed to start. */
abstract class ExitReason
