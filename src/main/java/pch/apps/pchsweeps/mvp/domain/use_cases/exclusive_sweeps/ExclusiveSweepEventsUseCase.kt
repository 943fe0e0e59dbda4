/*
 * Declares the exclusive sweep event use case type, which inherits CBLUtil's members.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.exclusive_sweeps

import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil

interface ExclusiveSweepEventsUseCase : CBLUtil
