/*
 * Holds a set of RxJava disposables and disposes all of them at once. add, remove and dispose
 * share a lazily created list and a volatile disposed flag. Each method reads the flag first
 * without locking, then checks it again inside a lock on this object. Once dispose has run, the
 * container stays disposed: later adds dispose their argument at once, and removes return false.
 */
package disposables;

import io.reactivex.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class CompositeDisposable implements io.reactivex.disposables.Disposable, DisposableContainer {
    /**
     * Null until the first successful add, and set back to null by dispose. A LinkedList allows
     * duplicates, so adding the same disposable twice stores it twice.
     */
    public LinkedList disposables;
    public volatile boolean disposed;

    @Override
    public void dispose() {
        List disposableList1 = null;
        List errors = null;
        if (!disposed) {
            synchronized (this) {
                if (this.disposed) {
                    return;
                }

                // The flag is set and the list detached while the lock is held, so a racing add
                // sees the flag and cannot add to the list being torn down.
                this.disposed = true;
                disposableList1 = this.disposables;
                this.disposables = null;
            }

            if (disposableList1 != null) {
                // The members are disposed outside the lock. Each failure is collected so that
                // every member still gets disposed before anything is thrown.
                Iterator disposableIte = disposableList1.iterator();

                while (disposableIte.hasNext()) {
                    io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable) disposableIte.next();

                    try {
                        disposable.dispose();
                    } catch (Throwable e) {
                        io.reactivex.exceptions.Exceptions.throwIfFatal(e);
                        if (errors == null) {
                            errors = new ArrayList();
                        }

                        errors.add(e);
                    }
                }

                if (errors != null) {
                    if (errors.size() == 1) {
                        // If exactly one member failed, that error is passed through
                        // ExceptionHelper.wrapOrThrow. With two or more failures, they are all
                        // bundled into one CompositeException.
                        throw io.reactivex.internal.util.ExceptionHelper.wrapOrThrow((Throwable) errors.get(0));
                    }

                    throw new CompositeException(errors);
                }
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return this.disposed;
    }

    @Override
    public boolean add(io.reactivex.disposables.Disposable disposable) {
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    LinkedList list = this.disposables;
                    if (this.disposables == null) {
                        list = new LinkedList();
                        this.disposables = list;
                    }

                    list.add(disposable);
                    return true;
                }
            }
        }

        // Reached only when the container was already disposed. The caller's disposable is
        // disposed right away so it is not leaked, and false tells the caller it was not stored.
        disposable.dispose();
        return false;
    }

    @Override
    public boolean remove(io.reactivex.disposables.Disposable disposable) {
        if (this.disposed) {
            return false;
        } else {
            synchronized (this) {
                // Returns false when the list was never created or does not contain the
                // disposable. If the same disposable was added twice, only its first entry is
                // removed.
                if (!this.disposed && this.disposables != null && this.disposables.remove(disposable)) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public boolean removeAndDispose(io.reactivex.disposables.Disposable disposable) {
        // The disposable is disposed only if it was actually found and removed, so a disposable
        // that belongs to another container is left alone.
        if (this.remove(disposable)) {
            disposable.dispose();
            return true;
        } else {
            return false;
        }
    }
}
