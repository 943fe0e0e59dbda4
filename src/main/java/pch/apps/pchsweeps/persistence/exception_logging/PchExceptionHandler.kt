/*
 * Records uncaught exceptions in the exception cache, then passes them to the earlier default
 * handler and ends the process.
 */
package pch.apps.pchsweeps.persistence.exception_logging

class PchExceptionHandler(private val exceptionCache: ExceptionCache) : Thread.UncaughtExceptionHandler {
  /**
   * Initialized before the init block runs, so it holds the earlier handler, not this one.
   */
  private val defaultHandler: Thread.UncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
  override fun uncaughtException(t: Thread?, e: Throwable?) {
    if (e != null) {
      exceptionCache.logException(null, e)
    }

    defaultHandler.uncaughtException(t, e)

    System.exit(1)
  }

  init {
    Thread.setDefaultUncaughtExceptionHandler(this)
  }
}
