// Stand-in for the maker's cloud SDK (com.pririrex.bridarex), which no registry serves:
// the Base64 coder the SDK is handed by the app.
package com.pririrex.bridarex.config;

public interface Base64Coder {
    byte[] decode(String s);

    String encode(byte[] bytes);
}
