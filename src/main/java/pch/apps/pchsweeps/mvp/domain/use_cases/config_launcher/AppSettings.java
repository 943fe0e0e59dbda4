package pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher;

/**
 * Declares no methods; AppSettingsImpl carries the actual values.
 */
public interface AppSettings {
}
