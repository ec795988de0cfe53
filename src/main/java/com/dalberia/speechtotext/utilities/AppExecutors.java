package com.dalberia.speechtotext.utilities;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Process-wide executors; disk writes run one at a time in the order they were given.
 */
public class AppExecutors {
    private static AppExecutors instance;
    /**
     * One thread, so writes never overlap and a later update cannot run ahead of an earlier
     * insert.
     */
    private final Executor diskIO = Executors.newSingleThreadExecutor();

    public static synchronized AppExecutors getInstance() {
        if (instance == null) {
            instance = new AppExecutors();
        }
        return instance;
    }

    public Executor diskIO() {
        return diskIO;
    }
}
