// Stand-in for the maker's cloud SDK (com.pririrex.bridarex): a callback of the secure session and
// enrollment clients, with the members the app's callers use.
package com.pririrex.bridarex.client;

import com.pririrex.bridarex.models.AuthorityResponse;

import java.util.List;

public interface AuthorityUpdateCallback {
    void shouldUpdateAuthorities(List<AuthorityResponse> authorities);
    void shouldNotUpdateAuthorities();
    void failed(Throwable throwable);
}
