/*
 * Immutable record of a view flagged as a friendly obstruction: a ViewReference to the view, its
 * canonical class name captured at construction, and the given purpose.
 */
package app.omid.session;

import android.view.View;

import com.iab.omid.library.tradplus.adsession.FriendlyObstructionPurpose;

import reference.ViewReference;

public final class ObstructionInfo {

    public final ViewReference viewRef;
    public final String viewClassName;
    public final FriendlyObstructionPurpose purpose;

    public ObstructionInfo(final View view, final FriendlyObstructionPurpose purpose) {
        this.viewRef = new ViewReference(view);
        // getCanonicalName returns null for anonymous and local classes, so this field can be
        // null.
        this.viewClassName = view.getClass().getCanonicalName();
        this.purpose = purpose;
    }
}
