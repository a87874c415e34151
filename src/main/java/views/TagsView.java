package views;

import app.holder.BasePresenter;

/**
 * Adds nothing to BasePresenter. TagsChildFragment implements it.
 */
public interface TagsView extends BasePresenter {
}
