/*
 * Pulls the PSTSUP limit out of the loaded app config's general section; a null v26Config makes !!
 * throw inside the stream.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration

import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager

import rx.functions.Func1

object  PstsupLimitMapper : Func1<AppLoadManager, Int>
{
  override fun  call( manager  : AppLoadManager) : Int
  {
       return manager.v26Config!!._general.getPSTSUPLimit()
  }
}
