package context;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.cydetro.bookreader.App;

/** The clipboard text, where a shared sync code may wait. */
public final class AppContextProvider {
    /** The primary clip's text, or "" when there is none. */
    public static String getContent() {
        ClipboardManager clipboard = (ClipboardManager) App.instance.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || !clipboard.hasPrimaryClip()) return "";
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) return "";
        CharSequence text = clip.getItemAt(0).coerceToText(App.instance);
        return text == null ? "" : text.toString();
    }
}
