// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.ui.dsl.builder.components;

public enum DslLabelType {
   LABEL
}
