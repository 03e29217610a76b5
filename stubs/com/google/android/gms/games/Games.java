package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Play Games (a game's server, not rebuilt here). It keeps the scores submitted to
 * each leaderboard and the achievements unlocked, and refuses a player who is not signed in.
 */
public class Games {
    public static final Map<String, Long> submittedScores = new HashMap<>();
    public static final Set<String> unlockedAchievements = new HashSet<>();

    public static LeaderboardsClient getLeaderboardsClient(Activity activity, GoogleSignInAccount account) {
        refuseWithoutPlayer(account);
        return new LeaderboardsClient();
    }

    public static AchievementsClient getAchievementsClient(Activity activity, GoogleSignInAccount account) {
        refuseWithoutPlayer(account);
        return new AchievementsClient();
    }

    private static void refuseWithoutPlayer(GoogleSignInAccount account) {
        if (account == null) {
            throw new IllegalStateException("Play Games: no signed-in player");
        }
    }
}
