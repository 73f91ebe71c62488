/*
 * Shares one static Random across callers; NextInt can return any int, negatives included.
 */
package framework.netherdroidfree;

import java.util.Random;

/**
 * Utility class that generates pseudo random numbers.
 */
public class RNG {
	private static Random sRand=new Random();
	
	
	/**
	 * Returns the next pseudo-random number.
	 * 
	 * @return A pseudo-random number.
	 */
	public static int NextInt() {
		return sRand.nextInt();
	}
}
