package pch.apps.pchsweeps.mvp.domain.services.game;

/**
 * <p>The play game service</p>
 */
public interface GameService {


}
