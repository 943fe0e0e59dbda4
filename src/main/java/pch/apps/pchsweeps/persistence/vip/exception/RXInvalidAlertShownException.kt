/*
 * Unchecked exception that can be created with or without a message.
 */
package pch.apps.pchsweeps.persistence.vip.exception

class RXInvalidAlertShownException : RuntimeException {
  constructor() : super() {}

  constructor(message: String) : super(message) {}
}
