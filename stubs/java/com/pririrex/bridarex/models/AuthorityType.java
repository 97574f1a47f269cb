// Stand-in for the maker's cloud SDK (com.pririrex.bridarex), which no registry serves:
// the kinds of authority the enrollment server hands out.
package com.pririrex.bridarex.models;

public enum AuthorityType { Certificate, Firmware, Registration }
