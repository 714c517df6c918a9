// Stand-in for Samsung multiscreen's Search (com.samsung.multiscreen, served by no registry), TV
// discovery: a plain stand-in that searches no network. It finds the TVs that a run puts on the
// network with add (none otherwise), and tells of those that a run takes off with remove.
package com.samsung.multiscreen;

import java.util.ArrayList;
import java.util.List;

public class Search {

    public interface OnServiceFoundListener {
        void onFound(Service service);
    }

    public interface OnServiceLostListener {
        void onLost(Service service);
    }

    private static final List<Service> NETWORK = new ArrayList<>();
    private static final List<Search> STARTED = new ArrayList<>();

    private OnServiceFoundListener foundListener;
    private OnServiceLostListener lostListener;

    Search() {
    }

    public static synchronized void add(Service service) {
        NETWORK.add(service);
        for (Search search : new ArrayList<>(STARTED)) {
            search.found(service);
        }
    }

    public static synchronized void remove(Service service) {
        NETWORK.remove(service);
        for (Search search : new ArrayList<>(STARTED)) {
            if (search.lostListener != null) {
                search.lostListener.onLost(service);
            }
        }
    }

    static synchronized boolean isOnNetwork(Service service) {
        return NETWORK.contains(service);
    }

    public void setOnServiceFoundListener(OnServiceFoundListener listener) {
        foundListener = listener;
    }

    public void setOnServiceLostListener(OnServiceLostListener listener) {
        lostListener = listener;
    }

    public void start() {
        synchronized (Search.class) {
            if (!STARTED.contains(this)) {
                STARTED.add(this);
            }
            for (Service service : new ArrayList<>(NETWORK)) {
                found(service);
            }
        }
    }

    public void stop() {
        synchronized (Search.class) {
            STARTED.remove(this);
        }
    }

    private void found(Service service) {
        if (foundListener != null) {
            foundListener.onFound(service);
        }
    }
}
