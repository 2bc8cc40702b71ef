/*
 * Loads one audio resource into a Java Sound clip and replays it from its first frame on each play
 * call.
 */
package princ.animatedloadingoverlay.client.sounds;

import java.io.BufferedInputStream;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

import net.minecraft.class_2960;
import net.minecraft.class_310;

public class SoundInstance {
    private Clip clip;

    public void load(class_310 client, class_2960 location) {
        // A missing resource, unreadable stream or unsupported format is only printed, leaving any
        // earlier clip in place.
        try (var stream = client.method_1478().method_14486(location).orElseThrow().method_14482()) {
            var audio = AudioSystem.getAudioInputStream(new BufferedInputStream(stream));
            var clip = AudioSystem.getClip();
            clip.open(audio);
            this.clip = clip;
        } catch (Exception e) {
            System.err.println("Animated Loading Overlay: no loading sound " + location + ": " + e);
        }
    }

    public void play() {
        // Stays silent while no load has succeeded.
        if (clip != null) {
            clip.setFramePosition(0);
            clip.start();
        }
    }
}
