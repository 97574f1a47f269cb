/*
 * Encoder whose start() builds a CustomPatternLayout from the encoder's context, pattern and
 * header flag, starts it, and installs it before the base start runs.
 */
package app.logging

import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.pattern.PatternLayoutEncoderBase

open class AppLogsPatternLayoutEncoder : PatternLayoutEncoderBase<ILoggingEvent>() {

  override fun start() {
    val patternLayout = CustomPatternLayout()
    patternLayout.context = context
    patternLayout.pattern = pattern
    patternLayout.isOutputPatternAsHeader = outputPatternAsHeader
    patternLayout.start()
    this.layout = patternLayout
    super.start()
  }
}
