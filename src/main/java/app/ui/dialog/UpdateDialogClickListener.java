/*
 * Handles UpdateDialog's mode 0 buttons: mode 0 dismisses, and any other mode starts a sync with
 * the code stored in cloudData.
 */
package app.ui.dialog;

import android.view.View;

import app.presenter.FeedbackObserver;
import network.BookRepository;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class UpdateDialogClickListener implements View.OnClickListener {
    public final int mode;

    public final UpdateDialog dialog;

    public UpdateDialogClickListener(UpdateDialog dialog, int id) {
        this.mode = id;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                dialog.dismiss();
                break;
            default:
                // cloudData must hold the String set by tryShowUpdate; the request runs on IO and
                // FeedbackObserver mode 2 gets the result on the main thread, and the dialog is
                // not dismissed here.
                BookRepository.syncWithCode((String) dialog.cloudData)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new FeedbackObserver(dialog, 2));
                break;
        }
    }
}
