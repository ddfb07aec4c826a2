package com.cytalia.licensemanager.models;

public class CheckOutResult {

    private final boolean _success;
    private final String _message;

    public CheckOutResult(boolean success, String message) {
        _success = success;
        _message = message;
    }

    public boolean isSuccess() {
        return _success;
    }

    public String getMessage() {
        return _message;
    }
}
