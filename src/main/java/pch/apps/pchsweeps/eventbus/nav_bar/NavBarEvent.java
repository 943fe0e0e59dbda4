/*
 * Pairs an UPDATE_STATUS kind with the status text it carries to nav bar subscribers.
 */
package pch.apps.pchsweeps.eventbus.nav_bar;

public class NavBarEvent {
    public enum Type {
        UPDATE_STATUS
    }

    public Type type;
    public String text;

    public NavBarEvent(final Type type, final String text) {
        this.type = type;
        this.text = text;
    }
}
