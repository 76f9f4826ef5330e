/*
 * Bridges Flutter and Android over platform channels for card scanning, wallet keys, fees,
 * transactions and history. Each nested data class flattens to a positional list with toList and
 * is rebuilt by fromList, and two StandardMessageCodec subclasses tag these classes with type
 * bytes from 128 upward. BlockchainApi.setUp registers one BasicMessageChannel per interface
 * method; each handler unpacks the argument list, calls the implementation and replies with
 * [result] or with the three-item list from wrapError. FlutterClientApi goes the other way: it
 * sends BalanceResponse lists and decodes Flutter's reply. Field order in toList and fromList is
 * the wire format, so both sides of a channel must agree on it.
 */
package com.rallato.card_coin.flutter;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** Generated class from Pigeon that represents data sent in messages. */
public class Messages {

  /**
   * Builds the three-slot error reply [code, message, details] that every handler in
   * BlockchainApi.setUp sends when a call fails. A FlutterError supplies its own code, message and
   * details; any other Throwable becomes its toString(), its simple class name, and a text holding
   * the cause and stack trace. For example, new IllegalStateException("no card") yields
   * ["java.lang.IllegalStateException: no card", "IllegalStateException", "Cause: null,
   * Stacktrace: ..."]. A success reply has one slot, so the receiver tells the two apart by this
   * size of three.
   */
  protected static ArrayList<Object> wrapError(Throwable exception) {
    ArrayList<Object> errorList = new ArrayList<Object>(3);
    // FlutterError is tested first so that a code chosen by the implementation reaches Flutter
    // unchanged, rather than being replaced by text derived from the exception class.
    if (exception instanceof FlutterError) {
      FlutterError error = (FlutterError) exception;
      errorList.add(error.code);
      errorList.add(error.getMessage());
      errorList.add(error.details);
    } else {
      // For a plain exception the first slot holds toString(), which is the full class name
      // followed by ": message" when a message exists, and the second slot holds the short class
      // name. A receiver reading slot 0 as a code therefore sees text such as
      // java.lang.NullPointerException.
      errorList.add(exception.toString());
      errorList.add(exception.getClass().getSimpleName());
      // Log.getStackTraceString renders the trace, nested causes included, into one string, so
      // this slot can be long. Android returns an empty string from it when an
      // UnknownHostException appears in the cause chain, which leaves only the Cause part here.
      errorList.add(
          "Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
    }
    return errorList;
  }

  /** Error class for passing custom error details to Flutter via a thrown PlatformException. */
  public static class FlutterError extends RuntimeException {

    /** The error code. */
    public final String code;

    /** The error details. Must be a datatype supported by the api codec. */
    public final Object details;

    /**
     * The message is handed to RuntimeException, so getMessage() returns it and wrapError puts it
     * in slot 1. details is written into the reply as-is; StandardMessageCodec throws
     * IllegalArgumentException when it meets a type it cannot encode, so that failure happens when
     * the reply is encoded, not here.
     */
    public FlutterError(String code, String message, Object details) {
      super(message);
      this.code = code;
      this.details = details;
    }
  }

  /**
   * Currency record that crosses both channels: it is an argument type of BlockchainApi, an
   * element of CardMessage.currencyList, and the payload of BalanceResponse and
   * TransactionHistoryRequest. Six fields are required (id, icon, name, networkId, networkIcon,
   * symbol) and their setters reject null; the other eight are optional. Its wire form is the
   * fourteen-slot list built by toList, with positions 0 to 13 in field order.
   */
  public static final class CurrencyInfoMessage {
    private @NonNull String id;
    public @NonNull String getId() {return id;}
    /**
     * Required-field setters throw IllegalStateException on null. Both fromList and Builder.build
     * go through these setters, which is how a missing id is rejected during decoding as well as
     * during building.
     */
    public void setId(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"id\" is null.");
      }
      this.id = setterArg;
    }

