package com.plugin.core.service.task;

/**
 * Where a login task's step was reported.
 */
final class LoginContext {
  private LoginContext() {
  }

  // The thread the step came on, for observers that must move to another.
  static Thread getState() {
    return Thread.currentThread();
  }
}
