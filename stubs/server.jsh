// The host: the stand-in server enables the plug-in; Alice and Bob are online.
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
Server server = new Server();
Player alice = new Player("Alice");
Player bob = new Player("Bob");
server.players.addAll(List.of(alice, bob));
