package cn.fennoto.gancao.doctor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.Disposable;

/** The app-wide event bus: plain events reach who listens then; sticky ones also later subscribers. */
public class RxBusTest {

    static class Refresh {
        final String what;

        Refresh(String what) {
            this.what = what;
        }
    }

    static class Badge {
    }

    private static List<String> listen(io.reactivex.Flowable<Refresh> events, List<Disposable> keep) {
        List<String> got = new ArrayList<>();
        keep.add(events.subscribe(e -> got.add(e.what)));
        return got;
    }

    @Test
    public void aPlainEventReachesTheSubscribersOfItsTypeThatListenAtThatTime() {
        RxBus bus = RxBus.getInstance();
        List<Disposable> keep = new ArrayList<>();
        List<String> early = listen(bus.toObservable(Refresh.class), keep);
        List<Object> badges = new ArrayList<>();
        keep.add(bus.toObservable(Badge.class).subscribe(badges::add));
        bus.post(new Refresh("a"));
        List<String> late = listen(bus.toObservable(Refresh.class), keep);
        bus.post(new Refresh("b"));
        keep.forEach(Disposable::dispose);

        assertEquals(Arrays.asList("a", "b"), early);
        assertEquals(Arrays.asList("b"), late);
        assertEquals(0, badges.size());
    }

    @Test
    public void aStickyEventReachesLaterSubscribersUntilRemoved() {
        RxBus bus = RxBus.getInstance();
        List<Disposable> keep = new ArrayList<>();
        bus.postSticky(new Refresh("old"));
        bus.postSticky(new Refresh("new"));
        List<String> later = listen(bus.toObservableSticky(Refresh.class), keep);
        bus.post(new Refresh("live"));
        assertEquals(Arrays.asList("new", "live"), later);
        assertEquals("new", bus.getStickyEvent(Refresh.class).what);

        assertEquals("new", bus.removeStickyEvent(Refresh.class).what);
        List<String> afterRemoval = listen(bus.toObservableSticky(Refresh.class), keep);
        keep.forEach(Disposable::dispose);
        assertEquals(0, afterRemoval.size());
        assertNull(bus.getStickyEvent(Refresh.class));
    }
}
