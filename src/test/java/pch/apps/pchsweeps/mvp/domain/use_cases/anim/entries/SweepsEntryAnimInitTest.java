/*
 * Tests buildConfig of SweepsEntryAnimInitUseCaseImpl. It finds the named action in a Content and
 * turns that action's start, end, message and sweeps into a Config. The multiplier comes from the
 * content, then the passed default, then 1x. Both services are proxies that throw on any call, so
 * a test fails if buildConfig touches them.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.anim.entries;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.junit.Test;

import pch.apps.pchsweeps.mvp.domain.exception.ActionMissingException;
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.model.app_load.Action;
import pch.apps.pchsweeps.mvp.model.app_load.Content;

/** The sweeps entry animation is built from the content path's action; the multiplier falls back to the default, then to 1x. */
public class SweepsEntryAnimInitTest {
    private final SweepsEntryAnimInitUseCaseImpl useCase =
            new SweepsEntryAnimInitUseCaseImpl(unused(AppDataService.class), unused(SessionService.class));

    /** buildConfig reads neither service. */
    @SuppressWarnings("unchecked")
    private static <T> T unused(Class<T> type) {
        // Throws AssertionError naming the method, so an unexpected call fails with a readable
        // message.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            throw new AssertionError(method.getName());
        });
    }

    /**
     * The content has one action named SweepsAnim under PATH_SWEEPS. The multiplier goes to
     * tokenMultiplierFinal, where null or empty values exercise the fallbacks.
     */
    private static Content content(String multiplier) {
        Action action = new Action();
        action._name = "SweepsAnim";
        // Start and end are stored as strings and come out as the ints 20 and 60.
        action.start = "20";
        action.end = "60";
        action.message = "Entered!";
        action.sweepsSubmit = Arrays.asList(101, 102);
        Content content = new Content();
        content._name = "PATH_SWEEPS";
        content._actions = Arrays.asList(action);
        content.tokenMultiplierFinal = multiplier;
        return content;
    }

    @Test
    public void theActionGivesTheRangeMessageAndSweeps() {
        // The content's 5x wins over the default 2x.
        SweepsEntryAnimInitUseCase.Config config = useCase.buildConfig("2x", content("5x"), "SweepsAnim");
        assertEquals(20, config.getStart());
        assertEquals(60, config.getEnd());
        assertEquals("Entered!", config.getMessage());
        assertEquals(Arrays.asList(101, 102), config.getSweeps());
        assertEquals("5x", config.getMultiplier());
    }

    @Test
    public void anEmptyMultiplierFallsBackToTheDefaultThenTo1x() {
        // An empty content multiplier falls back to the default 2x.
        assertEquals("2x", useCase.buildConfig("2x", content(""), "SweepsAnim").getMultiplier());
        // With both the content multiplier and the default null, the result is 1x.
        assertEquals("1x", useCase.buildConfig(null, content(null), "SweepsAnim").getMultiplier());
    }

    @Test(expected = ActionMissingException.class)
    public void anUnknownActionIsAnError() {
        // The content has no action named Other, so ActionMissingException is thrown.
        useCase.buildConfig("2x", content("5x"), "Other");
    }
}
