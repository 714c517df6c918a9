// Stand-in for Samsung multiscreen's Error (com.samsung.multiscreen, served by no registry): why
// an install or a connection to a TV failed.
package com.samsung.multiscreen;

public class Error {
    private final String message;

    public Error(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "Error(" + message + ")";
    }
}
