/*
 * Lazily created process-wide singleton with a private constructor; it holds no state or behaviour
 * of its own.
 */
package com.obmerel.redpoint.dao;

public class DataManager {

    private static DataManager mInstance = null;

    private DataManager() {

    }

    /**
     * Checks for null twice so that the lock is taken only while the instance is still unset.
     */
    public static DataManager getInstance() {
        if (mInstance == null) {
            synchronized (DataManager.class) {
                if (mInstance == null) {
                    mInstance = new DataManager();
                }
            }
        }
        return mInstance;
    }

}
