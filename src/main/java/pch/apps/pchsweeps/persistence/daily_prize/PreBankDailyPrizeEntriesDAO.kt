package pch.apps.pchsweeps.persistence.daily_prize

interface PreBankDailyPrizeEntriesDAO {

    companion object {
        /**
         * Shared prefs key for the guest entry count used by the implementation.
         */
        const val DAILY_PRIZE_GUEST_PRE_BANK_ENTRIES = "USER_GUEST_PRE_BANK_DP_ENTRIES"
    }
}
