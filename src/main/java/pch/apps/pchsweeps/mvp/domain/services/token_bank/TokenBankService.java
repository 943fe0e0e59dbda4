package pch.apps.pchsweeps.mvp.domain.services.token_bank;

/**
 * Marker type with no methods; callers use the implementation's methods directly.
 */
public interface TokenBankService {
}
