/*
 * Tests the AutoDeOp plug-in by enabling it on a StandInServer, then driving joins, game-mode
 * changes and disable through that server. Each test first writes the config.yml it starts from
 * and then enables the plug-in. JUnit creates a new test instance for each method, so every test
 * gets its own server, but AutoDeOp.config is a static field and one test changes it directly. The
 * assertions check the rewritten config text, the op flag after a join, the mode returned after a
 * change request and the log line on disable.
 */
package DrareVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Test;

import standin.StandInServer;

/** Runs in target/ (see pom.xml); each test writes the config file it starts from. */
public class AutoDeOpTest {
    private static final Path CONFIG = Path.of("plugins/AutoDeOp/config.yml");

    private final StandInServer server = new StandInServer();

    private JavaPlugin start(String config) throws Exception {
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, config);
        return server.enablePlugin();
    }

    @Test
    public void enableWritesMissingDefaultsAndKeepsValues() throws Exception {
        // The folder is removed as well, so enabling has to create it; the directory delete only
        // succeeds while config.yml was its only entry.
        Files.deleteIfExists(CONFIG);
        Files.deleteIfExists(CONFIG.getParent());
        server.enablePlugin();
        String fresh = Files.readString(CONFIG);
        assertTrue(fresh.contains("Player1: ''") && fresh.contains("Player10: ''"));
        assertTrue(fresh.contains("Gamemode Survival Check: 'True'"));

        // A second enable on the same server, from a partial file: the given key must keep its
        // value while the missing keys are filled in with defaults.
        start("Player3: Carol\n");
        String kept = Files.readString(CONFIG);
        assertTrue(kept.contains("Player3: Carol") && kept.contains("Player10: ''"));
        assertTrue(kept.contains("Gamemode Survival Check: 'True'"));
    }

    @Test
    public void disableLogsVersion() throws Exception {
        List<String> logged = new ArrayList<>();
        Handler handler = new Handler() {
            public void publish(LogRecord record) { logged.add(record.getMessage()); }
            public void flush() {}
            public void close() {}
        };
        JavaPlugin plugin = start("");
        // The handler is attached only after enabling, so only messages logged by onDisable are
        // captured, and the assertion expects exactly one.
        Logger.getLogger("Minecraft").addHandler(handler);
        plugin.onDisable();
        // The handler is removed before asserting, so a failed assertion does not leave it
        // attached to the shared logger.
        Logger.getLogger("Minecraft").removeHandler(handler);
        assertEquals(List.of("[AutoDeOp] Version 1.0 disabled."), logged);
    }

    @Test
    public void joinDeopsUnlistedOpsOnly() throws Exception {
        start("Player4: alice\n");
        assertFalse(server.join("Bob", true).isOp());
        // The listed name is "alice" and the player joins as "ALICE", so matching must ignore case
        // for the op to be kept.
        assertTrue(server.join("ALICE", true).isOp());
    }

    @Test
    public void survivalCheckKeepsUnlistedPlayersInSurvival() throws Exception {
        start("Player1: alice\n");
        // Players join in survival on this server, so an unlisted player's request for creative is
        // cancelled and the mode stays survival.
        assertEquals(GameMode.SURVIVAL, server.changeGameMode(server.join("Bob", false), GameMode.CREATIVE));
        assertEquals(GameMode.CREATIVE, server.changeGameMode(server.join("Alice", false), GameMode.CREATIVE));
    }

    @Test
    public void survivalCheckPassesWhenOffOrFromOtherModes() throws Exception {
        start("Gamemode Survival Check: false\n");
        Player bob = server.join("Bob", false);
        assertEquals(GameMode.CREATIVE, server.changeGameMode(bob, GameMode.CREATIVE));
        // Bob is now in creative; with the check turned back on in capitals, a change into
        // survival must still go through.
        AutoDeOp.config.set("Gamemode Survival Check", "TRUE");
        assertEquals(GameMode.SURVIVAL, server.changeGameMode(bob, GameMode.SURVIVAL));
    }
}
