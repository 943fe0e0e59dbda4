/*
 * Maps the reply to a tournament slot spin into nested objects that Gson fills from the
 * capitalized JSON keys. The top level holds the spin's Result, the Round and Status counters, the
 * Tournament totals, the token payout, two high scores and two Winner leaderboards. Result groups
 * the spin: ReelResults give the reels' stop positions, PayLineResults name winning pay lines by
 * id, PayoutResult gives the score credited, and ReelDefinitions and Prize use types from other
 * packages. Every number is a boxed Integer, so a key missing from the JSON reads as null, not
 * zero, and unboxing it would throw.
 */
package pch.apps.pchsweeps.mvp.model.slot_machines.tournament.play;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import pch.apps.pchsweeps.mvp.model.slot_machines.machine.ReelDefinition;
import pch.apps.pchsweeps.mvp.model.slot_machines.tournament.play.prize.Prize;

/**
 * Answer of slots/tournament/play: the spin's result and the player's standing after it.
 */
public class TournamentPlayResponse {
    /**
     * The spin itself: reel stops, winning pay lines, the credited score and any prize.
     */
    @SerializedName("Result")
    public Result result;
    @SerializedName("Round")
    public Round round;
    @SerializedName("Status")
    public Status status;
    @SerializedName("Tournament")
    public Tournament tournament;
    /**
     * TokenPayout and the two high scores are top-level numbers, apart from the Tournament block's
     * own token and score totals.
     */
    @SerializedName("TokenPayout")
    public Integer tokenPayout;
    @SerializedName("DailyHighScore")
    public Integer dailyHighScore;
    @SerializedName("AllTimeHighScore")
    public Integer allTimeHighScore;
    /**
     * Leaders and YesterdaysWinners share the Winner shape; either list is null if its key is
     * absent.
     */
    @SerializedName("Leaders")
    public List<Winner> leaders;
    @SerializedName("YesterdaysWinners")
    public List<Winner> yesterdaysWinners;

    public Result getResult() { return result; }
    public Round getRound() { return round; }
    public Status getStatus() { return status; }
    public Tournament getTournament() { return tournament; }
    public Integer getTokenPayout() { return tokenPayout; }
    public Integer getDailyHighScore() { return dailyHighScore; }
    public Integer getAllTimeHighScore() { return allTimeHighScore; }
    public List<Winner> getLeaders() { return leaders; }
    public List<Winner> getYesterdaysWinners() { return yesterdaysWinners; }

    public static class Result {
        @SerializedName("ReelResults")
        public List<ReelResult> reelResults;
        @SerializedName("PayLineResults")
        public List<PayLineResult> payLineResults;
        @SerializedName("PayoutResult")
        public PayoutResult payoutResult;
        @SerializedName("ReelDefinitions")
        public List<ReelDefinition> reelDefinitions;
        @SerializedName("Prize")
        public Prize prize;
        @SerializedName("WinningSpriteSheetPath")
        public String winningSpriteSheetPath;

        public List<ReelResult> getReelResults() { return reelResults; }
        public List<PayLineResult> getPayLineResults() { return payLineResults; }
        public PayoutResult getPayoutResult() { return payoutResult; }
        public List<ReelDefinition> getReelDefinitions() { return reelDefinitions; }
        public Prize getPrize() { return prize; }
        public String getWinningSpriteSheetPath() { return winningSpriteSheetPath; }
    }

    /**
     * Carries only the SymbolPosition where one reel came to rest.
     */
    public static class ReelResult {
        @SerializedName("SymbolPosition")
        public Integer symbolPosition;

        public Integer getSymbolPosition() { return symbolPosition; }
    }

    public static class PayoutResult {
        @SerializedName("ScoreCredited")
        public Integer scoreCredited;

        public Integer getScoreCredited() { return scoreCredited; }
    }

    /**
     * RoundNumber and the round's running Score, separate from the tournament-wide Score in
     * Tournament.
     */
    public static class Round {
        @SerializedName("RoundNumber")
        public Integer roundNumber;
        @SerializedName("Score")
        public Integer score;

        public Integer getRoundNumber() { return roundNumber; }
        public Integer getScore() { return score; }
    }

    /**
     * Spin is the current spin count and SpinsRemaining what is left; null differs from zero here.
     */
    public static class Status {
        @SerializedName("Spin")
        public Integer spin;
        @SerializedName("SpinsRemaining")
        public Integer spinsRemaining;

        public Integer getSpin() { return spin; }
        public Integer getSpinsRemaining() { return spinsRemaining; }
    }

    /**
     * The tournament's id with its total and daily token counts and score.
     */
    public static class Tournament {
        @SerializedName("TournamentId")
        public Integer tournamentId;
        @SerializedName("Tokens")
        public Integer tokens;
        @SerializedName("DailyTokens")
        public Integer dailyTokens;
        @SerializedName("Score")
        public Integer score;

        public Integer getTournamentId() { return tournamentId; }
        public Integer getTokens() { return tokens; }
        public Integer getDailyTokens() { return dailyTokens; }
        public Integer getScore() { return score; }
    }
}
