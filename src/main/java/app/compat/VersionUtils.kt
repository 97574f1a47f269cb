/*
 * Parses dotted versions of up to three numeric parts, and templates with '*' wildcards or 'a-b'
 * ranges, into NumericVersion ranges, then matches versions and config keys against them. The
 * checks call findConfigByKey to pick a list by regex key, then matchesVersion. That validates the
 * version, turns the templates into closed ranges via parseTemplates and parseTemplateRange, and
 * tests membership.
 */
package app.compat

object VersionUtils {

    private val logger: org.slf4j.Logger = org.slf4j.LoggerFactory.getLogger("HardwareOsCheckUtils")

    /**
     * Takes an OS version pattern and maps it to two numeric versions such that, from a '*' placeholder
     * on, the parts of the left (the first of the two) are set to 0 and those of the right/second to
     * Int.MAX_VALUE. Without a placeholder both are the same version with missing parts set to 0.
     * Such left/right versions can be used for range comparisons with arbitrary comparable versions.
     */
    private fun parseTemplateRange(template: String): ClosedRange<NumericVersion> {
        val versionParts = splitVersion(template)
        val starIndex = versionParts.indexOf("*")
        return if (starIndex >= 0) {
            // Parts after the star are only warned about and then dropped, so 1.*.3 gives the
            // range 1.0.0..1.MAX.MAX.
            if (starIndex + 1 != versionParts.size)
                logger.warn("Version parts after '*' placeholder: $template")
            val versionPartsComplete = versionParts.subList(0, starIndex)
            val left = toNumericVersion(versionPartsComplete, 0)
            val right = toNumericVersion(versionPartsComplete, Int.MAX_VALUE)
            left..right
        } else {
            val version = toNumericVersion(versionParts, 0)
            version..version
        }
    }

    private fun parseVersion(template: String): NumericVersion {
        val versionParts = splitVersion(template)
        return toNumericVersion(versionParts, 0)
    }

    /**
     * Missing parts take defaultPart, so ['7'] with Int.MAX_VALUE becomes 7.MAX.MAX; more than
     * three parts, or a non-numeric part, throws IllegalArgumentException.
     */
    private fun toNumericVersion(versionParts: List<String>, defaultPart: Int): NumericVersion {
        return try {
            when (versionParts.size) {
                0 -> NumericVersion(
                    defaultPart,
                    defaultPart,
                    defaultPart
                )
                1 -> NumericVersion(versionParts[0].toInt(), defaultPart, defaultPart)
                2 -> NumericVersion(
                    versionParts[0].toInt(),
                    versionParts[1].toInt(),
                    defaultPart
                )
                3 -> NumericVersion(
                    versionParts[0].toInt(),
                    versionParts[1].toInt(),
                    versionParts[2].toInt()
                )
                else -> throw IllegalArgumentException("Wrong number of version parts in $versionParts.")
            }
        } catch (exc: NumberFormatException) {
            throw IllegalArgumentException("Failed to convert version parts $versionParts to numbers.", exc)
        }
    }

    private fun splitVersion(s: String): List<String> {
        return Regex("\\.").split(s)
    }

    fun <T : List<*>> findConfigByKey(deviceConfigMap: Map<String, T?>, configKey: String): T? {
        // Keys are regular expressions that must match the whole model or manufacturer name. They
        // are tried in map iteration order and the first match wins. A matching key with a null or
        // empty list throws instead of falling through to later keys.
        for ((key, value) in deviceConfigMap) {
            if (configKey.matches(key.toRegex())) {
                if (value.isNullOrEmpty()) {
                    throw IllegalArgumentException("No data found in the approved mobile configuration list for the device model/manufacturer with the key $key")
                }

                return value
            }
        }
        return null
    }

    fun matchesVersion(version: String, versionTemplates: List<String>, allowRange: Boolean): Boolean {
        var result = false
        val parsedVersion = parseValidVersion(version)
        val parsedOsVersion = parseTemplates(versionTemplates, allowRange)
        if (parsedOsVersion.isNotEmpty()) {
            // Stops at the first range that contains the version, e.g. 10.2 parses to 10.2.0,
            // which lies in the range 10.0.0..10.MAX.MAX built from 10.*.
            loop@ for (versionRangeParts in parsedOsVersion) {
                if (parsedVersion in versionRangeParts) {
                    result = true
                    break@loop
                }
            }
        }
        return result
    }

    fun isValidTemplate(versionTemplate: String): Boolean {
        // Each part is '*', 0 or a number from 1 to 99 without a leading zero, with one to three
        // parts.
        return versionTemplate.matches(Regex("(\\*|0|[1-9]\\d?)(\\.(\\*|0|[1-9]\\d?)){0,2}"))
    }

    fun isValidVersion(version: String): Boolean {
        return version.matches(Regex("(0|[1-9]\\d?)(\\.(0|[1-9]\\d?)){0,2}"))
    }

    /**
     * Two such templates are joined by a single hyphen.
     */
    fun isValidRange(versionsRangeTemplate: String): Boolean {
        return versionsRangeTemplate.matches(
            Regex("(\\*|0|[1-9]\\d?)(\\.(\\*|0|[1-9]\\d?)){0,2}-(\\*|0|[1-9]\\d?)(\\.(\\*|0|[1-9]\\d?)){0,2}")
        )
    }

    fun parseValidVersion(version: String): NumericVersion =
        if (isValidVersion(version)) parseVersion(version) else throw IllegalArgumentException("Failed to parse version: $version.")

    fun parseTemplates(versionTemplates: List<String>, allowRange: Boolean): List<ClosedRange<NumericVersion>> {
        // A range is recognised only when ranges are allowed and it is the sole template;
        // otherwise a hyphenated template fails isValidTemplate and throws. The left end takes the
        // start of the first template and the right end the end of the second, so 8.*-10 spans
        // 8.0.0..10.0.0.
        return if (allowRange && versionTemplates.size == 1 && isValidRange(versionTemplates[0])) {
            val parts = versionTemplates[0].split("-")
            val left = parseTemplateRange(parts[0]).start
            val right = parseTemplateRange(parts[1]).endInclusive
            // A reversed range such as 11-9 throws rather than matching nothing.
            if (left > right) {
                throw IllegalArgumentException("Range is not valid: ${versionTemplates[0]}")
            }
            listOf(left..right)
        } else {
            versionTemplates.map { templateProject ->
                if (isValidTemplate(templateProject))
                    parseTemplateRange(templateProject)
                else
                    throw IllegalArgumentException("Failed to parse version: $templateProject.")
            }
        }
    }
}
