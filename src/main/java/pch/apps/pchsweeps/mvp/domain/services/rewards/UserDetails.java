package pch.apps.pchsweeps.mvp.domain.services.rewards;

/**
 * <p>
 * A DTO that represents a particular player user details
 */

public interface UserDetails {

}
