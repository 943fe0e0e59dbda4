package pch.apps.pchsweeps.mvp.domain.services.daily_prize

/**
 * Declares no methods, so the impl's calls need the concrete type.
 */
interface PreBankDailyPrizeEntriesService {
}
