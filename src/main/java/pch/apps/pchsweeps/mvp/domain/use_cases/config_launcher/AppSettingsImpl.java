/*
 * Holds a server number and a flag as given, returning them as the selected server and whether to
 * save server responses; either may be null.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher;

public class AppSettingsImpl implements AppSettings {
    public Integer number;
    public Boolean enabled;

    public AppSettingsImpl(Integer number, Boolean enabled) {
        this.number = number;
        this.enabled = enabled;
    }

    @Override
    public Integer getSelectedServer() {
        return number;
    }

    @Override
    public Boolean shouldSaveServerResponses() {
        return enabled;
    }
}
