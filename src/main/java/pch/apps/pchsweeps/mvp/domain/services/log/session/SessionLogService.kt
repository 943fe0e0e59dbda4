package pch.apps.pchsweeps.mvp.domain.services.log.session

interface SessionLogService {

    // region common nested classes

    enum class ModalType(private val label: String) {

        FULL_REG("FullReg"),
        MINIREG_PLUS("MiniReg+"),
        COMPLETE_NAME("CompleteName"),
        SET_PASSWORD("SetPassword"),
        SIGN_IN("Sign-in");

        // region getters

        fun getLabel() = label

        // endregion
    }

    /**
     * FULL_REG and MINIREG_PLUS use the same labels as in ModalType.
     */
    enum class RegTypeUpgrade(private val label: String) {

        FULL_REG("FullReg"),
        MINIREG_PLUS("MiniReg+"),
        ADD_PASSWORD("AddPassword");

        // region getters

        fun getLabel() = label

        // endregion
    }

    enum class SignInMethod(private val label: String) {

        /**
         * Both auto-login constants share the label "AutoLogin", so the logged label does not show
         * whether it happened at app start.
         */
        AUTO_LOGIN_APPSTART("AutoLogin"),
        AUTO_LOGIN("AutoLogin"),
        MODAL("Modal");

        // region getters

        fun getLabel() = label

        // endregion
    }

    enum class ModalSource(private val label: String) {

        HAMBURGER("HB"),
        DROPDOWN("DROPDOWN"),
        CARD("Card"),
        TILE("Tile"),
        PROMO("Promo");

        // region getters

        fun getLabel() = label

        // endregion
    }

    // endregion
}
