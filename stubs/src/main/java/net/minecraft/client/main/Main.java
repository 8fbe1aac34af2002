// Stand-in for Minecraft's client entry point (net.minecraft.client.main.Main): a console that plays actions, one a line.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Plays scripted actions, one a line, from the file named by the first argument or from standard
 * input, whereas the game's entry point parses launch options and opens the game window.
 */
public class Main {
    public static void main(String[] args) throws IOException {
        Game game = Game.start(Path.of(System.getProperty("game.dir", "run")));
        BufferedReader in = args.length > 0 ? Files.newBufferedReader(Path.of(args[0])) : new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (args.length > 0) System.out.println("> " + line);
            if (line.equals("quit")) break;
            try {
                String out = run(game, line, line.split("\\s+"));
                if (!out.isEmpty()) System.out.println(out);
            } catch (IndexOutOfBoundsException | IllegalArgumentException e) {
                System.out.println("Bad action '" + line + "': " + e.getMessage());
            }
        }
    }

    private static String run(Game g, String line, String[] a) {
        if (line.startsWith("/")) return g.command(line);
        return switch (a[0]) {
            case "key" -> a.length > 2 ? g.key(a[1], a[2].equals("down")) : g.key(a[1]);
            case "scroll" -> g.scroll(Double.parseDouble(a[1]));
            case "tick" -> g.tick(a.length > 1 ? i(a[1]) : 1);
            case "give" -> g.give(a[1], a.length > 2 ? i(a[2]) : 1);
            case "spawn" -> a.length > 4 ? g.spawn(a[1], Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4])) : g.spawn(a[1]);
            case "tame" -> g.tame(i(a[1]));
            case "setblock" -> g.setblock(i(a[1]), i(a[2]), i(a[3]), a[4]);
            case "fly" -> g.fly();
            case "attack" -> a.length > 2 ? g.attack(i(a[1]), i(a[2])) : g.attack(i(a[1]));
            case "shoot" -> g.shoot(i(a[1]));
            case "hurtby" -> g.hurtby(i(a[1]), Float.parseFloat(a[2]));
            case "click" -> g.click(i(a[1]), a.length > 2 && a[2].equals("shift"));
            case "close" -> g.close();
            case "respawn" -> g.respawn();
            case "status" -> a.length > 3 ? g.status(i(a[1]), i(a[2]), i(a[3])) : a.length > 1 ? g.status(i(a[1])) : g.status();
            case "screenshot" -> g.screenshot(a[1]);
            default -> "Unknown action '" + a[0] + "'";
        };
    }

    private static int i(String s) {
        return Integer.parseInt(s);
    }
}
