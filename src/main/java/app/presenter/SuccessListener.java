/*
 * A single callback with no arguments, named for reporting success.
 */
package app.presenter;

public interface SuccessListener {

    /**
     * 成功
     */
    void success();
}
