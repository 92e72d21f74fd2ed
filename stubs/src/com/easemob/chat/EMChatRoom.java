// Stands in for the Easemob 2.x chat SDK (com.easemob, which no registry serves): a chat room.
package com.easemob.chat;

public class EMChatRoom {
    private final String id;
    private String name;

    public EMChatRoom(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
