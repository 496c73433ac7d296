package com.quanenix.plugin.core.notify.wizard;

/**
 * A wizard step that connects to a licence server.
 */
public interface ModeMap {
}
