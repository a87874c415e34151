package content;

import app.dispatch.ChapterLoader;
import app.dispatch.ChapterPages;

import com.cydetro.bookreader.bean.BookContent;
import com.cydetro.bookreader.widget.page.data.Chapter;

import net.ChapterRequests;
import storage.ChapterStorage;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Gets a chapter's text, from the book cache when it holds the chapter or else from the server
 * (then caches it), and lays it out into pages with the loader's settings. Runs off the main
 * thread.
 */
public final class ChapterContentLoader {
    public static final String NETWORK_ERROR = "网络连接不可用";
    public final ChapterLoader controller;

    public ChapterContentLoader(ChapterLoader controller) {
        this.controller = controller;
    }

    public ChapterPages load(Chapter chapter, String bookId) throws IOException {
        return controller.layoutChapter(chapter.getCurrIndex(), chapter.tit, text(chapter, bookId));
    }

    /** The chapter's text, from the book cache or else fetched and cached (DownService uses it too). */
    public static String text(Chapter chapter, String bookId) throws IOException {
        int index = chapter.getCurrIndex();
        File file = ChapterStorage.getChapterFile(bookId, index, chapter.tit);
        String text;
        if (file.exists()) {
            text = new String(Files.readAllBytes(file.toPath()), ChapterStorage.CHARSET);
        } else {
            BookContent content;
            try {
                content = ChapterRequests.fetch(chapter.getRequestUrl());
            } catch (RuntimeException e) {
                // The phrase the reader's retry looks for in the error page.
                throw new IOException(NETWORK_ERROR, e);
            }
            if (content.getCode() != 0 || content.getData() == null) {
                throw new IOException(content.getMsg());
            }
            text = content.getData().getContent();
            ChapterStorage.saveChapter(bookId, index, chapter.tit, text);
        }
        return text;
    }
}
