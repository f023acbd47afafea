/*
 * Fixed catalogue of payment methods, each a code with a display label.
 */
package com.mimerex.components.store;

/**
 * holds available payment methods
 */
public final class PaymentMethod {
    /**
     * Only one method, with the code "cashondelivery", exists; new instances can only be made here
     * because the constructor is private.
     */
    public static PaymentMethod[] methods = { new PaymentMethod("cashondelivery", "پرداخت در هنگام تحویل") };
    public String code;
    public String label;

    private PaymentMethod(final String code, final String label) {
        this.code = code;
        this.label = label;
    }
}
