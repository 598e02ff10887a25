// Stands in for the app's backend: a refused request, answered as {"message": ...} with its status.
package com.lanremex.backend;

final class Fail extends RuntimeException {
    final int status;

    Fail(int status, String message) {
        super(message);
        this.status = status;
    }
}
