package com.I.H.H.resolve;

/**
 * An action offered with a notice: its text and the link it opens.
 */
public interface ActionInfo {
   String getActionText();

   String getActionLink();
}
