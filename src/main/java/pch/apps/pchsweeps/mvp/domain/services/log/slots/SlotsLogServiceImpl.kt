/*
 * Turns slots game, tournament and auto-spin actions into analytics events through the logEvent
 * and incrementPeopleProperty calls inherited from BaseLogService. Each public log method returns
 * a Completable built with fromAction, so nothing is sent until it is subscribed, and every
 * subscription sends again. Game and tournament events take their parameters from buildGameParams
 * and buildTournamentParams. Each start or complete event also bumps its own people counter by
 * 1.0, while auto-spin builds its map inline and bumps no counter. All parameter maps carry the
 * same CBL code.
 */
package pch.apps.pchsweeps.mvp.domain.services.log.slots

import io.reactivex.Completable
import java.util.HashMap
import pch.apps.pchsweeps.mvp.domain.services.analytics.AnalyticsManagerEngine
import pch.apps.pchsweeps.mvp.domain.services.log.BaseLogService
import pch.apps.pchsweeps.mvp.domain.services.log.model.EventTrackable
import pch.apps.pchsweeps.mvp.domain.services.log.slots.model.SlotsGameEventProperties
import pch.apps.pchsweeps.mvp.domain.services.log.slots.model.SlotsTournamentEventProperties
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.utils.MyTrueTime

/**
 * Keeps no state of its own; all three dependencies go straight to BaseLogService.
 */
class SlotsLogServiceImpl(
        appLoadManager: AppLoadManager,
        analyticsManagerEngine: AnalyticsManagerEngine,
        myTrueTime : MyTrueTime
) : BaseLogService(appLoadManager, analyticsManagerEngine, myTrueTime), SlotsLogService {

    fun logGameStart(gameEventProperties: SlotsGameEventProperties): Completable {
        return Completable.fromAction {
            logEvent(EventTypes.SLOTS_GAME_START,
                    params = buildGameParams(gameEventProperties))

            // Runs only after logEvent returns; if logEvent throws, the Completable errors and
            // this counter is not incremented.
            incrementPeopleProperty("SlotGamesStarted", 1.0)
        }
    }

    fun logGameComplete(gameEventProperties: SlotsGameEventProperties): Completable {
        return Completable.fromAction {
            logEvent(EventTypes.SLOTS_GAME_COMPLETE,
                    params = buildGameParams(gameEventProperties))

            incrementPeopleProperty("SlotGamesCompleted", 1.0)
        }
    }

    fun logTournamentStart(tournamentEventProperties: SlotsTournamentEventProperties): Completable {
        return Completable.fromAction {
            logEvent(EventTypes.SLOTS_TOURNAMENT_START,
                    params = buildTournamentParams(tournamentEventProperties))

            incrementPeopleProperty("TournamentsStarted", 1.0)
        }
    }

    fun logTournamentComplete(tournamentEventProperties: SlotsTournamentEventProperties): Completable {
        return Completable.fromAction {
            logEvent(EventTypes.SLOTS_TOURNAMENT_COMPLETE,
                    params = buildTournamentParams(tournamentEventProperties))

            incrementPeopleProperty("TournamentsCompleted", 1.0)
        }
    }

    fun logAutoSpin(autoSpinOption: SlotsLogService.AutoSpinOption, gameNumber: Int): Completable {
        return Completable.fromAction {
            // The Type value is the enum label, so DESACTIVATE is sent as "Deactivate".
            logEvent(EventTypes.SLOTS_AUTO_SPIN_TAP,
                    params = mapOf(
                            "Type" to autoSpinOption.label,
                            "GameNumber" to gameNumber,
                            "CBL" to CentralBusinessLocationType.SLOTS_APP.code))
        }
    }

    /**
     * Example: name "Lucky", number 3, tokens null and score 50 give the keys GameName,
     * GameNumber, GameScore and CBL, with no GameTokens key.
     */
    fun buildGameParams(gameEventProperties: SlotsGameEventProperties): HashMap<String, Any> {
        val gameParams = HashMap<String, Any>()
        gameParams["GameName"] = gameEventProperties.name
        gameParams["GameNumber"] = gameEventProperties.number
        // let skips nulls, so optional fields become missing keys, never null values.
        gameEventProperties.tokens?.let { gameParams["GameTokens"] = it }
        gameEventProperties.score?.let { gameParams["GameScore"] = it }
        gameParams["CBL"] = CentralBusinessLocationType.SLOTS_APP.code

        return gameParams
    }

    /**
     * Unlike buildGameParams, this map carries no name key; null tokens and score are likewise
     * left out.
     */
    fun buildTournamentParams(tournamentEventProperties: SlotsTournamentEventProperties): HashMap<String, Any> {
        val tournamentParams = HashMap<String, Any>()
        tournamentParams["TournamentNumber"] = tournamentEventProperties.number
        tournamentEventProperties.tokens?.let { tournamentParams["TournamentTokens"] = it }
        tournamentEventProperties.score?.let { tournamentParams["TournamentScore"] = it }
        tournamentParams["CBL"] = CentralBusinessLocationType.SLOTS_APP.code

        return tournamentParams
    }

    /**
     * eventName is the string passed to logEvent; the auto-spin name lacks the Slots_ prefix the
     * others share.
     */
    private enum class EventTypes(override val eventName: String) : EventTrackable {
        SLOTS_GAME_START("Slots_Game_Start"),
        SLOTS_GAME_COMPLETE("Slots_Game_Complete"),
        SLOTS_TOURNAMENT_START("Slots_Tournament_Start"),
        SLOTS_TOURNAMENT_COMPLETE("Slots_Tournament_Complete"),
        SLOTS_AUTO_SPIN_TAP("Autospin_Tap");
    }
}
