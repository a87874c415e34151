package views;

import app.holder.BasePresenter;

/**
 * Marker view type extending BasePresenter with no members of its own.
 */
public interface EndBooksView extends BasePresenter {
}
