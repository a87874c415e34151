/*
 * Supplies a HearService dependency lazily; the type code picks which one.
 */
package com.cydetro.bookreader.hear;

import function.Producer;

public final class HearServiceSupplier implements Producer {
    public final int type;
    public final HearService service;

    public HearServiceSupplier(HearService service, int type) {
        this.type = type;
        this.service = service;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        HearService hearService = this.service;
        // Type 0 returns the notification manager; any other value returns the TTS object.
        switch (i) {
            case 0:
                return HearService.getNotificationManager(hearService);
            default:
                return HearService.getTts(hearService);
        }
    }
}
