package shelf;

import android.content.SharedPreferences;
import android.net.Uri;

import com.cydetro.bookreader.App;

import java.util.Map;

import app.network.NetworkHub;
import app.ui.ReadProgress;

/**
 * The read-progress store: the chapter reached in each book, kept in the app's preferences under
 * "READCHAPTER_" plus the book id.
 */
public final class BookDao {

    private BookDao() {
    }

    public static ReadProgress getReadProgress(String bookId) {
        SharedPreferences prefs = (SharedPreferences) NetworkHub.getInstance(App.instance).delegate;
        return new ReadProgress(prefs.getInt("READCHAPTER_" + bookId, 0));
    }

    public static void saveChapterProgress(int chapter, String bookId) {
        NetworkHub.getInstance(App.instance).saveInt("READCHAPTER_" + bookId, chapter);
    }

    /**
     * Appends the parameters to the URL as an encoded query.
     */
    public static String buildUrl(String url, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }
}
