package views;

import app.holder.BasePresenter;

/**
 * Marker view type that BookDetailPresenter implements; it adds nothing to BasePresenter.
 */
public interface BookDetailView extends BasePresenter {
}
