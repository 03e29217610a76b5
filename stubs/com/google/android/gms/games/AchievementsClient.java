package com.google.android.gms.games;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Stand-in for Play Games' achievements (a game's server, not rebuilt here).
 */
public class AchievementsClient {
    final GoogleSignInAccount account;

    AchievementsClient(GoogleSignInAccount account) {
        this.account = account;
    }

    /** Unlocks the achievement. */
    public void a(String achievementId) {
        c_2.unlockedAchievements.add(achievementId);
    }
}
