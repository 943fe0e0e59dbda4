package pch.apps.pchsweeps.mvp.model.app_load;

import java.util.ArrayList;

/**
 * Wraps the list of links that MenuLinksDeserializer builds, and finds a link by its title.
 */
public class MenuLinks {
    public ArrayList<MenuLink> menuLinks;

    public MenuLinks(ArrayList<MenuLink> menuLinks) {
        this.menuLinks = menuLinks;
    }

    /**
     * Walks the list in order and returns the first link whose title matches exactly, with case
     * counted. It returns null when nothing matches. A null list, or a null title, throws
     * NullPointerException.
     */
    public MenuLink getMenuLink(String title) {
        for( int i = 0; i < menuLinks.size(); i++ ) {
            if (menuLinks.get(i).getTitle().compareTo(title) == 0)
                return menuLinks.get(i);
        }
        return null;
    }

    public ArrayList<MenuLink> getMenuLinks() {
        return menuLinks;
    }

    public void setMenuLinks(ArrayList<MenuLink> menuLinks) {
        this.menuLinks = menuLinks;
    }
}
