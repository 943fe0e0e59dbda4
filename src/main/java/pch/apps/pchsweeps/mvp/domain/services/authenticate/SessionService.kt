package pch.apps.pchsweeps.mvp.domain.services.authenticate

interface SessionService : UserPermissionsUtil {
    /**
     * Ordinals follow declaration order, so reordering changes them.
     */
    enum class CredentialsType {
        TWO_FISH, EMH, PLAIN
    }
}
