package pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration

interface UpgradeToMiniRegPlusUseCase {

}
