/*
 * Declares an RxJava contract for loading the AppLoadManager, reading and saving the gaid string,
 * and fetching, saving, clearing and listing values stored per content path. Each stored value is
 * keyed by a content path string together with a ContentPathProperties constant.
 */
package pch.apps.pchsweeps.mvp.domain.services.app_data;

import java.util.Map;

import pch.apps.pchsweeps.mvp.domain.services.app_data.model.Data;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;

import rx.Completable;
import rx.Observable;
import rx.Single;

public interface AppDataService {

   Observable<AppLoadManager> loadAppLoadManager(boolean forceUpdate, boolean forceLoginFirst);

   Single<String> getGaid();

   Completable saveGaid(String gaid);

   Observable<AppLoadManager> getAppLoadManager();

   String getBuildVersion();

   Observable<Data> fetchContentPathData(ContentPathProperties cpProperty, String contentPath);

   Completable clearContentPath(ContentPathProperties cpProperty, String contentPath);

   Completable saveContentPath(ContentPathProperties cpProperty, String contentPath, Object dataValue);

   Observable<Map<ContentPathProperties, Object>> getContentPathDataMap(String contentPath);

   /**
    * Names the kinds of value that can be stored against one content path; these constants are the
    * map keys returned by getContentPathDataMap.
    */
   enum ContentPathProperties {
      PENDING_QUEUE,
      CHAINED_CONTENTPATH,
      PROMO_ORIGIN,
      REDIRECT_CONTENT_PATH
   }
}
