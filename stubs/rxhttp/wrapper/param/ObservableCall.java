// Part of the stand-in for RxHttp (not served by any registry): what asClass(..) and asString() of
// RxHttpParam give back; to(converter) hands the call's Observable to a converter such as
// RxLife.toMain(owner).
package rxhttp.wrapper.param;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableConverter;

public final class ObservableCall<T> {
    private final Observable<T> observable;

    ObservableCall(Observable<T> observable) {
        this.observable = observable;
    }

    public <R> R to(ObservableConverter<T, ? extends R> converter) {
        return converter.apply(observable);
    }
}
