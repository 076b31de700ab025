/*
 * Declares a public class in the printer package that has no members.
 */
package com.pelnefen.printer;

public class Manager {
}
