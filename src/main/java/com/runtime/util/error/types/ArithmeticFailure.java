package com.runtime.util.error.types;

/**
 * An arithmetic step that cannot be done, such as a modular operation on a non-positive modulus.
 */
public class ArithmeticFailure extends ArithmeticException {
}
