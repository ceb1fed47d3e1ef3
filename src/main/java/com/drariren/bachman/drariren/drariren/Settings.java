/*
 * Holds game settings in static fields shared by every caller. load overwrites them from the file
 * and save writes them back. insertHighScore keeps the ten scores in descending order.
 */
package com.drariren.bachman.drariren.drariren;

import com.drariren.bachman.drariren.framework.FileIO;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * Static settings stored in ".weareinvaders", one value per line in this order: sound flag, ten
 * scores, one unlocked level, name, privacy flag. load and save must keep the same order.
 */
public class Settings {

	public static boolean soundOn = true;
	public static final int[] highScores = { 1000, 800, 500, 300, 200, 100, 80,
			50, 30, 20 };
	public static String playerName = "1";
	public static boolean privacyAccepted = false;
	public static final int[] unlockedLevels = { 1 };

	/**
	 * The new score goes before the first lower entry, and later entries shift down, dropping the
	 * last. For example, 600 lands at index 2 and 20 falls off. A tie goes after the equal entry,
	 * and a score no higher than any entry changes nothing.
	 */
	public static void insertHighScore(int score) {
		for (int i = 0; i < 10; i++) {
			if (highScores[i] < score) {
				for (int j = 9; j > i; j--)
					highScores[j] = highScores[j - 1];
				highScores[i] = score;
				
				break;                
			}
		}

	}
	
	/**
	 * Fields read before a failure keep their new values, and the rest keep their old ones. A
	 * missing number line gives parseInt a null, which throws NumberFormatException, and that
	 * exception is caught.
	 */
	public static void load(FileIO files) {
		BufferedReader in = null;
		try {

			in = new BufferedReader(
					new InputStreamReader(files
							.readFile(".weareinvaders")));

			soundOn = Boolean.parseBoolean(in.readLine());
			for (int i = 0; i < 10; i++) {
				highScores[i] = Integer.parseInt(in.readLine());
			}
			for (int j = 0; j < 1; j++) {
				unlockedLevels[j] = Integer.parseInt(in.readLine());
			}

			// If the name line is missing, String.valueOf turns the null into the text "null".
			playerName = String.valueOf(in.readLine());
			privacyAccepted = Boolean.parseBoolean(in.readLine());

		} catch (IOException e) {
		} catch (NumberFormatException e) {
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (IOException e) {
			}
		}
	}

	public static void setPlayerName(String player) {
		playerName = player;
	}

	public static void setPrivacyAccepted(boolean setting) {
		privacyAccepted = setting;
	}

	/**
	 * Only the value in memory changes; save must be called to keep it.
	 */
	public static void setLevel(int maximumLevel) {
		for (int i = 0; i < 1; i++) {
			unlockedLevels[i] = maximumLevel;
		}
	}

	public static void save(FileIO files) {
		BufferedWriter out = null;

		try {
			out = new BufferedWriter(new OutputStreamWriter(
					files.writeFile(".weareinvaders")));
			// Lines are written in the same order load reads them, each ending in "\n".
			out.write(Boolean.toString(soundOn));
			out.write("\n");
			for (int i = 0; i < 10; i++) {
				out.write(Integer.toString(highScores[i]));
				out.write("\n");
			}

			for (int j = 0; j < 1; j++) {
				out.write(Integer.toString(unlockedLevels[j]));
				out.write("\n");
			}

			out.write(playerName);
			out.write("\n");
			out.write(Boolean.toString(privacyAccepted));
			out.write("\n");

		} catch (IOException e) {
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
			}
		}
	}
}
