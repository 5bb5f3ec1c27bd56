/*
 * Creates players, lists those it holds, and destroys a given one.
 */
package com.selnelor.dtv.play;

import java.util.List;

public abstract class PlayerManager {
    public abstract Player createPlayer();

    public abstract List<Player> getPlayers();

    public abstract int destroyPlayer(Player player);
}
