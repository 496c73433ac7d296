/*
 * Forwards left-button mouse input to an IconAction: a press requests focus and a click calls
 * handleClick; other buttons are ignored.
 */
package com.I.H.H.notify;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class PanelMouseHandler
extends MouseAdapter {
    final IconAction owner;

    PanelMouseHandler(IconAction owner) {
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (!SwingUtilities.isLeftMouseButton(e)) return;
        this.owner.requestFocus();
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Fixed key, computed before the button check.
        long key = 0x4c0fa2d05f8aL ^ 0x160dca779372L;
        if (!SwingUtilities.isLeftMouseButton(e)) return;
        this.owner.handleClick(key);
    }
}
