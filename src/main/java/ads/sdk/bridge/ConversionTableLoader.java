package ads.sdk.bridge;

import com.cydetro.bookreader.App;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads a conversion table from the app's assets (cn.txt, tw.txt): one "from=to" pair a line,
 * lines starting with # are comments. A missing or unreadable table converts nothing.
 */
public final class ConversionTableLoader {
    private ConversionTableLoader() {
    }

    public static ConversionTable load(String assetName) {
        ConversionTable table = new ConversionTable();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                App.instance.getAssets().open(assetName), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                int eq = line.indexOf('=');
                if (eq > 0 && !line.startsWith("#")) {
                    table.put(line.substring(0, eq), line.substring(eq + 1));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return table;
    }
}
