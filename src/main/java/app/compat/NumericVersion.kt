/*
 * A three-part version ordered by major, then minor, then patch, with equality and hashing on the
 * same parts so that VersionUtils can build and test closed ranges of it.
 */
package app.compat

class NumericVersion(private val major: Int, private val minor: Int, private val patch: Int) : Comparable<NumericVersion> {

    override fun compareTo(other: NumericVersion): Int =
        if (this == other) {
            0
        } else if (major < other.major ||
            major == other.major && minor < other.minor ||
            major == other.major && minor == other.minor && patch < other.patch
        ) {
            -1
        } else {
            1
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NumericVersion) return false

        if (major != other.major) return false
        if (minor != other.minor) return false
        if (patch != other.patch) return false

        return true
    }

    override fun hashCode(): Int {
        var result = major
        result = 31 * result + minor
        result = 31 * result + patch
        return result
    }

    override fun toString(): String = "NumericVersion(major=$major, minor=$minor, patch=$patch)"
}
