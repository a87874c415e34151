package views;

import com.cydetro.bookreader.bean.ZBook;

import java.util.List;

/**
 * What the reading presenter calls on its screen.
 */
public interface ReadView {
    void showChapters(ZBook book, List<?> chapters);

    void showError();

    void refreshChapterList();
}
