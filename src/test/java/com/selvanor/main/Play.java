package com.selvanor.main;

import com.badlogic.gdx.Input;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): runs GameActivity and plays the steps given in -Dsteps, separated by ';' or ',':
 * "tap X Y", "drag X1 Y1 X2 Y2", "key NAME" (an Input.Keys name such as BACK), "frames N", "pause", "resume".
 * The game is printed after the start and after each step. Left out of the plain test run (pom.xml).
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
    @Test
    public void play() throws ReflectiveOperationException {
        GameDriver game = GameDriver.start();
        System.out.println(game.describe());
        // Empty steps are skipped, so trailing separators or no -Dsteps only print the start.
        for (String step : System.getProperty("steps", "").split("[;,]")) {
            // A step short of its numbers fails with an index error; a word that is not a number
            // fails parsing.
            String[] word = step.trim().split("\\s+");
            switch (word[0]) {
                case "": continue;
                case "tap": game.tap(Float.parseFloat(word[1]), Float.parseFloat(word[2])); break;
                case "drag": game.drag(Float.parseFloat(word[1]), Float.parseFloat(word[2]), Float.parseFloat(word[3]),
                        Float.parseFloat(word[4])); break;
                // The name is upper-cased and read as an Input.Keys field, so "back" works; an
                // unknown name throws.
                case "key": game.key(Input.Keys.class.getField(word[1].toUpperCase()).getInt(null)); break;
                case "frames": game.frames(Integer.parseInt(word[1])); break;
                case "pause": game.pause(); break;
                case "resume": game.resume(); break;
                default: throw new IllegalArgumentException("unknown step: " + step);
            }
            System.out.println("> " + step.trim() + "\n" + game.describe());
        }
        game.stop();
    }
}
