/*
 * Pattern layout that sends the level, le and p conversion words to LevelAbbreviationConverter, so
 * levels print as single letters.
 */
package app.logging

import ch.qos.logback.classic.PatternLayout

class CustomPatternLayout : PatternLayout() {
    init {
        defaultConverterMap["level"] = LevelAbbreviationConverter::class.java.getName()
        defaultConverterMap["le"] = LevelAbbreviationConverter::class.java.getName()
        defaultConverterMap["p"] = LevelAbbreviationConverter::class.java.getName()
    }
}
