package com.solnodex.helpers;

/**
 * Keeps the frame time. Callers multiply delta() by 5.8, so that a frame at 60 FPS is about one
 * step of their constants.
 */
public class Clock {

	private static long lastFrame = System.nanoTime();
	private static float delta = 0;
	
	private static long lastSecond = lastFrame;
	private static int frames = 0;
	private static int fps = 0;
	
	/**
	 * Called once a frame, before anything moves.
	 */
	public static void update() {
		long now = System.nanoTime();
		// Nanoseconds to tenths of a second, held at 0.5 so a long frame does not throw things far.
		delta = Math.min((now - lastFrame) / 100000000f, 0.5f);
		lastFrame = now;
		
		frames++;
		if (now - lastSecond >= 1000000000L) {
			fps = frames;
			frames = 0;
			lastSecond = now;
		}
	}
	
	/**
	 * @return the time since the last frame in tenths of a second, at most 0.5
	 */
	public static float delta() {
		return delta;
	}
	
	/**
	 * @return the frames counted in the last whole second
	 */
	public static int getFPS() {
		return fps;
	}
}
