/*
 * Runs the example mod without a game: it initialises the mod, reads the Mod Menu entrypoint class
 * named in fabric.mod.json, builds it by reflection and opens the config screen its factory makes
 * over a blank "Mods" parent. Each line on standard input is an action that act turns into a
 * mouse, keyboard, resize or frame-capture call on the current screen. The mouse position and the
 * client's held-key flags carry over from line to line. After each action the screen is redrawn
 * for about 400 ms, and then its title or the client's state is printed.
 */
package empire.ewlib.example;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import javax.imageio.ImageIO;

import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * Plays the game's and Mod Menu's part for the example mod on the stand-in client: opens the
 * mod's config screen from Mod Menu's list and takes the player's input from standard input, one
 * action a line (see the README).
 */
public class ExampleGame {
    /**
     * Built before anything else, because the class_310 constructor records it as the instance
     * that class_310.method_1551 returns, and widgets reach the client through that.
     */
    static class_310 client = new class_310(640, 360);
    /**
     * Only move, click and drag change these; every other action reuses the last position.
     */
    static int mouseX, mouseY;

    public static void main(String[] args) throws Exception {
        ExampleMod.onInitializeClient();

        var modJson = JsonParser.parseReader(new InputStreamReader(ExampleGame.class.getResourceAsStream("/fabric.mod.json"))).getAsJsonObject();
        // Takes the first name in the "modmenu" entrypoint array. The class needs a public
        // no-argument constructor and must implement ModMenuApi, or main ends with an exception.
        var modMenu = (ModMenuApi) Class.forName(modJson.getAsJsonObject("entrypoints").getAsJsonArray("modmenu").get(0).getAsString())
                .getConstructor().newInstance();
        // An empty anonymous subclass, because the class_437 constructor is protected; it serves
        // as the parent, so closing the config screen can return to it.
        var modList = new class_437(class_2561.method_43470("Mods")) {};
        client.method_1507(modList);
        // If no factory is registered under MOD_ID, get returns null and create throws a
        // NullPointerException.
        client.method_1507(modMenu.getProvidedConfigScreenFactories().get(ExampleMod.MOD_ID).create(modList));
        printScreen();

        var input = new BufferedReader(new InputStreamReader(System.in));
        // Stops at the end of input, or at a line that is exactly "quit" with no surrounding
        // spaces.
        for (String line; (line = input.readLine()) != null && !line.equals("quit"); ) {
            // Splits on single spaces, so "click  10 20" gives an empty words[1], and parseInt
            // throws.
            var words = line.trim().split(" ");
            var screen = client.field_1755;
            // With no screen open, the action is dropped, but the redraw and print below still
            // run.
            if (screen != null) act(screen, words, line);
            // the game runs on between two of the player's actions
            for (long end = System.currentTimeMillis() + 400; client.field_1755 != null && System.currentTimeMillis() < end; Thread.sleep(20))
                client.field_1755.renderWithTooltip(new class_332(client.width, client.height), mouseX, mouseY, 0);
            printScreen();
            if (client.stopped) return;
        }
    }

    static void act(class_437 screen, String[] words, String line) throws Exception {
        // Uses the same bits as GLFW modifiers: shift is 1 and control is 2, so holding both gives
        // 3.
        int modifiers = (client.shiftDown ? 1 : 0) | (client.controlDown ? 2 : 0);
        switch (words[0]) {
            case "move" -> moveTo(words);
            case "click" -> {
                moveTo(words);
                // "click 10 20 right" sends button 1, and anything else sends 0; no release is
                // sent, so that takes its own "release" line.
                screen.method_25402(mouseX, mouseY, words.length > 3 && words[3].equals("right") ? 1 : 0);
            }
            case "drag" -> {
                // The delta is the new position minus the old one: from (10, 10), "drag 30 15"
                // sends deltaX 20 and deltaY 5.
                int fromX = mouseX, fromY = mouseY;
                moveTo(words);
                screen.method_25403(mouseX, mouseY, 0, mouseX - fromX, mouseY - fromY);
            }
            case "release" -> screen.method_25406(mouseX, mouseY, 0);
            case "scroll" -> screen.method_25401(mouseX, mouseY, Double.parseDouble(words[1]));
            // Reads the text from the raw line, so inner spaces are kept: "type a b" sends 'a', '
            // ' and 'b', one UTF-16 unit each.
            case "type" -> line.substring(line.indexOf("type ") + 5).chars().forEach(chr -> screen.method_25400((char) chr, modifiers));
            // The key code is a raw number, such as 259 for Backspace; the scan code is always 0.
            case "key" -> screen.method_25404(Integer.parseInt(words[1]), 0, modifiers);
            case "hold", "letgo" -> {
                // Any word other than "ctrl" changes shift.
                if (words[1].equals("ctrl")) client.controlDown = words[0].equals("hold");
                else client.shiftDown = words[0].equals("hold");
            }
            case "size" -> {
                client.width = Integer.parseInt(words[1]);
                client.height = Integer.parseInt(words[2]);
                // Re-initialises the screen at the new size, which clears and rebuilds its
                // children and resets the focus.
                screen.method_25423(client, client.width, client.height);
            }
            case "frame" -> {
                var context = new class_332(client.width, client.height);
                screen.renderWithTooltip(context, mouseX, mouseY, 0);
                // the mouse pointer
                for (int i = 0; i < 8; i++) context.method_25294(mouseX, mouseY + i, mouseX + i / 2 + 1, mouseY + i + 1, 0xFFFFFFFF);
                // words[1] is the output path, and the PNG is the size of the window.
                ImageIO.write(context.image, "png", new File(words[1]));
                System.out.println("frame written to " + new File(words[1]).getAbsolutePath());
            }
            default -> System.out.println("unknown action: " + line);
        }
    }

    static void moveTo(String[] words) {
        mouseX = Integer.parseInt(words[1]);
        mouseY = Integer.parseInt(words[2]);
    }

    static void printScreen() {
        System.out.println(client.stopped ? "client stopped" : client.field_1755 == null ? "no screen" : "screen: " + client.field_1755.field_22785.getString());
    }
}
