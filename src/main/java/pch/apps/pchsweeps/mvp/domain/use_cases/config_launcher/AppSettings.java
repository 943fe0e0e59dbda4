package pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher;

/**
 * AppSettingsImpl carries the actual values.
 */
public interface AppSettings {

    Integer getSelectedServer();

    Boolean shouldSaveServerResponses();
}
