/*
 * Starts a scratch card game and makes sure its image and the listed asset files exist locally
 * before emitting the game result. The app data, the started game and the user's access check are
 * combined with zip, so the result waits for all three. The app data supplies the base URL used
 * for the asset files.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.game

import java.io.File

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.domain.services.game.GameService
import pch.apps.pchsweeps.mvp.model.game.TokenGameResult
import pch.apps.pchsweeps.utils.FileUtils
import pch.apps.pchsweeps.utils.UrlUtils

import rx.Observable
import rx.Single

class StartScratchCardGameUseCaseImpl(
      var appDataService: AppDataService,
      var sessionService: SessionService,
      var gameService: GameService
) : StartScratchCardGameUseCase {

  fun startGame(
      plcGameId: Int,
      local: String,
      files: List<String>,
      userCredentials: UserCredentials
  ): Observable<TokenGameResult> {
    val o1 = appDataService.loadAppLoadManager(false, false)
    val o2 = gameService.startScGame(userCredentials, plcGameId).flatMap {
      val imageUrl = it.gameData.imageUrl.mobile
      // The image is stored under local plus "images/" plus the URL's last path segment, and is
      // downloaded only when that file is missing.
      val path = local.plus("images/").plus(UrlUtils.lastPathSegment(imageUrl))
      if (!File(path).exists()) FileUtils.downloadFile(imageUrl, path)
      // The prize is scaled down by the token multiplier, so a value of 1000 with a multiplier of
      // 4 becomes 250.
      it.gameData.prizeValue = it.gameData.prizeValue / it.tokenMultiplier
      Observable.just(it)
    }

    // Waits for the app data, the game and the access check before fetching the missing files.
    return Observable.zip(
        o1,
        o2,
        sessionService.isUserFullAccess().toObservable()
    ) { appManager, tokenGameResult, hasFullAccess ->
      val baseUrl = appManager.baseUrl
      downloadFiles(local, files, baseUrl)
      return@zip tokenGameResult
    }
  }

  private fun downloadFiles(
      local: String,
      files: List<String>,
      baseUrl: String?
  ) {
    files.forEach { fileName ->
      val localPath = local + fileName
      val remoteUrl = baseUrl + fileName

      // Files already present are skipped, so only missing ones are fetched.
      if (!File(localPath).exists()) FileUtils.downloadFile(remoteUrl, localPath)
    }
  }

}
