/*
 * A single bus shared by the whole process. postWithCode wraps each event with its code in a
 * Message. toObservableWithCode returns a stream that keeps only Messages with the wanted code,
 * unwraps them and casts them to the requested type. Because the bus is a PublishSubject, a
 * subscriber gets only events posted after it subscribed.
 */
package com.example.feng.mybabyonline.support.rxbus;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线：事件带一个code发出，订阅者只收到自己code的事件（code见RxConstants）
 */
public class RxBus {
    /**
     * volatile makes the double-checked locking in getDefault sound, so no thread sees a partly
     * built instance.
     */
    private static volatile RxBus defaultInstance;
    private final Subject<Object> bus;

    private RxBus() {
        // toSerialized lets postWithCode be called from several threads at the same time.
        bus = PublishSubject.create().toSerialized();
    }

    public static RxBus getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    /**
     * 发送带code的事件
     */
    public void postWithCode(int code, Object event) {
        bus.onNext(new Message(code, event));
    }

    /**
     * 只接收code相同的事件，事件转成eventType
     */
    public <T> Observable<T> toObservableWithCode(final int code, Class<T> eventType) {
        // Example: postWithCode(3, "hi") reaches a toObservableWithCode(3, String.class)
        // subscriber but not one for code 4. An event of a different type ends that stream with a
        // ClassCastException.
        return bus.ofType(Message.class)
                .filter(new Predicate<Message>() {
                    @Override
                    public boolean test(Message message) throws Exception {
                        return message.code == code;
                    }
                })
                .map(new Function<Message, Object>() {
                    @Override
                    public Object apply(Message message) throws Exception {
                        return message.event;
                    }
                })
                .cast(eventType);
    }

    private static class Message {
        private final int code;
        private final Object event;

        private Message(int code, Object event) {
            this.code = code;
            this.event = event;
        }
    }
}
