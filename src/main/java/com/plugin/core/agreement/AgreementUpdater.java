package com.plugin.core.agreement;

import com.app.common.model.License2;
import com.app.plugin.core.AppContext;
import com.app.reflect.Cart;
import com.app.plugin.core.reflect.ReflectionLookup;
import com.plugin.core.license.model.ServerLicense;
import com.intellij.ide.gdpr.EndUserAgreement;
import com.intellij.ide.gdpr.Version;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.jetbrains.escape.A;
import com.jetbrains.escape.T;
import com.jetbrains.ls.responses.ObtainAgreementResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AgreementUpdater {

  private static final Logger LOG;

  @NotNull private final String productCode;
  @NotNull private final String productName;
  private final long buildDate;
  private final boolean eap;

  public AgreementUpdater(@NotNull String productCode, @NotNull String productName, int keyHigh, byte keyMiddle, int keyLow) {
    super();
    long key = (long) keyHigh << 32 | (long) keyMiddle << 56 >>> 32 | (long) keyLow << 40 >>> 40;
    String[] array = Settings.getStrings();
    if (productCode == null) throwArgumentError(0);
    if (productName == null) throwArgumentError(1);
    
    this.productCode = productCode;
    this.productName = productName;

    final ApplicationInfoEx appInfo = ApplicationInfoImpl.getShadowInstance();
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(decodeString(924960990 + 27865, 924960990 + 23916, (int) key), Locale.US);
    buildDate = Long.parseLong(simpleDateFormat.format(appInfo.getMajorReleaseBuildDate().getTime()));
    eap = appInfo.isEAP();
    if (array != null) AppContext.setFlags(new int[1]);
  }

  @NotNull
  private Version getAcceptedVersion() {
    Version accepted = EndUserAgreement.getAcceptedVersion(productName);
    if (accepted == null) throwArgumentError(2);
    return accepted;
  }

  public void checkForUpdate(long key) {
    long fetchKey = key ^ 0x716ee6ff475bL;
    String[] array = Settings.getStrings();
    Version accepted = getAcceptedVersion();
    if (array == null) {
      if (accepted.isUnknown()) return;
      LOG.info(decodeString(-2109309510 + -(char) -18343, 2109309510 + (char) -22710, (int) key) + productName
          + decodeString(-2109309510 + -(char) -18344, 2109309510 + (char) -1593, (int) key));
    }
    try {
      String productCode = null;
      String customerId = null;
      AppContext context = AppContext.getInstance();
      License2 licenseObject = context.getServices().getLicense();
      if (array != null || context instanceof Cart) productCode = ((Cart) context).getProduct().getDescriptor().getCode();
      if (array != null || licenseObject instanceof ServerLicense) {
        ServerLicense serverLicense = (ServerLicense) licenseObject;
        if (array != null) {
          customerId = productCode;
        } else {
          if (productCode == null) productCode = serverLicense.getProductCode();
          customerId = serverLicense.getCustomerId();
        }
      }
      fetchAgreement(accepted, fetchKey, customerId, productCode);
    } catch (Throwable ex) {
    }
  }

  private void fetchAgreement(@NotNull Version accepted, @Nullable long key, @Nullable String customerId, @Nullable String licenseKey) throws IOException,
      T {
    try {
      // request parameters are packed into the key
      long derived = key ^ 0x22c0b8711613L;
      int keyHigh = (int) (derived >>> 32), keyMiddle = (int) (derived << 32 >>> 56), keyLow = (int) (derived << 40 >>> 40);
      String[] array = Settings.getStrings();
      if (accepted == null) throwArgumentError(3);
      String errorDetails = null;
      try {
        ObtainAgreementResponse response = A.i(productCode, productName, accepted.toString(), customerId, keyHigh, licenseKey, null,
            (byte) keyMiddle, buildDate, keyLow, eap);
        if (array == null) {
          // response accessors are resolved through the lookup table
          Object[] args = ReflectionLookup.emptyArgs();
          Method method = ReflectionLookup.getMethod(-8974025294055977313L, key);
          ResponseCode code;
          try {
            code = (ResponseCode) method.invoke(response, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (code == ResponseCode.OK) {
            args = ReflectionLookup.emptyArgs();
            method = ReflectionLookup.getMethod(-8973876135645064149L, key);
            String content;
            try {
              content = (String) method.invoke(response, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (content != null && !content.isEmpty()) {
              LOG.info(decodeString(1689885510 + (char) -6414, -1690016580 - -(char) -2805, (int) key) + productName
                  + decodeString(1689885510 + (char) -6407, 1689885510 + (char) -3691, (int) key));
              EndUserAgreement.updateContent(productName, content);
            } else {
              LOG.info(decodeString(1689885510 + (char) -6408, 1689885510 + (char) -6448, (int) key) + productName
                  + decodeString(1689885510 + (char) -6409, -1690016580 - -(char) -10496, (int) key));
            }
            return;
          }
        }
        Object[] args = ReflectionLookup.emptyArgs();
        Method method = ReflectionLookup.getMethod(-8973968701985996312L, key);
        try {
          errorDetails = (String) method.invoke(response, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (IOException | T e) {
        errorDetails = e.getMessage();
        if (errorDetails != null) LOG.info(decodeString(1689885510 + (char) -6420, 1690016580 - (char) -18256, (int) key) + productName
            + decodeString(1689885510 + (char) -6421, 1690016580 - (char) -16820, (int) key) + errorDetails);
        throw e;
      }
      if (errorDetails != null) LOG.info(decodeString(1689885510 + (char) -6410, 1689885510 + (char) -6538, (int) key) + productName
          + decodeString(1689885510 + (char) -6419, -1690016580 - -(char) -5588, (int) key) + errorDetails);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }


  private static void throwArgumentError(int n) {
    long key = 84487857466023L;
    String[] array = Settings.getStrings();
    String message;
    if (n == 2) message = decodeString(1555800900 - 14251, -1555800900 - -13455, (int) key);
    else message = decodeString(1555800900 - 14252, -1555800900 - -(char) -29709, (int) key);
    int n1;
    if (array != null) n1 = n;
    else n1 = n == 2 ? 2 : 3;
    Object[] messageArgs = new Object[n1];
    if (array == null) {
      switch (n) {
        case 1:
          messageArgs[0] = decodeString(1555800900 - 14249, 1555800900 - 17468, (int) key);
          break;
        case 2:
          messageArgs[0] = decodeString(1555800900 - 14272, 1555800900 - 31772, (int) key);
          break;
        case 3:
          messageArgs[0] = decodeString(1555800900 - 14271, -1555800900 - -20737, (int) key);
          break;
        default:
          messageArgs[0] = decodeString(1555800900 - 14250, -1555800900 - -27944, (int) key);
          break;
      }
    }
    if (n != 2) messageArgs[1] = decodeString(1555800900 - 14270, -1555800900 - -20095, (int) key);
    if (n == 2 || array != null) messageArgs[1] = decodeString(1555800900 - 14269, -1555800900 - -12408, (int) key);
    if (n != 2 && n != 3) messageArgs[2] = decodeString(1555800900 - 14276, -1555800900 - -15318, (int) key);
    if (n == 3 || array != null) messageArgs[2] = decodeString(1555800900 - 14275, -1555800900 - -31136, (int) key);
    String ex = String.format(message, messageArgs);
    switch (n) {
      case 2:
        throw new IllegalStateException(ex);
      default:
        throw new IllegalArgumentException(ex);
    }
  }

  // rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
    throw (E) thrown;
  }

 // decodes an entry of the string table on first use and caches it
 private static String decodeString(final int secondary,final int offset,final int primary){final int primarykey=secondary^primary,secondarykey=offset^primary;final int index=(primarykey^0x133)&0xffff;if(decodedStrings[index]!=null){return decodedStrings[index];}char[]c=encodedStrings[index].toCharArray();char matchchar=(char)((c[0]&0xff));int matchstart=79;switch(matchchar){case 0x00:matchstart=79;break;case 0x1:matchstart=226;break;case 0x2:matchstart=145;break;case 0x3:matchstart=247;break;case 0x4:matchstart=144;break;case 0x5:matchstart=11;break;case 0x6:matchstart=128;break;case 0x7:matchstart=5;break;case 0x8:matchstart=36;break;case 0x9:matchstart=104;break;case 0xa:matchstart=202;break;case 0xb:matchstart=223;break;case 0xc:matchstart=125;break;case 0xd:matchstart=78;break;case 0xe:matchstart=19;break;case 0xf:matchstart=25;break;case 0x10:matchstart=3;break;case 0x11:matchstart=119;break;case 0x12:matchstart=45;break;case 0x13:matchstart=255;break;case 0x14:matchstart=82;break;case 0x15:matchstart=232;break;case 0x16:matchstart=214;break;case 0x17:matchstart=153;break;case 0x18:matchstart=152;break;case 0x19:matchstart=51;break;case 0x1a:matchstart=43;break;case 0x1b:matchstart=139;break;case 0x1c:matchstart=21;break;case 0x1d:matchstart=97;break;case 0x1e:matchstart=33;break;case 0x1f:matchstart=201;break;case 0x20:matchstart=77;break;case 0x21:matchstart=175;break;case 0x22:matchstart=209;break;case 0x23:matchstart=34;break;case 0x24:matchstart=94;break;case 0x25:matchstart=245;break;case 0x26:matchstart=162;break;case 0x27:matchstart=108;break;case 0x28:matchstart=159;break;case 0x29:matchstart=179;break;case 0x2a:matchstart=72;break;case 0x2b:matchstart=124;break;case 0x2c:matchstart=73;break;case 0x2d:matchstart=57;break;case 0x2e:matchstart=215;break;case 0x2f:matchstart=38;break;case 0x30:matchstart=243;break;case 0x31:matchstart=120;break;case 0x32:matchstart=210;break;case 0x33:matchstart=216;break;case 0x34:matchstart=68;break;case 0x35:matchstart=30;break;case 0x36:matchstart=17;break;case 0x37:matchstart=229;break;case 0x38:matchstart=71;break;case 0x39:matchstart=228;break;case 0x3a:matchstart=91;break;case 0x3b:matchstart=113;break;case 0x3c:matchstart=66;break;case 0x3d:matchstart=89;break;case 0x3e:matchstart=80;break;case 0x3f:matchstart=16;break;case 0x40:matchstart=127;break;case 0x41:matchstart=42;break;case 0x42:matchstart=252;break;case 0x43:matchstart=103;break;case 0x44:matchstart=26;break;case 0x45:matchstart=112;break;case 0x46:matchstart=250;break;case 0x47:matchstart=200;break;case 0x48:matchstart=186;break;case 0x49:matchstart=192;break;case 0x4a:matchstart=193;break;case 0x4b:matchstart=170;break;case 0x4c:matchstart=213;break;case 0x4d:matchstart=220;break;case 0x4e:matchstart=130;break;case 0x4f:matchstart=48;break;case 0x50:matchstart=233;break;case 0x51:matchstart=227;break;case 0x52:matchstart=251;break;case 0x53:matchstart=188;break;case 0x54:matchstart=134;break;case 0x55:matchstart=14;break;case 0x56:matchstart=163;break;case 0x57:matchstart=169;break;case 0x58:matchstart=161;break;case 0x59:matchstart=56;break;case 0x5a:matchstart=225;break;case 0x5b:matchstart=44;break;case 0x5c:matchstart=49;break;case 0x5d:matchstart=70;break;case 0x5e:matchstart=81;break;case 0x5f:matchstart=168;break;case 0x60:matchstart=196;break;case 0x61:matchstart=154;break;case 0x62:matchstart=86;break;case 0x63:matchstart=242;break;case 0x64:matchstart=141;break;case 0x65:matchstart=234;break;case 0x66:matchstart=87;break;case 0x67:matchstart=241;break;case 0x68:matchstart=116;break;case 0x69:matchstart=50;break;case 0x6a:matchstart=63;break;case 0x6b:matchstart=110;break;case 0x6c:matchstart=189;break;case 0x6d:matchstart=208;break;case 0x6e:matchstart=219;break;case 0x6f:matchstart=172;break;case 0x70:matchstart=224;break;case 0x71:matchstart=99;break;case 0x72:matchstart=32;break;case 0x73:matchstart=102;break;case 0x74:matchstart=158;break;case 0x75:matchstart=221;break;case 0x76:matchstart=35;break;case 0x77:matchstart=156;break;case 0x78:matchstart=114;break;case 0x79:matchstart=238;break;case 0x7a:matchstart=164;break;case 0x7b:matchstart=37;break;case 0x7c:matchstart=27;break;case 0x7d:matchstart=199;break;case 0x7e:matchstart=246;break;case 0x7f:matchstart=147;break;case 0x80:matchstart=203;break;case 0x81:matchstart=24;break;case 0x82:matchstart=67;break;case 0x83:matchstart=10;break;case 0x84:matchstart=142;break;case 0x85:matchstart=75;break;case 0x86:matchstart=231;break;case 0x87:matchstart=180;break;case 0x88:matchstart=166;break;case 0x89:matchstart=109;break;case 0x8a:matchstart=138;break;case 0x8b:matchstart=1;break;case 0x8c:matchstart=244;break;case 0x8d:matchstart=137;break;case 0x8e:matchstart=93;break;case 0x8f:matchstart=74;break;case 0x90:matchstart=23;break;case 0x91:matchstart=151;break;case 0x92:matchstart=133;break;case 0x93:matchstart=9;break;case 0x94:matchstart=29;break;case 0x95:matchstart=239;break;case 0x96:matchstart=197;break;case 0x97:matchstart=235;break;case 0x98:matchstart=84;break;case 0x99:matchstart=58;break;case 0x9a:matchstart=53;break;case 0x9b:matchstart=13;break;case 0x9c:matchstart=83;break;case 0x9d:matchstart=20;break;case 0x9e:matchstart=190;break;case 0x9f:matchstart=205;break;case 0xa0:matchstart=129;break;case 0xa1:matchstart=2;break;case 0xa2:matchstart=204;break;case 0xa3:matchstart=64;break;case 0xa4:matchstart=148;break;case 0xa5:matchstart=28;break;case 0xa6:matchstart=177;break;case 0xa7:matchstart=207;break;case 0xa8:matchstart=18;break;case 0xa9:matchstart=132;break;case 0xaa:matchstart=211;break;case 0xab:matchstart=184;break;case 0xac:matchstart=212;break;case 0xad:matchstart=174;break;case 0xae:matchstart=106;break;case 0xaf:matchstart=178;break;case 0xb0:matchstart=55;break;case 0xb1:matchstart=88;break;case 0xb2:matchstart=4;break;case 0xb3:matchstart=136;break;case 0xb4:matchstart=60;break;case 0xb5:matchstart=206;break;case 0xb6:matchstart=76;break;case 0xb7:matchstart=22;break;case 0xb8:matchstart=90;break;case 0xb9:matchstart=121;break;case 0xba:matchstart=8;break;case 0xbb:matchstart=187;break;case 0xbc:matchstart=6;break;case 0xbd:matchstart=101;break;case 0xbe:matchstart=59;break;case 0xbf:matchstart=182;break;case 0xc0:matchstart=41;break;case 0xc1:matchstart=155;break;case 0xc2:matchstart=236;break;case 0xc3:matchstart=15;break;case 0xc4:matchstart=123;break;case 0xc5:matchstart=126;break;case 0xc6:matchstart=40;break;case 0xc7:matchstart=249;break;case 0xc8:matchstart=218;break;case 0xc9:matchstart=171;break;case 0xca:matchstart=185;break;case 0xcb:matchstart=92;break;case 0xcc:matchstart=146;break;case 0xcd:matchstart=100;break;case 0xce:matchstart=115;break;case 0xcf:matchstart=217;break;case 0xd0:matchstart=46;break;case 0xd1:matchstart=140;break;case 0xd2:matchstart=240;break;case 0xd3:matchstart=195;break;case 0xd4:matchstart=122;break;case 0xd5:matchstart=61;break;case 0xd6:matchstart=131;break;case 0xd7:matchstart=52;break;case 0xd8:matchstart=248;break;case 0xd9:matchstart=118;break;case 0xda:matchstart=12;break;case 0xdb:matchstart=96;break;case 0xdc:matchstart=160;break;case 0xdd:matchstart=165;break;case 0xde:matchstart=149;break;case 0xdf:matchstart=253;break;case 0xe0:matchstart=98;break;case 0xe1:matchstart=111;break;case 0xe2:matchstart=198;break;case 0xe3:matchstart=230;break;case 0xe4:matchstart=222;break;case 0xe5:matchstart=135;break;case 0xe6:matchstart=176;break;case 0xe7:matchstart=237;break;case 0xe8:matchstart=150;break;case 0xe9:matchstart=167;break;case 0xea:matchstart=143;break;case 0xeb:matchstart=7;break;case 0xec:matchstart=0;break;case 0xed:matchstart=105;break;case 0xee:matchstart=54;break;case 0xef:matchstart=107;break;case 0xf0:matchstart=47;break;case 0xf1:matchstart=31;break;case 0xf2:matchstart=183;break;case 0xf3:matchstart=181;break;case 0xf4:matchstart=194;break;case 0xf5:matchstart=85;break;case 0xf6:matchstart=117;break;case 0xf7:matchstart=173;break;case 0xf8:matchstart=69;break;case 0xf9:matchstart=65;break;case 0xfa:matchstart=95;break;case 0xfb:matchstart=254;break;case 0xfc:matchstart=157;break;case 0xfd:matchstart=62;break;case 0xfe:matchstart=191;break;case 0xff:matchstart=39;break;}int idx1=(secondarykey&0xff)-matchstart;if(idx1<0){idx1+=256;}int idx2=((secondarykey&0xffff)>>>8)-matchstart;if(idx2<0){idx2+=256;}for(int idx3=0;idx3<c.length;++idx3){if((idx3%2)==0){c[idx3]^=idx1;idx1=((c[idx3]^((idx1>>>(3))|(idx1<<(5))))&0xff);}else{c[idx3]^=idx2;idx2=((c[idx3]^((idx2>>>(3))|(idx2<<(5))))&0xff);}}decodedStrings[index]=new String(c).intern();return decodedStrings[index];}
 static{
  // builds the string table from length-prefixed chunks: first section uses 8/69, second 6/112
  long key=18941765974549L;
  String[]enc1=new String[22];
  String null_string="";
  int idx1=0;
  int len1=null_string.length();
  char c1=8;
  int idx2=-1;
  while(true){
   idx2++;
   String substringBegin=null_string.substring(idx2,idx2+c1);
   char[]substringTransform=substringBegin.toCharArray();

   int idx4=0;
   do{
    substringTransform[idx4] ^= (69) ^ (idx4 % 7 == 0 ? 39 : idx4 % 7 == 1 ? 37 : idx4 % 7 == 2 ? 28 : idx4 % 7 == 3 ? 19 : idx4 % 7 == 4 ? 47 : idx4 % 7 == 5 ? 73 : 37);
    idx4++;
   }while(idx4<substringTransform.length);

   enc1[idx1++]=new String(substringTransform).intern();
   idx2=idx2+c1;
   if(idx2<len1){
    c1=null_string.charAt(idx2);
   }else{
    null_string="";
    len1=null_string.length();
    c1=6;
    idx2=-1;
    break;
   }
  }
  while(true){
   idx2++;
   String substringBegin=null_string.substring(idx2,idx2+c1);
   char[]substringTransform=substringBegin.toCharArray();

   int idx4=0;
   do{
    substringTransform[idx4] ^= (112) ^ (idx4 % 7 == 0 ? 39 : idx4 % 7 == 1 ? 37 : idx4 % 7 == 2 ? 28 : idx4 % 7 == 3 ? 19 : idx4 % 7 == 4 ? 47 : idx4 % 7 == 5 ? 73 : 37);
    idx4++;
   }while(idx4<substringTransform.length);

   enc1[idx1++]=new String(substringTransform).intern();
   idx2=idx2+c1;
   if(idx2<len1){
    c1=null_string.charAt(idx2);
   }else{
    break;
   }
  }
  encodedStrings=enc1;
  decodedStrings=new String[22];
  LOG=Logger.getInstance(decodeString(960218820 - 19351, 960218820 - (char) -24393, (int) key));
 }
 final private static String [] encodedStrings;
 final private static String [] decodedStrings;
}
