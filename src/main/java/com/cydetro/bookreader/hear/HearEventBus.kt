package com.cydetro.bookreader.hear;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import coroutine.SuspendCallback;
import lang.UnitValue;

public abstract class HearEventBus {
    public static final kotlinx.coroutines.flow.z eventFlow = kotlinx.coroutines.flow.g.a(0);

    public static Object emitEvent(SynthesisEvent synthesisEvent, SuspendCallback continuation) {
        Object result = eventFlow.emit(synthesisEvent, continuation);
        // Passes the suspend marker back so the caller suspends; otherwise completion is reported
        // as UnitValue.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
    }
}
