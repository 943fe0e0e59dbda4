package pch.apps.pchsweeps.mvp.domain.services.rewards;

/**
 * <p>The rewards service</p>
 */
public interface RewardsService {

}
