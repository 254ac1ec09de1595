package com.prilano.pharmacy.content.overlays;

import android.animation.AnimatorSet;

/**
 * Makes the animator sets that views play their transitions with.
 */
public class AnimatorSetFactory
{
	public AnimatorSet createAnimatorSet()
	{
		return new AnimatorSet();
	}
}
