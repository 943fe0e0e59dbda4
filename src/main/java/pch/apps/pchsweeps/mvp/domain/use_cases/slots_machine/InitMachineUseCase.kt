package pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine

/**
 * Declares no members; it serves only as a type.
 */
interface InitMachineUseCase {
}
