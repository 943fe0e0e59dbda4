package pch.apps.pchsweeps.persistence.rewards.exception

/**
 * No user level is cached for the credentials' gmt.
 */
class RxMissingUserLevelException : RuntimeException()
