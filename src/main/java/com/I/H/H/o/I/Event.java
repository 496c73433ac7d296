package com.I.H.H.o.I;

/**
 * An event that listeners observe; T is the value it carries.
 */
public interface Event<T> {
}
