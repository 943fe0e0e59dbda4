package pch.apps.pchsweeps.persistence.vip.exception

/**
 * This happens when the vip status has become an invalid one
 */
class RXInvalidVipStatusException : RuntimeException {
  constructor() : super() {}

  /**
   * Keeps the given exception as the cause; the message becomes that cause's toString().
   */
  constructor(throwable: Exception) : super(throwable) {}

  constructor(message: String) : super(message) {}
}
