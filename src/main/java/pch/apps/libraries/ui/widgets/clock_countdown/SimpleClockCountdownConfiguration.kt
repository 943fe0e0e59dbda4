package pch.apps.libraries.ui.widgets.clock_countdown

/**
 * A countdown configuration without notification times: subclasses give the duration and the
 * listener.
 */
abstract class SimpleClockCountdownConfiguration : ClockCountDownConfiguration
