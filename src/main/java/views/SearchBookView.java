package views;

import app.holder.BasePresenter;

/**
 * Adds nothing to BasePresenter. SearchBookActivity implements it.
 */
public interface SearchBookView extends BasePresenter {
}
