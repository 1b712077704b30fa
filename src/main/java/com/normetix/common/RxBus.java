package com.normetix.common;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * An event bus by tag: what is posted under a tag reaches everyone subscribed to that tag.
 */
public class RxBus {
    private static final RxBus DEFAULT = new RxBus();
    private final Subject<Object[]> bus = PublishSubject.<Object[]>create().toSerialized();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(String tag, Object event) {
        bus.onNext(new Object[]{tag, event});
    }

    public Observable<Object> toObservable(String tag) {
        return bus.filter(tagged -> tag.equals(tagged[0])).map(tagged -> tagged[1]);
    }
}
