package pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.main_menu;

/**
 * Declares no methods; it only serves as a type marker.
 */
public interface ConfigLauncherMainMenuConfig {
}
