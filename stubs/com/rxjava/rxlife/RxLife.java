// Stand-in for RxLife (not served by any registry): toMain(owner) turns a request's Observable into
// an ObservableLife that delivers on the main thread and is disposed when the owner's lifecycle is
// destroyed.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.ObservableConverter;

public final class RxLife {
    private RxLife() {
    }

    public static <T> ObservableConverter<T, ObservableLife<T>> toMain(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, owner);
    }
}
