// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.ui;

/**
 * Marks a Graphics2D that hands its work on to another.
 */
public abstract class Graphics2DDelegate extends java.awt.Graphics2D {
}
