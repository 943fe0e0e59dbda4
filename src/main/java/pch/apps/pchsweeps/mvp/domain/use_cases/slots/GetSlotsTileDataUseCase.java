package pch.apps.pchsweeps.mvp.domain.use_cases.slots;

/**
 * Declares no methods; callers work with the Impl class directly.
 */
public interface GetSlotsTileDataUseCase {

}
