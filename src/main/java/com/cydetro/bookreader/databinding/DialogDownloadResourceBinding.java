/*
 * Inflates dialog_download_resource without a parent and looks up its five child views once by id,
 * so callers read them as fields instead of calling findViewById again.
 */
package com.cydetro.bookreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cydetro.bookreader.R;

/** Views of dialog_download_resource. */
public final class DialogDownloadResourceBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View closeButton;
    public final TextView statusText;
    /** The download / retry button: the progress bar with its text. */
    public final View downloadButton;
    public final ProgressBar progressBar;
    public final TextView progressText;

    /**
     * findViewById returns null for an id the layout lacks, so any of these fields can be null if
     * the layout drops a view.
     */
    private DialogDownloadResourceBinding(LinearLayout rootView) {
        this.rootView = rootView;
        closeButton = rootView.findViewById(R.id.closeButton);
        statusText = rootView.findViewById(R.id.statusText);
        downloadButton = rootView.findViewById(R.id.downloadButton);
        progressBar = rootView.findViewById(R.id.progressBar);
        progressText = rootView.findViewById(R.id.progressText);
    }

    public static DialogDownloadResourceBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not applied until the view is
        // placed in a dialog or container; the cast requires the layout root to stay a
        // LinearLayout.
        return new DialogDownloadResourceBinding((LinearLayout) inflater.inflate(R.layout.dialog_download_resource, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
