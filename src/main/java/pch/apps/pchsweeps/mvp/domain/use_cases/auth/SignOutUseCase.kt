package pch.apps.pchsweeps.mvp.domain.use_cases.auth

interface SignOutUseCase
