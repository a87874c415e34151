/*
 * Callable under a package-local type name; it adds no members.
 */
package fusion;

import java.util.concurrent.Callable;

public interface CallableTask extends Callable {
}
