/*
 * Builds the factory from 22 do-nothing proxy controllers and checks which constructor slot each
 * action name returns. Exact names map to their slot, and two names can share one slot. A
 * wrong-case, unknown or null name gets slot 0.
 */
package pch.apps.pchsweeps.factories;

import static org.junit.Assert.assertSame;

import java.lang.reflect.Proxy;

import org.junit.Test;

import pch.apps.pchsweeps.controllers.base.ActionController;

/**
 * Server-driven navigation names a controller per action; the factory picks it by that name.
 */
public class ActionControllerFactoryImplTest {

    @Test
    public void namesPickTheirControllerAndUnknownNamesFallBackToTheDefault() {
        // Each proxy answers every call with null; only object identity matters to assertSame.
        ActionController[] c = new ActionController[22];
        for (int i = 0; i < c.length; i++) {
            c[i] = (ActionController) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{ActionController.class}, (proxy, method, args) -> null);
        }
        ActionControllerFactoryImpl factory = new ActionControllerFactoryImpl(c[0], c[1], c[2], c[3], c[4], c[5], c[6],
                c[7], c[8], c[9], c[10], c[11], c[12], c[13], c[14], c[15], c[16], c[17], c[18], c[19], c[20], c[21]);

        assertSame(c[1], factory.getController("WebController"));
        assertSame(c[4], factory.getController("GameController"));
        // InstantwinController resolves to the same slot as GameController.
        assertSame(c[4], factory.getController("InstantwinController"));
        assertSame(c[21], factory.getController("NewAppWallController"));
        // The lookup is case-sensitive: the lower-case spelling of WebController falls to the
        // default in slot 0.
        assertSame(c[0], factory.getController("webcontroller"));
        assertSame(c[0], factory.getController("NoSuchController"));
        assertSame(c[0], factory.getController(null));
    }
}
