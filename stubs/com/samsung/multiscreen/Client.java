// Stand-in for Samsung multiscreen's Client (com.samsung.multiscreen, served by no registry): one
// end of a channel to a TV application.
package com.samsung.multiscreen;

public class Client {
    private final String id;

    Client(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "Client(" + id + ")";
    }
}
