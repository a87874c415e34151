/*
 * Names two XML resources that Resources.getXml opens as XmlResourceParser instances.
 */
package com.cydetro.bookreader;

public final class R$xml {
    public static final int net = 2131951623;
    public static final int paths = 2131951625;

    private R$xml() {
    }
}
