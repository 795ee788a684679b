package com.calmevex.common.service.rx;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds every request in flight, so a screen can drop the ones a newer search makes stale.
 */
public final class DisposableManager {

    private static final CompositeDisposable disposables = new CompositeDisposable();

    private DisposableManager() {
    }

    public static void add(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Forgets a finished request without cancelling anything else.
     */
    public static void delete(Disposable disposable) {
        disposables.delete(disposable);
    }

    /**
     * Cancels every request held. clear(), unlike CompositeDisposable.dispose(), keeps the holder
     * usable, so the request started right after this call is tracked as before.
     */
    public static void dispose() {
        disposables.clear();
    }
}
