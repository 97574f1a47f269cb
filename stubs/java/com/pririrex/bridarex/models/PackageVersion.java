// Stand-in for the maker's cloud SDK (com.pririrex.bridarex): the package version the server offers.
package com.pririrex.bridarex.models;

import java.util.Map;

public class PackageVersion {
    private final String identifier;
    private final String name;
    private final String packageId;
    private final Map<String, Object> metadata;

    public PackageVersion(String identifier, String name, String packageId, Map<String, Object> metadata) {
        this.identifier = identifier;
        this.name = name;
        this.packageId = packageId;
        this.metadata = metadata;
    }

    public String getIdentifier() { return identifier; }
    public String getName() { return name; }
    public String getPackageId() { return packageId; }
    public Map<String, Object> getMetadata() { return metadata; }
}
