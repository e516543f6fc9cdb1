// Stand-in for RxLife (not served by any registry): c(owner) turns a request's Observable into an
// f_2 that delivers on the main thread and is disposed when the owner's lifecycle is destroyed.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.ObservableConverter;

public final class RxLife {
    private RxLife() {
    }

    public static <T> ObservableConverter<T, f_2<T>> c(LifecycleOwner owner) {
        return upstream -> new f_2<>(upstream, owner);
    }
}
