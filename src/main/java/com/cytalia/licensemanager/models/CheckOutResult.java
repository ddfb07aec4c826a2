/*
 * Immutable success flag of one check-out attempt.
 */
package com.cytalia.licensemanager.models;

public class CheckOutResult {

    private final boolean _success;

    public CheckOutResult(boolean success) {
        _success = success;
    }

    public boolean isSuccess() {
        return _success;
    }
}
