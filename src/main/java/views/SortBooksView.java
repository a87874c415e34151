package views;

import app.holder.BasePresenter;

/**
 * Adds nothing to BasePresenter. SortBooksFragment implements it.
 */
public interface SortBooksView extends BasePresenter {
}
