package com.I.H.H.resolve;

import com.app.plugin.core.reflect.ReflectionLookup;

import com.app.plugin.core.AccountService;
import com.app.plugin.core.Context;
import com.app.plugin.core.LicenseError;
import com.app.plugin.core.LicenseException;
import com.app.plugin.core.LicenseHandle;
import com.app.plugin.core.Messages2;
import com.I.H.H.notify.ApplicationRef;
import com.app.common.model.Item;
import com.brabelio.util.time.Timestamps;
import com.intellij.ide.gdpr.EndUserAgreement;
import com.intellij.ide.gdpr.Version;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.SmartList;
import com.jetbrains.ls.responses.AbstractResponse;
import com.jetbrains.ls.responses.Action;
import com.jetbrains.ls.responses.EncodedAsset;
import com.jetbrains.ls.responses.License;
import com.jetbrains.ls.responses.ObtainAgreementResponse;
import com.jetbrains.ls.responses.ObtainFreeLicenseResponse;
import com.jetbrains.ls.responses.ObtainLicenseResponse;
import com.jetbrains.ls.responses.ObtainTrialResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LicenseFetcher {
  private static final Logger logger;
  @NotNull private final AccountService config;
  @NotNull private final String productCode;
  private final int revision;
  private final long expiryBase;
  @NotNull private final Date startDate;
  @NotNull private final Date endDate;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Unpacks the encoded string table used by decode().
  static {
    long l = 18401050958872L;
    String[] strings = new String[55];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char partLength = '9';
    int position = -1;
    boolean secondBlock = false;
    while (true) {
      int key = secondBlock ? 84 : 47;
      position++;
      char[] chars = packed.substring(position, position + partLength).toCharArray();
      int index = 0;
      do {
        int salt;
        switch (index % 7) {
          case 0:
            salt = 36;
            break;
          case 1:
            salt = 25;
            break;
          case 2:
            salt = 33;
            break;
          case 3:
            salt = 64;
            break;
          case 4:
            salt = 84;
            break;
          case 5:
            salt = 12;
            break;
          default:
            salt = 115;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ salt));
        index++;
      } while (index < chars.length);
      strings[count++] = new String(chars).intern();
      position += partLength;
      if (position < packedLength) {
        partLength = packed.charAt(position);
        continue;
      }
      if (secondBlock) {
        break;
      }
      packed = "";
      packedLength = "".length();
      partLength = '\u001b';
      position = -1;
      secondBlock = true;
    }
    encodedStrings = strings;
    decodedStrings = new String[55];
    logger = Logger.getInstance(decode(1411099620 - (char) -24266, 1411099620 - 16036, (int) l));
  }

  public LicenseFetcher(@NotNull AccountService g1, @NotNull Context k) {
    this(
            g1,
            k.getPluginId().getId(),
            k.getRevision(),
            k.getStartDate(),
            k.getEndDate());
  }

  public LicenseFetcher(
          @NotNull AccountService h1,
          @NotNull String s,
          int revision,
          @NotNull Date date,
          @NotNull Date date1) {
    long l = 0x4a3b133038b4L ^ 0x58224555b6a0L;
    this.config = h1;
    this.productCode = s;
    this.revision = revision;
    this.expiryBase = Timestamps.toMillis(l, date);
    this.startDate = date;
    this.endDate = date1;
  }

  @NotNull
  public LicenseBundle fetchLicense(@NotNull LicenseRequest it) throws LicenseException {
    List list = it.getCodes();
    RequestType v = it.getKind();
    final ApplicationRef z1 = it.getApplication();
    final LicenseBundle c1 = this.fetchLicenseFor(z1, v, list);
    return c1;
  }

  @NotNull
  public LicenseBundle fetchLicenseFor(
          @NotNull ApplicationRef z1,
          @NotNull RequestType v,
          @NotNull List<String> list) throws LicenseException {
    String s1 = z1.getToken();
    if (s1 == null) {
      throw newLicenseError(null);
    }

    String s2 = z1.getUserName();
    LicenseBundle c1 = this.requestLicense(s2, s1, v, list);
    return c1;
  }

  @NotNull
  public LicenseBundle requestLicense(
          @Nullable String s,
          @NotNull String s1,
          @NotNull RequestType v,
          @NotNull List<String> list) throws LicenseException {
    long l = 7108148472784L;
    long l1 = l ^ 0x2f74f8ed188fL;
    try {
      RequestGuard.check();

      return switch (v) {
        case TRIAL -> this.requestLicenseWithAssets(s, s1, list);
        case FREE -> this.requestLicenseFromCodes(s, s1, list);
        case STANDARD -> this.requestOnlineLicense(s, s1);
      };
    } catch (LicenseException e) {
      throw e;
    } catch (Throwable e) {
      LicenseException exception = LicenseException.wrap(e, l1);
      String s3 = exception.getDescription();
      String details = s3 != null ? s3 : "";
      String name = e.getClass().getName();
      logger.info(decode(-22412970 - -15382, 22412970 - 1218, (int) l)
              + details
              + decode(-22412970 - -15383, -22412970 - -13209, (int) l)
              + name
              + "");
      throw exception;
    }
  }

  @NotNull
  private LicenseBundle requestOnlineLicense(@Nullable String s, @NotNull String s1)
          throws LicenseException, IOException, com.jetbrains.I.h.h {
    return this.parseLicenseResponse(
            s, s1, this.obtainLicenseResponse(s1), ObtainLicenseResponse::getAssets);
  }

  @NotNull
  private LicenseBundle requestLicenseWithAssets(
          @Nullable String s,
          @NotNull String s1,
          @NotNull List<String> list) throws LicenseException, IOException, com.jetbrains.I.h.h {
    LicenseBundle bundle =
            this.parseLicenseResponse(
                    s,
                    s1,
                    this.obtainTrialResponse(s1, list),
                    response -> {
                      try {
                        long l = 32358240204914L;
                        Object[] noArgs = ReflectionLookup.noArgs();
                        Method assetGetter = ReflectionLookup.method(-5173345192724164684L, l);
                        EncodedAsset asset;
                        try {
                          asset = (EncodedAsset) assetGetter.invoke(response, noArgs);
                        } catch (InvocationTargetException e) {
                          throw e.getTargetException();
                        }
                        if (asset == null) {
                          Object[] emptyArgs = ReflectionLookup.noArgs();
                          Method emptyFactory = ReflectionLookup.method(-5172593679114491723L, l);
                          try {
                            return (List) emptyFactory.invoke(null, emptyArgs);
                          } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                          }
                        }
                        Object[] assetArgs = ReflectionLookup.args(asset);
                        Method listFactory = ReflectionLookup.method(-5173485283891514814L, l);
                        try {
                          return (List) listFactory.invoke(null, assetArgs);
                        } catch (InvocationTargetException e) {
                          throw e.getTargetException();
                        }
                      } catch (Throwable t) {
                        throw rethrow(t);
                      }
                    });
    return bundle;
  }

  @NotNull
  private LicenseBundle requestLicenseFromCodes(
          @Nullable String s,
          @NotNull String s1,
          @NotNull List<String> list) throws LicenseException, IOException, com.jetbrains.I.h.h {
    LicenseBundle bundle =
            this.parseLicenseResponse(
                    s,
                    s1,
                    this.obtainFreeLicenseResponse(s1, list),
                    response -> {
                      try {
                        long l = 58036520027253L;
                        Object[] noArgs = ReflectionLookup.noArgs();
                        Method assetGetter = ReflectionLookup.method(302669058640175452L, l);
                        EncodedAsset asset;
                        try {
                          asset = (EncodedAsset) assetGetter.invoke(response, noArgs);
                        } catch (InvocationTargetException e) {
                          throw e.getTargetException();
                        }
                        if (asset == null) {
                          Object[] emptyArgs = ReflectionLookup.noArgs();
                          Method emptyFactory = ReflectionLookup.method(301856422020486322L, l);
                          try {
                            return (List) emptyFactory.invoke(null, emptyArgs);
                          } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                          }
                        }
                        Object[] assetArgs = ReflectionLookup.args(asset);
                        Method listFactory = ReflectionLookup.method(302655067732823621L, l);
                        try {
                          return (List) listFactory.invoke(null, assetArgs);
                        } catch (InvocationTargetException e) {
                          throw e.getTargetException();
                        }
                      } catch (Throwable t) {
                        throw rethrow(t);
                      }
                    });
    return bundle;
  }

  @NotNull
  private <T extends AbstractResponse> LicenseBundle parseLicenseResponse(
          @Nullable String s,
          @NotNull String cause,
          @NotNull T response,
          @NotNull Function<? super T, ? extends Collection<EncodedAsset>> function)
          throws LicenseException {
    try {
      @NlsSafe
      long l = 39673059880629L;

      @NlsSafe
      String message = Messages2.message(
              decode(446948700 + 21167, 446948700 + (char) -26780, (int) l), this.productCode);
      checkResponse(response, message, s);
      Collection<EncodedAsset> assetsCollection = function.apply(response);
      List assets = this.convertAssets(s, cause, assetsCollection);

      Object[] noArgs = ReflectionLookup.noArgs();
      Method startGetter = ReflectionLookup.method(3382745057718136634L, l);
      long startTime;
      try {
        startTime = (Long) startGetter.invoke(response, noArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] noArgs1 = ReflectionLookup.noArgs();
      Method endGetter = ReflectionLookup.method(3382261697804683625L, l);
      long endTime;
      try {
        endTime = (Long) endGetter.invoke(response, noArgs1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      return new LicenseBundle(assets, startTime, endTime);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private List<@NotNull EncodedLicense> convertAssets(
          @Nullable String s,
          @NotNull String cause,
          @NotNull Collection<? extends EncodedAsset> collection) {
    try {
      long l = 56260259368690L;
      if (collection.isEmpty()) {
        Object[] noArgs = ReflectionLookup.noArgs();
        Method emptyFactory = ReflectionLookup.method(5672124519278239285L, l);
        try {
          return (List) emptyFactory.invoke(null, noArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      SmartList<EncodedLicense> info = new SmartList<>();
      Iterator<? extends EncodedAsset> iterator = collection.iterator();
      while (iterator.hasNext()) {
        EncodedAsset asset = iterator.next();
        EncodedLicense converted = convertAsset(s, cause, asset);

        if (converted != null) {
          info.add(converted);
        }
      }

      return info;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Nullable
  private EncodedLicense convertAsset(@Nullable String s, @NotNull String cause, @NotNull EncodedAsset asset) {
    long l = 51833164282448L;
    try {
      EncodedLicense hw =
              createLicense(s, cause, this.productCode, this.startDate, this.endDate, asset);
      if (!hw.isInvalid()) {
        return hw;
      }
      return null;
    } catch (LicenseException e) {
      StringBuilder builder = new StringBuilder(e.getMessage());
      String details = e.getDescription();
      if (details != null) {
        builder.append(decode(1498916520 + (char) -31161, -1498916520 - 29423, (int) l)).append(details);
      }

      logger.info(builder.toString());
    } catch (Throwable e) {
      logger.info(e.getMessage());
    }

    return null;
  }

  @NotNull
  static EncodedLicense createLicense(
          @Nullable String s,
          @NotNull String cause,
          @NotNull String productCode,
          @NotNull Date start,
          @NotNull Date end,
          @NotNull EncodedAsset encodedAsset) throws LicenseException, com.jetbrains.I.h.U {
    try {
      long l = 133126678486908L;
      Object[] noArgs = ReflectionLookup.noArgs();
      Method licenseGetter = ReflectionLookup.method(-6974508285856537800L, l);
      License license;
      try {
        license = (License) licenseGetter.invoke(encodedAsset, noArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] noArgs1 = ReflectionLookup.noArgs();
      Method textGetter = ReflectionLookup.method(-6974306034350263496L, l);
      String text;
      try {
        text = (String) textGetter.invoke(license, noArgs1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (text != null) {
        return new KeyedLicense(cause, s, productCode, start, end, encodedAsset, license);
      }

      Object[] noArgs2 = ReflectionLookup.noArgs();
      Method dateGetter = ReflectionLookup.method(-6974381012089798907L, l);
      Date date;
      try {
        date = (Date) dateGetter.invoke(license, noArgs2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (date == null) {
        return new PerpetualLicense(cause, s, encodedAsset, license);
      }

      return new SubscriptionLicense(cause, s, encodedAsset, license);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private ObtainLicenseResponse obtainLicenseResponse(@NotNull String s) throws IOException, com.jetbrains.I.h.h {
    try {
      long l = 83930740322847L;
      long l1 = l ^ 0x645c08472f07L;
      long l2 = l ^ 0x3838d2589c4cL;
      long l3 = l ^ 0x595c25d12409L;

      Object[] requestArgs = ReflectionLookup.args(s, this.productCode, l1, this.revision, null, this.expiryBase, 0);
      Method request = ReflectionLookup.method(8238905906125081207L, l);
      ObtainLicenseResponse response;
      try {
        response = (ObtainLicenseResponse) request.invoke(null, requestArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] noArgs = ReflectionLookup.noArgs();
      Method signatureGetter = ReflectionLookup.method(8239303940043068818L, l);
      String signature;
      try {
        signature = (String) signatureGetter.invoke(response, noArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] payloadArgs = ReflectionLookup.args(response, l2);
      Method payloadBuilder = ReflectionLookup.method(8239226504259592038L, l);
      String payload;
      try {
        payload = (String) payloadBuilder.invoke(null, payloadArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String checkedSignature = signature == null ? "" : signature;

      Object[] verifyArgs = ReflectionLookup.args(
              payload, checkedSignature, l3, new com.jetbrains.I.h.Il[] {com.jetbrains.I.h.Il.T_2});
      Method verifier = ReflectionLookup.method(8239067418038850586L, l);
      try {
        verifier.invoke(null, verifyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      return response;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private ObtainTrialResponse obtainTrialResponse(@NotNull String s, @NotNull List<String> list)
          throws IOException, com.jetbrains.I.h.h {
    try {
      long l = 65430146377771L;
      long l1 = l ^ 0x2e8dee12ba34L;
      long l2 = l ^ 0x4fef530f0678L;
      long l3 = l ^ 0x2e8ba486be3dL;

      String listValue = extractStringValue(this.config.getRootScope().getItem());
      Object[] requestArgs =
              ReflectionLookup.args(s, this.productCode, l1, this.revision, null, this.expiryBase, list, listValue);
      Method request = ReflectionLookup.method(-1701723401271554288L, l);
      ObtainTrialResponse response;
      try {
        response = (ObtainTrialResponse) request.invoke(null, requestArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] noArgs = ReflectionLookup.noArgs();
      Method signatureGetter = ReflectionLookup.method(-1701352887484297306L, l);
      String signature;
      try {
        signature = (String) signatureGetter.invoke(response, noArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] payloadArgs = ReflectionLookup.args(response, l2);
      Method payloadBuilder = ReflectionLookup.method(-1701257790142036654L, l);
      String payload;
      try {
        payload = (String) payloadBuilder.invoke(null, payloadArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String checkedSignature = signature == null ? "" : signature;

      Object[] verifyArgs = ReflectionLookup.args(
              payload, checkedSignature, l3, new com.jetbrains.I.h.Il[] {com.jetbrains.I.h.Il.T_2});
      Method verifier = ReflectionLookup.method(-1701379905278390738L, l);
      try {
        verifier.invoke(null, verifyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      return response;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private ObtainFreeLicenseResponse obtainFreeLicenseResponse(@NotNull String s, @NotNull List<String> list)
          throws IOException, com.jetbrains.I.h.h {
    try {
      long l = 86603033906052L;
      long l1 = l ^ 0x3ce89def12c2L;
      long l2 = l ^ 0x3aaea0bc65d7L;
      long l3 = l ^ 0x5bca5735dd92L;

      Object[] requestArgs =
              ReflectionLookup.args(s, l1, this.productCode, this.revision, null, this.expiryBase, list);
      Method request = ReflectionLookup.method(-8372758698316820179L, l);
      ObtainFreeLicenseResponse response;
      try {
        response = (ObtainFreeLicenseResponse) request.invoke(null, requestArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] noArgs = ReflectionLookup.noArgs();
      Method signatureGetter = ReflectionLookup.method(-8373069315458814967L, l);
      String signature;
      try {
        signature = (String) signatureGetter.invoke(response, noArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] payloadArgs = ReflectionLookup.args(response, l2);
      Method payloadBuilder = ReflectionLookup.method(-8373143556851456259L, l);
      String payload;
      try {
        payload = (String) payloadBuilder.invoke(null, payloadArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String checkedSignature = signature == null ? "" : signature;

      Object[] verifyArgs = ReflectionLookup.args(
              payload, checkedSignature, l3, new com.jetbrains.I.h.Il[] {com.jetbrains.I.h.Il.T_2});
      Method verifier = ReflectionLookup.method(-8373301404452278911L, l);
      try {
        verifier.invoke(null, verifyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      return response;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Nullable
  public EndUserAgreement.Document fetchAgreement(
          @NotNull ApplicationRef z1,
          @NotNull String s,
          @NotNull Version version) throws LicenseException {
    long l = 5322401605382L;
    long l1 = l ^ 0x2dd5319c5459L;
    if (z1.getToken() == null) {
      throw newLicenseError(null);
    }

    try {
      return this.requestAgreement(z1, s, version);
    } catch (LicenseException e) {
      throw e;
    } catch (Throwable e) {
      LicenseException exception = LicenseException.wrap(e, l1);
      String s3 = exception.getDescription();
      String details = s3 != null ? s3 : "";
      String innerMessage = e.getClass().getName();

      logger.info(decode(937150500 - 22118, -937150500 - -32132, (int) l)
              + details
              + decode(937150500 - 22117, -937150500 - -21581, (int) l)
              + innerMessage
              + "");
      throw exception;
    }
  }

  @Nullable
  private EndUserAgreement.Document requestAgreement(
          @NotNull ApplicationRef z1,
          @NotNull String s,
          @NotNull Version version) throws IOException, com.jetbrains.I.h.h, LicenseException {
    try {
      long l = 72402817030898L;
      long l1 = l ^ 0x6548842cfaa0L;

      LicenseHandle h1 = this.config.getRootScope();
      Object[] checkArgs = ReflectionLookup.args(h1.getPluginId().getId(), this.productCode);
      Method check = ReflectionLookup.method(-7299001540153453183L, l);
      boolean isEap;
      try {
        isEap = (Boolean) check.invoke(null, checkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      boolean isThirdParty = isEap && ApplicationInfoImpl.getShadowInstance().isEAP();

      LicenseHandle h2;
      if (!isEap && this.config instanceof PluginStartupLoader) {
        h2 = ((PluginStartupLoader) this.config).findPlugin(this.productCode);
      } else {
        h2 = null;
      }

      LicenseHandle handle = h2 != null ? h2 : h1;
      String listValue = extractStringValue(handle.getItem());
      Object[] requestArgs = ReflectionLookup.args(
              this.productCode,
              s,
              l1,
              version.toString(),
              listValue,
              z1.getToken(),
              null,
              this.expiryBase,
              isThirdParty);
      Method request = ReflectionLookup.method(-7298790414423510664L, l);
      ObtainAgreementResponse response;
      try {
        response = (ObtainAgreementResponse) request.invoke(null, requestArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      String message;
      if (version.isUnknown()) {
        message = Messages2.message(
                decode(-1741658160 - -9336, 1741658160 - 12868, (int) l), this.productCode);
      } else {
        message = Messages2.message(
                decode(-1741658160 - -9337, -1741658160 - -(char) -28608, (int) l), this.productCode);
      }

      checkResponse(response, message, z1.getUserName());
      return extractDocument(response);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Nullable
  private static EndUserAgreement.Document extractDocument(@NotNull ObtainAgreementResponse response) {
    try {
      long l = 126309433794171L;
      String documentHtml = response.getDocumentHtml();
      if (documentHtml == null || documentHtml.isEmpty()) {
        return null;
      }

      Object[] noArgs = ReflectionLookup.noArgs();
      Method documentGetter = ReflectionLookup.method(-2435931364222031307L, l);
      String s1;
      try {
        s1 = (String) documentGetter.invoke(response, noArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      if (s1 == null || s1.isEmpty()) {
        return null;
      }
      return new EndUserAgreement.Document(s1, documentHtml);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static <T extends AbstractResponse> void checkResponse(
          @NotNull T response,
          @NlsSafe @NotNull String message,
          @Nullable String cause) throws LicenseException {
    try {
      @NlsSafe
      long l = 123052788087593L;
      if (response.getResponseCode() == (ResponseCode) ReflectionLookup.field(-329286656006676038L, l).get(null)) {
        return;
      }

      String responseMessage = response.getMessage();
      if (response.getResponseCode() == (ResponseCode) ReflectionLookup.field(-329140520761226113L, l).get(null)) {
        Object[] noArgs = ReflectionLookup.noArgs();
        Method actionGetter = ReflectionLookup.method(-329107405100477392L, l);
        Action action;
        try {
          action = (Action) actionGetter.invoke(response, noArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (action == (Action) ReflectionLookup.field(-332894994046290941L, l).get(null)) {
          throw newLicenseError(responseMessage);
        }
      }

      if (cause != null) {
        message = message + decode(1975093830 - (char) -25431, -1975093830 - -(char) -6214, (int) l) + cause;
      }

      throw ResponseErrors.create(message, response);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private static LicenseError newLicenseError(@NlsSafe String message) {
    long l = 57730145001055L;
    String text;
    if (!StringUtil.isEmptyOrSpaces(message)) {
      text = message;
    } else {
      text = Messages2.message(decode(1489610550 - (char) -25012, 1489610550 - 14348, (int) l));
    }

    return new LicenseError(text);
  }

  @Nullable
  private static String extractStringValue(@Nullable Item valueWrapper) {
    if (!(valueWrapper instanceof FileLicense)) {
      return null;
    }

    Object value = ((FileLicense) valueWrapper).getCheck().evaluate(new Fields());
    return value instanceof String ? (String) value : null;
  }

  private static Exception unwrap(Exception exception) {
    return exception;
  }

  // Decodes the string table entry selected by the given id and caches the result.
  private static String decode(int id, int seed, int key) {
    int index = (id ^ key ^ 0x16bc) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 18; break;
        case 1: shift = 17; break;
        case 2: shift = 14; break;
        case 3: shift = 129; break;
        case 4: shift = 117; break;
        case 5: shift = 45; break;
        case 6: shift = 48; break;
        case 7: shift = 246; break;
        case 8: shift = 80; break;
        case 9: shift = 5; break;
        case 10: shift = 235; break;
        case 11: shift = 70; break;
        case 12: shift = 24; break;
        case 13: shift = 75; break;
        case 14: shift = 29; break;
        case 15: shift = 159; break;
        case 16: shift = 41; break;
        case 17: shift = 61; break;
        case 18: shift = 72; break;
        case 19: shift = 60; break;
        case 20: shift = 152; break;
        case 21: shift = 12; break;
        case 22: shift = 63; break;
        case 23: shift = 208; break;
        case 24: shift = 200; break;
        case 25: shift = 245; break;
        case 26: shift = 220; break;
        case 27: shift = 77; break;
        case 28: shift = 251; break;
        case 29: shift = 113; break;
        case 30: shift = 1; break;
        case 31: shift = 230; break;
        case 32: shift = 84; break;
        case 33: shift = 244; break;
        case 34: shift = 65; break;
        case 35: shift = 141; break;
        case 36: shift = 135; break;
        case 37: shift = 186; break;
        case 38: shift = 180; break;
        case 39: shift = 85; break;
        case 40: shift = 249; break;
        case 41: shift = 128; break;
        case 42: shift = 212; break;
        case 43: shift = 94; break;
        case 44: shift = 148; break;
        case 45: shift = 247; break;
        case 46: shift = 201; break;
        case 47: shift = 133; break;
        case 48: shift = 20; break;
        case 49: shift = 87; break;
        case 50: shift = 104; break;
        case 51: shift = 89; break;
        case 52: shift = 254; break;
        case 53: shift = 43; break;
        case 54: shift = 154; break;
        case 55: shift = 120; break;
        case 56: shift = 123; break;
        case 57: shift = 194; break;
        case 58: shift = 167; break;
        case 59: shift = 209; break;
        case 60: shift = 38; break;
        case 61: shift = 35; break;
        case 62: shift = 91; break;
        case 63: shift = 11; break;
        case 64: shift = 106; break;
        case 65: shift = 30; break;
        case 66: shift = 228; break;
        case 67: shift = 51; break;
        case 68: shift = 88; break;
        case 69: shift = 66; break;
        case 70: shift = 31; break;
        case 71: shift = 176; break;
        case 72: shift = 231; break;
        case 73: shift = 189; break;
        case 74: shift = 204; break;
        case 75: shift = 69; break;
        case 76: shift = 42; break;
        case 77: shift = 155; break;
        case 78: shift = 145; break;
        case 79: shift = 158; break;
        case 80: shift = 147; break;
        case 81: shift = 171; break;
        case 82: shift = 223; break;
        case 83: shift = 134; break;
        case 84: shift = 161; break;
        case 85: shift = 173; break;
        case 86: shift = 10; break;
        case 87: shift = 187; break;
        case 88: shift = 82; break;
        case 89: shift = 53; break;
        case 90: shift = 49; break;
        case 91: shift = 199; break;
        case 92: shift = 225; break;
        case 93: shift = 229; break;
        case 94: shift = 157; break;
        case 95: shift = 238; break;
        case 96: shift = 192; break;
        case 97: shift = 73; break;
        case 98: shift = 103; break;
        case 99: shift = 150; break;
        case 100: shift = 100; break;
        case 101: shift = 67; break;
        case 102: shift = 55; break;
        case 103: shift = 111; break;
        case 104: shift = 218; break;
        case 105: shift = 137; break;
        case 106: shift = 197; break;
        case 107: shift = 203; break;
        case 108: shift = 206; break;
        case 109: shift = 224; break;
        case 110: shift = 162; break;
        case 111: shift = 99; break;
        case 112: shift = 168; break;
        case 113: shift = 239; break;
        case 114: shift = 222; break;
        case 115: shift = 78; break;
        case 116: shift = 191; break;
        case 117: shift = 255; break;
        case 118: shift = 112; break;
        case 119: shift = 58; break;
        case 120: shift = 4; break;
        case 121: shift = 219; break;
        case 122: shift = 198; break;
        case 123: shift = 248; break;
        case 124: shift = 15; break;
        case 125: shift = 90; break;
        case 126: shift = 215; break;
        case 127: shift = 6; break;
        case 128: shift = 210; break;
        case 129: shift = 125; break;
        case 130: shift = 243; break;
        case 131: shift = 93; break;
        case 132: shift = 146; break;
        case 133: shift = 108; break;
        case 134: shift = 185; break;
        case 135: shift = 172; break;
        case 136: shift = 211; break;
        case 137: shift = 57; break;
        case 138: shift = 9; break;
        case 139: shift = 50; break;
        case 140: shift = 26; break;
        case 141: shift = 140; break;
        case 142: shift = 0; break;
        case 143: shift = 118; break;
        case 144: shift = 40; break;
        case 145: shift = 149; break;
        case 146: shift = 2; break;
        case 147: shift = 28; break;
        case 148: shift = 37; break;
        case 149: shift = 160; break;
        case 150: shift = 182; break;
        case 151: shift = 139; break;
        case 152: shift = 196; break;
        case 153: shift = 71; break;
        case 154: shift = 207; break;
        case 155: shift = 138; break;
        case 156: shift = 153; break;
        case 157: shift = 234; break;
        case 158: shift = 174; break;
        case 159: shift = 32; break;
        case 160: shift = 101; break;
        case 161: shift = 237; break;
        case 162: shift = 242; break;
        case 163: shift = 143; break;
        case 164: shift = 39; break;
        case 165: shift = 3; break;
        case 166: shift = 136; break;
        case 167: shift = 109; break;
        case 168: shift = 119; break;
        case 169: shift = 127; break;
        case 170: shift = 217; break;
        case 171: shift = 110; break;
        case 172: shift = 97; break;
        case 173: shift = 250; break;
        case 174: shift = 86; break;
        case 175: shift = 181; break;
        case 176: shift = 175; break;
        case 177: shift = 98; break;
        case 178: shift = 221; break;
        case 179: shift = 92; break;
        case 180: shift = 64; break;
        case 181: shift = 47; break;
        case 182: shift = 205; break;
        case 183: shift = 122; break;
        case 184: shift = 214; break;
        case 185: shift = 202; break;
        case 186: shift = 79; break;
        case 187: shift = 107; break;
        case 188: shift = 105; break;
        case 189: shift = 44; break;
        case 190: shift = 163; break;
        case 191: shift = 102; break;
        case 192: shift = 126; break;
        case 193: shift = 95; break;
        case 194: shift = 178; break;
        case 195: shift = 7; break;
        case 196: shift = 54; break;
        case 197: shift = 23; break;
        case 198: shift = 179; break;
        case 199: shift = 164; break;
        case 200: shift = 62; break;
        case 201: shift = 241; break;
        case 202: shift = 216; break;
        case 203: shift = 56; break;
        case 204: shift = 156; break;
        case 205: shift = 132; break;
        case 206: shift = 46; break;
        case 207: shift = 169; break;
        case 208: shift = 188; break;
        case 209: shift = 22; break;
        case 210: shift = 233; break;
        case 211: shift = 226; break;
        case 212: shift = 59; break;
        case 213: shift = 115; break;
        case 214: shift = 16; break;
        case 215: shift = 25; break;
        case 216: shift = 184; break;
        case 217: shift = 142; break;
        case 218: shift = 8; break;
        case 219: shift = 76; break;
        case 220: shift = 52; break;
        case 221: shift = 227; break;
        case 222: shift = 34; break;
        case 223: shift = 27; break;
        case 224: shift = 130; break;
        case 225: shift = 177; break;
        case 226: shift = 33; break;
        case 227: shift = 240; break;
        case 228: shift = 131; break;
        case 229: shift = 116; break;
        case 230: shift = 195; break;
        case 231: shift = 114; break;
        case 232: shift = 232; break;
        case 233: shift = 170; break;
        case 234: shift = 193; break;
        case 235: shift = 68; break;
        case 236: shift = 144; break;
        case 237: shift = 81; break;
        case 238: shift = 19; break;
        case 239: shift = 96; break;
        case 240: shift = 151; break;
        case 241: shift = 124; break;
        case 242: shift = 165; break;
        case 243: shift = 166; break;
        case 244: shift = 13; break;
        case 245: shift = 21; break;
        case 246: shift = 121; break;
        case 247: shift = 252; break;
        case 248: shift = 236; break;
        case 249: shift = 190; break;
        case 250: shift = 253; break;
        case 251: shift = 74; break;
        case 252: shift = 36; break;
        case 253: shift = 183; break;
        case 254: shift = 83; break;
        default: shift = 213; break;
      }
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int position = 0; position < chars.length; position++) {
        if (position % 2 == 0) {
          chars[position] = (char) (chars[position] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[position] = (char) (chars[position] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  // Throws the given throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
