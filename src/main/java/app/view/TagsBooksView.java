package app.view;

import app.holder.BasePresenter;

/**
 * Adds nothing to BasePresenter. TagsBooksFragment implements it.
 */
public interface TagsBooksView extends BasePresenter {
}
