package com.google.android.gms.games;

/**
 * Stand-in for Play Games' achievements (a game's server, not rebuilt here).
 */
public class AchievementsClient {
    AchievementsClient() {
    }

    public void unlock(String achievementId) {
        Games.unlockedAchievements.add(achievementId);
    }
}
