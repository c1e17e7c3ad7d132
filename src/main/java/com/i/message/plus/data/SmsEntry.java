/*
 * Holds one SMS row's sender address and body for the message list. Both fields start as null and
 * can be reached across the package.
 */
package com.i.message.plus.data;

public class SmsEntry {
    String phone;
    String message;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