    private @NonNull String icon;
    public @NonNull String getIcon() {return icon;}
    public void setIcon(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"icon\" is null.");
      }
      this.icon = setterArg;
    }

    private @NonNull String name;
    public @NonNull String getName() {return name;}
    public void setName(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"name\" is null.");
      }
      this.name = setterArg;
    }

    private @NonNull String networkId;
    public @NonNull String getNetworkId() {return networkId;}
    public void setNetworkId(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"networkId\" is null.");
      }
      this.networkId = setterArg;
    }

    /**
     * networkName has no null check, so it may stay null; toList still writes the null into slot
     * 4, which keeps every later position aligned.
     */
    private @Nullable String networkName;
    public @Nullable String getNetworkName() {return networkName;}
    public void setNetworkName(@Nullable String setterArg) {
      this.networkName = setterArg;
    }

    private @NonNull String networkIcon;
    public @NonNull String getNetworkIcon() {return networkIcon;}
    public void setNetworkIcon(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"networkIcon\" is null.");
      }
      this.networkIcon = setterArg;
    }

    private @NonNull String symbol;
    public @NonNull String getSymbol() {return symbol;}
    public void setSymbol(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"symbol\" is null.");
      }
      this.symbol = setterArg;
    }

    /**
     * contractAddress, amount and address are optional Strings. amount travels as text, so this
     * class performs no numeric parsing or rounding on it.
     */
    private @Nullable String contractAddress;
    public @Nullable String getContractAddress() {return contractAddress;}
    public void setContractAddress(@Nullable String setterArg) {
      this.contractAddress = setterArg;
    }

    /**
     * Long rather than Integer because fromList widens whatever integer type the codec delivers; a
     * caller building the message directly must pass a Long.
     */
    private @Nullable Long decimalCount;
    public @Nullable Long getDecimalCount() {return decimalCount;}
    public void setDecimalCount(@Nullable Long setterArg) {
      this.decimalCount = setterArg;
    }

    private @Nullable String amount;
    public @Nullable String getAmount() {return amount;}
    public void setAmount(@Nullable String setterArg) {
      this.amount = setterArg;
    }

    private @Nullable String address;
    public @Nullable String getAddress() {return address;}
    public void setAddress(@Nullable String setterArg) {
      this.address = setterArg;
    }

    /**
     * The setter stores the caller's array itself, so the getter and toList return that same array
     * and any later change to its bytes shows up in the message.
     */
    private @Nullable byte[] publicKey;
    public @Nullable byte[] getPublicKey() {return publicKey;}
    public void setPublicKey(@Nullable byte[] setterArg) {
      this.publicKey = setterArg;
    }

    private @Nullable byte[] chainCode;
    public @Nullable byte[] getChainCode() {return chainCode;}
    public void setChainCode(@Nullable byte[] setterArg) {
      this.chainCode = setterArg;
    }

    /**
     * isTest is a Long here but a String in SendMessage, FeeMessage and ValidateAddressMessage;
     * each class keeps its own type, so code moving a flag between them has to convert it.
     */
    private @Nullable Long isTest;
    public @Nullable Long getIsTest() {return isTest;}
    public void setIsTest(@Nullable Long setterArg) {
      this.isTest = setterArg;
    }

    /**
     * Flattens the fields into a fourteen-slot list at fixed positions; a null field is still
     * added, so the index of every following field never shifts. fromList reads the same
     * positions, so reordering fields in either method, or inserting one in the middle, changes
     * the wire format for every value after it.
     */
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(14);
      toListResult.add(id);
      toListResult.add(icon);
      toListResult.add(name);
      toListResult.add(networkId);
      toListResult.add(networkName);
      toListResult.add(networkIcon);
      toListResult.add(symbol);
      toListResult.add(contractAddress);
      toListResult.add(decimalCount);
      toListResult.add(amount);
      toListResult.add(address);
      toListResult.add(publicKey);
      toListResult.add(chainCode);
      toListResult.add(isTest);
      return toListResult;
    }

    /**
     * Package-private and leaves required fields null. Code outside this package can obtain
     * instances only through Builder; code inside must set the required fields before toList, or
     * they are written as nulls.
     */
    CurrencyInfoMessage() {}
    /**
     * Rebuilds the record from a list decoded by the codec, reading indices 0 through 13. A null
     * at a required index (0, 1, 2, 3, 5 or 6) makes that setter throw IllegalStateException; a
     * list shorter than fourteen throws IndexOutOfBoundsException; a value of the wrong type
     * throws ClassCastException.
     */
    static CurrencyInfoMessage fromList(ArrayList<Object> list) {
      CurrencyInfoMessage pigeonResult = new CurrencyInfoMessage();
      Object id = list.get(0);
      pigeonResult.setId((String)id);
      Object icon = list.get(1);
      pigeonResult.setIcon((String)icon);
      Object name = list.get(2);
      pigeonResult.setName((String)name);
      Object networkId = list.get(3);
      pigeonResult.setNetworkId((String)networkId);
      Object networkName = list.get(4);
      pigeonResult.setNetworkName((String)networkName);
      Object networkIcon = list.get(5);
      pigeonResult.setNetworkIcon((String)networkIcon);
      Object symbol = list.get(6);
      pigeonResult.setSymbol((String)symbol);
      Object contractAddress = list.get(7);
      pigeonResult.setContractAddress((String)contractAddress);
      Object decimalCount = list.get(8);
      // StandardMessageCodec returns integers that fit in 32 bits as Integer and larger ones as
      // Long, so both are accepted and stored as Long. Example: 18 arrives as Integer and becomes
      // 18L; 5000000000 arrives as Long and is passed through; null stays null.
      pigeonResult.setDecimalCount(
        decimalCount == null ? null : 
        decimalCount instanceof Integer ? ((Integer)decimalCount).longValue() : (Long)decimalCount
      );
      Object amount = list.get(9);
      pigeonResult.setAmount((String)amount);
      Object address = list.get(10);
      pigeonResult.setAddress((String)address);
      Object publicKey = list.get(11);
      pigeonResult.setPublicKey((byte[])publicKey);
      Object chainCode = list.get(12);
      pigeonResult.setChainCode((byte[])chainCode);
      Object isTest = list.get(13);
      // Same widening as decimalCount: a small value such as 1 arrives as Integer and is stored as
      // 1L, while null leaves the optional field empty.
      pigeonResult.setIsTest(
        isTest == null ? null : 
        isTest instanceof Integer ? ((Integer)isTest).longValue() : (Long)isTest
      );
      return pigeonResult;
    }

  /**     
  * Builder for {@link CurrencyInfoMessage}.
  */
  public final static class Builder {

    /**
     * Every builder field is nullable, even those the message requires, so no check runs until
     * build() copies them through the checked setters.
     */
    private @Nullable String id;
    private @Nullable String icon;
    private @Nullable String name;
    private @Nullable String networkId;
    private @Nullable String networkName;
    private @Nullable String networkIcon;
    private @Nullable String symbol;
    private @Nullable String contractAddress;
    private @Nullable Long decimalCount;
    private @Nullable String amount;
    private @Nullable String address;
    private @Nullable byte[] publicKey;
    private @Nullable byte[] chainCode;
    private @Nullable Long isTest;

    /**
     * Each builder setter returns this so calls can be chained; setting a field twice keeps only
     * the last value.
     */
    public @NonNull Builder setId(@Nullable String setterArg) {
      this.id = setterArg;
      return this;
    }

    public @NonNull Builder setIcon(@Nullable String setterArg) {
      this.icon = setterArg;
      return this;
    }

    public @NonNull Builder setName(@Nullable String setterArg) {
      this.name = setterArg;
      return this;
    }

    public @NonNull Builder setNetworkId(@Nullable String setterArg) {
      this.networkId = setterArg;
      return this;
    }

    public @NonNull Builder setNetworkName(@Nullable String setterArg) {
      this.networkName = setterArg;
      return this;
    }

    public @NonNull Builder setNetworkIcon(@Nullable String setterArg) {
      this.networkIcon = setterArg;
      return this;
    }

    public @NonNull Builder setSymbol(@Nullable String setterArg) {
      this.symbol = setterArg;
      return this;
    }

    public @NonNull Builder setContractAddress(@Nullable String setterArg) {
      this.contractAddress = setterArg;
      return this;
    }

    public @NonNull Builder setDecimalCount(@Nullable Long setterArg) {
      this.decimalCount = setterArg;
      return this;
    }

    public @NonNull Builder setAmount(@Nullable String setterArg) {
      this.amount = setterArg;
      return this;
    }

    public @NonNull Builder setAddress(@Nullable String setterArg) {
      this.address = setterArg;
      return this;
    }

    public @NonNull Builder setPublicKey(@Nullable byte[] setterArg) {
      this.publicKey = setterArg;
      return this;
    }

    public @NonNull Builder setChainCode(@Nullable byte[] setterArg) {
      this.chainCode = setterArg;
      return this;
    }

    public @NonNull Builder setIsTest(@Nullable Long setterArg) {
      this.isTest = setterArg;
      return this;
    }

    
    /**
     * Creates a fresh message and copies every builder field through the message's setters in
     * field order. If a required field was never set, the first failing setter throws
     * IllegalStateException naming it: with only id set, build() fails on icon. Arrays and other
     * references are passed on without copying.
     */
    public @NonNull CurrencyInfoMessage build() {
      CurrencyInfoMessage pigeonReturn = new CurrencyInfoMessage();
      pigeonReturn.setId(id);
      pigeonReturn.setIcon(icon);
      pigeonReturn.setName(name);
      pigeonReturn.setNetworkId(networkId);
      pigeonReturn.setNetworkName(networkName);
      pigeonReturn.setNetworkIcon(networkIcon);
      pigeonReturn.setSymbol(symbol);
      pigeonReturn.setContractAddress(contractAddress);
      pigeonReturn.setDecimalCount(decimalCount);
      pigeonReturn.setAmount(amount);
      pigeonReturn.setAddress(address);
      pigeonReturn.setPublicKey(publicKey);
      pigeonReturn.setChainCode(chainCode);
      pigeonReturn.setIsTest(isTest);
      return pigeonReturn;
    }
}
  }

  /**
   * Representation of the card's information.
   */
  public static final class CardMessage {
    /**
     * uid is required and sits at index 0 of the wire list, so fromList rejects a message whose
     * first slot is null.
     */
    private @NonNull String uid;
    public @NonNull String getUid() {return uid;}
    public void setUid(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"uid\" is null.");
      }
      this.uid = setterArg;
    }

    /**
     * A boxed Boolean, so a decoded null can be passed straight to the setter, which rejects it
     * with IllegalStateException.
     */
    private @NonNull Boolean isPasswordSet;

    public @NonNull Boolean getIsPasswordSet() { return isPasswordSet; }

    public void setIsPasswordSet(@NonNull Boolean setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"isPasswordSet\" is null.");
      }
      this.isPasswordSet = setterArg;
    }

    /**
     * Optional raw bytes, stored by reference; StandardMessageCodec encodes a byte[] as a byte
     * list, and decoding yields a byte[] again.
     */
    private @Nullable byte[] publicKey;
    public @Nullable byte[] getPublicKey() {return publicKey;}
    public void setPublicKey(@Nullable byte[] setterArg) {
      this.publicKey = setterArg;
    }

    /**
     * Holds CurrencyInfoMessage objects directly. toList puts this list itself on the wire, so the
     * codec writes each element with the CurrencyInfoMessage tag, and decoding rebuilds each
     * element before fromList sees the list.
     */
    private @NonNull List<CurrencyInfoMessage> currencyList;

    public @NonNull List<CurrencyInfoMessage> getCurrencyList() {
      return currencyList;
    }

    /**
     * Stores the caller's list by reference; getCurrencyList returns that same list, so later
     * changes to it are visible in the message.
     */
    public void setCurrencyList(@NonNull List<CurrencyInfoMessage> setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"currencyList\" is null.");
      }
      this.currencyList = setterArg;
    }

    /**
     * Four slots: uid, isPasswordSet, publicKey, currencyList. Unlike BalanceResponse, the nested
     * records are not flattened here; the codec handles them because the list is written through
     * BlockchainApiCodec.
     */
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(4);
      toListResult.add(uid);
      toListResult.add(isPasswordSet);
      toListResult.add(publicKey);
      toListResult.add(currencyList);
      return toListResult;
    }
    CardMessage() {}
    /**
     * Reads indices 0 to 3; a null uid, isPasswordSet or currencyList makes the matching setter
     * throw IllegalStateException, while a null publicKey is kept.
     */
    static CardMessage fromList(ArrayList<Object> list) {
      CardMessage pigeonResult = new CardMessage();
      Object uid = list.get(0);
      pigeonResult.setUid((String)uid);
      Object isPasswordSet = list.get(1);
      pigeonResult.setIsPasswordSet((Boolean)isPasswordSet);
      Object publicKey = list.get(2);
      pigeonResult.setPublicKey((byte[])publicKey);
      Object currencyList = list.get(3);
      // The cast is unchecked: any List passes it, and an element of another type fails only when
      // code later reads it as a CurrencyInfoMessage.
      pigeonResult.setCurrencyList((List<CurrencyInfoMessage>)currencyList);
      return pigeonResult;
    }

  /**     
  * Builder for {@link CardMessage}.
  */
  public final static class Builder {

    /**
     * Builder fields mirror the message fields but accept null until build().
     */
    private @Nullable String uid;
    private @Nullable Boolean isPasswordSet;
    private @Nullable byte[] publicKey;
    private @Nullable List<CurrencyInfoMessage> currencyList;

    public @NonNull Builder setUid(@Nullable String setterArg) {
      this.uid = setterArg;
      return this;
    }

    public @NonNull Builder setIsPasswordSet(@Nullable Boolean setterArg) {
      this.isPasswordSet = setterArg;
      return this;
    }

    public @NonNull Builder setPublicKey(@Nullable byte[] setterArg) {
      this.publicKey = setterArg;
      return this;
    }

    public @NonNull Builder setCurrencyList(@Nullable List<CurrencyInfoMessage> setterArg) {
      this.currencyList = setterArg;
      return this;
    }

    
    /**
     * Checks uid first, then isPasswordSet, then currencyList; publicKey may remain null. A
     * builder with nothing set therefore fails on uid.
     */
    public @NonNull CardMessage build() {
      CardMessage pigeonReturn = new CardMessage();
      pigeonReturn.setUid(uid);
      pigeonReturn.setIsPasswordSet(isPasswordSet);
      pigeonReturn.setPublicKey(publicKey);
      pigeonReturn.setCurrencyList(currencyList);
      return pigeonReturn;
    }
}
  }

  /**
   * Pairs one currency record with an optional error and is sent to Flutter inside the list given
   * to FlutterClientApi.updateCurrencyInfo. It is registered only in FlutterClientApiCodec, under
   * tag 128. data is required; errorMessage may be null.
   */
  public static final class BalanceResponse {
    private @NonNull CurrencyInfoMessage data;

    public @NonNull CurrencyInfoMessage getData() {
      return data;
    }

    public void setData(@NonNull CurrencyInfoMessage setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"data\" is null.");
      }
      this.data = setterArg;
    }

    /**
     * Optional, so a response carrying only currency data has a null here, and toList writes null
     * into slot 1.
     */
    private @Nullable BlockchainErrorMessage errorMessage;

    public @Nullable BlockchainErrorMessage getErrorMessage() {
      return errorMessage;
    }

    public void setErrorMessage(@Nullable BlockchainErrorMessage setterArg) {
      this.errorMessage = setterArg;
    }

    /**
     * Nests data and errorMessage as their own toList lists rather than as objects, so they travel
     * as plain lists without type tags. A null stays null in its slot. fromList must therefore
     * rebuild both explicitly instead of relying on the codec.
     */
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(2);
      toListResult.add((data == null) ? null : data.toList());
      toListResult.add((errorMessage == null) ? null : errorMessage.toList());
      return toListResult;
    }
    BalanceResponse() {}
    static BalanceResponse fromList(ArrayList<Object> list) {
      BalanceResponse pigeonResult = new BalanceResponse();
      Object data = list.get(0);
      // The nested list is turned back into a CurrencyInfoMessage here; a null slot passes null to
      // setData, which throws IllegalStateException, so a response without data is rejected.
      pigeonResult.setData((data == null) ? null : CurrencyInfoMessage.fromList((ArrayList<Object>) data));
      Object errorMessage = list.get(1);
      // A null error slot is accepted and leaves errorMessage null; otherwise the two-slot list is
      // rebuilt through BlockchainErrorMessage.fromList.
      pigeonResult.setErrorMessage((errorMessage == null) ? null : BlockchainErrorMessage.fromList((ArrayList<Object>) errorMessage));
      return pigeonResult;
    }

  /**     
  * Builder for {@link BalanceResponse}.
  */
  public final static class Builder {

    private @Nullable CurrencyInfoMessage data;
    private @Nullable BlockchainErrorMessage errorMessage;

    public @NonNull Builder setData(@Nullable CurrencyInfoMessage setterArg) {
      this.data = setterArg;
      return this;
    }

    public @NonNull Builder setErrorMessage(@Nullable BlockchainErrorMessage setterArg) {
      this.errorMessage = setterArg;
      return this;
    }

    
    /**
     * Only data is checked; errorMessage may be absent, and a builder with nothing set fails on
     * setData.
     */
    public @NonNull BalanceResponse build() {
      BalanceResponse pigeonReturn = new BalanceResponse();
      pigeonReturn.setData(data);
      pigeonReturn.setErrorMessage(errorMessage);
      return pigeonReturn;
    }
}
  }

  /**
   * use only for share errors within currency fetching procedure.
   */
  public static final class BlockchainErrorMessage {
    /**
     * code is a boxed Long and required; fromList widens an Integer from the codec before it
     * reaches the setter.
     */
    private @NonNull Long code;

    public @NonNull Long getCode() {
      return code;
    }

    public void setCode(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"code\" is null.");
      }
      this.code = setterArg;
    }

    private @NonNull String customMessage;

    public @NonNull String getCustomMessage() {
      return customMessage;
    }

    public void setCustomMessage(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"customMessage\" is null.");
      }
      this.customMessage = setterArg;
    }

    /**
     * Two slots: code at index 0 and customMessage at index 1. Within BalanceResponse these two
     * values travel as this nested list, without a type tag.
     */
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(2);
      toListResult.add(code);
      toListResult.add(customMessage);
      return toListResult;
    }
    BlockchainErrorMessage() {}
    static BlockchainErrorMessage fromList(ArrayList<Object> list) {
      BlockchainErrorMessage pigeonResult = new BlockchainErrorMessage();
      Object code = list.get(0);
      // A small code such as 3 arrives as Integer and is stored as 3L; a missing code passes null
      // to setCode, which throws IllegalStateException.
      pigeonResult.setCode(
        code == null ? null : 
        code instanceof Integer ? ((Integer)code).longValue() : (Long)code
      );
      Object customMessage = list.get(1);
      pigeonResult.setCustomMessage((String)customMessage);
      return pigeonResult;
    }

  /**     
  * Builder for {@link BlockchainErrorMessage}.
  */
  public final static class Builder {

    private @Nullable Long code;
    private @Nullable String customMessage;

    public @NonNull Builder setCode(@Nullable Long setterArg) {
      this.code = setterArg;
      return this;
    }

    public @NonNull Builder setCustomMessage(@Nullable String setterArg) {
      this.customMessage = setterArg;
      return this;
    }

    
    /**
     * code is checked before customMessage, so a builder missing both reports code.
     */
    public @NonNull BlockchainErrorMessage build() {
      BlockchainErrorMessage pigeonReturn = new BlockchainErrorMessage();
      pigeonReturn.setCode(code);
      pigeonReturn.setCustomMessage(customMessage);
      return pigeonReturn;
    }
}
  }

  /**
   * Data Transfer Object, that represents result of the operation, that was sent to the card.
   */
  public static final class CommandResponse {
    /**
     * Reply type of scanCardWithCommand, encoded with tag 131 by BlockchainApiCodec. cardId,
     * appletVersionCode, appletVersion, isActivated and resetCount are required; data is the only
     * optional field.
     */
    private @NonNull String cardId;

    public @NonNull String getCardId() {
      return cardId;
    }

    public void setCardId(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"cardId\" is null.");
      }
      this.cardId = setterArg;
    }

    private @NonNull String appletVersionCode;

    public @NonNull String getAppletVersionCode() {
      return appletVersionCode;
    }

    public void setAppletVersionCode(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"appletVersionCode\" is null.");
      }
      this.appletVersionCode = setterArg;
    }

    private @NonNull String appletVersion;

    public @NonNull String getAppletVersion() {
      return appletVersion;
    }

    public void setAppletVersion(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"appletVersion\" is null.");
      }
      this.appletVersion = setterArg;
    }

    private @NonNull Boolean isActivated;

    public @NonNull Boolean getIsActivated() {
      return isActivated;
    }

    public void setIsActivated(@NonNull Boolean setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"isActivated\" is null.");
      }
      this.isActivated = setterArg;
    }

    private @NonNull Long resetCount;

    public @NonNull Long getResetCount() {
      return resetCount;
    }

    public void setResetCount(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"resetCount\" is null.");
      }
      this.resetCount = setterArg;
    }

    /**
     * Optional byte payload, stored by reference and written as a byte list at index 5.
     */
    private @Nullable byte[] data;

    public @Nullable byte[] getData() {
      return data;
    }

    public void setData(@Nullable byte[] setterArg) {
      this.data = setterArg;
    }

    /**
     * Six slots in field order; required fields are written even when still null, so the list
     * keeps the same shape, and a null is then rejected on the decoding side.
     */
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(6);
      toListResult.add(cardId);
      toListResult.add(appletVersionCode);
      toListResult.add(appletVersion);
      toListResult.add(isActivated);
      toListResult.add(resetCount);
      toListResult.add(data);
      return toListResult;
    }
    CommandResponse() {}
    static CommandResponse fromList(ArrayList<Object> list) {
      CommandResponse pigeonResult = new CommandResponse();
      Object cardId = list.get(0);
      pigeonResult.setCardId((String)cardId);
      Object appletVersionCode = list.get(1);
      pigeonResult.setAppletVersionCode((String)appletVersionCode);
      Object appletVersion = list.get(2);
      pigeonResult.setAppletVersion((String)appletVersion);
      Object isActivated = list.get(3);
      pigeonResult.setIsActivated((Boolean)isActivated);
      Object resetCount = list.get(4);
      // resetCount is widened from Integer to Long when the codec chose the smaller type; for
      // example, 2 arrives as Integer and is stored as 2L, while null reaches setResetCount and
      // throws.
      pigeonResult.setResetCount(
        resetCount == null ? null : 
        resetCount instanceof Integer ? ((Integer)resetCount).longValue() : (Long)resetCount
      );
      Object data = list.get(5);
      pigeonResult.setData((byte[])data);
      return pigeonResult;
    }

  /**     
  * Builder for {@link CommandResponse}.
  */
  public final static class Builder {

    private @Nullable String cardId;
    private @Nullable String appletVersionCode;
    private @Nullable String appletVersion;
    private @Nullable Boolean isActivated;
    private @Nullable Long resetCount;
    private @Nullable byte[] data;

    public @NonNull Builder setCardId(@Nullable String setterArg) {
      this.cardId = setterArg;
      return this;
    }

    public @NonNull Builder setAppletVersionCode(@Nullable String setterArg) {
      this.appletVersionCode = setterArg;
      return this;
    }

    public @NonNull Builder setAppletVersion(@Nullable String setterArg) {
      this.appletVersion = setterArg;
      return this;
    }

    public @NonNull Builder setIsActivated(@Nullable Boolean setterArg) {
      this.isActivated = setterArg;
      return this;
    }

    public @NonNull Builder setResetCount(@Nullable Long setterArg) {
      this.resetCount = setterArg;
      return this;
    }

    public @NonNull Builder setData(@Nullable byte[] setterArg) {
      this.data = setterArg;
      return this;
    }

    
    /**
     * Check order is cardId, appletVersionCode, appletVersion, isActivated, resetCount; data may
     * stay null.
     */
    public @NonNull CommandResponse build() {
      CommandResponse pigeonReturn = new CommandResponse();
      pigeonReturn.setCardId(cardId);
      pigeonReturn.setAppletVersionCode(appletVersionCode);
      pigeonReturn.setAppletVersion(appletVersion);
      pigeonReturn.setIsActivated(isActivated);
      pigeonReturn.setResetCount(resetCount);
      pigeonReturn.setData(data);
      return pigeonReturn;
    }
}
  }

  /**
   * Argument of scanCardWithCommand, encoded with tag 135. All nine fields are optional with no
   * null checks, so any combination, even all nulls, encodes and decodes. It declares no
   * constructor, so Java supplies a public no-argument one, and callers may use new as well as
   * Builder.
   */
  public static final class SendCommandMessage {
    private @Nullable byte[] appletId;

    public @Nullable byte[] getAppletId() {
      return appletId;
    }

    /**
     * appletId and command are byte arrays stored by reference; StandardMessageCodec carries them
     * as byte lists.
     */
    public void setAppletId(@Nullable byte[] setterArg) {
      this.appletId = setterArg;
    }

    private @Nullable String cardId;

    public @Nullable String getCardId() {
      return cardId;
    }

    public void setCardId(@Nullable String setterArg) {
      this.cardId = setterArg;
    }

    private @Nullable byte[] command;

    public @Nullable byte[] getCommand() {
      return command;
    }

    public void setCommand(@Nullable byte[] setterArg) {
      this.command = setterArg;
    }

    private @Nullable Boolean checkLock;

    public @Nullable Boolean getCheckLock() {
      return checkLock;
    }

    public void setCheckLock(@Nullable Boolean setterArg) {
      this.checkLock = setterArg;
    }

    private @Nullable String ndefLink;

    public @Nullable String getNdefLink() {
      return ndefLink;
    }

    public void setNdefLink(@Nullable String setterArg) {
      this.ndefLink = setterArg;
    }

    private @Nullable String cardNo;

    public @Nullable String getCardNo() {
      return cardNo;
    }

    public void setCardNo(@Nullable String setterArg) {
      this.cardNo = setterArg;
    }

    private @Nullable Boolean checkPwd;

    public @Nullable Boolean getCheckPwd() {
      return checkPwd;
    }

    public void setCheckPwd(@Nullable Boolean setterArg) {
      this.checkPwd = setterArg;
    }

    private @Nullable Boolean needRun;

    public @Nullable Boolean getNeedRun() {
      return needRun;
    }

    public void setNeedRun(@Nullable Boolean setterArg) {
      this.needRun = setterArg;
    }

    private @Nullable Boolean needSyscUid;

    public @Nullable Boolean getNeedSyscUid() {
      return needSyscUid;
    }

    public void setNeedSyscUid(@Nullable Boolean setterArg) {
      this.needSyscUid = setterArg;
    }

    /**
     * Nine slots in the order appletId, cardId, command, checkLock, ndefLink, cardNo, checkPwd,
     * needRun, needSyscUid; fromList reads indices 0 to 8 in the same order.
     */
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(9);
      toListResult.add(appletId);
      toListResult.add(cardId);
      toListResult.add(command);
      toListResult.add(checkLock);
      toListResult.add(ndefLink);
      toListResult.add(cardNo);
      toListResult.add(checkPwd);
      toListResult.add(needRun);
      toListResult.add(needSyscUid);
      return toListResult;
    }
    /**
     * Uses plain casts only: since no setter checks for null, this fails only on a list shorter
     * than nine (IndexOutOfBoundsException) or on a value of the wrong type (ClassCastException).
     */
    static SendCommandMessage fromList(ArrayList<Object> list) {
      SendCommandMessage pigeonResult = new SendCommandMessage();
      Object appletId = list.get(0);
      pigeonResult.setAppletId((byte[])appletId);
      Object cardId = list.get(1);
      pigeonResult.setCardId((String)cardId);
      Object command = list.get(2);
      pigeonResult.setCommand((byte[])command);
      Object checkLock = list.get(3);
      pigeonResult.setCheckLock((Boolean)checkLock);
      Object ndefLink = list.get(4);
      pigeonResult.setNdefLink((String)ndefLink);
      Object cardNo = list.get(5);
      pigeonResult.setCardNo((String)cardNo);
      Object checkPwd = list.get(6);
      pigeonResult.setCheckPwd((Boolean)checkPwd);
      Object needRun = list.get(7);
      pigeonResult.setNeedRun((Boolean)needRun);
      Object needSyscUid = list.get(8);
      pigeonResult.setNeedSyscUid((Boolean)needSyscUid);
      return pigeonResult;
    }

  /**     
  * Builder for {@link SendCommandMessage}.
  */
  public final static class Builder {

    private @Nullable byte[] appletId;
    private @Nullable String cardId;
    private @Nullable byte[] command;
    private @Nullable Boolean checkLock;
    private @Nullable String ndefLink;
    private @Nullable String cardNo;
    private @Nullable Boolean checkPwd;
    private @Nullable Boolean needRun;
    private @Nullable Boolean needSyscUid;

    public @NonNull Builder setAppletId(@Nullable byte[] setterArg) {
      this.appletId = setterArg;
      return this;
    }

    public @NonNull Builder setCardId(@Nullable String setterArg) {
      this.cardId = setterArg;
      return this;
    }

    public @NonNull Builder setCommand(@Nullable byte[] setterArg) {
      this.command = setterArg;
      return this;
    }

    public @NonNull Builder setCheckLock(@Nullable Boolean setterArg) {
      this.checkLock = setterArg;
      return this;
    }

    public @NonNull Builder setNdefLink(@Nullable String setterArg) {
      this.ndefLink = setterArg;
      return this;
    }

    public @NonNull Builder setCardNo(@Nullable String setterArg) {
      this.cardNo = setterArg;
      return this;
    }

    public @NonNull Builder setCheckPwd(@Nullable Boolean setterArg) {
      this.checkPwd = setterArg;
      return this;
    }

    public @NonNull Builder setNeedRun(@Nullable Boolean setterArg) {
      this.needRun = setterArg;
      return this;
    }

    public @NonNull Builder setNeedSyscUid(@Nullable Boolean setterArg) {
      this.needSyscUid = setterArg;
      return this;
    }

    
    public @NonNull SendCommandMessage build() {
      SendCommandMessage pigeonReturn = new SendCommandMessage();
      pigeonReturn.setAppletId(appletId);
      pigeonReturn.setCardId(cardId);
      pigeonReturn.setCommand(command);
      pigeonReturn.setCheckLock(checkLock);
      pigeonReturn.setNdefLink(ndefLink);
      pigeonReturn.setCardNo(cardNo);
      pigeonReturn.setCheckPwd(checkPwd);
      pigeonReturn.setNeedRun(needRun);
      pigeonReturn.setNeedSyscUid(needSyscUid);
      return pigeonReturn;
    }
}
  }

  /**
   * One entry of the list returned by loadTransactionHistoryList, encoded with tag 139. All six
   * fields are required; five are Long and value is a Double.
   */
  public static final class TransactionsHistory {
    private @NonNull Long time;

    public @NonNull Long getTime() {
      return time;
    }

    public void setTime(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"time\" is null.");
      }
      this.time = setterArg;
    }

    private @NonNull Long direction;

    public @NonNull Long getDirection() {
      return direction;
    }

    public void setDirection(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"direction\" is null.");
      }
      this.direction = setterArg;
    }

    private @NonNull Long status;

    public @NonNull Long getStatus() {
      return status;
    }

    public void setStatus(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"status\" is null.");
      }
      this.status = setterArg;
    }

    private @NonNull Long type;

    public @NonNull Long getType() {
      return type;
    }

    public void setType(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"type\" is null.");
      }
      this.type = setterArg;
    }

    /**
     * value is a Double and fromList casts it without widening, so the sender must encode it as a
     * floating-point number; a value that arrives as Integer fails the cast with
     * ClassCastException.
     */
    private @NonNull Double value;

    public @NonNull Double getValue() {
      return value;
    }

    public void setValue(@NonNull Double setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"value\" is null.");
      }
      this.value = setterArg;
    }

    private @NonNull Long decimals;

    public @NonNull Long getDecimals() {
      return decimals;
    }

    public void setDecimals(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"decimals\" is null.");
      }
      this.decimals = setterArg;
    }

    /**
     * Six slots: time, direction, status, type, value, decimals. fromList expects value at index 4
     * and integers everywhere else.
     */
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(6);
      toListResult.add(time);
      toListResult.add(direction);
      toListResult.add(status);
      toListResult.add(type);
      toListResult.add(value);
      toListResult.add(decimals);
      return toListResult;
    }
    TransactionsHistory() {}
    /**
     * Indices 0 to 3 and 5 go through Integer-to-Long widening and index 4 does not. Any null
     * among the six makes its setter throw IllegalStateException, so a partly filled entry cannot
     * be decoded.
     */
    static TransactionsHistory fromList(ArrayList<Object> list) {
      TransactionsHistory pigeonResult = new TransactionsHistory();
      Object time = list.get(0);
      // A time count above 2147483647 arrives as Long and is kept; a smaller one arrives as
      // Integer and becomes a Long of the same value.
      pigeonResult.setTime(
        time == null ? null : 
        time instanceof Integer ? ((Integer)time).longValue() : (Long)time
      );
      Object direction = list.get(1);
      pigeonResult.setDirection(
        direction == null ? null : 
        direction instanceof Integer ? ((Integer)direction).longValue() : (Long)direction
      );
      Object status = list.get(2);
      pigeonResult.setStatus(
        status == null ? null : 
        status instanceof Integer ? ((Integer)status).longValue() : (Long)status
      );
      Object type = list.get(3);
      pigeonResult.setType(
        type == null ? null : 
        type instanceof Integer ? ((Integer)type).longValue() : (Long)type
      );
      Object value = list.get(4);
      pigeonResult.setValue((Double)value);
      Object decimals = list.get(5);
      pigeonResult.setDecimals(
        decimals == null ? null : 
        decimals instanceof Integer ? ((Integer)decimals).longValue() : (Long)decimals
      );
      return pigeonResult;
    }

  /**     
  * Builder for {@link TransactionsHistory}.
  */
  public final static class Builder {

    private @Nullable Long time;
    private @Nullable Long direction;
    private @Nullable Long status;
    private @Nullable Long type;
    private @Nullable Double value;
    private @Nullable Long decimals;

    public @NonNull Builder setTime(@Nullable Long setterArg) {
      this.time = setterArg;
      return this;
    }

    public @NonNull Builder setDirection(@Nullable Long setterArg) {
      this.direction = setterArg;
      return this;
    }

    public @NonNull Builder setStatus(@Nullable Long setterArg) {
      this.status = setterArg;
      return this;
    }

    public @NonNull Builder setType(@Nullable Long setterArg) {
      this.type = setterArg;
      return this;
    }

    public @NonNull Builder setValue(@Nullable Double setterArg) {
      this.value = setterArg;
      return this;
    }

    public @NonNull Builder setDecimals(@Nullable Long setterArg) {
      this.decimals = setterArg;
      return this;
    }

    
    /**
     * Checks time, direction, status, type, value and decimals in that order; the first unset one
     * is named in the IllegalStateException.
     */
    public @NonNull TransactionsHistory build() {
      TransactionsHistory pigeonReturn = new TransactionsHistory();
      pigeonReturn.setTime(time);
      pigeonReturn.setDirection(direction);
      pigeonReturn.setStatus(status);
      pigeonReturn.setType(type);
      pigeonReturn.setValue(value);
      pigeonReturn.setDecimals(decimals);
      return pigeonReturn;
    }
}
  }

  /**
   * Data transfer Object.
   * Represents sending transaction operation.
   * <p>
   * {
   * sumToSend - transfer amount.
   * <p>
   * }
   */
  public static final class SendMessage {
    /**
     * symbol, gasLimit and gasPrice are the three optional fields; the other seven are required
     * and checked by their setters.
     */
    private @Nullable String symbol;
    public @Nullable String getSymbol() {return symbol;}
    public void setSymbol(@Nullable String setterArg) {
      this.symbol = setterArg;
    }

    private @NonNull String blockchainId;

    public @NonNull String getBlockchainId() {
      return blockchainId;
    }

    public void setBlockchainId(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"blockchainId\" is null.");
      }
      this.blockchainId = setterArg;
    }

    private @NonNull String currencyType;

    public @NonNull String getCurrencyType() {
      return currencyType;
    }

    public void setCurrencyType(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"currencyType\" is null.");
      }
      this.currencyType = setterArg;
    }

    private @NonNull String walletAddress;

    public @NonNull String getWalletAddress() {
      return walletAddress;
    }

    public void setWalletAddress(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"walletAddress\" is null.");
      }
      this.walletAddress = setterArg;
    }

    /**
     * fee, sumToSend, gasLimit and gasPrice are Strings, so amounts cross the channel as text and
     * this class does no numeric conversion or range check.
     */
    private @NonNull String fee;

    public @NonNull String getFee() {
      return fee;
    }

    public void setFee(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"fee\" is null.");
      }
      this.fee = setterArg;
    }

    private @NonNull String sumToSend;

    public @NonNull String getSumToSend() {
      return sumToSend;
    }

    public void setSumToSend(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"sumToSend\" is null.");
      }
      this.sumToSend = setterArg;
    }

    private @NonNull String receiverAddress;

    public @NonNull String getReceiverAddress() {
      return receiverAddress;
    }

    public void setReceiverAddress(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"receiverAddress\" is null.");
      }
      this.receiverAddress = setterArg;
    }

    private @Nullable String gasLimit;
    public @Nullable String getGasLimit() {return gasLimit;}
    public void setGasLimit(@Nullable String setterArg) {
      this.gasLimit = setterArg;
    }

    private @Nullable String gasPrice;
    public @Nullable String getGasPrice() {return gasPrice;}
    public void setGasPrice(@Nullable String setterArg) {
      this.gasPrice = setterArg;
    }

    /**
     * isTest is a required String here, unlike the Long in CurrencyInfoMessage, so a null flag is
     * rejected.
     */
    private @NonNull String isTest;

    public @NonNull String getIsTest() {
      return isTest;
    }

    public void setIsTest(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"isTest\" is null.");
      }
      this.isTest = setterArg;
    }

    /**
     * Ten slots: symbol, blockchainId, currencyType, walletAddress, fee, sumToSend,
     * receiverAddress, gasLimit, gasPrice, isTest.
     */
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(10);
      toListResult.add(symbol);
      toListResult.add(blockchainId);
      toListResult.add(currencyType);
      toListResult.add(walletAddress);
      toListResult.add(fee);
      toListResult.add(sumToSend);
      toListResult.add(receiverAddress);
      toListResult.add(gasLimit);
      toListResult.add(gasPrice);
      toListResult.add(isTest);
      return toListResult;
    }
    SendMessage() {}
    /**
     * Reads indices 0 to 9 with String casts; a null at index 1 to 6 or 9 makes the matching
     * setter throw IllegalStateException.
     */
    static SendMessage fromList(ArrayList<Object> list) {
      SendMessage pigeonResult = new SendMessage();
      Object symbol = list.get(0);
      pigeonResult.setSymbol((String)symbol);
      Object blockchainId = list.get(1);
      pigeonResult.setBlockchainId((String)blockchainId);
      Object currencyType = list.get(2);
      pigeonResult.setCurrencyType((String)currencyType);
      Object walletAddress = list.get(3);
      pigeonResult.setWalletAddress((String)walletAddress);
      Object fee = list.get(4);
      pigeonResult.setFee((String)fee);
      Object sumToSend = list.get(5);
      pigeonResult.setSumToSend((String)sumToSend);
      Object receiverAddress = list.get(6);
      pigeonResult.setReceiverAddress((String)receiverAddress);
      Object gasLimit = list.get(7);
      pigeonResult.setGasLimit((String)gasLimit);
      Object gasPrice = list.get(8);
      pigeonResult.setGasPrice((String)gasPrice);
      Object isTest = list.get(9);
      pigeonResult.setIsTest((String)isTest);
      return pigeonResult;
    }

  /**     
  * Builder for {@link SendMessage}.
  */
  public final static class Builder {

    private @Nullable String symbol;
    private @Nullable String blockchainId;
    private @Nullable String currencyType;
    private @Nullable String walletAddress;
    private @Nullable String fee;
    private @Nullable String sumToSend;
    private @Nullable String receiverAddress;
    private @Nullable String gasLimit;
    private @Nullable String gasPrice;
    private @Nullable String isTest;

    public @NonNull Builder setSymbol(@Nullable String setterArg) {
      this.symbol = setterArg;
      return this;
    }

    public @NonNull Builder setBlockchainId(@Nullable String setterArg) {
      this.blockchainId = setterArg;
      return this;
    }

    public @NonNull Builder setCurrencyType(@Nullable String setterArg) {
      this.currencyType = setterArg;
      return this;
    }

    public @NonNull Builder setWalletAddress(@Nullable String setterArg) {
      this.walletAddress = setterArg;
      return this;
    }

    public @NonNull Builder setFee(@Nullable String setterArg) {
      this.fee = setterArg;
      return this;
    }

    public @NonNull Builder setSumToSend(@Nullable String setterArg) {
      this.sumToSend = setterArg;
      return this;
    }

    public @NonNull Builder setReceiverAddress(@Nullable String setterArg) {
      this.receiverAddress = setterArg;
      return this;
    }

    public @NonNull Builder setGasLimit(@Nullable String setterArg) {
      this.gasLimit = setterArg;
      return this;
    }

    public @NonNull Builder setGasPrice(@Nullable String setterArg) {
      this.gasPrice = setterArg;
      return this;
    }

    public @NonNull Builder setIsTest(@Nullable String setterArg) {
      this.isTest = setterArg;
      return this;
    }

    
    /**
     * symbol is applied first but accepts null, so the first possible failure is on blockchainId;
     * gasLimit and gasPrice may stay null.
     */
    public @NonNull SendMessage build() {
      SendMessage pigeonReturn = new SendMessage();
      pigeonReturn.setSymbol(symbol);
      pigeonReturn.setBlockchainId(blockchainId);
      pigeonReturn.setCurrencyType(currencyType);
      pigeonReturn.setWalletAddress(walletAddress);
      pigeonReturn.setFee(fee);
      pigeonReturn.setSumToSend(sumToSend);
      pigeonReturn.setReceiverAddress(receiverAddress);
      pigeonReturn.setGasLimit(gasLimit);
      pigeonReturn.setGasPrice(gasPrice);
      pigeonReturn.setIsTest(isTest);
      return pigeonReturn;
    }
}
  }

  /**
   * Result of sending a transaction.
   */
  public static final class SendTransactionResponse {
    /**
     * Reply type of sendTransaction, tag 137. isSuccess is required; errorMsg is optional.
     */
    private @NonNull Boolean isSuccess;

    public @NonNull Boolean getIsSuccess() {
      return isSuccess;
    }

    public void setIsSuccess(@NonNull Boolean setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"isSuccess\" is null.");
      }
      this.isSuccess = setterArg;
    }

    /**
     * Optional text, so a successful send may carry a null here; toList still writes it into slot
     * 1.
     */
    private @Nullable String errorMsg;
    public @Nullable String getErrorMsg() {return errorMsg;}
    public void setErrorMsg(@Nullable String setterArg) {
      this.errorMsg = setterArg;
    }

    /**
     * Two slots, isSuccess then errorMsg, read back by fromList from indices 0 and 1.
     */
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(2);
      toListResult.add(isSuccess);
      toListResult.add(errorMsg);
      return toListResult;
    }
    SendTransactionResponse() {}
    /**
     * A null isSuccess at index 0 makes setIsSuccess throw IllegalStateException; a null errorMsg
     * is kept.
     */
    static SendTransactionResponse fromList(ArrayList<Object> list) {
      SendTransactionResponse pigeonResult = new SendTransactionResponse();
      Object isSuccess = list.get(0);
      pigeonResult.setIsSuccess((Boolean)isSuccess);
      Object errorMsg = list.get(1);
      pigeonResult.setErrorMsg((String)errorMsg);
      return pigeonResult;
    }

  /**     
  * Builder for {@link SendTransactionResponse}.
  */
  public final static class Builder {

    private @Nullable Boolean isSuccess;
    private @Nullable String errorMsg;

    public @NonNull Builder setIsSuccess(@Nullable Boolean setterArg) {
      this.isSuccess = setterArg;
      return this;
    }

    public @NonNull Builder setErrorMsg(@Nullable String setterArg) {
      this.errorMsg = setterArg;
      return this;
    }

    
    /**
     * Only isSuccess is checked, so a builder with just an error message still fails until
     * isSuccess is set.
     */
    public @NonNull SendTransactionResponse build() {
      SendTransactionResponse pigeonReturn = new SendTransactionResponse();
      pigeonReturn.setIsSuccess(isSuccess);
      pigeonReturn.setErrorMsg(errorMsg);
      return pigeonReturn;
    }
}
  }

  /**
   * Data Transfer Object.
   * Describes transaction fee calculation operation.
   */
  public static final class FeeMessage {
    /**
     * All six fields are required Strings, including sumToSend and isTest. The message is the
     * argument of getFee and is encoded with tag 133.
     */
    private @NonNull String symbol;

    public @NonNull String getSymbol() {
      return symbol;
    }

    public void setSymbol(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"symbol\" is null.");
      }
      this.symbol = setterArg;
    }

    private @NonNull String blockchain;

    public @NonNull String getBlockchain() {
      return blockchain;
    }

    public void setBlockchain(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"blockchain\" is null.");
      }
      this.blockchain = setterArg;
    }

    private @NonNull String currencyType;

    public @NonNull String getCurrencyType() {
      return currencyType;
    }

    public void setCurrencyType(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"currencyType\" is null.");
      }
      this.currencyType = setterArg;
    }

    private @NonNull String receiverAddress;

    public @NonNull String getReceiverAddress() {
      return receiverAddress;
    }

    public void setReceiverAddress(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"receiverAddress\" is null.");
      }
      this.receiverAddress = setterArg;
    }

    private @NonNull String sumToSend;

    public @NonNull String getSumToSend() {
      return sumToSend;
    }

    public void setSumToSend(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"sumToSend\" is null.");
      }
      this.sumToSend = setterArg;
    }

    private @NonNull String isTest;

    public @NonNull String getIsTest() {
      return isTest;
    }

    public void setIsTest(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"isTest\" is null.");
      }
      this.isTest = setterArg;
    }

    /**
     * Six slots: symbol, blockchain, currencyType, receiverAddress, sumToSend, isTest.
     */
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(6);
      toListResult.add(symbol);
      toListResult.add(blockchain);
      toListResult.add(currencyType);
      toListResult.add(receiverAddress);
      toListResult.add(sumToSend);
      toListResult.add(isTest);
      return toListResult;
    }
    FeeMessage() {}
    /**
     * Any null among indices 0 to 5 makes its setter throw IllegalStateException, since every
     * field here is required.
     */
    static FeeMessage fromList(ArrayList<Object> list) {
      FeeMessage pigeonResult = new FeeMessage();
      Object symbol = list.get(0);
      pigeonResult.setSymbol((String)symbol);
      Object blockchain = list.get(1);
      pigeonResult.setBlockchain((String)blockchain);
      Object currencyType = list.get(2);
      pigeonResult.setCurrencyType((String)currencyType);
      Object receiverAddress = list.get(3);
      pigeonResult.setReceiverAddress((String)receiverAddress);
      Object sumToSend = list.get(4);
      pigeonResult.setSumToSend((String)sumToSend);
      Object isTest = list.get(5);
      pigeonResult.setIsTest((String)isTest);
      return pigeonResult;
    }

  /**     
  * Builder for {@link FeeMessage}.
  */
  public final static class Builder {

    private @Nullable String symbol;
    private @Nullable String blockchain;
    private @Nullable String currencyType;
    private @Nullable String receiverAddress;
    private @Nullable String sumToSend;
    private @Nullable String isTest;

    public @NonNull Builder setSymbol(@Nullable String setterArg) {
      this.symbol = setterArg;
      return this;
    }

    public @NonNull Builder setBlockchain(@Nullable String setterArg) {
      this.blockchain = setterArg;
      return this;
    }

    public @NonNull Builder setCurrencyType(@Nullable String setterArg) {
      this.currencyType = setterArg;
      return this;
    }

    public @NonNull Builder setReceiverAddress(@Nullable String setterArg) {
      this.receiverAddress = setterArg;
      return this;
    }

    public @NonNull Builder setSumToSend(@Nullable String setterArg) {
      this.sumToSend = setterArg;
      return this;
    }

    public @NonNull Builder setIsTest(@Nullable String setterArg) {
      this.isTest = setterArg;
      return this;
    }

    
    /**
     * Setters run in field order, so the first missing value named in the exception is the
     * earliest unset field, starting with symbol.
     */
    public @NonNull FeeMessage build() {
      FeeMessage pigeonReturn = new FeeMessage();
      pigeonReturn.setSymbol(symbol);
      pigeonReturn.setBlockchain(blockchain);
      pigeonReturn.setCurrencyType(currencyType);
      pigeonReturn.setReceiverAddress(receiverAddress);
      pigeonReturn.setSumToSend(sumToSend);
      pigeonReturn.setIsTest(isTest);
      return pigeonReturn;
    }
}
  }

  /**
   * One fee option from the list returned by getFee, tag 134: a required FeeType level, a required
   * value as text, and optional gas limit and gas price.
   */
  public static final class FeeResponse {
    private @NonNull FeeType type;

    public @NonNull FeeType getType() {
      return type;
    }

    public void setType(@NonNull FeeType setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"type\" is null.");
      }
      this.type = setterArg;
    }

    private @NonNull String value;

    public @NonNull String getValue() {
      return value;
    }

    public void setValue(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"value\" is null.");
      }
      this.value = setterArg;
    }

    private @Nullable String gasLimit;
    public @Nullable String getGasLimit() {return gasLimit;}
    public void setGasLimit(@Nullable String setterArg) {
      this.gasLimit = setterArg;
    }

    private @Nullable String gasPrice;
    public @Nullable String getGasPrice() {return gasPrice;}
    public void setGasPrice(@Nullable String setterArg) {
      this.gasPrice = setterArg;
    }

    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(4);
      // The enum goes on the wire as its index integer, not as an object, and a null is kept so
      // the slot stays aligned. Example: NORMAL is written as 1.
      toListResult.add(type == null ? null : type.index);
      toListResult.add(value);
      toListResult.add(gasLimit);
      toListResult.add(gasPrice);
      return toListResult;
    }
    FeeResponse() {}
    static FeeResponse fromList(ArrayList<Object> list) {
      FeeResponse pigeonResult = new FeeResponse();
      Object type = list.get(0);
      // Turns the integer back into a FeeType by position in values(), which works because each
      // index equals the constant's position (LOW 0, NORMAL 1, PRIORITY 2). The (int) cast needs
      // an Integer: a null throws NullPointerException, and a number outside 0 to 2 throws
      // ArrayIndexOutOfBoundsException.
      pigeonResult.setType(FeeType.values()[(int)type]);
      Object value = list.get(1);
      pigeonResult.setValue((String)value);
      Object gasLimit = list.get(2);
      pigeonResult.setGasLimit((String)gasLimit);
      Object gasPrice = list.get(3);
      pigeonResult.setGasPrice((String)gasPrice);
      return pigeonResult;
    }

  /**     
  * Builder for {@link FeeResponse}.
  */
  public final static class Builder {

    private @Nullable FeeType type;
    private @Nullable String value;
    private @Nullable String gasLimit;
    private @Nullable String gasPrice;

    public @NonNull Builder setType(@Nullable FeeType setterArg) {
      this.type = setterArg;
      return this;
    }

    public @NonNull Builder setValue(@Nullable String setterArg) {
      this.value = setterArg;
      return this;
    }

    public @NonNull Builder setGasLimit(@Nullable String setterArg) {
      this.gasLimit = setterArg;
      return this;
    }

    public @NonNull Builder setGasPrice(@Nullable String setterArg) {
      this.gasPrice = setterArg;
      return this;
    }

    
    /**
     * type and value are checked; gasLimit and gasPrice may stay null.
     */
    public @NonNull FeeResponse build() {
      FeeResponse pigeonReturn = new FeeResponse();
      pigeonReturn.setType(type);
      pigeonReturn.setValue(value);
      pigeonReturn.setGasLimit(gasLimit);
      pigeonReturn.setGasPrice(gasPrice);
      return pigeonReturn;
    }
}
  }

  /**
   * Argument of loadTransactionHistoryList, tag 138: an address, an optional page given as text, a
   * numeric type, and the currency record being queried.
   */
  public static final class TransactionHistoryRequest {
    private @NonNull String address;

    public @NonNull String getAddress() {
      return address;
    }

    public void setAddress(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"address\" is null.");
      }
      this.address = setterArg;
    }

    /**
     * page is an optional String, so paging values cross the channel as text and null leaves it
     * unset.
     */
    private @Nullable String page;
    public @Nullable String getPage() {return page;}
    public void setPage(@Nullable String setterArg) {
      this.page = setterArg;
    }

    private @NonNull Long type;

    public @NonNull Long getType() {
      return type;
    }

    public void setType(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"type\" is null.");
      }
      this.type = setterArg;
    }

    private @NonNull CurrencyInfoMessage currencyInfo;

    public @NonNull CurrencyInfoMessage getCurrencyInfo() {
      return currencyInfo;
    }

    public void setCurrencyInfo(@NonNull CurrencyInfoMessage setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"currencyInfo\" is null.");
      }
      this.currencyInfo = setterArg;
    }

    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(4);
      toListResult.add(address);
      toListResult.add(page);
      toListResult.add(type);
      // Like BalanceResponse, currencyInfo is nested as its own toList list without a type tag,
      // and fromList rebuilds it explicitly.
      toListResult.add((currencyInfo == null) ? null : currencyInfo.toList());
      return toListResult;
    }
    TransactionHistoryRequest() {}
    static TransactionHistoryRequest fromList(ArrayList<Object> list) {
      TransactionHistoryRequest pigeonResult = new TransactionHistoryRequest();
      Object address = list.get(0);
      pigeonResult.setAddress((String)address);
      Object page = list.get(1);
      pigeonResult.setPage((String)page);
      Object type = list.get(2);
      // type is widened from Integer to Long when needed; a null passes to setType and throws
      // IllegalStateException.
      pigeonResult.setType(
        type == null ? null : 
        type instanceof Integer ? ((Integer)type).longValue() : (Long)type
      );
      Object currencyInfo = list.get(3);
      // A null slot passes null to setCurrencyInfo, which throws; otherwise the nested
      // fourteen-slot list goes through CurrencyInfoMessage.fromList with its own checks.
      pigeonResult.setCurrencyInfo((currencyInfo == null) ? null : CurrencyInfoMessage.fromList((ArrayList<Object>) currencyInfo));
      return pigeonResult;
    }

  /**     
  * Builder for {@link TransactionHistoryRequest}.
  */
  public final static class Builder {

    private @Nullable String address;
    private @Nullable String page;
    private @Nullable Long type;
    private @Nullable CurrencyInfoMessage currencyInfo;

    public @NonNull Builder setAddress(@Nullable String setterArg) {
      this.address = setterArg;
      return this;
    }

    public @NonNull Builder setPage(@Nullable String setterArg) {
      this.page = setterArg;
      return this;
    }

    public @NonNull Builder setType(@Nullable Long setterArg) {
      this.type = setterArg;
      return this;
    }

    public @NonNull Builder setCurrencyInfo(@Nullable CurrencyInfoMessage setterArg) {
      this.currencyInfo = setterArg;
      return this;
    }

    
    public @NonNull TransactionHistoryRequest build() {
      TransactionHistoryRequest pigeonReturn = new TransactionHistoryRequest();
      pigeonReturn.setAddress(address);
      pigeonReturn.setPage(page);
      pigeonReturn.setType(type);
      pigeonReturn.setCurrencyInfo(currencyInfo);
      return pigeonReturn;
    }
}
  }

  /**
   * Reply type of createChainKeys, tag 129: a required card identifier and a required list of
   * ChainKeyMessage entries.
   */
  public static final class ChainKeyInfo {
    private @NonNull String cardId;

    public @NonNull String getCardId() {
      return cardId;
    }

    public void setCardId(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"cardId\" is null.");
      }
      this.cardId = setterArg;
    }

    private @NonNull List<ChainKeyMessage> chainKeys;

    public @NonNull List<ChainKeyMessage> getChainKeys() {
      return chainKeys;
    }

    public void setChainKeys(@NonNull List<ChainKeyMessage> setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"chainKeys\" is null.");
      }
      this.chainKeys = setterArg;
    }

    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(2);
      toListResult.add(cardId);
      // The key list is put on the wire as a list of objects, so BlockchainApiCodec writes each
      // entry with tag 130 and rebuilds them on decode.
      toListResult.add(chainKeys);
      return toListResult;
    }
    ChainKeyInfo() {}
    static ChainKeyInfo fromList(ArrayList<Object> list) {
      ChainKeyInfo pigeonResult = new ChainKeyInfo();
      Object cardId = list.get(0);
      pigeonResult.setCardId((String)cardId);
      Object chainKeys = list.get(1);
      // Unchecked cast: any List is accepted here, and an element of another type fails only when
      // it is read as a ChainKeyMessage.
      pigeonResult.setChainKeys((List<ChainKeyMessage>)chainKeys);
      return pigeonResult;
    }

  /**     
  * Builder for {@link ChainKeyInfo}.
  */
  public final static class Builder {

    private @Nullable String cardId;
    private @Nullable List<ChainKeyMessage> chainKeys;

    public @NonNull Builder setCardId(@Nullable String setterArg) {
      this.cardId = setterArg;
      return this;
    }

    public @NonNull Builder setChainKeys(@Nullable List<ChainKeyMessage> setterArg) {
      this.chainKeys = setterArg;
      return this;
    }

    
    /**
     * cardId is checked before chainKeys; an empty list passes, only null is rejected.
     */
    public @NonNull ChainKeyInfo build() {
      ChainKeyInfo pigeonReturn = new ChainKeyInfo();
      pigeonReturn.setCardId(cardId);
      pigeonReturn.setChainKeys(chainKeys);
      return pigeonReturn;
    }
}
  }

  /**
   * One blockchain's key entry, tag 130, returned inside ChainKeyInfo or directly by getChainKeys.
   * All fields are required Strings except chainId, an optional Long.
   */
  public static final class ChainKeyMessage {
    private @NonNull String blockchainId;

    public @NonNull String getBlockchainId() {
      return blockchainId;
    }

    public void setBlockchainId(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"blockchainId\" is null.");
      }
      this.blockchainId = setterArg;
    }

    /**
     * chainId is optional; fromList widens an Integer to Long, and null leaves it unset.
     */
    private @Nullable Long chainId;
    public @Nullable Long getChainId() {return chainId;}
    public void setChainId(@Nullable Long setterArg) {
      this.chainId = setterArg;
    }

    private @NonNull String privateKey;

    public @NonNull String getPrivateKey() {
      return privateKey;
    }

    public void setPrivateKey(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"privateKey\" is null.");
      }
      this.privateKey = setterArg;
    }

    private @NonNull String publicKey;

    public @NonNull String getPublicKey() {
      return publicKey;
    }

    public void setPublicKey(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"publicKey\" is null.");
      }
      this.publicKey = setterArg;
    }

    private @NonNull String address;

    public @NonNull String getAddress() {
      return address;
    }

    public void setAddress(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"address\" is null.");
      }
      this.address = setterArg;
    }

    /**
     * Five slots: blockchainId, chainId, privateKey, publicKey, address.
     */
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(5);
      toListResult.add(blockchainId);
      toListResult.add(chainId);
      toListResult.add(privateKey);
      toListResult.add(publicKey);
      toListResult.add(address);
      return toListResult;
    }
    ChainKeyMessage() {}
    static ChainKeyMessage fromList(ArrayList<Object> list) {
      ChainKeyMessage pigeonResult = new ChainKeyMessage();
      Object blockchainId = list.get(0);
      pigeonResult.setBlockchainId((String)blockchainId);
      Object chainId = list.get(1);
      // A small chain id such as 1 arrives as Integer and is stored as 1L; a value beyond the
      // 32-bit range arrives as Long and is kept.
      pigeonResult.setChainId(
        chainId == null ? null : 
        chainId instanceof Integer ? ((Integer)chainId).longValue() : (Long)chainId
      );
      Object privateKey = list.get(2);
      pigeonResult.setPrivateKey((String)privateKey);
      Object publicKey = list.get(3);
      pigeonResult.setPublicKey((String)publicKey);
      Object address = list.get(4);
      pigeonResult.setAddress((String)address);
      return pigeonResult;
    }

  /**     
  * Builder for {@link ChainKeyMessage}.
  */
  public final static class Builder {

    private @Nullable String blockchainId;
    private @Nullable Long chainId;
    private @Nullable String privateKey;
    private @Nullable String publicKey;
    private @Nullable String address;

    public @NonNull Builder setBlockchainId(@Nullable String setterArg) {
      this.blockchainId = setterArg;
      return this;
    }

    public @NonNull Builder setChainId(@Nullable Long setterArg) {
      this.chainId = setterArg;
      return this;
    }

    public @NonNull Builder setPrivateKey(@Nullable String setterArg) {
      this.privateKey = setterArg;
      return this;
    }

    public @NonNull Builder setPublicKey(@Nullable String setterArg) {
      this.publicKey = setterArg;
      return this;
    }

    public @NonNull Builder setAddress(@Nullable String setterArg) {
      this.address = setterArg;
      return this;
    }

    
    /**
     * Checks blockchainId, then privateKey, publicKey and address; chainId may stay null.
     */
    public @NonNull ChainKeyMessage build() {
      ChainKeyMessage pigeonReturn = new ChainKeyMessage();
      pigeonReturn.setBlockchainId(blockchainId);
      pigeonReturn.setChainId(chainId);
      pigeonReturn.setPrivateKey(privateKey);
      pigeonReturn.setPublicKey(publicKey);
      pigeonReturn.setAddress(address);
      return pigeonReturn;
    }
}
  }

  /**
   * Argument of validateAddress, tag 140: three required Strings, with the test flag also held as
   * text.
   */
  public static final class ValidateAddressMessage {
    private @NonNull String blockchain;

    public @NonNull String getBlockchain() {
      return blockchain;
    }

    public void setBlockchain(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"blockchain\" is null.");
      }
      this.blockchain = setterArg;
    }

    private @NonNull String address;

    public @NonNull String getAddress() {
      return address;
    }

    public void setAddress(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"address\" is null.");
      }
      this.address = setterArg;
    }

    private @NonNull String isTest;

    public @NonNull String getIsTest() {
      return isTest;
    }

    public void setIsTest(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"isTest\" is null.");
      }
      this.isTest = setterArg;
    }

    /**
     * Three slots: blockchain, address, isTest.
     */
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(3);
      toListResult.add(blockchain);
      toListResult.add(address);
      toListResult.add(isTest);
      return toListResult;
    }
    ValidateAddressMessage() {}
    /**
     * A null at any of the three indices makes the matching setter throw IllegalStateException.
     */
    static ValidateAddressMessage fromList(ArrayList<Object> list) {
      ValidateAddressMessage pigeonResult = new ValidateAddressMessage();
      Object blockchain = list.get(0);
      pigeonResult.setBlockchain((String)blockchain);
      Object address = list.get(1);
      pigeonResult.setAddress((String)address);
      Object isTest = list.get(2);
      pigeonResult.setIsTest((String)isTest);
      return pigeonResult;
    }

  /**     
  * Builder for {@link ValidateAddressMessage}.
  */
  public final static class Builder {

    private @Nullable String blockchain;
    private @Nullable String address;
    private @Nullable String isTest;

    public @NonNull Builder setBlockchain(@Nullable String setterArg) {
      this.blockchain = setterArg;
      return this;
    }

    public @NonNull Builder setAddress(@Nullable String setterArg) {
      this.address = setterArg;
      return this;
    }

    public @NonNull Builder setIsTest(@Nullable String setterArg) {
      this.isTest = setterArg;
      return this;
    }

    
    public @NonNull ValidateAddressMessage build() {
      ValidateAddressMessage pigeonReturn = new ValidateAddressMessage();
      pigeonReturn.setBlockchain(blockchain);
      pigeonReturn.setAddress(address);
      pigeonReturn.setIsTest(isTest);
      return pigeonReturn;
    }
}
  }
  /**
   * Each constant carries an explicit index equal to its declaration position.
   */
  public enum CurrencyType {
    COIN(0),
    TOKEN(1);

    /**
     * index is the integer an enum is turned into on the wire, as FeeResponse.toList does with
     * FeeType.
     */
    final int index;

    private CurrencyType(final int index) {
      this.index = index;
    }
  }
  /**
   * FeeResponse.toList writes index and fromList reads values()[index], so each index must equal
   * the constant's position; if they differed, a written level would decode as another constant.
   */
  public enum FeeType {
    LOW(0),
    NORMAL(1),
    PRIORITY(2);
    final int index;
    private FeeType(final int index) {
      this.index = index;
    }
  }
  /**
   * Extends StandardMessageCodec with type tags 128 to 140 for the thirteen classes that
   * BlockchainApi sends or receives; the standard codec uses lower tag numbers for its built-in
   * types. Writing emits the tag byte and then the object's toList list; reading sees the tag,
   * decodes the following list and hands it to the class's fromList.
   */
  private static class BlockchainApiCodec extends StandardMessageCodec {
    /**
     * Shared instance; the class declares no instance fields, so every channel created by setUp
     * can use this one object.
     */
    public static final BlockchainApiCodec INSTANCE = new BlockchainApiCodec();

    @Override
    protected Object readValueOfType(byte type, ByteBuffer buffer) {
      // Tags must match the ones emitted in writeValue below, and the ones the Dart codec uses:
      // 128 here decodes CardMessage because writeValue writes 128 for CardMessage. Tags outside
      // 128 to 140 fall to the standard codec.
      switch (type) {
        case (byte)128:     
          // readValue decodes the list that follows the tag through this same codec, so tagged
          // objects nested in it, such as the CurrencyInfoMessage items of a CardMessage, are
          // already rebuilt when fromList runs.
          return CardMessage.fromList((ArrayList<Object>) readValue(buffer));
        case (byte)129:     
          return ChainKeyInfo.fromList((ArrayList<Object>) readValue(buffer));
        case (byte)130:     
          return ChainKeyMessage.fromList((ArrayList<Object>) readValue(buffer));
        case (byte)131:     
          return CommandResponse.fromList((ArrayList<Object>) readValue(buffer));
        case (byte)132:     
          return CurrencyInfoMessage.fromList((ArrayList<Object>) readValue(buffer));
        case (byte)133:     
          return FeeMessage.fromList((ArrayList<Object>) readValue(buffer));
        case (byte)134:     
          return FeeResponse.fromList((ArrayList<Object>) readValue(buffer));
        case (byte)135:     
          return SendCommandMessage.fromList((ArrayList<Object>) readValue(buffer));
        case (byte)136:     
          return SendMessage.fromList((ArrayList<Object>) readValue(buffer));
        case (byte)137:     
          return SendTransactionResponse.fromList((ArrayList<Object>) readValue(buffer));
        case (byte)138:     
          return TransactionHistoryRequest.fromList((ArrayList<Object>) readValue(buffer));
        case (byte)139:     
          return TransactionsHistory.fromList((ArrayList<Object>) readValue(buffer));
        case (byte)140:     
          return ValidateAddressMessage.fromList((ArrayList<Object>) readValue(buffer));
        // Built-in types (null, booleans, numbers, strings, byte arrays, lists, maps) and any
        // unknown tag are handled by StandardMessageCodec, which throws for a tag it does not
        // know.
        default:      return super.readValueOfType(type, buffer);
      }
    }
    @Override
    protected void writeValue(ByteArrayOutputStream stream, Object value) {
      // None of these classes extends another, so the order of instanceof tests does not change
      // which tag is chosen.
      if (value instanceof CardMessage) {
        stream.write(128);
        // The recursive call writes the list through this method, so objects inside it, such as
        // list items of a known class, get their own tags.
        writeValue(stream, ((CardMessage) value).toList());
      } else 
      if (value instanceof ChainKeyInfo) {
        stream.write(129);
        writeValue(stream, ((ChainKeyInfo) value).toList());
      } else 
      if (value instanceof ChainKeyMessage) {
        stream.write(130);
        writeValue(stream, ((ChainKeyMessage) value).toList());
      } else 
      if (value instanceof CommandResponse) {
        stream.write(131);
        writeValue(stream, ((CommandResponse) value).toList());
      } else 
      if (value instanceof CurrencyInfoMessage) {
        stream.write(132);
        writeValue(stream, ((CurrencyInfoMessage) value).toList());
      } else 
      if (value instanceof FeeMessage) {
        stream.write(133);
        writeValue(stream, ((FeeMessage) value).toList());
      } else 
      if (value instanceof FeeResponse) {
        stream.write(134);
        writeValue(stream, ((FeeResponse) value).toList());
      } else 
      if (value instanceof SendCommandMessage) {
        stream.write(135);
        writeValue(stream, ((SendCommandMessage) value).toList());
      } else 
      if (value instanceof SendMessage) {
        stream.write(136);
        writeValue(stream, ((SendMessage) value).toList());
      } else 
      if (value instanceof SendTransactionResponse) {
        stream.write(137);
        writeValue(stream, ((SendTransactionResponse) value).toList());
      } else 
      if (value instanceof TransactionHistoryRequest) {
        stream.write(138);
        writeValue(stream, ((TransactionHistoryRequest) value).toList());
      } else 
      if (value instanceof TransactionsHistory) {
        stream.write(139);
        writeValue(stream, ((TransactionsHistory) value).toList());
      } else 
      if (value instanceof ValidateAddressMessage) {
        stream.write(140);
        writeValue(stream, ((ValidateAddressMessage) value).toList());
      } else 
{
        // Lists and maps passed here are written by StandardMessageCodec, which calls back into
        // this override for each element, which is how nested message objects still get tagged.
        super.writeValue(stream, value);
      }
    }
  }

  /** Generated interface from Pigeon that represents a handler of messages from Flutter. */
  public interface BlockchainApi {

    /**
     * Asynchronous: the channel handler returns right after calling this, and Flutter gets its
     * reply only when the implementation calls result.success with a CommandResponse or
     * result.error.
     */
    void scanCardWithCommand( @NonNull SendCommandMessage sendCommandMessage, @NonNull Result<CommandResponse> result);

    
    /**
     * Parameters follow the argument list indices 0 to 3 unpacked in setUp: currencyList,
     * blockChainId, desirableBlockchain, cardId.
     */
    void scanCardAndDerive( @NonNull List<CurrencyInfoMessage> currencyList, @NonNull String blockChainId, @NonNull String desirableBlockchain, @NonNull String cardId, @NonNull Result<CardMessage> result);

    
    /**
     * Completes with a CardMessage, which BlockchainApiCodec writes under tag 128 with its
     * currency list items tagged 132.
     */
    void createWalletAndDerive( @NonNull List<CurrencyInfoMessage> currencyList, @NonNull Result<CardMessage> result);

    
    /**
     * Result of Void: the implementation signals completion with success(null), and the reply
     * becomes the one-slot list [null].
     */
    void loadCurrencyInfoList( @NonNull List<CurrencyInfoMessage> currencyList, @NonNull Result<Void> result);

    
    /**
     * Synchronous: the return value is sent at once, and any Throwable thrown here is caught by
     * the handler and sent as an error reply.
     */
    @NonNull Boolean initScanResponse( @NonNull String cardId);

    
    void addCurrencyList( @NonNull List<CurrencyInfoMessage> currencyList, @NonNull Result<Boolean> result);

    
    /**
     * Completes with a list of FeeResponse, each written by the codec with tag 134 and its FeeType
     * as an index.
     */
    void getFee( @NonNull FeeMessage feeMessage, @NonNull Result<List<FeeResponse>> result);

    
    void sendTransaction( @NonNull SendMessage sendMessage, @NonNull Result<SendTransactionResponse> result);

    
    /**
     * Synchronous like initScanResponse: the answer is replied immediately, and an exception
     * becomes a three-slot error reply.
     */
    @NonNull Boolean validateAddress( @NonNull ValidateAddressMessage validateAddressMessage);

    
    /**
     * Synchronous with no result: a normal return produces the reply [null].
     */
    void clearLocalCurrency( @NonNull String cardId, @NonNull List<String> currencyList);

    
    /**
     * Completes with a list of TransactionsHistory entries, each tagged 139 on the wire.
     */
    void loadTransactionHistoryList( @NonNull TransactionHistoryRequest historyRequest, @NonNull Result<List<TransactionsHistory>> result);

    
    void changeWallet( @NonNull String toBlockchain, @NonNull List<CurrencyInfoMessage> currencyList, @NonNull Result<Boolean> result);

    
    void postCatchedException( @NonNull String responseMessage, @NonNull Result<Void> result);

    
    /**
     * isTest is a boxed Boolean taken from index 1 of the argument list.
     */
    void signLightning( @NonNull String invoice, @NonNull Boolean isTest, @NonNull Result<String> result);

    
    /**
     * Completes with a ChainKeyInfo, tag 129, whose entries are each tagged 130.
     */
    void createChainKeys( @NonNull List<String> blockchainList, @NonNull Result<ChainKeyInfo> result);

    
    void getChainKeys( @NonNull String cardId, @NonNull List<String> blockchainList, @NonNull Result<List<ChainKeyMessage>> result);

    
    /**
     * chainId may be null; setUp converts the decoded Integer or Long to Long before calling this.
     */
    void signText( @NonNull String blockchain, @NonNull String text, @Nullable Long chainId, @NonNull Result<String> result);

    
    /**
     * Same chainId handling as signText: the decoded number is widened to Long, and null is passed
     * as null.
     */
    void signTransaction( @NonNull String blockchain, @NonNull String derivationPath, @Nullable Long chainId, @NonNull Result<String> result);

    
    /**
     * Takes no arguments; its handler never reads the incoming message.
     */
    void generateKey( @NonNull Result<String> result);

    
    void signChallenge( @NonNull String challenge, @NonNull Result<String> result);

    /**
     * The remaining no-argument methods run synchronously; exceptions are caught and turned into
     * error replies by their handlers.
     */
    @NonNull String getBitcoinPublicKey();

    void resetNfcReaderMode();

    @NonNull String getEthPublicKey();

    /**
     * Asynchronous with two arguments: blockchain at index 0 and the Boolean isTest at index 1.
     */
    void makeAddresses(@NonNull String blockchain, @NonNull Boolean isTest, @NonNull Result<String> result);

    void bindNetwork();

    @NonNull Boolean isVpnActive();

    @NonNull Boolean isDualSim();

    /** The codec used by BlockchainApi. */
    static MessageCodec<Object> getCodec() {
      // setUp passes this codec to every channel, so all BlockchainApi messages use the same tag
      // map as the calling side must.
      return BlockchainApiCodec.INSTANCE;
    }

    /** Sets up an instance of `BlockchainApi` to handle messages through the `binaryMessenger`. */
    static void setUp(BinaryMessenger binaryMessenger, BlockchainApi api) {
      {
        // Each braced block wires one channel; its name is the interface-qualified method name,
        // which the caller must use exactly. The pattern repeats for all twenty-seven methods.
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger, "dev.flutter.pigeon.card_coin.BlockchainApi.scanCardWithCommand", getCodec());
        // A null api makes the else branch clear the handler, so setUp(messenger, null) detaches a
        // previous implementation from every channel.
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                // wrapped is created per message and captured by the callback, so each call gets
                // its own reply list even when several calls are pending.
                ArrayList<Object> wrapped = new ArrayList<Object>();
                // Arguments arrive as a positional list decoded by BlockchainApiCodec; index 0 is
                // already a SendCommandMessage because its tag 135 was decoded by readValueOfType.
                ArrayList<Object> args = (ArrayList<Object>) message;
                SendCommandMessage sendCommandMessageArg = (SendCommandMessage) args.get(0);
                // The anonymous Result turns the implementation's completion into a reply: success
                // sends [result] and error sends the three-slot list from wrapError. It can run
                // after the handler lambda has returned.
                Result<CommandResponse> resultCallback = new Result<CommandResponse>() {
                  public void success(CommandResponse result) {
                    wrapped.add(0, result);
                    reply.reply(wrapped);
                  }

                  public void error(Throwable error) {
                    ArrayList<Object> wrappedError = wrapError(error);
                    reply.reply(wrappedError);
                  }
                };

                // Unlike the synchronous handlers below, this call is not wrapped in try/catch; an
                // error reply is produced when the implementation calls resultCallback.error.
                api.scanCardWithCommand(sendCommandMessageArg, resultCallback);
              });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger, "dev.flutter.pigeon.card_coin.BlockchainApi.scanCardAndDerive", getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<Object>();
                ArrayList<Object> args = (ArrayList<Object>) message;
                // Unchecked cast; the elements were already rebuilt as CurrencyInfoMessage through
                // tag 132 while the message was decoded.
                List<CurrencyInfoMessage> currencyListArg = (List<CurrencyInfoMessage>) args.get(0);
                // Indices 1 to 3 are taken in the order the caller packed them; swapping two
                // String arguments on either side would not fail a cast, only mix up the values.
                String blockChainIdArg = (String) args.get(1);
                String desirableBlockchainArg = (String) args.get(2);
                String cardIdArg = (String) args.get(3);
                Result<CardMessage> resultCallback = new Result<CardMessage>() {
                  public void success(CardMessage result) {
                    wrapped.add(0, result);
                    reply.reply(wrapped);
                  }

                  public void error(Throwable error) {
                    ArrayList<Object> wrappedError = wrapError(error);
                    reply.reply(wrappedError);
                  }
                };

                api.scanCardAndDerive(currencyListArg, blockChainIdArg, desirableBlockchainArg, cardIdArg, resultCallback);
              });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger, "dev.flutter.pigeon.card_coin.BlockchainApi.createWalletAndDerive", getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<Object>();
                ArrayList<Object> args = (ArrayList<Object>) message;
                List<CurrencyInfoMessage> currencyListArg = (List<CurrencyInfoMessage>) args.get(0);
                Result<CardMessage> resultCallback = new Result<CardMessage>() {
                  public void success(CardMessage result) {
                    wrapped.add(0, result);
                    reply.reply(wrapped);
                  }

                  public void error(Throwable error) {
                    ArrayList<Object> wrappedError = wrapError(error);
                    reply.reply(wrappedError);
                  }
                };

                // Only the currency list is passed; the CardMessage result arrives later through
                // resultCallback.
                api.createWalletAndDerive(currencyListArg, resultCallback);
              });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger, "dev.flutter.pigeon.card_coin.BlockchainApi.loadCurrencyInfoList", getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<Object>();
                ArrayList<Object> args = (ArrayList<Object>) message;
                List<CurrencyInfoMessage> currencyListArg = (List<CurrencyInfoMessage>) args.get(0);
                Result<Void> resultCallback = new Result<Void>() {
                  public void success(Void result) {
                    // For a Void result the argument is ignored and [null] is sent, a one-slot
                    // list the receiver treats as success with no value.
                    wrapped.add(0, null);
                    reply.reply(wrapped);
                  }

                  public void error(Throwable error) {
                    ArrayList<Object> wrappedError = wrapError(error);
                    reply.reply(wrappedError);
                  }
                };

                api.loadCurrencyInfoList(currencyListArg, resultCallback);
              });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger, "dev.flutter.pigeon.card_coin.BlockchainApi.initScanResponse", getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<Object>();
                ArrayList<Object> args = (ArrayList<Object>) message;
                String cardIdArg = (String) args.get(0);
                // Synchronous handler: the call runs inline, and any Throwable, errors included,
                // is caught and turned into the error envelope before the single reply below.
                try {
                  Boolean output = api.initScanResponse(cardIdArg);
                  wrapped.add(0, output);
                } catch (Throwable exception) {
                  ArrayList<Object> wrappedError = wrapError(exception);
                  // The success add never ran when the call threw, so wrapped is simply replaced
                  // by the three-slot error list.
                  wrapped = wrappedError;
                }
                // The reply is sent on both paths, once per incoming message.
                reply.reply(wrapped);
              });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger, "dev.flutter.pigeon.card_coin.BlockchainApi.addCurrencyList", getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<Object>();
                ArrayList<Object> args = (ArrayList<Object>) message;
                // Reads a single list argument at index 0; the Boolean outcome is delivered later
                // through the callback.
                List<CurrencyInfoMessage> currencyListArg = (List<CurrencyInfoMessage>) args.get(0);
                Result<Boolean> resultCallback = new Result<Boolean>() {
                  public void success(Boolean result) {
                    wrapped.add(0, result);
                    reply.reply(wrapped);
                  }

                  public void error(Throwable error) {
                    ArrayList<Object> wrappedError = wrapError(error);
                    reply.reply(wrappedError);
                  }
                };

                api.addCurrencyList(currencyListArg, resultCallback);
              });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger, "dev.flutter.pigeon.card_coin.BlockchainApi.getFee", getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<Object>();
                ArrayList<Object> args = (ArrayList<Object>) message;
                // Already a FeeMessage, decoded from tag 133.
                FeeMessage feeMessageArg = (FeeMessage) args.get(0);
                Result<List<FeeResponse>> resultCallback = new Result<List<FeeResponse>>() {
                  public void success(List<FeeResponse> result) {
                    // The list of FeeResponse is put at index 0 and encoded by the codec, each
                    // element under tag 134.
                    wrapped.add(0, result);
                    reply.reply(wrapped);
                  }

                  public void error(Throwable error) {
                    ArrayList<Object> wrappedError = wrapError(error);
                    reply.reply(wrappedError);
                  }
                };

                api.getFee(feeMessageArg, resultCallback);
              });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger, "dev.flutter.pigeon.card_coin.BlockchainApi.sendTransaction", getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<Object>();
                ArrayList<Object> args = (ArrayList<Object>) message;
                // Already a SendMessage, decoded from tag 136; its required fields were checked by
                // fromList during decoding.
                SendMessage sendMessageArg = (SendMessage) args.get(0);
                Result<SendTransactionResponse> resultCallback = new Result<SendTransactionResponse>() {
                  public void success(SendTransactionResponse result) {
                    wrapped.add(0, result);
                    reply.reply(wrapped);
                  }

                  public void error(Throwable error) {
                    ArrayList<Object> wrappedError = wrapError(error);
                    reply.reply(wrappedError);
                  }
                };

                api.sendTransaction(sendMessageArg, resultCallback);
              });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger, "dev.flutter.pigeon.card_coin.BlockchainApi.validateAddress", getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<Object>();
                ArrayList<Object> args = (ArrayList<Object>) message;
                // Decoding checked all three fields through ValidateAddressMessage.fromList, so a
                // null field fails before this handler runs.
                ValidateAddressMessage validateAddressMessageArg = (ValidateAddressMessage) args.get(0);
                try {
                  Boolean output = api.validateAddress(validateAddressMessageArg);
                  wrapped.add(0, output);
                } catch (Throwable exception) {
                  ArrayList<Object> wrappedError = wrapError(exception);
                  wrapped = wrappedError;
                }
                reply.reply(wrapped);
              });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger, "dev.flutter.pigeon.card_coin.BlockchainApi.clearLocalCurrency", getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<Object>();
                ArrayList<Object> args = (ArrayList<Object>) message;
                String cardIdArg = (String) args.get(0);
                List<String> currencyListArg = (List<String>) args.get(1);
                try {
                  // Void synchronous call: after a normal return the reply is [null]; a thrown
                  // exception replaces it with the error list.
                  api.clearLocalCurrency(cardIdArg, currencyListArg);
                  wrapped.add(0, null);
                } catch (Throwable exception) {
                  ArrayList<Object> wrappedError = wrapError(exception);
                  wrapped = wrappedError;
                }
                reply.reply(wrapped);
              });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger, "dev.flutter.pigeon.card_coin.BlockchainApi.loadTransactionHistoryList", getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<Object>();
                ArrayList<Object> args = (ArrayList<Object>) message;
                // The nested currency record was rebuilt inside
                // TransactionHistoryRequest.fromList, not by a separate codec tag.
                TransactionHistoryRequest requestArg = (TransactionHistoryRequest) args.get(0);
                Result<List<TransactionsHistory>> resultCallback = new Result<List<TransactionsHistory>>() {
                  public void success(List<TransactionsHistory> result) {
                    wrapped.add(0, result);
                    reply.reply(wrapped);
                  }

                  public void error(Throwable error) {
                    ArrayList<Object> wrappedError = wrapError(error);
                    reply.reply(wrappedError);
                  }
                };

                api.loadTransactionHistoryList(requestArg, resultCallback);
              });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger, "dev.flutter.pigeon.card_coin.BlockchainApi.changeWallet", getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<Object>();
                ArrayList<Object> args = (ArrayList<Object>) message;
                // toBlockchain is at index 0 and the currency list at index 1, the reverse of the
                // order in scanCardAndDerive.
                String toBlockchainArg = (String) args.get(0);
                List<CurrencyInfoMessage> currencyListArg = (List<CurrencyInfoMessage>) args.get(1);
                Result<Boolean> resultCallback = new Result<Boolean>() {
                  public void success(Boolean result) {
                    wrapped.add(0, result);
                    reply.reply(wrapped);
                  }

                  public void error(Throwable error) {
                    ArrayList<Object> wrappedError = wrapError(error);
                    reply.reply(wrappedError);
                  }
                };

                api.changeWallet(toBlockchainArg, currencyListArg, resultCallback);
              });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger, "dev.flutter.pigeon.card_coin.BlockchainApi.postCatchedException", getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<Object>();
                ArrayList<Object> args = (ArrayList<Object>) message;
                // A single String argument at index 0; completion is reported through a Void
                // result, so success replies [null].
                String responseMessageArg = (String) args.get(0);
                Result<Void> resultCallback = new Result<Void>() {
                  public void success(Void result) {
                    wrapped.add(0, null);
                    reply.reply(wrapped);
                  }

                  public void error(Throwable error) {
                    ArrayList<Object> wrappedError = wrapError(error);
                    reply.reply(wrappedError);
                  }
                };

                api.postCatchedException(responseMessageArg, resultCallback);
              });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger, "dev.flutter.pigeon.card_coin.BlockchainApi.signLightning", getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<Object>();
                ArrayList<Object> args = (ArrayList<Object>) message;
                String invoiceArg = (String) args.get(0);
                // Boxed Boolean; if the caller sends null it is passed on as null to the
                // implementation.
                Boolean isTestArg = (Boolean) args.get(1);
                Result<String> resultCallback = new Result<String>() {
                  public void success(String result) {
                    wrapped.add(0, result);
                    reply.reply(wrapped);
                  }

                  public void error(Throwable error) {
                    ArrayList<Object> wrappedError = wrapError(error);
                    reply.reply(wrappedError);
                  }
                };

                api.signLightning(invoiceArg, isTestArg, resultCallback);
              });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger, "dev.flutter.pigeon.card_coin.BlockchainApi.createChainKeys", getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<Object>();
                ArrayList<Object> args = (ArrayList<Object>) message;
                // A list of Strings, decoded by the standard codec without any custom tag.
                List<String> blockchainListArg = (List<String>) args.get(0);
                Result<ChainKeyInfo> resultCallback = new Result<ChainKeyInfo>() {
                  public void success(ChainKeyInfo result) {
                    wrapped.add(0, result);
                    reply.reply(wrapped);
                  }

                  public void error(Throwable error) {
                    ArrayList<Object> wrappedError = wrapError(error);
                    reply.reply(wrappedError);
                  }
                };

                api.createChainKeys(blockchainListArg, resultCallback);
              });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger, "dev.flutter.pigeon.card_coin.BlockchainApi.getChainKeys", getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<Object>();
                ArrayList<Object> args = (ArrayList<Object>) message;
                // cardId at index 0 and the blockchain list at index 1; the reply is a list of
                // ChainKeyMessage.
                String cardIdArg = (String) args.get(0);
                List<String> blockchainListArg = (List<String>) args.get(1);
                Result<List<ChainKeyMessage>> resultCallback = new Result<List<ChainKeyMessage>>() {
                  public void success(List<ChainKeyMessage> result) {
                    wrapped.add(0, result);
                    reply.reply(wrapped);
                  }

                  public void error(Throwable error) {
                    ArrayList<Object> wrappedError = wrapError(error);
                    reply.reply(wrappedError);
                  }
                };

                api.getChainKeys(cardIdArg, blockchainListArg, resultCallback);
              });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger, "dev.flutter.pigeon.card_coin.BlockchainApi.signText", getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<Object>();
                ArrayList<Object> args = (ArrayList<Object>) message;
                String blockchainArg = (String) args.get(0);
                String textArg = (String) args.get(1);
                // Read as Number because the codec yields Integer for small values and Long for
                // large ones; longValue widens either, and null stays null for the nullable
                // parameter. Example: 1 arrives as Integer and is passed as 1L.
                Number chainIdArg = (Number) args.get(2);
                Result<String> resultCallback = new Result<String>() {
                  public void success(String result) {
                    wrapped.add(0, result);
                    reply.reply(wrapped);
                  }

                  public void error(Throwable error) {
                    ArrayList<Object> wrappedError = wrapError(error);
                    reply.reply(wrappedError);
                  }
                };

                api.signText(blockchainArg, textArg, (chainIdArg == null) ? null : chainIdArg.longValue(), resultCallback);
              });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger, "dev.flutter.pigeon.card_coin.BlockchainApi.signTransaction", getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<Object>();
                ArrayList<Object> args = (ArrayList<Object>) message;
                String blockchainArg = (String) args.get(0);
                String derivationPathArg = (String) args.get(1);
                // Same widening as signText: Integer or Long becomes Long, null is passed through.
                Number chainIdArg = (Number) args.get(2);
                Result<String> resultCallback = new Result<String>() {
                  public void success(String result) {
                    wrapped.add(0, result);
                    reply.reply(wrapped);
                  }

                  public void error(Throwable error) {
                    ArrayList<Object> wrappedError = wrapError(error);
                    reply.reply(wrappedError);
                  }
                };

                api.signTransaction(blockchainArg, derivationPathArg, (chainIdArg == null) ? null : chainIdArg.longValue(), resultCallback);
              });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger, "dev.flutter.pigeon.card_coin.BlockchainApi.generateKey", getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                // No arguments: the message is not cast or read at all, so whatever the caller
                // sends is ignored.
                ArrayList<Object> wrapped = new ArrayList<Object>();
                Result<String> resultCallback = new Result<String>() {
                  public void success(String result) {
                    wrapped.add(0, result);
                    reply.reply(wrapped);
                  }

                  public void error(Throwable error) {
                    ArrayList<Object> wrappedError = wrapError(error);
                    reply.reply(wrappedError);
                  }
                };

                api.generateKey(resultCallback);
              });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger, "dev.flutter.pigeon.card_coin.BlockchainApi.signChallenge", getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<Object>();
                ArrayList<Object> args = (ArrayList<Object>) message;
                // A single String at index 0; the signed result comes back through resultCallback
                // as a String.
                String challengeArg = (String) args.get(0);
                Result<String> resultCallback = new Result<String>() {
                  public void success(String result) {
                    wrapped.add(0, result);
                    reply.reply(wrapped);
                  }

                  public void error(Throwable error) {
                    ArrayList<Object> wrappedError = wrapError(error);
                    reply.reply(wrappedError);
                  }
                };

                api.signChallenge(challengeArg, resultCallback);
              });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger, "dev.flutter.pigeon.card_coin.BlockchainApi.getBitcoinPublicKey", getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<Object>();
                // Synchronous, no arguments: the String result is sent immediately, and a thrown
                // exception becomes the error envelope.
                try {
                  String output = api.getBitcoinPublicKey();
                  wrapped.add(0, output);
                } catch (Throwable exception) {
                  ArrayList<Object> wrappedError = wrapError(exception);
                  wrapped = wrappedError;
                }
                reply.reply(wrapped);
              });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger, "dev.flutter.pigeon.card_coin.BlockchainApi.resetNfcReaderMode", getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<Object>();
                try {
                  // Void synchronous call with no arguments; success replies [null].
                  api.resetNfcReaderMode();
                  wrapped.add(0, null);
                } catch (Throwable exception) {
                  ArrayList<Object> wrappedError = wrapError(exception);
                  wrapped = wrappedError;
                }
                reply.reply(wrapped);
              });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger, "dev.flutter.pigeon.card_coin.BlockchainApi.getEthPublicKey", getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<Object>();
                try {
                  // Same pattern as getBitcoinPublicKey: called inline, with exceptions turned
                  // into error replies.
                  String output = api.getEthPublicKey();
                  wrapped.add(0, output);
                } catch (Throwable exception) {
                  ArrayList<Object> wrappedError = wrapError(exception);
                  wrapped = wrappedError;
                }
                reply.reply(wrapped);
              });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger, "dev.flutter.pigeon.card_coin.BlockchainApi.makeAddresses", getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<Object>();
                ArrayList<Object> args = (ArrayList<Object>) message;
                // blockchain at index 0 and the Boolean isTest at index 1, then the String result
                // through the callback.
                String blockchainArg = (String) args.get(0);
                Boolean isTestArg = (Boolean) args.get(1);
                Result<String> resultCallback = new Result<String>() {
                  public void success(String result) {
                    wrapped.add(0, result);
                    reply.reply(wrapped);
                  }

                  public void error(Throwable error) {
                    ArrayList<Object> wrappedError = wrapError(error);
                    reply.reply(wrappedError);
                  }
                };

                api.makeAddresses(blockchainArg, isTestArg, resultCallback);
              });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger, "dev.flutter.pigeon.card_coin.BlockchainApi.bindNetwork", getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<Object>();
                try {
                  // Void synchronous call; the reply is [null] unless the call throws.
                  api.bindNetwork();
                  wrapped.add(0, null);
                } catch (Throwable exception) {
                  ArrayList<Object> wrappedError = wrapError(exception);
                  wrapped = wrappedError;
                }
                reply.reply(wrapped);
              });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger, "dev.flutter.pigeon.card_coin.BlockchainApi.isVpnActive", getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<Object>();
                try {
                  // Boolean result sent immediately; a Throwable becomes the three-slot error
                  // list.
                  Boolean output = api.isVpnActive();
                  wrapped.add(0, output);
                } catch (Throwable exception) {
                  ArrayList<Object> wrappedError = wrapError(exception);
                  wrapped = wrappedError;
                }
                reply.reply(wrapped);
              });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger, "dev.flutter.pigeon.card_coin.BlockchainApi.isDualSim", getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<Object>();
                try {
                  // Same synchronous pattern; this is the last of the twenty-seven channels
                  // registered by setUp.
                  Boolean output = api.isDualSim();
                  wrapped.add(0, output);
                } catch (Throwable exception) {
                  ArrayList<Object> wrappedError = wrapError(exception);
                  wrapped = wrappedError;
                }
                reply.reply(wrapped);
              });
        } else {
          channel.setMessageHandler(null);
        }
      }
    }
  }

  /** Callback for an asynchronous result that may be null. */
  public interface NullableResult<T> {
    /**
     * Unlike Result, success here is annotated to accept null.
     */
    void success(@Nullable T result);

    void error(@NonNull Throwable error);
  }

  /** Callback for an asynchronous result. */
  public interface Result<T> {
    void success(@NonNull T result);

    void error(@NonNull Throwable error);
  }

  /** Generated class from Pigeon that represents Flutter messages that can be called from Java. */
  public static class FlutterClientApi {
    /**
     * Each call below creates a fresh BasicMessageChannel on this messenger with the
     * FlutterClientApiCodec.
     */
    private final @NonNull BinaryMessenger binaryMessenger;
    public FlutterClientApi(@NonNull BinaryMessenger argBinaryMessenger){
      this.binaryMessenger = argBinaryMessenger;
    }
    /** The codec used by FlutterClientApi. */
    static @NonNull MessageCodec<Object> getCodec() {
      // Returns a codec with a different tag map from BlockchainApi's, so messages to Flutter
      // decode 128 as BalanceResponse, not CardMessage.
      return FlutterClientApiCodec.INSTANCE;
    }

    /**
     * Sends the list of BalanceResponse objects to Flutter and reports Flutter's Boolean answer
     * through callback. Each element is written with tag 128, and its data and error travel as
     * nested plain lists.
     */
    public void updateCurrencyInfo(@NonNull List<BalanceResponse> currencyInfoListArg, @NonNull Result<Boolean> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(
              binaryMessenger, "dev.flutter.pigeon.card_coin.FlutterClientApi.updateCurrencyInfo", getCodec());
      // Arguments are packed as a one-slot list so the receiver reads them by position.
      ArrayList<Object> channelArgs = new ArrayList<>();
      channelArgs.add(currencyInfoListArg);
      // send returns immediately; the reply lambda runs when Flutter answers, so callback may fire
      // after this method has returned.
      channel.send(
          channelArgs,
          channelReply -> {
            // A reply that is not a List, such as the null a messenger delivers when no handler is
            // registered on the Flutter side, is reported as a channel error.
            if (channelReply instanceof List) {
              List<Object> listReply = (List<Object>) channelReply;
              // More than one element means the three-slot error envelope [code, message,
              // details]; one element means success. Example: [true] calls success(true), while
              // ["E1", "boom", null] calls error with code E1 and message boom.
              if (listReply.size() > 1) {
                // All three slots are cast to String, so a details value of another type throws
                // ClassCastException inside this reply lambda.
                callback.error(
                    new com.rallato.card_coin.flutter.Messages.FlutterError((String) listReply.get(0), (String) listReply.get(1), (String) listReply.get(2)));
              } else if (listReply.get(0) == null) {
                callback.error(
                    new com.rallato.card_coin.flutter.Messages.FlutterError(
                        "null-error",
                        "Flutter api returned null value for non-null return value.", ""));
              } else {
                // The single element must be a Boolean; any other type throws ClassCastException
                // here.
                Boolean output = (Boolean) listReply.get(0);
                callback.success(output);
              }
            } else {
              // Reached only when the reply is not a List; the error carries an empty details
              // string.
              callback.error(
                  new com.rallato.card_coin.flutter.Messages.FlutterError(
                      "channel-error", "Unable to establish connection on channel.", ""));
            }
          });
    }
  }
  /**
   * Tag map for messages to Flutter: 128 is BalanceResponse, 129 BlockchainErrorMessage, 130
   * CurrencyInfoMessage. The same numbers mean other classes in BlockchainApiCodec, so the two
   * codecs cannot be swapped.
   */
  private static class FlutterClientApiCodec extends StandardMessageCodec {
    /**
     * Shared instance returned by FlutterClientApi.getCodec; like BlockchainApiCodec it declares
     * no instance fields.
     */
    public static final FlutterClientApiCodec INSTANCE = new FlutterClientApiCodec();

    @Override
    protected Object readValueOfType(byte type, ByteBuffer buffer) {
      // Tags must mirror writeValue below; a tag outside 128 to 130 is handled by the standard
      // codec.
      switch (type) {
        case (byte)128:     
          return BalanceResponse.fromList((ArrayList<Object>) readValue(buffer));
        case (byte)129:     
          return BlockchainErrorMessage.fromList((ArrayList<Object>) readValue(buffer));
        case (byte)130:     
          return CurrencyInfoMessage.fromList((ArrayList<Object>) readValue(buffer));
        default:      return super.readValueOfType(type, buffer);
      }
    }
    @Override
    protected void writeValue(ByteArrayOutputStream stream, Object value) {
      // Inside a BalanceResponse the error and currency record already travel as untagged lists,
      // so tags 129 and 130 apply only when such an object is written as a value on its own.
      if (value instanceof BalanceResponse) {
        stream.write(128);
        writeValue(stream, ((BalanceResponse) value).toList());
      } else 
      if (value instanceof BlockchainErrorMessage) {
        stream.write(129);
        writeValue(stream, ((BlockchainErrorMessage) value).toList());
      } else 
      if (value instanceof CurrencyInfoMessage) {
        stream.write(130);
        writeValue(stream, ((CurrencyInfoMessage) value).toList());
      } else 
{
        // Everything else, including the outer argument list, goes to StandardMessageCodec, which
        // calls back into this method for each list element.
        super.writeValue(stream, value);
      }
    }
  }
}
