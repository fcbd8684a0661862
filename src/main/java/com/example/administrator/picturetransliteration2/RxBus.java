/*
 * A process-wide message bus. Each receiver class gets its own subject and subscription. Register
 * replaces any earlier receiver for that class, post pushes onto that class's subject, and
 * messages are observed on the main thread. Cancellation removes both entries and unsubscribes.
 */
package com.example.administrator.picturetransliteration2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 页面间消息：接收方用自己的类注册，发送方按类发送；消息在主线程送达，没有注册的类收不到
 */
public class RxBus {

    private static final RxBus mRxBus = new RxBus();

    /**
     * Both maps use the same class keys. They are changed together only inside the synchronized
     * Register and Cancellation, while post reads without locking.
     */
    private final Map<Class, Subject<Object, Object>> subjects = new ConcurrentHashMap<>();
    private final Map<Class, Subscription> subscriptions = new ConcurrentHashMap<>();

    public static RxBus getInstance() {
        return mRxBus;
    }

    /** 注册接收（同一个类再次注册时替换之前的接收者） */
    public synchronized void Register(Class key, Observer<Object> observer) {
        Cancellation(key);
        // SerializedSubject orders onNext calls coming from several threads. PublishSubject
        // replays nothing, so a message posted before Register is lost.
        Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());
        subjects.put(key, subject);
        subscriptions.put(key, subject.observeOn(AndroidSchedulers.mainThread()).subscribe(observer));
    }

    /** 取消注册 */
    public synchronized void Cancellation(Class key) {
        subjects.remove(key);
        Subscription subscription = subscriptions.remove(key);
        if (subscription != null)
            subscription.unsubscribe();
    }

    /** 发送消息给 key 注册的接收者 */
    public void post(Class key, Object msg) {
        Subject<Object, Object> subject = subjects.get(key);
        // With no receiver registered for key, the message is dropped silently.
        if (subject != null)
            subject.onNext(msg);
    }
}
