/*
 * Runs a process-wide event bus on a serialized PublishProcessor, so posts may come from several
 * threads and reach only the subscribers present at posting time. Sticky events are also kept per
 * exact runtime class, so a late subscriber can receive the last one.
 */
package cn.fennoto.gancao.doctor.utils;

import io.reactivex.Flowable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RxBus {

    public final static String TAG = "RxBus";

    private final io.reactivex.processors.FlowableProcessor<Object> bus = io.reactivex.processors.PublishProcessor.create().toSerialized();
    private final Map<Class<?>, Object> stickyEvents = new ConcurrentHashMap<>();

    private volatile static RxBus instance;

    /**
     * Double-checked locking on the volatile field creates one instance lazily.
     */
    public static RxBus getInstance() {
        /** 单例模式 */
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null)
                    instance = new RxBus();
            }
        }
        return instance;
    }

    /**
     * 触发 保存在 Subject 中的 event.
     */
    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * 使用 eventType 作为类型安全的过滤器,并订阅这些事件
     */
    public <T> Flowable<T> toObservable(Class<T> eventType) {
        // ofType filters with instanceof, so subscribing to a supertype also receives subclass
        // events.
        return bus.ofType(eventType);
    }

    /**
     * 触发 被 event 对象保存的 event.
     */
    public void postSticky(Object event) {
        synchronized (stickyEvents) {
            // Replaces any earlier sticky event of the same class; lookups need that exact class,
            // not a supertype.
            stickyEvents.put(event.getClass(), event);
        }
        post(event);
    }

    /**
     * 使用 event 对象为这个 Map 中的类类型作为类型安全过滤器,并订阅 event 对象
     */
    public <T> Flowable<T> toObservableSticky(final Class<T> eventType) {
        synchronized (stickyEvents) {
            Flowable<T> observable = bus.ofType(eventType);
            // The sticky event is captured now, when the Flowable is built, not at subscription.
            // The merged one-shot source never completes.
            final Object event = stickyEvents.get(eventType);

            if (event != null) {
                return observable.mergeWith(Flowable.create(emitter -> {
                    emitter.onNext(eventType.cast(event));
                }, io.reactivex.BackpressureStrategy.ERROR));

            } else {
                return observable;
            }
        }
    }

    /**
     * 查找最近的 event, 保存在 stickEvent 中,然后如果有获取就返回
     */
    public <T> T getStickyEvent(Class<T> eventType) {
        synchronized (stickyEvents) {
            return eventType.cast(stickyEvents.get(eventType));
        }
    }

    /**
     * 删除一个 sticky event , 传递了正常的类所有事件
     */
    public <T> T removeStickyEvent(Class<T> eventType) {
        synchronized (stickyEvents) {
            return eventType.cast(stickyEvents.remove(eventType));
        }
    }

    /**
     * 删除全部 sticky events
     */
    public void removeAllStickyEvents() {
        synchronized (stickyEvents) {
            stickyEvents.clear();
        }
    }

}
