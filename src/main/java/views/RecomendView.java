package views;

import app.holder.BasePresenter;

/**
 * Adds nothing to BasePresenter. RecomendChildFragment implements it.
 */
public interface RecomendView extends BasePresenter {
}
