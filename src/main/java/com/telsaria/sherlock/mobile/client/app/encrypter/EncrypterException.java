/*
 * Checked exception that carries a message and the underlying cause.
 */
package com.telsaria.sherlock.mobile.client.app.encrypter;

public class EncrypterException extends Exception {
    public EncrypterException(String s, Throwable cause) {
        super(s, cause);
    }
}
