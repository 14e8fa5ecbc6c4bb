/*
 * Counts down each tagged player's combat timer by 0.1 on every run, and untags players whose
 * timer has fallen below 0.1, telling each one they have left combat.
 */
package me.calvitix.combattagx.Combat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.calvitix.combattagx.CombatTagX;

import org.bukkit.entity.Player;

public class CombatHandler implements Runnable {
    @Override
    public void run() {
        List<Player> playerList = new ArrayList<>();

        for(Map.Entry<Player, Double> timer : CombatManager.players.entrySet()) {
            if(timer.getValue() < 0.1D) {
                timer.getKey().sendMessage(CombatTagX.getMessage("exit-from-combat"));
                playerList.add(timer.getKey());
            }else{
                timer.setValue(timer.getValue() - 0.1D);
            }
        }

        // Removal waits until the loop ends because removing from the map while iterating its
        // entry set would throw ConcurrentModificationException.
        playerList.forEach(p -> {
            CombatManager.players.remove(p);
        });
    }
}
