/*
 * Keeps at most two LocalPlayer objects in a list, each with ID 0 or 1. createPlayer adds a player
 * while fewer than two exist, getPlayers creates one if the list is empty, and destroyPlayer
 * removes a player so its ID can be handed out again.
 */
package com.mimeren.dtv.play;

import android.util.Log;

import com.mimeren.dtv.LocalDTV;
import com.selnelor.dtv.play.Player;
import com.selnelor.dtv.play.PlayerManager;

import java.util.ArrayList;
import java.util.List;

public class LocalPlayerManager extends PlayerManager {

	private static final String TAG = "LocalPlayerManager";
	private LocalDTV mLocalDTV = null;
	private ArrayList<Player> mPlayerList = null;

	public LocalPlayerManager(LocalDTV localDTV) {
		super();
		Log.v(TAG, "public LocalPlayerManager(LocalDTV localDTV)");
		this.mLocalDTV = localDTV;
		this.mPlayerList = new ArrayList<Player>();
	}

	@Override
	public Player createPlayer() {

		Player resultPlayer = null;

		if (this.mPlayerList == null) {
			this.mPlayerList = new ArrayList<Player>();
		}

		// At the limit createPlayer returns null rather than throwing, so callers must check the
		// result.
		final int MAX_NUM = 2;

		if (this.mPlayerList.size() < MAX_NUM) {

			int newPlayerID = this.obtainNewPlayerID();
			Log.v(TAG, "createPlayer:newPlayerID = " + newPlayerID);

			resultPlayer = new LocalPlayer(this.mLocalDTV, newPlayerID);
			this.mPlayerList.add(resultPlayer);

		}

		return resultPlayer;
	}

	// Picks the ID not used by the first player in the list
	private int obtainNewPlayerID() {

		int result = 0;

		int listSize = this.mPlayerList.size();

		// This is only called while the list holds fewer than two players, so avoiding the first
		// player's ID keeps IDs unique. For example, an empty list gives 0, [0] gives 1, and [1]
		// gives 0.
		if (listSize > 0) {
			// The cast holds because only createPlayer adds to the list, and it adds only
			// LocalPlayer objects.
			LocalPlayer firstPlayer = (LocalPlayer) this.mPlayerList.get(0);

			int id = firstPlayer.getPlayerID();

			if (id == 0) {
				result = 1;
			}

		}

		return result;

	}

	@Override
	public List<Player> getPlayers() {

		if (this.mPlayerList == null || this.mPlayerList.size() == 0) {
			this.createPlayer();
		}

		// The internal list itself is returned, so a caller's changes to it affect this manager.
		return this.mPlayerList;

	}

	@Override
	public int destroyPlayer(Player player) {

		int result = 0;

		if (player != null) {
			// List.remove matches by equals. The result is 0 when a player is removed, -1 when it
			// is not in the list, and -2 for null.
			if (this.mPlayerList.remove(player)) {
				result = 0;
			} else {
				Log.v(TAG, "delete player failure,reutrn -1.");
				result = -1;
			}
		} else {
			Log.v(TAG, "deletePlayer:player == null,return -2.");
			result = -2;
		}

		return result;
	}

}
