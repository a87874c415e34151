/*
 * Gives access to an Observable source through one accessor.
 */
package fusion;

import io.reactivex.Observable;

public interface SourceProvider {
    Observable getSource();
}
