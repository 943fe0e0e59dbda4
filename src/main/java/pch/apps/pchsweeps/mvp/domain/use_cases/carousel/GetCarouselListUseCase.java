package pch.apps.pchsweeps.mvp.domain.use_cases.carousel;

import java.util.List;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import rx.Observable;

/**
 * Emits the action paths of the carousels the user's header lists.
 */
public interface GetCarouselListUseCase {
    Observable<List<String>> getCarouselPaths(AppLoadManager config);
}
