package com.google.android.gms.games;

/**
 * Stand-in for Play Games' achievements (a game's server, not rebuilt here).
 */
public class AchievementsClient {
    AchievementsClient() {
    }

    /** Unlocks the achievement. */
    public void a(String achievementId) {
        c_2.unlockedAchievements.add(achievementId);
    }
}
