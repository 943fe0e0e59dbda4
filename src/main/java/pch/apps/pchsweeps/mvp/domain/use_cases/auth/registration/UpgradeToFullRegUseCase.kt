package pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration

/**
 * Declares no members, so implementers owe no behaviour through this type.
 */
interface UpgradeToFullRegUseCase
