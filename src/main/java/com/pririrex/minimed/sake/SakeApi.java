/*
 * Static Java front end to the native SAKE functions in SakeJNI. Each method unwraps its proxy
 * arguments to native addresses with getCPtr, where a null proxy becomes 0, and also passes the
 * proxy itself. Boolean results come back exactly as the native call gives them, and handshake
 * codes are mapped to SakeHandshakeResult. Bytes move between Java arrays and native memory
 * through readData and writeData on a DataPointer.
 */
package com.pririrex.minimed.sake;

import sakeapi.SakeFunctions;
import sakeapi.SakeHandshakeResult;

public class SakeApi implements SakeFunctions {
  /**
   * Re-types a VoidPointer's address as a DataPointer. The result does not own the memory and is
   * null when the address is 0.
   */
  public static DataPointer asDataPointer(VoidPointer p) {
    long cPtr = SakeJNI.AsVoidPtr(VoidPointer.getCPtr(p));
    return (cPtr == 0) ? null : new DataPointer(cPtr, false);
  }

  public static boolean openKeyDatabase(SAKE_KEY_DATABASE_S pKeyDatabase, VoidPointer pKeyDatabaseStorage, long byteCount) {
    return SakeJNI.Sake_KeyDatabase_Open(SAKE_KEY_DATABASE_S.getCPtr(pKeyDatabase), pKeyDatabase, VoidPointer.getCPtr(pKeyDatabaseStorage), byteCount);
  }

  public static boolean initPasskey(SAKE_PASSKEY_S pPasskey, long integer) {
    return SakeJNI.Sake_Passkey_FromInteger(SAKE_PASSKEY_S.getCPtr(pPasskey), pPasskey, integer);
  }

  public static void destroyServer(SAKE_SERVER_S pServer) {
    SakeJNI.Sake_Server_Destroy(SAKE_SERVER_S.getCPtr(pServer), pServer);
  }

  /**
   * The native integer result is mapped through SakeHandshakeResult.fromCode.
   */
  public static SakeHandshakeResult serverHandshake(SAKE_SERVER_S pServer, SAKE_SECURE_MESSAGE_S pInSecureMessage, SAKE_SECURE_MESSAGE_S pOutSecureMessage) {
    return SakeHandshakeResult.fromCode(SakeJNI.Sake_Server_Handshake(SAKE_SERVER_S.getCPtr(pServer), pServer, SAKE_SECURE_MESSAGE_S.getCPtr(pInSecureMessage), pInSecureMessage, SAKE_SECURE_MESSAGE_S.getCPtr(pOutSecureMessage), pOutSecureMessage));
  }

  public static boolean initServer(SAKE_SERVER_S pServer, SAKE_KEY_DATABASE_S pKeyDatabase) {
    return SakeJNI.Sake_Server_Init(SAKE_SERVER_S.getCPtr(pServer), pServer, SAKE_KEY_DATABASE_S.getCPtr(pKeyDatabase), pKeyDatabase);
  }

  public static boolean secureForSending(SAKE_SERVER_S pServer, SAKE_USER_MESSAGE_S pUserMessage, SAKE_SECURE_MESSAGE_S pSecureMessage) {
    return SakeJNI.Sake_Server_SecureForSending(SAKE_SERVER_S.getCPtr(pServer), pServer, SAKE_USER_MESSAGE_S.getCPtr(pUserMessage), pUserMessage, SAKE_SECURE_MESSAGE_S.getCPtr(pSecureMessage), pSecureMessage);
  }

  public static boolean setServerPasskey(SAKE_SERVER_S pServer, SAKE_SERVER_MEMORY_S pServerMemory, SAKE_PASSKEY_S pPasskey) {
    return SakeJNI.Sake_Server_SetPasskey(SAKE_SERVER_S.getCPtr(pServer), pServer, SAKE_SERVER_MEMORY_S.getCPtr(pServerMemory), pServerMemory, SAKE_PASSKEY_S.getCPtr(pPasskey), pPasskey);
  }

  public static boolean unsecureAfterReceiving(SAKE_SERVER_S pServer, SAKE_SECURE_MESSAGE_S pSecureMessage, SAKE_USER_MESSAGE_S pUserMessage) {
    return SakeJNI.Sake_Server_UnsecureAfterReceiving(SAKE_SERVER_S.getCPtr(pServer), pServer, SAKE_SECURE_MESSAGE_S.getCPtr(pSecureMessage), pSecureMessage, SAKE_USER_MESSAGE_S.getCPtr(pUserMessage), pUserMessage);
  }

  /**
   * Copies byteCount bytes, starting at the pointer's address, into a new Java array.
   */
  public static byte[] readData(DataPointer ptr, int byteCount) {
    return SakeJNI.cdata(DataPointer.getCPtr(ptr), byteCount);
  }

  /**
   * Copies every byte of data to the pointer's address, so the native region must hold at least
   * data.length bytes.
   */
  public static void writeData(DataPointer ptr, byte[] data) {
    SakeJNI.memmove(DataPointer.getCPtr(ptr), data);
  }
}
