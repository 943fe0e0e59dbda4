package pch.apps.pchsweeps.persistence.app_wall_v2.exception

/**
 * Thrown when the server does not accept the scheduled award entry.
 */
class ScheduleAwardEntryException : RuntimeException()
