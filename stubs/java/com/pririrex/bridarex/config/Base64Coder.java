// Stands in for the Base64 coder interface of the maker's bridarex SDK (not served by any registry):
// only the members the app's callers use (app/notification/AndroidBase64Coder, PublicKeyLoader).
package com.pririrex.bridarex.config;

public interface Base64Coder {
    byte[] decode(String s);

    String encode(byte[] bytes);
}
