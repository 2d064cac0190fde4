/*
 * Carries a leaderboard score and the sending package's name as the arguments for an achievement
 * broadcast.
 */
package com.fenvolia.autoapps;

public class AchievementArgs extends ActionArgs {
	public int leaderboardScore;
	public String packageName;
	public AchievementArgs(int leaderboardScore, String packageName)
	{
		this.leaderboardScore = leaderboardScore;
		this.packageName = packageName;
	}
}
