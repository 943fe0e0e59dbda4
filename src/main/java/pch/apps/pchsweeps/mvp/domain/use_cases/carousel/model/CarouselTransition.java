/*
 * Pairs a source string with a target string, both public and mutable after construction.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.carousel.model;

public class CarouselTransition {
    public String source;
    public String target;

    public CarouselTransition(String source, String target) {
        this.source = source;
        this.target = target;
    }
}
