/*
 * Runs the stub org.bukkit.Server in its own JVM, with this test's class path and a temporary
 * folder as its working directory, and drives the plugin through the server's console. type()
 * starts that process on first use and keeps writing to it until a test sets server to null.
 * Output lines carry the server tick in brackets, and the assertions match on them. editConfig()
 * needs a prior type() call, because the plugin writes config.yml when it is enabled.
 */
package me.kevin636.BlazingSpeed;

import static org.junit.Assert.assertTrue;

import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Scanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BlazingSpeedTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Process server;

    /**
     * Returns the text from before the edit, so editConfig("", "") changes nothing and just reads
     * the file.
     */
    private String editConfig(String from, String to) throws Exception {
        Path config = folder.getRoot().toPath().resolve("plugins/BlazingSpeed/config.yml");
        String text = new String(Files.readAllBytes(config));
        Files.write(config, text.replace(from, to).getBytes());
        return text;
    }

    // Output of the lines, up to the reply to the unknown command "end".
    private String type(String lines) throws Exception {
        if (server == null)
            server = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), "org.bukkit.Server")
                    .directory(folder.getRoot()).start();
        new PrintStream(server.getOutputStream(), true).println(lines + "\nend");
        return new Scanner(server.getInputStream()).findWithinHorizon("(?s).*?(?=\\[\\d+] Unknown command: end)", 0);
    }

    @Test
    public void enableWritesKeepsAndResetsConfig() throws Exception {
        type("");
        String defaults = editConfig(": true", ": false");
        // The next type() starts a fresh server in the same folder, and that server reads the
        // edited file when it is enabled.
        server = null;
        // The edits hold: no permission messages, no cooldown, no item taken.
        assertTrue(type("join Steve\nclick Steve RIGHT_CLICK_AIR\nas Steve blazingspeed reload\njoin Steve blazingspeed.use\n"
                + "give Steve BLAZE_POWDER 5\nclick Steve RIGHT_CLICK_AIR\nclick Steve RIGHT_CLICK_AIR\ntick 5")
                .matches("\\[0] \\[Steve] /blazingspeed \\[reload]\n(\\[5] .*\n){4}"));
        // Once this marker is gone, the next start writes the defaults back; until then the file
        // stays edited.
        Files.delete(folder.getRoot().toPath().resolve("plugins/BlazingSpeed/REMOVE_TO_RESET_CONFIG.file"));
        assertTrue(editConfig("", "").equals(defaults.replace(": true", ": false")));
        server = null;
        type("");
        assertTrue(editConfig("", "").equals(defaults));
        // The defaults are a header comment, item ID 377, then seven keys each set to 3 or true.
        assertTrue(defaults.matches("# Blazing Speed V1.3,  Created by: emberdev42\nBlazingSpeedItemID: 377\n(.*: (3|true)\n){7}"));
    }

    @Test
    public void commandShowsBannerThenUsage() throws Exception {
        assertTrue(type("blazingspeed").matches("(?s).*-==-\n\\[0] /blazingspeed \\[reload]\n"));
    }

    @Test
    public void reloadRereadsConfigOrIsDenied() throws Exception {
        type("join Steve blazingspeed.use\ngive Steve STICK 2");
        // The click after the console's reload shows the new item ID in use.
        editConfig("377", "280");
        assertTrue(type("as Steve blazingspeed reload\nblazingspeed reload\nclick Steve RIGHT_CLICK_AIR")
                .matches("(?s).*permission to reload.*\\[reload]\n.*reloaded!.*\\[reload]\n.*Steve used.*"));
    }

    @Test
    public void useGivesFlamesAndSpeedUntilItWearsOff() throws Exception {
        assertTrue(type("join Steve blazingspeed.use\ngive Steve BLAZE_POWDER 5\nclick Steve RIGHT_CLICK_AIR\ntick 80")
                .matches("(?s).*used.*holds 4 .*\\[5] .*FLAMES.*0.3\n.*\\[60] .*FLAMES.*wore off!\n\\[60] .*0.2\n"));
    }

    @Test
    public void cooldownRefusesAnyItemUntilItLifts() throws Exception {
        // At tick 59 even an empty hand is refused for cooldown; at tick 60 the new powder is used
        // up, leaving 0 AIR.
        assertTrue(type("join Steve blazingspeed.use\ngive Steve BLAZE_POWDER 1\nclick Steve RIGHT_CLICK_AIR\ntick 59\n"
                + "click Steve RIGHT_CLICK_AIR\ntick 1\ngive Steve BLAZE_POWDER 1\nclick Steve RIGHT_CLICK_AIR")
                .matches("(?s).*\\[59] .*on cooldown!\n.*\\[60] .*holds 0 AIR\n"));
    }

    @Test
    public void refusalsWithoutPermissionOrItem() throws Exception {
        // Without (?s) the whole output must be one line, so the permission refusal is the only
        // reply: the empty hand and the left click get none.
        assertTrue(type("join Steve\ngive Steve BLAZE_POWDER 5\nclick Steve RIGHT_CLICK_AIR\njoin Steve blazingspeed.use\n"
                + "click Steve RIGHT_CLICK_AIR\ngive Steve BLAZE_POWDER 5\nclick Steve LEFT_CLICK_AIR")
                .matches(".*permission to use Blazing Speed!\n"));
    }
}
