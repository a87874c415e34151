package app.util;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the Facebook app-events ML text tokenizer (an analytics SDK internal, not served):
 * a text becomes 128 token ids, its UTF-8 bytes in order, zero-padded or cut at 128.
 */
public final class RuleCache {
    public static final RuleCache instance = new RuleCache();

    public int[] tokenize(String text) {
        int[] ids = new int[128];
        byte[] bytes = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < ids.length && i < bytes.length; i++) ids[i] = bytes[i] & 0xff;
        return ids;
    }
}
