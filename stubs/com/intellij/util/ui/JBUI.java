// Stand-in for the IDE platform: only the members this project calls.
package com.intellij.util.ui;

import com.intellij.util.ui.components.BorderLayoutPanel;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;

/**
 * Scaling, borders and theme colours; the stand-in scales by 1 and uses fixed light colours.
 */
public final class JBUI {
   private JBUI() {
   }

   public static int scale(int value) {
      return value;
   }

   public static JBInsets emptyInsets() {
      return JBInsets.emptyInsets();
   }

   public static JBInsets insets(int top, int left, int bottom, int right) {
      return new JBInsets(top, left, bottom, right);
   }

   public static JBInsets insetsTop(int top) {
      return insets(top, 0, 0, 0);
   }

   public static JBInsets insetsBottom(int bottom) {
      return insets(0, 0, bottom, 0);
   }

   public static final class Borders {
      private Borders() {
      }

      public static JBEmptyBorder empty(Insets insets) {
         return new JBEmptyBorder(insets);
      }

      public static JBEmptyBorder empty(int top, int left, int bottom, int right) {
         return new JBEmptyBorder(new JBInsets(top, left, bottom, right));
      }

      public static JBEmptyBorder empty(int vertical, int horizontal) {
         return empty(vertical, horizontal, vertical, horizontal);
      }

      public static JBEmptyBorder empty() {
         return empty(0);
      }

      public static Border customLine(Color color) {
         return new LineBorder(color, 1);
      }

      public static JBEmptyBorder emptyTop(int top) {
         return empty(top, 0, 0, 0);
      }

      public static JBEmptyBorder empty(int offset) {
         return empty(offset, offset, offset, offset);
      }

      public static JBEmptyBorder emptyRight(int right) {
         return empty(0, 0, 0, right);
      }

      /** A line of the colour along the sides given a thickness. */
      public static Border customLine(Color color, int top, int left, int bottom, int right) {
         return new MatteBorder(top, left, bottom, right, color);
      }
   }

   public static JBInsets insets(int vertical, int horizontal) {
      return new JBInsets(vertical, horizontal, vertical, horizontal);
   }

   public static final class Panels {
      private Panels() {
      }

      public static BorderLayoutPanel simplePanel() {
         return new BorderLayoutPanel();
      }
   }

   public static final class CurrentTheme {
      private CurrentTheme() {
      }

      public static final class Popup {
         private Popup() {
         }

         public static final class Selection {
            /**
             * In this stub these sizes are fixed, unlike the platform, where they are read from
             * the look and feel and these numbers serve only as defaults.
             */
            public static final JBValue ARC = new JBValue(8);
            public static final JBValue LEFT_RIGHT_INSET = new JBValue(5);

            private Selection() {
            }
         }
      }

      public static final class LicenseDialog {
         private LicenseDialog() {
         }

         public static final class LicenseServer {
            private LicenseServer() {
            }

            public static Color getSeparatorColor() {
               return new Color(0xEBECF0);
            }
         }

         public static final class LicenseList {
            private LicenseList() {
            }

            public static Color getSeparatorColor() {
               return new Color(0xEBECF0);
            }

            public static Color getLicenseIdColor() {
               return new Color(0x6C707E);
            }

            public static Color getLicenseDetailsColor() {
               return new Color(0x818594);
            }
         }
      }
   }
}
