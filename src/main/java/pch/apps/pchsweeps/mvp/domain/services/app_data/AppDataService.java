package pch.apps.pchsweeps.mvp.domain.services.app_data;

public interface AppDataService {

   /**
    * A nested enum in an interface is implicitly static and public.
    */
   enum ContentPathProperties {
      PENDING_QUEUE,
      CHAINED_CONTENTPATH,
      PROMO_ORIGIN,
      REDIRECT_CONTENT_PATH
   }
}
