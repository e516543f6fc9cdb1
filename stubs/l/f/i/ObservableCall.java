// Part of the stand-in for RxHttp (not served by any registry): what b(..) and e() of l.f.i.t
// give back; h(converter) hands the call's Observable to a converter such as RxLife.c(owner).
package l.f.i;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableConverter;

public final class ObservableCall<T> {
    private final Observable<T> observable;

    ObservableCall(Observable<T> observable) {
        this.observable = observable;
    }

    public <R> R h(ObservableConverter<T, ? extends R> converter) {
        return converter.apply(observable);
    }
}
