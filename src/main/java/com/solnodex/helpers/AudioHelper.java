package com.solnodex.helpers;

import java.io.IOException;

import org.newdawn.slick.openal.Audio;
import org.newdawn.slick.openal.AudioLoader;
import org.newdawn.slick.util.ResourceLoader;

/**
 * Loads sounds, as {@link Artist} loads textures.
 */
public class AudioHelper {

	/**
	 * @param name The name of the sound (in sounds/ folder, as a WAV)
	 * @return The loaded sound, or null if reading it failed
	 */
	public static Audio quickLoad(String name) {
		Audio audio = null;
		try {
			audio = AudioLoader.getAudio("WAV", ResourceLoader.getResourceAsStream("sounds/" + name + ".wav"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return audio;
	}
}
