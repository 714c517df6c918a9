// Stand-in for Samsung multiscreen's Message (com.samsung.multiscreen, served by no registry): an
// event and its data (a JSON object) sent by a TV application.
package com.samsung.multiscreen;

public class Message {
    private final String event;
    private final Object data;

    Message(String event, Object data) {
        this.event = event;
        this.data = data;
    }

    public String getEvent() {
        return event;
    }

    public Object getData() {
        return data;
    }
}
