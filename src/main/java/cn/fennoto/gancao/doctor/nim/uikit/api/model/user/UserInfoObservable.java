/*
 * Keeps a list of profile observers and calls each of them with the accounts that changed.
 */
package cn.fennoto.gancao.doctor.nim.uikit.api.model.user;

import java.util.ArrayList;
import java.util.List;

/**
 * The observers of profile changes.
 */
public class UserInfoObservable {

    private final List<UserInfoObserver> observers = new ArrayList<>();

    /**
     * Adding the same observer twice makes it get called twice, and one unregister removes only
     * one entry.
     */
    public synchronized void registerObserver(UserInfoObserver observer, boolean register) {
        if (register) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    public synchronized void notifyUserInfoChanged(List<String> accounts) {
        // Iterates over a copy, so an observer can register or unregister during its callback
        // without breaking the loop.
        for (UserInfoObserver observer : new ArrayList<>(observers)) {
            observer.onUserInfoChanged(accounts);
        }
    }
}
