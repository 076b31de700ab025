/*
 * Declares a checked exception that is built with or without a cause message.
 */
package com.pelnefen.printer;

public class PrinterException extends Exception {
    public PrinterException() {
	super();
    }

    public PrinterException(String cause) {
	super(cause);
    }
}
