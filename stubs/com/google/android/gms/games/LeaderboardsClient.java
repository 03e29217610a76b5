package com.google.android.gms.games;

import android.content.Intent;

import c.a.a.a.f.h;

/**
 * Stand-in for Play Games' leaderboards (a game's server, not rebuilt here).
 */
public class LeaderboardsClient {
    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";

    LeaderboardsClient() {
    }

    /** A task whose result is the intent that shows the leaderboard. */
    public h<Intent> a(String leaderboardId) {
        return new h<>(true, new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId));
    }

    public void a(String leaderboardId, long score) {
        c_2.submittedScores.put(leaderboardId, score);
    }
}
