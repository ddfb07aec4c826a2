// Stand-in for the AutopassJ licensing library.
package com.hp.autopassj.exception;

public class AutopassJException extends Exception {

    public AutopassJException(String message) {
        super(message);
    }
}
