/*
 * Contract for the error-event use case; it only inherits CBLUtil and declares nothing itself.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.debug

import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil

interface ErrorEventUseCase : CBLUtil
