/*
 * Marker interface with no members, implemented by PromoDAOImpl.
 */
package pch.apps.pchsweeps.persistence.promo

interface PromoDAO
