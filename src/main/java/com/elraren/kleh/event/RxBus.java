/*
 * Process-wide event bus: send pushes any object into one shared subject, and register subscribes
 * to just the objects of a given class. PublishSubject keeps no history, so an event sent before a
 * register call never reaches that subscriber.
 */
package com.elraren.kleh.event;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    /**
     * toSerialized lets send be called from several threads at once without breaking the subject's
     * ordering rules.
     */
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void send(Object event) {
        mBus.onNext(event);
    }

    public <T> Disposable register(Class<T> type, Consumer<T> consumer) {
        return register(type, AndroidSchedulers.mainThread(), consumer);
    }

    public <T> Disposable register(Class<T> type, Scheduler scheduler, Consumer<T> consumer) {
        // ofType passes instances of type and its subclasses, and observeOn moves delivery to the
        // scheduler. Keep the Disposable and pass it to unregister, or the consumer stays
        // subscribed.
        return mBus.ofType(type).observeOn(scheduler).subscribe(consumer);
    }

    public void unregister(Disposable disposable) {
        if (disposable != null) disposable.dispose();
    }
}
