package pch.apps.pchsweeps.mvp.domain.services.promo

/**
 * Declares no members, so the promo operations live only on PromoServiceImpl.
 */
interface PromoService {

}
