package pch.apps.pchsweeps.mvp.domain.services.rewards;

public interface TokenBalance{

}
