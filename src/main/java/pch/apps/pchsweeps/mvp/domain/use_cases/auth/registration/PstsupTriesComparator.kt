/*
 * True once tries reach the limit: with limit 3, tries 3 gives true and tries 2 gives false.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration

import rx.functions.Func1

class PstsupTriesComparator(val limit : Int) : Func1<Int, Boolean>
{
   override fun  call( tries : Int) : Boolean
   {
       return tries >= limit
   }
}
