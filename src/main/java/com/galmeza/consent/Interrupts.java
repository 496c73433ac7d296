package com.galmeza.consent;

/**
 * Where a login task's step was reported.
 */
final class Interrupts {
  private Interrupts() {
  }

  // The thread the step came on, for waiters that must move to another.
  static Thread current() {
    return Thread.currentThread();
  }
}
