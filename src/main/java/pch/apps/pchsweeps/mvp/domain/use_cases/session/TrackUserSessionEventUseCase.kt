package pch.apps.pchsweeps.mvp.domain.use_cases.session

interface TrackUserSessionEventUseCase {
    /**
     * Kinds of session event: sign-in, sign-up and three upgrade paths.
     */
    enum class TrackType{SIGN_IN, SIGN_UP, UPGRADE_FR, UPGRADE_MRPLUS, UPGRADE_ADDPASSWORD}
}
