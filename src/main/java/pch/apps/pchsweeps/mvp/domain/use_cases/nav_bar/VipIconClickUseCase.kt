package pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar

import android.util.Pair
import rx.Observable

/**
 * Logs a tap on the VIP icon and emits the user's initials and level, or null with VIP off.
 */
interface VipIconClickUseCase {
    fun onClickEvent(): Observable<Pair<String, String>?>
}
