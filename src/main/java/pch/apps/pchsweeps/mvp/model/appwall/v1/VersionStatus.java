/*
 * Describes whether an upgrade is needed through a minimum version string, a required flag and an
 * upgrade address. Nothing here compares versions. The flag defaults to false and the strings to
 * null until they are set.
 */
package pch.apps.pchsweeps.mvp.model.appwall.v1;

public class VersionStatus {
    public String min_version;
    public boolean upgrade_required;
    public String upgrade_url;

    public String getMin_version() {
        return min_version;
    }

    public String getUpgrade_url() {
        return upgrade_url;
    }

    public boolean isUpgrade_required() {
        return upgrade_required;
    }

    public void setMin_version(String min_version) {
        this.min_version = min_version;
    }

    public void setUpgrade_required(boolean upgrade_required) {
        this.upgrade_required = upgrade_required;
    }

    public void setUpgrade_url(String upgrade_url) {
        this.upgrade_url = upgrade_url;
    }
}
