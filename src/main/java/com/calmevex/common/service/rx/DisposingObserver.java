package com.calmevex.common.service.rx;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

/**
 * Runs one request off the main thread and hands its outcome to the listener on the main thread.
 * Every received response goes to onSuccess, whatever its HTTP status, so the caller can build a
 * MessageError from an error body or from a rejected result. A failure without a response goes to
 * onApiFailure as thrown, so MessageError can tell a missing connection from a server fault.
 */
public class DisposingObserver<T> {

    private final Observable<Response<T>> observable;
    private final DisposingListener<T> listener;

    public DisposingObserver(Observable<Response<T>> observable, DisposingListener<T> listener) {
        this.observable = observable;
        this.listener = listener;
    }

    /**
     * Starts the request and registers it with DisposableManager until it ends.
     */
    public void call() {
        DisposableManager.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<T>>() {
                    @Override
                    public void onNext(Response<T> response) {
                        listener.onSuccess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DisposableManager.delete(this);
                        listener.onApiFailure(e);
                    }

                    @Override
                    public void onComplete() {
                        DisposableManager.delete(this);
                    }
                }));
    }
}
