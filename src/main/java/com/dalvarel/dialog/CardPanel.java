package com.dalvarel.dialog;

import com.galmeza.consent.LoginState;
import com.d.X.C.license.ProjectIdentity;
import com.d.X.C.C.activation.LicenseInfo;
import com.d.X.C.C.activation.PanelModel;
import com.app.plugin.core.reflect.ReflectionLookup;
import com.intellij.ui.components.JBPanel;

import java.awt.CardLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class CardPanel<T extends JBPanel<?>> extends Checks<PanelModel> {
    @NotNull
    private final T panel;
    @NotNull
    private final JComponent loggedInComponent;
    @Nullable
    private final JComponent fallbackComponent;
    @Nullable
    private final Consumer<LicenseInfo<LoginState>> listener;
    private final boolean animate;

    private static final String[] strings;

    private static final String[] decodedCache;

    CardPanel(@NotNull ProjectIdentity published, @NotNull PanelModel service, @NotNull T panel, @NotNull JComponent loggedInComponent, @Nullable JComponent fallbackComponent, @Nullable Consumer<LicenseInfo<LoginState>> listener, boolean animate) {
        super(service);
        this.panel = panel;
        this.loggedInComponent = loggedInComponent;
        this.fallbackComponent = fallbackComponent;
        this.listener = listener;
        this.animate = animate;
    }
    @NotNull
    T getPanel() {
        try {
            return this.panel;
        } catch (IllegalArgumentException e) {
            throw passThrough(e);
        }
    }
    @Override
    void layoutCards(long seed) {
        long mixed = seed ^ 0x2a48ad5008f1L;
        int high = (int) (mixed >>> 32);
        int middle = (int) (mixed << 32 >>> 56);
        int low = (int) (mixed << 40 >>> 40);
        boolean enabled = flowEnabled();
        CardLayout layout = new CardLayout();
        this.setLayout(layout);
        try {
            this.add(LoginState.LOGGED_OUT.name(), this.panel);
            if (enabled && this.animate) {
                if (this.loggedInComponent != this.panel) {
                    this.add(LoginState.LOGGED_IN.name(), this.loggedInComponent);
                }
                if (this.fallbackComponent != null) {
                    this.add(decrypt(-560062110 - -9780, 560062110 + 5862, (int) seed), this.fallbackComponent);
                }
            }
        } catch (IllegalArgumentException e) {
            throw passThrough(e);
        }
        ((PanelModel) this.model).subscribe(PanelModel.LOGIN_STATE, high, (byte) middle, low, (Consumer<LicenseInfo>) result -> {
            try {
                long lambdaSeed = 95313957190762L;
                boolean inverted = flowInverted();
                if (!inverted && result.isError()) {
                    if (this.fallbackComponent != null) {
                        showCard(this, layout, decrypt(42990960 - (char) -30876, -42990960 - -(char) -16702, (int) lambdaSeed), this.fallbackComponent, this.animate);
                    } else {
                        showCard(this, layout, LoginState.LOGGED_OUT.name(), this.panel, this.animate);
                    }
                } else {
                    LoginState state = (LoginState) (inverted ? result : result.getValue());
                    if (state != null) {
                        switch (state) {
                            case LOGGED_OUT:
                                showCard(this, layout, LoginState.LOGGED_OUT.name(), this.panel, this.animate);
                                break;
                            case LOGGED_IN:
                                if (this.loggedInComponent != this.panel) {
                                    showCard(this, layout, LoginState.LOGGED_IN.name(), this.loggedInComponent, this.animate);
                                } else {
                                    showCard(this, layout, LoginState.LOGGED_OUT.name(), this.panel, this.animate);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }

                Consumer consumer = this.listener;
                if (!inverted && consumer == null) {
                    return;
                }
                // the listener is invoked through a reflective lookup
                Object[] args = ReflectionLookup.toArguments(result);
                Method method = ReflectionLookup.findMethod(8957713537758195571L, lambdaSeed);
                try {
                    method.invoke(consumer, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        });
    }
    private static void showCard(@NotNull JComponent container, @NotNull CardLayout layout, @NotNull String name, @NotNull JComponent card, boolean animate) {
        boolean enabled = flowEnabled();
        try {
            if (animate) {
                layout.show(container, name);
                if (enabled) {

                    return;
                }
            }
            container.removeAll();
            container.add(name, card);
            container.revalidate();
            container.repaint();
        } catch (IllegalArgumentException e) {
            throw passThrough(e);
        }
    }

    private static IllegalArgumentException passThrough(IllegalArgumentException exception) {
        return exception;
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

    private static String decrypt(int t, int s, int p) {
        int b = (t ^ p ^ 0xa67) & 65535;
        if (decodedCache[b] == null) {
            char[] buf = strings[b].toCharArray();
            int r = 0;
            switch (buf[0] & 255) {
                case 0:
                    r = 42;
                    break;
                case 1:
                    r = 77;
                    break;
                case 2:
                    r = 82;
                    break;
                case 3:
                    r = 57;
                    break;
                case 4:
                    r = 24;
                    break;
                case 5:
                    r = 185;
                    break;
                case 6:
                    r = 107;
                    break;
                case 7:
                    r = 28;
                    break;
                case 8:
                    r = 111;
                    break;
                case 9:
                    r = 157;
                    break;
                case 10:
                    r = 231;
                    break;
                case 11:
                    r = 222;
                    break;
                case 12:
                    r = 58;
                    break;
                case 13:
                    r = 19;
                    break;
                case 14:
                    r = 243;
                    break;
                case 15:
                    r = 135;
                    break;
                case 16:
                    r = 119;
                    break;
                case 17:
                    r = 65;
                    break;
                case 18:
                    r = 124;
                    break;
                case 19:
                    r = 252;
                    break;
                case 20:
                    r = 26;
                    break;
                case 21:
                    r = 38;
                    break;
                case 22:
                    r = 33;
                    break;
                case 23:
                    r = 226;
                    break;
                case 24:
                    r = 171;
                    break;
                case 25:
                    r = 212;
                    break;
                case 26:
                    r = 200;
                    break;
                case 27:
                    r = 128;
                    break;
                case 28:
                    r = 103;
                    break;
                case 29:
                    r = 213;
                    break;
                case 30:
                    r = 56;
                    break;
                case 31:
                    r = 232;
                    break;
                case 32:
                    r = 190;
                    break;
                case 33:
                    r = 113;
                    break;
                case 34:
                    r = 29;
                    break;
                case 35:
                    r = 177;
                    break;
                case 36:
                    r = 34;
                    break;
                case 37:
                    r = 3;
                    break;
                case 38:
                    r = 127;
                    break;
                case 39:
                    r = 250;
                    break;
                case 40:
                    r = 87;
                    break;
                case 41:
                    r = 92;
                    break;
                case 42:
                    r = 180;
                    break;
                case 43:
                    r = 112;
                    break;
                case 44:
                    r = 253;
                    break;
                case 45:
                    r = 249;
                    break;
                case 46:
                    r = 223;
                    break;
                case 47:
                    r = 196;
                    break;
                case 48:
                    r = 183;
                    break;
                case 49:
                    r = 71;
                    break;
                case 50:
                    r = 9;
                    break;
                case 51:
                    r = 136;
                    break;
                case 52:
                    r = 206;
                    break;
                case 53:
                    r = 164;
                    break;
                case 54:
                    r = 247;
                    break;
                case 55:
                    r = 167;
                    break;
                case 56:
                    r = 17;
                    break;
                case 57:
                    r = 220;
                    break;
                case 58:
                    r = 154;
                    break;
                case 59:
                    r = 254;
                    break;
                case 60:
                    r = 255;
                    break;
                case 61:
                    r = 102;
                    break;
                case 62:
                    r = 93;
                    break;
                case 63:
                    r = 31;
                    break;
                case 64:
                    r = 18;
                    break;
                case 65:
                    r = 216;
                    break;
                case 66:
                    r = 54;
                    break;
                case 67:
                    r = 239;
                    break;
                case 68:
                    r = 114;
                    break;
                case 69:
                    r = 79;
                    break;
                case 70:
                    r = 194;
                    break;
                case 71:
                    r = 67;
                    break;
                case 72:
                    r = 140;
                    break;
                case 73:
                    r = 198;
                    break;
                case 74:
                    r = 238;
                    break;
                case 75:
                    r = 43;
                    break;
                case 76:
                    r = 44;
                    break;
                case 77:
                    r = 160;
                    break;
                case 78:
                    r = 224;
                    break;
                case 79:
                    r = 181;
                    break;
                case 80:
                    r = 13;
                    break;
                case 81:
                    r = 170;
                    break;
                case 82:
                    r = 36;
                    break;
                case 83:
                    r = 121;
                    break;
                case 84:
                    r = 98;
                    break;
                case 85:
                    r = 88;
                    break;
                case 86:
                    r = 150;
                    break;
                case 87:
                    r = 61;
                    break;
                case 88:
                    r = 51;
                    break;
                case 89:
                    r = 175;
                    break;
                case 90:
                    r = 62;
                    break;
                case 91:
                    r = 100;
                    break;
                case 92:
                    r = 6;
                    break;
                case 93:
                    r = 211;
                    break;
                case 94:
                    r = 208;
                    break;
                case 95:
                    r = 48;
                    break;
                case 96:
                    r = 12;
                    break;
                case 97:
                    r = 70;
                    break;
                case 98:
                    r = 90;
                    break;
                case 99:
                    r = 179;
                    break;
                case 100:
                    r = 191;
                    break;
                case 101:
                    r = 23;
                    break;
                case 102:
                    r = 214;
                    break;
                case 103:
                    r = 197;
                    break;
                case 104:
                    r = 152;
                    break;
                case 105:
                    r = 242;
                    break;
                case 106:
                    r = 49;
                    break;
                case 107:
                    r = 15;
                    break;
                case 108:
                    r = 118;
                    break;
                case 109:
                    r = 162;
                    break;
                case 110:
                    r = 94;
                    break;
                case 111:
                    r = 55;
                    break;
                case 112:
                    r = 235;
                    break;
                case 113:
                    r = 97;
                    break;
                case 114:
                    r = 201;
                    break;
                case 115:
                    r = 229;
                    break;
                case 116:
                    r = 0;
                    break;
                case 117:
                    r = 115;
                    break;
                case 118:
                    r = 59;
                    break;
                case 119:
                    r = 46;
                    break;
                case 120:
                    r = 241;
                    break;
                case 121:
                    r = 68;
                    break;
                case 122:
                    r = 41;
                    break;
                case 123:
                    r = 202;
                    break;
                case 124:
                    r = 8;
                    break;
                case 125:
                    r = 45;
                    break;
                case 126:
                    r = 230;
                    break;
                case 127:
                    r = 64;
                    break;
                case 128:
                    r = 207;
                    break;
                case 129:
                    r = 159;
                    break;
                case 130:
                    r = 52;
                    break;
                case 131:
                    r = 173;
                    break;
                case 132:
                    r = 99;
                    break;
                case 133:
                    r = 131;
                    break;
                case 134:
                    r = 143;
                    break;
                case 135:
                    r = 146;
                    break;
                case 136:
                    r = 11;
                    break;
                case 137:
                    r = 105;
                    break;
                case 138:
                    r = 244;
                    break;
                case 139:
                    r = 145;
                    break;
                case 140:
                    r = 73;
                    break;
                case 141:
                    r = 233;
                    break;
                case 142:
                    r = 215;
                    break;
                case 143:
                    r = 225;
                    break;
                case 144:
                    r = 137;
                    break;
                case 145:
                    r = 130;
                    break;
                case 146:
                    r = 72;
                    break;
                case 147:
                    r = 25;
                    break;
                case 148:
                    r = 21;
                    break;
                case 149:
                    r = 101;
                    break;
                case 150:
                    r = 109;
                    break;
                case 151:
                    r = 189;
                    break;
                case 152:
                    r = 210;
                    break;
                case 153:
                    r = 5;
                    break;
                case 154:
                    r = 195;
                    break;
                case 155:
                    r = 108;
                    break;
                case 156:
                    r = 149;
                    break;
                case 157:
                    r = 203;
                    break;
                case 158:
                    r = 123;
                    break;
                case 159:
                    r = 50;
                    break;
                case 160:
                    r = 139;
                    break;
                case 161:
                    r = 166;
                    break;
                case 162:
                    r = 133;
                    break;
                case 163:
                    r = 63;
                    break;
                case 164:
                    r = 37;
                    break;
                case 165:
                    r = 151;
                    break;
                case 166:
                    r = 176;
                    break;
                case 167:
                    r = 245;
                    break;
                case 168:
                    r = 1;
                    break;
                case 169:
                    r = 110;
                    break;
                case 170:
                    r = 4;
                    break;
                case 171:
                    r = 80;
                    break;
                case 172:
                    r = 95;
                    break;
                case 173:
                    r = 165;
                    break;
                case 174:
                    r = 184;
                    break;
                case 175:
                    r = 74;
                    break;
                case 176:
                    r = 32;
                    break;
                case 177:
                    r = 221;
                    break;
                case 178:
                    r = 153;
                    break;
                case 179:
                    r = 192;
                    break;
                case 180:
                    r = 168;
                    break;
                case 181:
                    r = 236;
                    break;
                case 182:
                    r = 69;
                    break;
                case 183:
                    r = 217;
                    break;
                case 184:
                    r = 246;
                    break;
                case 185:
                    r = 40;
                    break;
                case 186:
                    r = 2;
                    break;
                case 187:
                    r = 163;
                    break;
                case 188:
                    r = 76;
                    break;
                case 189:
                    r = 75;
                    break;
                case 190:
                    r = 104;
                    break;
                case 191:
                    r = 209;
                    break;
                case 192:
                    r = 193;
                    break;
                case 193:
                    r = 199;
                    break;
                case 194:
                    r = 91;
                    break;
                case 195:
                    r = 60;
                    break;
                case 196:
                    r = 218;
                    break;
                case 197:
                    r = 174;
                    break;
                case 198:
                    r = 30;
                    break;
                case 199:
                    r = 66;
                    break;
                case 200:
                    r = 22;
                    break;
                case 201:
                    r = 161;
                    break;
                case 202:
                    r = 144;
                    break;
                case 203:
                    r = 96;
                    break;
                case 204:
                    r = 158;
                    break;
                case 205:
                    r = 227;
                    break;
                case 206:
                    r = 10;
                    break;
                case 207:
                    r = 81;
                    break;
                case 208:
                    r = 53;
                    break;
                case 209:
                    r = 47;
                    break;
                case 210:
                    r = 178;
                    break;
                case 211:
                    r = 117;
                    break;
                case 212:
                    r = 155;
                    break;
                case 213:
                    r = 186;
                    break;
                case 214:
                    r = 84;
                    break;
                case 215:
                    r = 20;
                    break;
                case 216:
                    r = 86;
                    break;
                case 217:
                    r = 234;
                    break;
                case 218:
                    r = 142;
                    break;
                case 219:
                    r = 27;
                    break;
                case 220:
                    r = 35;
                    break;
                case 221:
                    r = 172;
                    break;
                case 222:
                    r = 16;
                    break;
                case 223:
                    r = 187;
                    break;
                case 224:
                    r = 147;
                    break;
                case 225:
                    r = 237;
                    break;
                case 226:
                    r = 141;
                    break;
                case 227:
                    r = 240;
                    break;
                case 228:
                    r = 125;
                    break;
                case 229:
                    r = 14;
                    break;
                case 230:
                    r = 228;
                    break;
                case 231:
                    r = 122;
                    break;
                case 232:
                    r = 205;
                    break;
                case 233:
                    r = 134;
                    break;
                case 234:
                    r = 204;
                    break;
                case 235:
                    r = 78;
                    break;
                case 236:
                    r = 85;
                    break;
                case 237:
                    r = 251;
                    break;
                case 238:
                    r = 169;
                    break;
                case 239:
                    r = 188;
                    break;
                case 240:
                    r = 83;
                    break;
                case 241:
                    r = 182;
                    break;
                case 242:
                    r = 148;
                    break;
                case 243:
                    r = 132;
                    break;
                case 244:
                    r = 120;
                    break;
                case 245:
                    r = 138;
                    break;
                case 246:
                    r = 7;
                    break;
                case 247:
                    r = 129;
                    break;
                case 248:
                    r = 248;
                    break;
                case 249:
                    r = 39;
                    break;
                case 250:
                    r = 156;
                    break;
                case 251:
                    r = 106;
                    break;
                case 252:
                    r = 219;
                    break;
                case 253:
                    r = 89;
                    break;
                case 254:
                    r = 126;
                    break;
                default:
                    r = 116;
            }

            int A = (s ^ p) & 0xFF;
            A = (A - r) & 0xFF;

            int B = (s ^ p) >>> 8 & 0xFF;
            B = (B - r) & 0xFF;
            for(int i = 0; i < buf.length; ++i) {
                int n = i % 2;
                if(n == 0) {
                    buf[i] = (char)(buf[i] ^ A);
                    A = (((A >>> 3) | (A << 5)) ^ buf[i]) & 0xFF;
                } else {
                    buf[i] = (char)(buf[i] ^ B);
                    B = (((B >>> 3) | (B << 5)) ^ buf[i]) & 0xFF;
                }
            }
            decodedCache[b] = (new String(buf)).intern();
        }

        return (String) decodedCache[b];
    }
    // Unpacks the encoded string table: two length-prefixed blocks, each chunk xor-masked with its block key.
    static {
        String[] decoded = new String[17];
        int count = 0;
        String blob = "";
        int blobLength = blob.length();
        char chunkLength = '\n';
        int offset = -1;
        int key = 45;
        boolean lastBlob = false;
        while (true) {
            offset++;
            char[] chars = blob.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 30;
                        break;
                    case 1:
                        mask = 97;
                        break;
                    case 2:
                        mask = 37;
                        break;
                    case 3:
                        mask = 106;
                        break;
                    case 4:
                        mask = 53;
                        break;
                    case 5:
                        mask = 31;
                        break;
                    default:
                        mask = 59;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) < blobLength) {
                chunkLength = blob.charAt(offset);
                continue;
            }
            if (lastBlob) {
                break;
            }
            blob = "";
            blobLength = blob.length();
            chunkLength = '\u0006';
            offset = -1;
            key = 26;
            lastBlob = true;
        }
        strings = decoded;
        decodedCache = new String[17];
    }
}
