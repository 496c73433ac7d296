package com.app.reflect;

import com.app.plugin.core.reflect.ReflectionLookup;

import com.app.common.model.License2;
import com.app.plugin.core.AttachableTask;
import com.app.plugin.core.Catalog;
import com.app.plugin.core.LicenseContext;
import com.app.core.model.Task;
import com.intellij.openapi.diagnostic.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TaskStateHolder {
   @NotNull
   private final Catalog descriptor;
   @NotNull
   private final Collection<Task<?>> items;
   @Nullable
   private volatile Task<?> current;
   final Manager manager;

   TaskStateHolder(@NotNull Manager manager, @NotNull Catalog catalog) {
      try {
         long key = 46476790424223L;
         int flag = ControlFlags.primary();
         this.manager = manager;
         this.descriptor = catalog;
         Object[] args = ReflectionLookup.args(new LicenseTicketClient(catalog, manager), new CartFeature(manager, catalog), new PrefsAssetCache(catalog, manager), new Closer(catalog));
         Method method = ReflectionLookup.resolveMethod(7121576661701988447L, key);

         Object result;
         try {
            result = method.invoke((Object)null, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         List tasks = (List)result;
         boolean enabled;
         checks: {
            try {
               enabled = catalog.getContext().isTicketClientEnabled();
               if (flag != 0) {
                  break checks;
               }
            } catch (IllegalArgumentException e) {
               throw wrapException(e);
            }

            if (!enabled) {
               args = ReflectionLookup.noArgs();
               method = ReflectionLookup.resolveMethod(7121087121516378355L, key);

               try {
                  result = method.invoke(tasks, args);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }

               args = ReflectionLookup.args((Predicate<Task>) TaskStateHolder::isLoader);
               method = ReflectionLookup.resolveMethod(7121656657426342097L, key);

               try {
                  result = method.invoke(result, args);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }

               args = ReflectionLookup.noArgs();
               method = ReflectionLookup.resolveMethod(7121135784771442685L, key);

               try {
                  result = method.invoke(result, args);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }

               tasks = (List)result;
            }

            enabled = catalog.getContext().isCartFeatureEnabled();
         }

         if (!enabled) {
            args = ReflectionLookup.noArgs();
            method = ReflectionLookup.resolveMethod(7121087121516378355L, key);

            try {
               result = method.invoke(tasks, args);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }

            args = ReflectionLookup.args((Predicate<Task>) TaskStateHolder::isNotRefresher);
            method = ReflectionLookup.resolveMethod(7121656657426342097L, key);

            try {
               result = method.invoke(result, args);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }

            args = ReflectionLookup.noArgs();
            method = ReflectionLookup.resolveMethod(7121135784771442685L, key);

            try {
               result = method.invoke(result, args);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }

            tasks = (List)result;
         }

         this.items = tasks;
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   @NotNull
   public LicenseContext getInfo() {
      try {
         try {
            return this.descriptor.getContext();
         } catch (IllegalArgumentException e) {
            throw wrapException(e);
         }
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   @NotNull
   public String getLabel() {
      try {
         try {
            return this.getInfo().getLabel();
         } catch (IllegalArgumentException e) {
            throw wrapException(e);
         }
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   @NotNull
   public String getDescription() {
      try {
         try {
            return this.getInfo().getDescription();
         } catch (IllegalArgumentException e) {
            throw wrapException(e);
         }
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   @NotNull
   public Date getTimestamp() {
      try {
         try {
            return this.getDescriptor().getDate();
         } catch (IllegalArgumentException e) {
            throw wrapException(e);
         }
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   @NotNull
   public Catalog getDescriptor() {
      try {
         try {
            return this.descriptor;
         } catch (IllegalArgumentException e) {
            throw wrapException(e);
         }
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   @Nullable
   public License2 getCurrentPayload() {
      int flag = ControlFlags.secondary();
      Task current = this.getCurrent();
      Task task = current;
      if (flag != 0) {
         if (task == null) {
            return null;
         }

         task = current;
      }

      return task.getPayload();
   }

   @Nullable
   public Task<?> getCurrent() {
      return this.current;
   }

   public void setCurrent(@Nullable Task<?> task, boolean notify) {
      long key = 8277413147445L;
      Task previous = this.current;
      int flag = ControlFlags.secondary();
      this.current = task;
      boolean attach = notify;
      if (flag != 0) {
         attach = notify && task instanceof AttachableTask;
      }

      if (attach) {
         License2 payload = task.getPayload();

         try {
            ((AttachableTask)task).attach(payload);
         } catch (GuardException e) {
            Logger logger = Manager.LOG;
            String message = e.getMessage();
            if (flag != 0) {
               if (message == null) {
                  message = decodeString(-1011205050 - -(char)-31073, 1011205050 - (char)-22938, (int)key);
               } else {
                  message = e.getMessage();
               }
            }

            logger.error(decodeString(-1011205050 - -(char)-31074, -1011205050 - -24435, (int)key) + message, e);
            this.manager.getErrorReporter().report(this.getInfo(), e);
         }
      }

      if (flag != 0 && previous == task) {
         return;
      }

      // Releases the previously selected task according to its kind
      boolean matched = previous instanceof Stoppable;
      if (flag != 0) {
         if (matched) {
            ((Stoppable)previous).stop();
            return;
         }

         matched = previous instanceof PrefsAssetCache;
         if (matched) {
            ((PrefsAssetCache)previous).bind(null);
            return;
         }

         matched = previous instanceof CartFeature;
         if (matched) {
            ((CartFeature)previous).bind(null);
            return;
         }

         matched = previous instanceof Closer;
      }

      if (!matched) {
         return;
      }

      ((Closer)previous).bind(null);
   }

   @NotNull
   public Collection<Task<?>> getItems() {
      try {
         try {
            return this.items;
         } catch (IllegalArgumentException e) {
            throw wrapException(e);
         }
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   public <T extends Task<?>> T findItem(Class<T> type) {
      try {
         long key = 130272380367450L;
         int flag = ControlFlags.primary();
         Collection collection = this.getItems();
         Object[] args = ReflectionLookup.noArgs();
         Method method = ReflectionLookup.resolveMethod(-5590717695861527996L, key);

         Object result;
         try {
            result = method.invoke(collection, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         Iterator iterator = (Iterator)result;
         Task found;

         while(true) {
            args = ReflectionLookup.noArgs();
            method = ReflectionLookup.resolveMethod(-5591023520059223444L, key);

            boolean hasNext;
            try {
               hasNext = (Boolean)method.invoke(iterator, args);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }

            if (!hasNext) {
               return null;
            }

            args = ReflectionLookup.noArgs();
            method = ReflectionLookup.resolveMethod(-5590807845192035692L, key);

            try {
               result = method.invoke(iterator, args);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }

            found = (Task)result;

            try {
               if (flag != 0) {
                  break;
               }

               if (type.isAssignableFrom(found.getClass())) {
                  break;
               }
            } catch (IllegalArgumentException e) {
               throw wrapException(e);
            }

            if (flag != 0) {
               return null;
            }
         }

         return (T)type.cast(found);
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   private static boolean isNotRefresher(Task<?> task) {
      try {
         int flag = ControlFlags.primary();
         try {
            boolean result = task instanceof CartFeature;
            if (flag == 0) {
               result = !result;
            }

            return result;
         } catch (IllegalArgumentException e) {
            throw wrapException(e);
         }
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   private static boolean isLoader(Task<?> task) {
      try {
         int flag = ControlFlags.secondary();
         try {
            boolean result = task instanceof LicenseTicketClient;
            if (flag != 0) {
               result = !result;
            }

            return result;
         } catch (IllegalArgumentException e) {
            throw wrapException(e);
         }
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   private static Exception wrapException(Exception e) {
      return e;
   }

   // Decodes and caches one of the packed strings
   private static String decodeString(int slot, int seed, int key) {
      int encodedStringKey = (slot ^ key ^ 0xfffff1d0) & '\uffff';
      if (decodedStrings[encodedStringKey] == null) {
         char[] encodedStringArray = encodedStrings[encodedStringKey].toCharArray();
         short secretKey;
         switch (encodedStringArray[0] & 255) {
            case 0 -> secretKey = 3;
            case 1 -> secretKey = 194;
            case 2 -> secretKey = 216;
            case 3 -> secretKey = 41;
            case 4 -> secretKey = 29;
            case 5 -> secretKey = 111;
            case 6 -> secretKey = 20;
            case 7 -> secretKey = 224;
            case 8 -> secretKey = 24;
            case 9 -> secretKey = 71;
            case 10 -> secretKey = 27;
            case 11 -> secretKey = 176;
            case 12 -> secretKey = 118;
            case 13 -> secretKey = 148;
            case 14 -> secretKey = 6;
            case 15 -> secretKey = 34;
            case 16 -> secretKey = 107;
            case 17 -> secretKey = 229;
            case 18 -> secretKey = 252;
            case 19 -> secretKey = 106;
            case 20 -> secretKey = 178;
            case 21 -> secretKey = 154;
            case 22 -> secretKey = 162;
            case 23 -> secretKey = 247;
            case 24 -> secretKey = 78;
            case 25 -> secretKey = 210;
            case 26 -> secretKey = 119;
            case 27 -> secretKey = 87;
            case 28 -> secretKey = 172;
            case 29 -> secretKey = 185;
            case 30 -> secretKey = 42;
            case 31 -> secretKey = 188;
            case 32 -> secretKey = 82;
            case 33 -> secretKey = 28;
            case 34 -> secretKey = 182;
            case 35 -> secretKey = 218;
            case 36 -> secretKey = 170;
            case 37 -> secretKey = 221;
            case 38 -> secretKey = 5;
            case 39 -> secretKey = 121;
            case 40 -> secretKey = 151;
            case 41 -> secretKey = 238;
            case 42 -> secretKey = 180;
            case 43 -> secretKey = 149;
            case 44 -> secretKey = 233;
            case 45 -> secretKey = 197;
            case 46 -> secretKey = 157;
            case 47 -> secretKey = 175;
            case 48 -> secretKey = 97;
            case 49 -> secretKey = 123;
            case 50 -> secretKey = 179;
            case 51 -> secretKey = 167;
            case 52 -> secretKey = 232;
            case 53 -> secretKey = 135;
            case 54 -> secretKey = 31;
            case 55 -> secretKey = 110;
            case 56 -> secretKey = 131;
            case 57 -> secretKey = 0;
            case 58 -> secretKey = 14;
            case 59 -> secretKey = 215;
            case 60 -> secretKey = 192;
            case 61 -> secretKey = 7;
            case 62 -> secretKey = 4;
            case 63 -> secretKey = 80;
            case 64 -> secretKey = 83;
            case 65 -> secretKey = 63;
            case 66 -> secretKey = 33;
            case 67 -> secretKey = 242;
            case 68 -> secretKey = 40;
            case 69 -> secretKey = 52;
            case 70 -> secretKey = 95;
            case 71 -> secretKey = 53;
            case 72 -> secretKey = 209;
            case 73 -> secretKey = 231;
            case 74 -> secretKey = 227;
            case 75 -> secretKey = 114;
            case 76 -> secretKey = 37;
            case 77 -> secretKey = 239;
            case 78 -> secretKey = 193;
            case 79 -> secretKey = 250;
            case 80 -> secretKey = 161;
            case 81 -> secretKey = 91;
            case 82 -> secretKey = 72;
            case 83 -> secretKey = 120;
            case 84 -> secretKey = 217;
            case 85 -> secretKey = 44;
            case 86 -> secretKey = 77;
            case 87 -> secretKey = 101;
            case 88 -> secretKey = 112;
            case 89 -> secretKey = 144;
            case 90 -> secretKey = 125;
            case 91 -> secretKey = 150;
            case 92 -> secretKey = 79;
            case 93 -> secretKey = 136;
            case 94 -> secretKey = 81;
            case 95 -> secretKey = 51;
            case 96 -> secretKey = 220;
            case 97 -> secretKey = 228;
            case 98 -> secretKey = 2;
            case 99 -> secretKey = 137;
            case 100 -> secretKey = 214;
            case 101 -> secretKey = 19;
            case 102 -> secretKey = 181;
            case 103 -> secretKey = 244;
            case 104 -> secretKey = 166;
            case 105 -> secretKey = 251;
            case 106 -> secretKey = 159;
            case 107 -> secretKey = 75;
            case 108 -> secretKey = 128;
            case 109 -> secretKey = 195;
            case 110 -> secretKey = 96;
            case 111 -> secretKey = 58;
            case 112 -> secretKey = 249;
            case 113 -> secretKey = 219;
            case 114 -> secretKey = 62;
            case 115 -> secretKey = 117;
            case 116 -> secretKey = 116;
            case 117 -> secretKey = 105;
            case 118 -> secretKey = 23;
            case 119 -> secretKey = 189;
            case 120 -> secretKey = 64;
            case 121 -> secretKey = 36;
            case 122 -> secretKey = 226;
            case 123 -> secretKey = 142;
            case 124 -> secretKey = 11;
            case 125 -> secretKey = 8;
            case 126 -> secretKey = 1;
            case 127 -> secretKey = 74;
            case 128 -> secretKey = 212;
            case 129 -> secretKey = 138;
            case 130 -> secretKey = 32;
            case 131 -> secretKey = 203;
            case 132 -> secretKey = 126;
            case 133 -> secretKey = 35;
            case 134 -> secretKey = 86;
            case 135 -> secretKey = 141;
            case 136 -> secretKey = 108;
            case 137 -> secretKey = 236;
            case 138 -> secretKey = 190;
            case 139 -> secretKey = 22;
            case 140 -> secretKey = 235;
            case 141 -> secretKey = 174;
            case 142 -> secretKey = 186;
            case 143 -> secretKey = 50;
            case 144 -> secretKey = 66;
            case 145 -> secretKey = 26;
            case 146 -> secretKey = 207;
            case 147 -> secretKey = 12;
            case 148 -> secretKey = 241;
            case 149 -> secretKey = 205;
            case 150 -> secretKey = 99;
            case 151 -> secretKey = 122;
            case 152 -> secretKey = 171;
            case 153 -> secretKey = 46;
            case 154 -> secretKey = 143;
            case 155 -> secretKey = 211;
            case 156 -> secretKey = 89;
            case 157 -> secretKey = 18;
            case 158 -> secretKey = 85;
            case 159 -> secretKey = 73;
            case 160 -> secretKey = 198;
            case 161 -> secretKey = 67;
            case 162 -> secretKey = 240;
            case 163 -> secretKey = 130;
            case 164 -> secretKey = 113;
            case 165 -> secretKey = 183;
            case 166 -> secretKey = 163;
            case 167 -> secretKey = 213;
            case 168 -> secretKey = 102;
            case 169 -> secretKey = 222;
            case 170 -> secretKey = 132;
            case 171 -> secretKey = 57;
            case 172 -> secretKey = 253;
            case 173 -> secretKey = 129;
            case 174 -> secretKey = 243;
            case 175 -> secretKey = 184;
            case 176 -> secretKey = 230;
            case 177 -> secretKey = 59;
            case 178 -> secretKey = 246;
            case 179 -> secretKey = 65;
            case 180 -> secretKey = 177;
            case 181 -> secretKey = 208;
            case 182 -> secretKey = 88;
            case 183 -> secretKey = 156;
            case 184 -> secretKey = 39;
            case 185 -> secretKey = 133;
            case 186 -> secretKey = 100;
            case 187 -> secretKey = 109;
            case 188 -> secretKey = 165;
            case 189 -> secretKey = 139;
            case 190 -> secretKey = 43;
            case 191 -> secretKey = 223;
            case 192 -> secretKey = 115;
            case 193 -> secretKey = 140;
            case 194 -> secretKey = 164;
            case 195 -> secretKey = 204;
            case 196 -> secretKey = 134;
            case 197 -> secretKey = 16;
            case 198 -> secretKey = 248;
            case 199 -> secretKey = 76;
            case 200 -> secretKey = 49;
            case 201 -> secretKey = 25;
            case 202 -> secretKey = 254;
            case 203 -> secretKey = 55;
            case 204 -> secretKey = 9;
            case 205 -> secretKey = 45;
            case 206 -> secretKey = 93;
            case 207 -> secretKey = 56;
            case 208 -> secretKey = 94;
            case 209 -> secretKey = 173;
            case 210 -> secretKey = 155;
            case 211 -> secretKey = 60;
            case 212 -> secretKey = 245;
            case 213 -> secretKey = 206;
            case 214 -> secretKey = 92;
            case 215 -> secretKey = 104;
            case 216 -> secretKey = 146;
            case 217 -> secretKey = 168;
            case 218 -> secretKey = 147;
            case 219 -> secretKey = 127;
            case 220 -> secretKey = 38;
            case 221 -> secretKey = 69;
            case 222 -> secretKey = 202;
            case 223 -> secretKey = 17;
            case 224 -> secretKey = 30;
            case 225 -> secretKey = 255;
            case 226 -> secretKey = 145;
            case 227 -> secretKey = 103;
            case 228 -> secretKey = 124;
            case 229 -> secretKey = 13;
            case 230 -> secretKey = 196;
            case 231 -> secretKey = 90;
            case 232 -> secretKey = 61;
            case 233 -> secretKey = 153;
            case 234 -> secretKey = 201;
            case 235 -> secretKey = 84;
            case 236 -> secretKey = 158;
            case 237 -> secretKey = 199;
            case 238 -> secretKey = 191;
            case 239 -> secretKey = 47;
            case 240 -> secretKey = 68;
            case 241 -> secretKey = 237;
            case 242 -> secretKey = 160;
            case 243 -> secretKey = 225;
            case 244 -> secretKey = 21;
            case 245 -> secretKey = 234;
            case 246 -> secretKey = 200;
            case 247 -> secretKey = 48;
            case 248 -> secretKey = 10;
            case 249 -> secretKey = 15;
            case 250 -> secretKey = 70;
            case 251 -> secretKey = 98;
            case 252 -> secretKey = 187;
            case 253 -> secretKey = 54;
            case 254 -> secretKey = 152;
            default -> secretKey = 169;
         }

         int encodedStringLength = encodedStringArray.length;
         int replacementLow = (seed ^ key) & 255;
         int replacementHigh = ((seed ^ key) & '\uffff') >>> 8;
         replacementLow -= secretKey;
         if (replacementLow < 0) {
            replacementLow += 256;
         }

         replacementHigh -= secretKey;
         if (replacementHigh < 0) {
            replacementHigh += 256;
         }

         for (int i = 0; i < encodedStringLength; i++) {
            if (i % 2 != 0) {
               encodedStringArray[i] ^= replacementHigh;
               replacementHigh = ((replacementHigh >>> 3 | replacementHigh << 5) ^ encodedStringArray[i]) & 255;
            } else {
               encodedStringArray[i] ^= replacementLow;
               replacementLow = ((replacementLow >>> 3 | replacementLow << 5) ^ encodedStringArray[i]) & 255;
            }
         }
         decodedStrings[encodedStringKey] = new String(encodedStringArray).intern();
      }
      return decodedStrings[encodedStringKey];
   }

   // Rethrows a checked throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   private static final String[] encodedStrings;
   private static final String[] decodedStrings;

   // Unpacks the two batches of length-prefixed strings used by decodeString
   static {
      String[] decoded = new String[14];
      int count = 0;
      String packed = "";
      int packedLength = ""
            .length();
      char chunkLength = '\u0003';
      int offset = -1;
      int key = 40;
      boolean secondBatch = false;

      while (true) {
         offset++;
         String chunk = packed.substring(offset, offset + chunkLength);
         char[] chars = chunk.toCharArray();
         int index = 0;

         do {
            int mask;
            switch (index % 7) {
               case 0 -> mask = 105;
               case 1 -> mask = 20;
               case 2 -> mask = 15;
               case 3 -> mask = 83;
               case 4 -> mask = 28;
               case 5 -> mask = 46;
               default -> mask = 82;
            }

            chars[index] = (char)(chars[index] ^ (key ^ mask));
            index++;
         } while (index < chars.length);

         decoded[count++] = new String(chars).intern();
         if ((offset += chunkLength) < packedLength) {
            chunkLength = packed.charAt(offset);
            continue;
         }

         if (secondBatch) {
            break;
         }

         packed = "";
         packedLength = ""
               .length();
         chunkLength = '\n';
         offset = -1;
         key = 115;
         secondBatch = true;
      }

      encodedStrings = decoded;
      decodedStrings = new String[14];
   }
}
