package pch.apps.pchsweeps.mvp.domain.use_cases.carousel

import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil

/**
 * Declares no members of its own; everything it exposes comes from CBLUtil.
 */
interface CarouselEventsUseCase : CBLUtil
