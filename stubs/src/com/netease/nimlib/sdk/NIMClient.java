// Stands in for NetEase NIM basesdk 3.2.0's NIMClient, whose core process and cloud can't run
// here: the services the app calls (MsgService, MsgServiceObserve, AuthService) act in-process.
// Messages are kept per session, statuses are set and the registered observers are called.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NIMClient {

    private static StatusCode status = StatusCode.UNLOGIN;
    private static StatusBarNotificationConfig notificationConfig;
    private static final Map<Class<?>, Object> services = new HashMap<>();
    /** Messages per session id, oldest first. */
    private static final Map<String, List<IMMessage>> messages = new HashMap<>();
    /** Observers per MsgServiceObserve method name. */
    private static final Map<String, List<Observer<Object>>> observers = new HashMap<>();
    private static MsgAttachmentParser attachmentParser;
    private static String chattingAccount;

    /**
     * Given LoginInfo, the status turns LOGINED at once in this stub, unlike NIM, whose init
     * starts an automatic login through its server.
     */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        // a new process of the app starts a new client: observers of an earlier one are gone
        observers.clear();
        if (options != null) notificationConfig = options.statusBarNotificationConfig;
        if (info != null) status = StatusCode.LOGINED;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            service = Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[]{clazz},
                    (proxy, method, args) -> invoke(clazz, method, args));
            services.put(clazz, service);
        }
        return (T) service;
    }

    public static StatusCode getStatus() {
        return status;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        notificationConfig = config;
    }

    private static Object invoke(Class<?> clazz, Method method, Object[] args) {
        String name = method.getName();
        if (method.getDeclaringClass() == Object.class) {
            switch (name) {
                case "hashCode": return System.identityHashCode(clazz);
                case "equals": return false;
                default: return "NIMClient." + clazz.getSimpleName();
            }
        }
        if (clazz == MsgServiceObserve.class) {
            observe(name, args);
            return null;
        }
        if (clazz == AuthService.class) {
            if ("login".equals(name)) {
                status = StatusCode.LOGINED;
                // Any account and password succeed at once here, unlike NIM, which checks them on
                // its server and can report a failure.
                return done(args[0]);
            }
            if ("logout".equals(name)) status = StatusCode.UNLOGIN;
            return null;
        }
        if (clazz == MsgService.class) return msgService(name, args, method.getReturnType());
        return defaultValue(method.getReturnType());
    }

    @SuppressWarnings("unchecked")
    private static void observe(String name, Object[] args) {
        synchronized (observers) {
            List<Observer<Object>> list = observers.get(name);
            if (list == null) observers.put(name, list = new ArrayList<>());
            Observer<Object> observer = (Observer<Object>) args[0];
            if ((Boolean) args[1]) {
                if (!list.contains(observer)) list.add(observer);
            } else {
                list.remove(observer);
            }
        }
    }

    private static void notify(String name, Object event) {
        List<Observer<Object>> list;
        synchronized (observers) {
            list = observers.containsKey(name) ? new ArrayList<>(observers.get(name)) : Collections.emptyList();
        }
        for (Observer<Object> observer : list) observer.onEvent(event);
    }

    private static Object msgService(String name, Object[] args, Class<?> returnType) {
        switch (name) {
            case "saveMessageToLocal":
            case "saveMessageToLocalEx":
            // sendMessage only keeps the message in its session and succeeds, so nothing is
            // delivered and no observeMsgStatus event follows, unlike NIM, which sends the message
            // through its server.
            case "sendMessage": {
                IMMessage message = (IMMessage) args[0];
                if ("saveMessageToLocalEx".equals(name)) ((com.netease.nimlib.n.a) message).b((Long) args[2]); // the message's time, ms
                store(message);
                boolean notifyObservers = !"sendMessage".equals(name) && (Boolean) args[1];
                if (notifyObservers) {
                    List<IMMessage> list = new ArrayList<>();
                    list.add(message);
                    notify("observeReceiveMessage", list);
                }
                return done(null);
            }
            case "updateIMMessage":
                store((IMMessage) args[0]);
                return null;
            case "updateIMMessageStatus":
                store((IMMessage) args[0]);
                notify("observeMsgStatus", args[0]);
                return null;
            case "setChattingAccount":
                chattingAccount = (String) args[0];
                return null;
            case "registerCustomAttachmentParser":
                attachmentParser = (MsgAttachmentParser) args[0];
                return null;
            case "clearMsgDatabase":
                synchronized (messages) {
                    messages.clear();
                }
                return null;
            case "queryMessageListEx":
                return done(query((IMMessage) args[0], (QueryDirectionEnum) args[1], (Integer) args[2]));
            // Any other MsgService method does nothing here and gives false, zero, an empty list,
            // a finished future or null, depending on its return type.
            default:
                return defaultValue(returnType);
        }
    }

    private static void store(IMMessage message) {
        synchronized (messages) {
            List<IMMessage> list = messages.get(message.getSessionId());
            if (list == null) messages.put(message.getSessionId(), list = new ArrayList<>());
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isTheSame(message)) {
                    list.set(i, message);
                    return;
                }
            }
            list.add(message);
        }
    }

    /** Messages of the anchor's session before (QUERY_OLD) or after the anchor, oldest first. */
    private static List<IMMessage> query(IMMessage anchor, QueryDirectionEnum direction, int limit) {
        List<IMMessage> result = new ArrayList<>();
        synchronized (messages) {
            List<IMMessage> list = messages.get(anchor.getSessionId());
            if (list == null) return result;
            int at = -1;
            for (int i = 0; i < list.size(); i++) if (list.get(i).isTheSame(anchor)) at = i;
            if (direction == QueryDirectionEnum.QUERY_OLD) {
                int end = at < 0 ? list.size() : at;
                result.addAll(list.subList(Math.max(0, end - limit), end));
            } else {
                int start = at + 1;
                result.addAll(list.subList(start, Math.min(list.size(), start + limit)));
            }
        }
        return result;
    }

    private static Object defaultValue(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (InvocationFuture.class.isAssignableFrom(type)) return done(null);
        if (List.class.isAssignableFrom(type)) return new ArrayList<>();
        return null;
    }

    /** A future that has already finished with the given result. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object done(Object result) {
        return new AbortableFuture() {
            @Override
            public boolean abort() {
                return false;
            }

            @Override
            public void setCallback(RequestCallback callback) {
                // The callback gets onSuccess at once, on the caller's thread and inside
                // setCallback, unlike NIM, which reports the result later and asynchronously.
                if (callback != null) callback.onSuccess(result);
            }
        };
    }
}
