// Plain stand-in for the Huawei HMS service error (not served by any registry): the failure of
// a sign-in or billing task, with its status code.
package com.huawei.hms.common;

public class ApiException extends Exception {

    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
