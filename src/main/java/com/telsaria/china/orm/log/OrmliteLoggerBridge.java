/*
 * Routes ORMLite log output to the app's Logger. enable uses reflection on ORMLite's private
 * logClassName field to point the LOG4J log type at this class, then selects that type through the
 * system property. After that, ORMLite builds one bridge per logger name. Level filtering uses the
 * shared static LOGGER_LEVEL, not the wrapped Logger.
 */
package com.telsaria.china.orm.log;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.j256.ormlite.logger.Log;
import com.j256.ormlite.logger.LoggerFactory;

import java.lang.reflect.Field;

public class OrmliteLoggerBridge implements Log {
	/**
	 * Defaults to INFO, so TRACE and DEBUG report as disabled. Changing it affects every bridge at
	 * once.
	 */
	public static Level LOGGER_LEVEL = Level.INFO;

	protected Logger logger;

	public OrmliteLoggerBridge(String name){
		logger = MetaHelper.loggerProvider().get();
		logger.setName(name);
	}

	@Override
	public boolean isLevelEnabled(Level level) {
		return LOGGER_LEVEL.isEnabled(level);
	}

	@Override
	public void log(Level level, String msg) {
		if(logger == null)
			throw new IllegalStateException("not initialized");

		switch (level){
			case TRACE:
				logger.v(msg);
				break;
			case DEBUG:
				logger.d(msg);
				break;
			case INFO:
				logger.i(msg);
				break;
			case WARNING:
				logger.w(msg);
				break;
			case ERROR:
				logger.e(msg);
				break;
			// FATAL has no separate Logger method, so it shares e with ERROR.
			case FATAL:
				logger.e(msg);
				break;

			default: throw new IllegalStateException("ormlite logger level is not supported");
		}
	}

	@Override
	public void log(Level level, String msg, Throwable throwable) {
		if(logger == null)
			throw new IllegalStateException("not initialized");

		switch (level){
			case TRACE:
				logger.v(msg);
				break;
			case DEBUG:
				logger.d(msg);
				break;
			case INFO:
				logger.i(msg);
				break;
			case WARNING:
				logger.w(msg);
				break;
			case ERROR:
				logger.e(msg, throwable);
				break;
			case FATAL:
				logger.e(msg, throwable);
				break;

			default: throw new IllegalStateException("ormlite logger level is not supported");
		}
	}
	
	public static void enable(){
		// The served ormlite has no log type for this bridge: LOG4J (its Log4jLog is not served) is pointed at it.
		try {
			Field logClassName = LoggerFactory.LogType.class.getDeclaredField("logClassName");
			logClassName.setAccessible(true);
			logClassName.set(LoggerFactory.LogType.LOG4J, OrmliteLoggerBridge.class.getName());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		// ORMLite loggers created after this call use the bridge.
		System.setProperty(LoggerFactory.LOG_TYPE_SYSTEM_PROPERTY, LoggerFactory.LogType.LOG4J.name()); 
	}
}
