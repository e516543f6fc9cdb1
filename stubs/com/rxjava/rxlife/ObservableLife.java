// Stand-in for RxLife's lifecycle-bound Observable (not served by any registry): subscribe(observer)
// and subscribe(onNext, onError) subscribe; items arrive on the main thread, and the subscription is
// disposed when the owner's lifecycle reaches ON_DESTROY. Call them on the main thread.
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public final class ObservableLife<T> {
    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    public void subscribe(DisposableObserver<T> observer) {
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            observer.dispose();
            return;
        }
        LifecycleEventObserver watcher = (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                observer.dispose();
            }
        };
        lifecycle.addObserver(watcher);
        upstream.observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> lifecycle.removeObserver(watcher))
                .subscribe(observer);
    }

    public Disposable subscribe(Consumer<? super T> next, Consumer<? super Throwable> error) {
        DisposableObserver<T> observer = new DisposableObserver<T>() {
            @Override
            public void onNext(T value) {
                try {
                    next.accept(value);
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    dispose();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                try {
                    error.accept(e);
                } catch (Throwable inner) {
                    Exceptions.throwIfFatal(inner);
                    RxJavaPlugins.onError(new CompositeException(e, inner));
                }
            }

            @Override
            public void onComplete() {
            }
        };
        subscribe(observer);
        return observer;
    }
}
