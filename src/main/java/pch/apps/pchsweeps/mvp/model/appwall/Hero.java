/*
 * Wraps one hero image string, set by the constructor and changeable later through the setter.
 */
package pch.apps.pchsweeps.mvp.model.appwall;

public class Hero {

    public String heroImage;

    public Hero(String heroImage) {

        this.heroImage = heroImage;
    }

    public String getHeroImage() {
        return heroImage;
    }

    public void setHeroImage(String heroImage) {
        this.heroImage = heroImage;
    }
}
