package com.zalveren.miaolive.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide holder of background jobs that live as long as the application: AppHolder starts it
 * in onCreate and stops it in onTerminate. Each job is started once and stopped in reverse order.
 */
public class ServiceManager {

    /** A job run for the life of the process. */
    public interface Service {
        void start();

        void stop();
    }

    private static final ServiceManager INSTANCE = new ServiceManager();

    private final List<Service> services = new ArrayList<>();
    private boolean started;

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    /** Adds a job; if the manager already runs, the job starts at once. */
    public synchronized void register(Service service) {
        if (service == null || services.contains(service)) {
            return;
        }
        services.add(service);
        if (started) {
            service.start();
        }
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        for (Service service : services) {
            service.start();
        }
    }

    public synchronized void stop() {
        if (!started) {
            return;
        }
        started = false;
        for (int i = services.size() - 1; i >= 0; i--) {
            services.get(i).stop();
        }
    }

    public synchronized boolean isStarted() {
        return started;
    }
}
