/*
 * Unchecked error for a failed promo check, with or without cause.
 */
package pch.apps.pchsweeps.persistence.promo.exception

class RxCheckPromoFailedException : RuntimeException {
    constructor() {}
    constructor(throwable: Exception) : super(throwable) {}
}
