/*
 * Adapts an RxJava 1 six-way zip to createMainMenuConfig by casting each generic argument to that
 * method's parameter type.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher

import rx.functions.Func6

class ConfigLauncherMainMenuConfigFunc<T1, T2, T3, T4, T5, T6, R>(
        private val useCase: GetConfigLauncherMainMenuConfigUseCaseImpl
) : Func6<T1, T2, T3, T4, T5, T6, R> {
    /**
     * t1 to t4 must be Strings, t5 an Int or null and t6 a Boolean or null, or a cast throws
     * ClassCastException.
     */
    override fun call(t1: T1, t2: T2, t3: T3, t4: T4, t5: T5, t6: T6): R =
            useCase.createMainMenuConfig(
                    t1 as String,
                    t2 as String,
                    t3 as String,
                    t4 as String,
                    t5 as Int?,
                    t6 as Boolean?
            ) as R
}
