package app.click;

/**
 * Menu actions of the reading screen (OperateUI and its panels call them on ReadActivity).
 */
public interface MenuListener {
    void startListening();

    void previousChapter();

    void nextChapter();
}
