package ads.sdk.bridge;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

/**
 * One direction of the zh-CN / zh-TW conversion: each run of text is replaced by the longest key
 * of the table that starts there; characters that start no key are copied as they are.
 */
public final class ConversionTable {
    private final Map<String, String> map = new HashMap<>();
    private int maxKeyLength = 1;

    public void put(String from, String to) {
        map.put(from, to);
        maxKeyLength = Math.max(maxKeyLength, from.length());
    }

    public void convert(Reader reader, Writer writer) throws IOException {
        StringBuilder text = new StringBuilder();
        char[] buffer = new char[1024];
        for (int n; (n = reader.read(buffer)) > 0; ) {
            text.append(buffer, 0, n);
        }
        int i = 0;
        while (i < text.length()) {
            int length = Math.min(maxKeyLength, text.length() - i);
            for (; length > 0; length--) {
                String to = map.get(text.substring(i, i + length));
                if (to != null) {
                    writer.write(to);
                    break;
                }
            }
            if (length == 0) {
                writer.write(text.charAt(i));
                length = 1;
            }
            i += length;
        }
        writer.flush();
    }
}
