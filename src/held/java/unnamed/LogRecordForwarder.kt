/*
 * Passes each java.util.logging record on to LogSink, with its level translated by LogLevelMapper;
 * flush and close do nothing.
 */
package unnamed

import java.util.logging.Handler
import java.util.logging.LogRecord

object LogRecordForwarder : Handler() {

	override fun publish(record: LogRecord) {
		// Null logger names and messages become empty strings before reaching LogSink.
		val logger: String = record.loggerName ?: ""
		val level: Int = LogLevelMapper.map(record)
		val message: String = record.message ?: ""
		val exception: Throwable? = record.thrown
		LogSink.write(logger, level, message, exception)
	}

	override fun flush() {
		/* no-op */
	}

	override fun close() {
		/* no-op */
	}

}
