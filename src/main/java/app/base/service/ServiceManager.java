package app.base.service;

import com.talnero.app.ServiceMarker;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The parts that registered for the SDK's background service. */
public class ServiceManager {
    /**
     * Copy-on-write, so register may run while another thread walks the list.
     */
    static final List<ServiceMarker> services = new CopyOnWriteArrayList<>();

    public static void register(ServiceMarker service) {
        services.add(service);
    }
}
